// Stand-in for androidx.lifecycle:lifecycle-runtime's LifecycleRegistry (an AAR on Google's
// repository only): it keeps the owner's state and hands each event to the observers, bringing a
// new observer up to the current state.
package androidx.lifecycle;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final Map<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(@NonNull LifecycleOwner owner) {
        this.owner = owner;
    }

    /**
     * No main-thread check here; AndroidX's throws when called off the main thread.
     */
    public void handleLifecycleEvent(@NonNull Event event) {
        state = event.getTargetState();
        for (LifecycleEventObserver observer : observers.values().toArray(new LifecycleEventObserver[0])) {
            observer.onStateChanged(owner, event);
        }
    }

    @Override
    public void addObserver(@NonNull LifecycleObserver observer) {
        LifecycleEventObserver adapter = Lifecycling.lifecycleEventObserver(observer);
        // A repeated add replaces the observer and replays its events; AndroidX ignores an
        // observer already added.
        observers.put(observer, adapter);
        State reached = State.INITIALIZED;
        while (reached.compareTo(state) < 0) {
            Event up = Event.upFrom(reached);
            adapter.onStateChanged(owner, up);
            reached = up.getTargetState();
        }
    }

    @Override
    public void removeObserver(@NonNull LifecycleObserver observer) {
        observers.remove(observer);
    }

    @NonNull
    @Override
    public State getCurrentState() {
        return state;
    }
}
