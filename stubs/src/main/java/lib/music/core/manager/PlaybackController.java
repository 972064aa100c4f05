// Stand-in for the app's music-player library: the app's connection to MusicService and a media
// controller on the player's session.
package lib.music.core.manager;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;

public final class PlaybackController {
    /** The application context; set by the app before getInstance. */
    public static Context context;

    private static PlaybackController instance;

    /** True from the browser's connection until it is lost or released. */
    public boolean connected;
    /** Built from the session token once connected. */
    public MediaControllerCompat mediaController;
    public final MediaControllerCompat.Callback mediaCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onSessionDestroyed() {
            connected = false;
        }
    };
    /** Connects to MusicService; the caller calls connect(). */
    public final MediaBrowserCompat browser;
    private final Context ownContext;

    private PlaybackController() {
        ownContext = context;
        browser = new MediaBrowserCompat(context, new ComponentName(context, MusicService.class),
                new MediaBrowserCompat.ConnectionCallback() {
                    @Override
                    public void onConnected() {
                        try {
                            mediaController = new MediaControllerCompat(ownContext, browser.getSessionToken());
                        } catch (RemoteException e) {
                            connected = false;
                            return;
                        }
                        mediaController.registerCallback(mediaCallback);
                        connected = true;
                    }

                    @Override
                    public void onConnectionSuspended() {
                        connected = false;
                    }

                    @Override
                    public void onConnectionFailed() {
                        connected = false;
                    }
                }, null);
    }

    /** The controller for the current context (a new one when the app's context changes). */
    public static synchronized PlaybackController getInstance() {
        if (instance == null || instance.ownContext != context) {
            instance = new PlaybackController();
        }
        return instance;
    }

    /** Drops the controller's callback and disconnects from the service. */
    public void release() {
        if (mediaController != null) {
            mediaController.unregisterCallback(mediaCallback);
            mediaController = null;
        }
        connected = false;
        browser.disconnect();
    }
}
