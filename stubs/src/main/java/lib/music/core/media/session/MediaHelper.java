// Stand-in for the app's music-player library: holds the media session that MusicService publishes
// and MusicManager keeps up to date.
package lib.music.core.media.session;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;

public final class MediaHelper {
    /** The application context; set by the app before the player is used. */
    public static Context context;

    private static MediaSessionCompat session;
    private static Context sessionContext;

    /** The session, made for the current context on first use. */
    public static synchronized MediaSessionCompat session() {
        if (session == null || sessionContext != context) {
            if (session != null) {
                session.release();
            }
            session = new MediaSessionCompat(context, "MusicService");
            session.setActive(true);
            sessionContext = context;
        }
        return session;
    }

    private MediaHelper() {
    }
}
