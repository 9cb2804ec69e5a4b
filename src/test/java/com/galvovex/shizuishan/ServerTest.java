package com.galvovex.shizuishan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvovex.shizuishan.utils.AppSharePreferenceMgr;
import com.galvovex.shizuishan.utils.HttpRequest;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against stubs/server. One server serves the whole run: the app
 * reads its address once, when TodayConfig and MyApplication load. Its tables are copied before each
 * test and put back after it.
 */
public abstract class ServerTest {
    /**
     * This is the app's HTTP pool. Its running and queued tasks count the requests still under
     * way.
     */
    private static final ThreadPoolExecutor REQUESTS = (ThreadPoolExecutor) HttpRequest.HttpClient.getThreadPool();
    protected static Server server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> savedTables = new HashMap<>();

    @BeforeClass
    public static void startServer() {
        // System properties are shared by the whole JVM, so the first test class starts the server
        // and later ones reuse it. Port 0 lets the system pick a free port.
        if (System.getProperty("shizuishan.server") == null) {
            Server started = Server.start(0);
            System.setProperty("shizuishan.server", "http://localhost:" + started.port() + "/");
            System.getProperties().put("shizuishan.server.instance", started);
        }
        server = (Server) System.getProperties().get("shizuishan.server.instance");
    }

    /** Every table, copied row by row and value by value. */
    @Before
    public void saveTables() {
        // The copies are deep, so rows a test changes in place do not alter the saved state.
        for (String name : server.tables()) {
            savedTables.put(name, copy(server.table(name)));
        }
    }

    @After
    public void closeActivities() {
        // runs ButterKnife's pending click reset, or later clicks in this JVM are ignored
        idle();
        // the rows go back into the same lists: the tests and the server hold those
        settle();
        // Tables are refilled in place because tests and the server keep references to these
        // lists. A table made during the test was never saved and is left empty.
        for (String name : server.tables()) {
            List<Map<String, Object>> table = server.table(name);
            table.clear();
            if (savedTables.containsKey(name)) {
                table.addAll(savedTables.get(name));
            }
        }
        // static state of the app and the stand-ins: EventBus's sticky events, the WeChat sign-in account
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        UMShareAPI.setTestAccount(SHARE_MEDIA.WEIXIN, null);
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T copy(T value) {
        // Maps and lists are copied all the way down. Any other value, such as a string or a
        // number, is shared as is.
        if (value instanceof Map) {
            Map<String, Object> fields = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                fields.put(e.getKey(), copy(e.getValue()));
            }
            return (T) fields;
        }
        if (value instanceof List) {
            List<Object> items = new ArrayList<>();
            for (Object o : (List<Object>) value) {
                items.add(copy(o));
            }
            return (T) items;
        }
        return value;
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setClass changes the caller's intent, which then names this class. setup() runs the
        // activity up to resumed and visible.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    protected <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent());
    }

    /** Opens the launcher and waits for it to finish; returns what it started (the advert, or the main screen). */
    protected Intent launch() {
        SplashActivity splash = open(SplashActivity.class);
        waitUntil(splash::isFinishing);
        return nextStarted();
    }

    /**
     * Runs the main looper until the condition holds: loopj answers on its own threads. The clock
     * moves on (20 ms a turn) only while no request is under way, so answers come before delays end.
     */
    protected static void waitUntil(Callable<Boolean> condition) {
        try {
            // The wait fails after about 1500 turns of 20 ms, some 30 s. While a request is under
            // way only posted tasks run and the clock stays still, so no delay ends before the
            // answer is in.
            for (int i = 0; !condition.call(); i++) {
                if (i > 1500) {
                    fail("timed out");
                }
                Thread.sleep(20);
                if (inFlight()) {
                    idle();
                } else {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // A last pass runs whatever was posted when the condition turned true.
        idle();
    }

    private static boolean inFlight() {
        return REQUESTS.getActiveCount() + REQUESTS.getQueue().size() > 0;
    }

    /** Waits until no request is in flight (its answer is then on the main looper). */
    protected static void settle() {
        try {
            Thread.sleep(20); // a request just sent is under way by then
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        waitUntil(() -> !inFlight());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next started activity, once the app has started one (it may wait for an answer first). */
    protected static Intent started() {
        Intent[] intent = new Intent[1];
        // The array carries the intent out of the lambda.
        waitUntil(() -> (intent[0] = nextStarted()) != null);
        return intent[0];
    }

    /** The next started activity, which must be of that class. */
    protected static Intent started(Class<?> cls) {
        Intent intent = started();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for that toast, then clears the toasts so the next wait sees only new ones. */
    protected static void waitToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** Logs that user in, as the app keeps a login. */
    protected static void login(String id) {
        AppSharePreferenceMgr.put(RuntimeEnvironment.getApplication(), "userID", id);
    }

    /** The server's row of that table with that ID, or null. */
    protected static Map<String, Object> find(String table, String id) {
        // Rows without an ID never match.
        return server.table(table).stream().filter(x -> id.equals(x.get("ID"))).findFirst().orElse(null);
    }

    /** The extras a feed puts on an article it opens, from the server's row. */
    protected static Intent article(String id, int newsType) {
        Map<String, Object> news = find("news", id);
        // A missing field becomes the text "null" here, while IsCloseComment must be present as a
        // number.
        return new Intent().putExtra("newsType", newsType).putExtra("urlPath", "" + news.get("FilePath"))
                .putExtra("title", "" + news.get("Title")).putExtra("imagePath", "" + news.get("ImgOne")).putExtra("id", id)
                .putExtra("isComment", ((Number) news.get("IsCloseComment")).intValue());
    }

    /** Checks a bottom tab of the main screen and gives the view of the fragment it shows. */
    protected static View bottomTab(MainActivity main, int id) {
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(id);
        idle();
        // The first visible fragment is taken to be the checked tab's.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab shown");
    }

    /** Clicks as a finger does: ButterKnife drops a second click in the same main-loop turn, so the loop runs around it. */
    protected static void click(Activity activity, int id) {
        idle();
        activity.findViewById(id).performClick();
        idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list measured and laid out at 1080 x 2000 px, so its rows are its children. */
    protected static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    /** The row's view, scrolled to and laid out at that adapter position. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // findViewHolderForAdapterPosition only finds laid-out rows, so the list is scrolled and
        // laid out first.
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types the text into the comment box the screen opened (its "dialog" fragment) and taps send. */
    protected static void sendComment(FragmentActivity activity, String text) {
        // The box may be added after the call that opens it, so its fragment is waited for.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        ((EditText) dialog.getDialog().findViewById(R.id.comment_edt)).setText(text);
        dialog.getDialog().findViewById(R.id.iv_send).performClick();
    }
}
