// Stand-in for the app's music-player library: what the player runs when the phone-state permission
// blocks a play.
package lib.music.core.utils.registry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PermissionDeniedAction {
    private static final PermissionDeniedAction instance = new PermissionDeniedAction();

    /** One action per class: registering again (each start of the app) replaces the earlier one. */
    private final Map<Class<?>, Runnable> actions = new LinkedHashMap<>();

    public static PermissionDeniedAction getInstance() {
        return instance;
    }

    public synchronized void register(Runnable action) {
        actions.put(action.getClass(), action);
    }

    /** Runs every registered action; MusicManager calls it when it may not play. */
    public void runAll() {
        List<Runnable> list;
        synchronized (this) {
            list = new ArrayList<>(actions.values());
        }
        for (Runnable action : list) {
            action.run();
        }
    }
}
