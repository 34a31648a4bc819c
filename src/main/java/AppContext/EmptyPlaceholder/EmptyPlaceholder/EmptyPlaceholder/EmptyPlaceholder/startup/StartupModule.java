/*
 * The contract for the units StartupModuleRunner creates and starts: shouldInit picks the thread,
 * and init does the work.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.startup;

import android.app.Application;

public interface StartupModule {

    /**
     * true: init is posted through TaskDispatcher; false: init runs on AdExecutors.
     */
    boolean shouldInit();

    void init(Application application);

}
