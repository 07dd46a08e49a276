package com.solvovel.baucuaphaohoa2019.service;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners when the app comes back to the foreground after all its activities had
 * paused, and when it has gone to the background (no activity resumed for WAIT ms after a pause).
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    public static final long WAIT = 500;

    public interface ListenerForeground {
        void onBecameForeground(Activity activity);

        void onBecameBackground();
    }

    private static Foreground instance;

    private Application application;
    private final List<ListenerForeground> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean paused = false;
    private boolean background = false;

    public static Foreground init(Application application) {
        if (instance == null || instance.application != application) {
            instance = new Foreground();
            instance.application = application;
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(ListenerForeground listener) {
        listeners.add(listener);
    }

    public void removeListener(ListenerForeground listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        if (background) {
            background = false;
            for (ListenerForeground listener : new ArrayList<>(listeners)) {
                listener.onBecameForeground(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (paused && !background) {
                    background = true;
                    for (ListenerForeground listener : new ArrayList<>(listeners)) {
                        listener.onBecameBackground();
                    }
                }
            }
        }, WAIT);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
