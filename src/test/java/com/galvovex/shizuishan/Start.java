/*
 * Runs as its own JUnit program under Robolectric with native graphics. The test opens
 * SplashActivity and keeps following the activity each one starts until a MainActivity is open. It
 * then prints every visible, non-empty text on that screen and writes a picture of it to a PNG.
 * Opening activities, waiting and reading the next started intent go through helpers inherited
 * from ServerTest, and main exits with 0 only when the test passes.
 */
package com.galvovex.shizuishan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The host's part of the start command: launches the manifest's launcher under Robolectric against
 * the stub server, follows it to the main screen, prints the texts shown there and saves a picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends ServerTest {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Activity activity = open(SplashActivity.class);
        // follow the launcher, the advert and its countdown to the main screen
        for (Intent next; !(activity instanceof MainActivity); ) {
            // A copy is needed because the lambda below cannot capture activity, which the loop
            // reassigns.
            Activity current = activity;
            // The wait ends once the current screen has finished. A screen that finishes on a
            // timer gets there because each check first advances the main looper by 500 ms.
            waitUntil(() -> current.isFinishing() || waitForCountdown(current));
            next = nextStarted();
            activity = open(classOf(next), next);
        }
        Thread.sleep(1000);
        waitUntil(() -> true);
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("Main screen:" + texts);
        // The decor view must already be laid out. A zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist,
        // or FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/main-screen.png");
    }

    /**
     * Runs 500 ms of the paused main looper's simulated time, so posted countdown steps fire, and
     * then reports whether that moved the activity to finishing.
     */
    private static boolean waitForCountdown(Activity activity) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        return activity.isFinishing();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        // Only explicit intents can be followed: the intent must name a component whose class is
        // on the test classpath.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /**
     * Walks the tree depth first in child order. A view that is not VISIBLE hides its whole
     * subtree, and each text goes on its own line after two spaces, giving output such as "Main
     * screen:\n  Home\n  Me". Buttons count too, being TextViews.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
