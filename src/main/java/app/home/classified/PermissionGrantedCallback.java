/*
 * Grant handler. It ignores the list of granted permissions and invokes the given callback, which
 * loadContent sets to the CacheLoader that starts the config load.
 */
package app.home.classified;

import com.yanzhenjie.permission.Action;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class PermissionGrantedCallback implements Action<List<String>> {
    public final Function0 callback;

    @Override
    public void onAction(List<String> result) {
        List permissions = (List) result;
        this.callback.invoke();
    }

    public PermissionGrantedCallback(Function0 callback) {
        this.callback = callback;
    }
}
