package com.melvotor.nurseryrhymes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import lib.music.core.manager.MusicService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Android's part for the tests and the launcher: the permissions, the player service's binder, the stand-in audio
 * registered with Robolectric's MediaPlayer, and the stand-in content server (stubs/server on the port that
 * the config_url setting names).
 */
public final class AppHost {
    public static final String[] PERMISSIONS = {
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};
    public static final File SERVER_DIR = new File("stubs/server");
    public static final String AUDIO = "http://localhost:8000/audio/";
    private static HttpServer server;
    /** Kept: its binder holds the service only weakly, and a collected service leaves the player unconnected. */
    private static MusicService service;

    /** Hands the player service's binder over and registers every stand-in audio file (5 s each). */
    public static Application boot(String... granted) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(granted);
        service = Robolectric.buildService(MusicService.class).create().get();
        IBinder binder = service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), binder);
        for (File f : new File(SERVER_DIR, "audio").listFiles()) {
            registerAudio(AUDIO + f.getName());
        }
        return app;
    }

    public static void registerAudio(String source) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(5000, 100));
    }

    /** Starts MainActivity with all permissions granted and waits until its tabs are set up. */
    public static MainActivity startMain() {
        boot(PERMISSIONS);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> activity.fragments != null);
        return activity;
    }

    /** Runs the main looper (and lets background work finish) until the condition holds, for at most 10 s. */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle(20);
        }
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row bound at this adapter position, scrolled into view and laid out as the RecyclerView does. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets ms pass on the looper clock (the player's preparation and ticks, the sleep countdown). */
    public static void play(long ms) {
        idle(100);
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Serves stubs/server on localhost:8000, as `python3 -m http.server 8000 -d stubs/server` does. */
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 8000), 0);
        server.createContext("/", exchange -> {
            File file = new File(SERVER_DIR, exchange.getRequestURI().getPath());
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }

    public static void stopServer() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }
}
