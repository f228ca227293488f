package com.torlevan.madrid.bus.tiemporeal;

import android.arch.lifecycle.ViewModelProvider;
import android.os.Looper;

import com.torlevan.madrid.bus.tiemporeal.data.rest.local.StopDatabase;

import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.util.concurrent.Callable;

import stubs.StandIns;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test set-up: the stand-in servers, and a fresh view model factory and database for each
 * test's new Application (both are process singletons in the app), and clicks enabled again.
 */
public final class TestApp {

    private TestApp() {
    }

    public static void start() {
        StandIns.start();
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        ReflectionHelpers.setStaticField(StopDatabase.class, "INSTANCE", null);
        // A click bound by Butter Knife disables clicks until a posted task runs again.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in time");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
