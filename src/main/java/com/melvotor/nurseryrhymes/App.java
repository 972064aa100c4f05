/*
 * Sets up process-wide state when the application starts. It stores itself in a static instance,
 * gives the OkGo client an OkHttp client with a 2-second connect timeout and no retries, and hands
 * the application context to MusicManager, MediaHelper and PlaybackController. It also registers a
 * SongPlayAction with PermissionDeniedAction and installs a non-debug PlayerConfig on
 * MusicManager. getInstance and Companion.getInstance both read the same static field and throw
 * until onCreate has assigned it, so neither may run earlier.
 */
package com.melvotor.nurseryrhymes;

import android.app.Application;

import com.lzy.okgo.OkGo;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

import lib.music.core.config.PlayerConfig;
import lib.music.core.manager.MusicManager;
import lib.music.core.manager.PlaybackController;
import lib.music.core.media.session.MediaHelper;
import lib.music.core.utils.registry.PermissionDeniedAction;
import lib.nursery.main.util.SongPlayAction;

import okhttp3.OkHttpClient;

public final class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup so that code reached from the rest of onCreate can
        // already call getInstance.
        instance = this;

        // init okHttp
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connection attempts give up after 2000 ms.
        builder.connectTimeout(2000L, TimeUnit.MILLISECONDS);
        OkGo okGo = OkGo.getInstance();
        okGo.init(this);
        okGo.setOkHttpClient(builder.build());
        Intrinsics.checkExpressionValueIsNotNull(okGo, "OkGo.getInstance().init(\u2026tpClient(builder.build())");
        // With zero retries a failed request reports its failure at once instead of being sent
        // again.
        okGo.setRetryCount(0);

        // Set first because the next two lines copy their context from MusicManager.context.
        MusicManager.context = this;
        MediaHelper.context = MusicManager.context;
        PlaybackController.context = MusicManager.context;
        PermissionDeniedAction.getInstance().register(new SongPlayAction());
        PlayerConfig.Builder builder2 = new PlayerConfig.Builder();
        builder2.debug = false;
        // Built from the builder with debug switched off.
        PlayerConfig config = new PlayerConfig(builder2, null);
        MusicManager companion2 = MusicManager.getInstance();
        companion2.config = config;
    }

    /**
     * Throws an uninitialized-property exception when called before onCreate.
     */
    public static final App getInstance() {
        App instance = App.instance;
        if (instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        return instance;
    }

    public static final class Companion {
        public static final App getInstance() {
            App instance = App.instance;
            if (instance == null) {
                String name = "instance";
                Intrinsics.throwUninitializedPropertyAccessException(name);
                throw null;
            }
            return instance;
        }
    }

    public static App instance;

}
