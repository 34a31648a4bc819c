/*
 * Declares no methods itself; it only groups the nested listener type.
 */
package analytics.agent;

import java.util.HashMap;

public interface EventCallbacks {

    /**
     * Receives an allow-listed behaviour event that EventReporter has counted.
     */
    interface EventListener {
        void onResult(String name, HashMap<String, String> data);
    }
}
