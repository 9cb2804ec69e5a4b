package com.galvovex.shizuishan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.Server;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against stubs/server. One server serves the whole run: the app
 * reads its address once, when TodayConfig and MyApplication load.
 */
public abstract class ServerTest {
    protected static Server server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        if (System.getProperty("shizuishan.server") == null) {
            Server started = Server.start(0);
            System.setProperty("shizuishan.server", "http://localhost:" + started.port() + "/");
            System.getProperties().put("shizuishan.server.instance", started);
        }
        server = (Server) System.getProperties().get("shizuishan.server.instance");
    }

    @After
    public void closeActivities() {
        // runs ButterKnife's pending click reset, or later clicks in this JVM are ignored
        idle();
        // EventBus is static: a sticky event left by one test would reach the next
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    protected <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent());
    }

    /** Runs the main looper, its clock 20 ms on a turn, until the condition holds: loopj answers on its own threads. */
    protected static void waitUntil(Callable<Boolean> condition) {
        try {
            for (int i = 0; !condition.call(); i++) {
                if (i > 500) {
                    fail("timed out");
                }
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
