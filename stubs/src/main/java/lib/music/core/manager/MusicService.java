// Stand-in for the app's music-player library: the browser service PlaybackController connects to;
// it publishes the player's media session.
package lib.music.core.manager;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;

import java.util.ArrayList;
import java.util.List;

import lib.music.core.media.session.MediaHelper;

public class MusicService extends MediaBrowserServiceCompat {

    @Override
    public void onCreate() {
        super.onCreate();
        setSessionToken(MediaHelper.session().getSessionToken());
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        return new BrowserRoot("root", null);
    }

    /** The app browses nothing: no children. */
    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
        result.sendResult(new ArrayList<MediaBrowserCompat.MediaItem>());
    }
}
