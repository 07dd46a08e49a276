package com.solvovel.baucuaphaohoa2019;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.solvovel.baucuaphaohoa2019.service.Foreground;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import standin.BackendlessStandIn;

/** GameActivity brought up in Robolectric as Android does, against the Backendless stand-in serving rowsFile (none: server down). */
class Game {

    final PausedExecutorService tasks = new PausedExecutorService();
    final HttpServer server;
    final ActivityController<GameActivity> controller;
    final GameActivity activity;

    Game(String rowsFile) throws IOException {
        server = rowsFile == null ? null : BackendlessStandIn.start(rowsFile);
        System.setProperty("backendless.url", "http://127.0.0.1:" + (server == null ? 1 : server.getAddress().getPort()));
        ShadowChoreographer.setPaused(true);
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        // An hour long to the host: its looping playback doubles its pending events at each wrap.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.solvovel.baucuaphaohoa2019/" + R.raw.nhac_nen),
                new ShadowMediaPlayer.MediaInfo(3600000, 0));
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        settle();
        controller.windowFocusChanged(true);
    }

    /** Runs the loads that are waiting, then lets a few frames pass (results queue behind a traversal). */
    void settle() {
        tasks.runAll();
        pass(50);
    }

    /** Lets ms of time pass, a frame at a time. */
    void pass(long ms) {
        for (long t = 0; t < ms; t += 15) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(15));
        }
    }

    void step(String step) {
        if (step.equals("home")) {
            controller.pause().stop();
            pass(Foreground.WAIT);
        } else if (step.equals("return")) {
            controller.restart().resume();
        } else {
            view(step).performClick();
        }
        settle();
    }

    View view(String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    /** The resource entry name of the art a view shows (its image, else its background), or "-". */
    String art(String id) {
        View view = view(id);
        Drawable drawable = view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground();
        int resId = drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
        return resId <= 0 ? "-" : activity.getResources().getResourceEntryName(resId);
    }

    /** The animals whose fireworks (phao_*) are visible. */
    Set<String> fireworks() {
        Set<String> shown = new TreeSet<>();
        for (String animal : new String[]{"bau", "cua", "ca", "ga", "nai", "tom"}) {
            if (shows("phao_" + animal)) shown.add(animal);
        }
        return shown;
    }

    boolean shows(String id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    MediaPlayer music() {
        return (MediaPlayer) field("mPlayer");
    }

    Object field(String name) {
        try {
            java.lang.reflect.Field field = GameActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Particles that the confetti shows over the content, beside the screen's own layout. */
    int confetti() {
        return activity.<android.view.ViewGroup>findViewById(android.R.id.content).getChildCount() - 1;
    }
}
