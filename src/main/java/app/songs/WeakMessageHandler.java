/*
 * Handler that passes each non-null message to a MessageCallback held only through a weak
 * reference. Once the callback has been collected, messages are dropped. The no-argument super()
 * binds the handler to the constructing thread's Looper.
 */
package app.songs;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakMessageHandler extends Handler {

    public final WeakReference<MessageCallback> listener;

    public WeakMessageHandler(MessageCallback listener) {
        super();
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageCallback listener = this.listener.get();
        if (listener != null && msg != null) {
            listener.onMessage(msg);
        }
    }

    public interface MessageCallback {
        void onMessage(Message msg);

    }
}
