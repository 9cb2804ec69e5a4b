package com.galvovex.shizuishan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galvovex.shizuishan.utils.HttpRequest;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import stubserver.Server;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against stubs/server. One server serves the whole run: the app
 * reads its address once, when TodayConfig and MyApplication load.
 */
public abstract class ServerTest {
    private static final ThreadPoolExecutor REQUESTS = (ThreadPoolExecutor) HttpRequest.HttpClient.getThreadPool();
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

    /**
     * Runs the main looper until the condition holds: loopj answers on its own threads. The clock
     * moves on (20 ms a turn) only while no request is under way, so answers come before delays end.
     */
    protected static void waitUntil(Callable<Boolean> condition) {
        try {
            for (int i = 0; !condition.call(); i++) {
                if (i > 1500) {
                    fail("timed out");
                }
                Thread.sleep(20);
                if (REQUESTS.getActiveCount() + REQUESTS.getQueue().size() > 0) {
                    idle();
                } else {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                }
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
