/*
 * Robolectric tests of the launch path. The Intent from `launch()` is checked before any screen
 * opens: with an advert row it targets `AdvertActivity` and carries the image path and the advert
 * as JSON, and with the adverts table emptied it goes straight to `MainActivity`. The advert
 * countdown runs on the main looper, so the tests move simulated time with `idleFor`. They then
 * read `nextStarted()` to see whether skipping, the countdown's end, back, or destruction led to
 * the main screen. The last tab test recreates `MainActivity` and counts the fragments placed in
 * its frame.
 */
package com.galvovex.shizuishan;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvovex.shizuishan.fragment.PersonFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends ServerTest {

    @Test
    public void launcherShowsTheAdvertThenSkipOpensTheMainScreen() throws Exception {
        // The advert's `data` extra is the whole advert row as JSON, so its `ID` field can be read
        // back here.
        Intent advert = launch();
        assertEquals(AdvertActivity.class.getName(), advert.getComponent().getClassName());
        assertEquals("/Upload/Advert/ad1.jpg", advert.getStringExtra("imageUrl"));
        assertEquals("n1", new org.json.JSONObject(advert.getStringExtra("data")).getString("ID"));

        AdvertActivity activity = open(AdvertActivity.class, advert);
        TextView time = activity.findViewById(R.id.advert_time);
        // The label is the remaining seconds followed by " 跳过", and the exact number depends on
        // when the check runs, so only the suffix is asserted.
        assertTrue(time.getText().toString().endsWith(" 跳过"));
        time.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // the countdown was cancelled: its end opens nothing more
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(nextStarted());
    }

    @Test
    public void backDuringTheCountdownOpensNothingLater() {
        // `launch()` gives the Intent that `setup()` uses to build and run the advert screen
        // through create, start and resume.
        ActivityController<AdvertActivity> advert = Robolectric.buildActivity(AdvertActivity.class, launch()).setup();
        advert.get().onBackPressed();
        // Pausing, stopping and destroying after back means the five simulated seconds below can
        // only start a screen if a countdown callback outlives the activity.
        advert.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(nextStarted());
    }

    @Test
    public void theCountdownEndOpensTheMainScreenWithItsTabs() {
        // PicType other than 0: the split layout (image above the bottom bar)
        AdvertActivity activity = open(AdvertActivity.class, launch().putExtra("PicType", 1));
        // With `PicType` 1 the split image is shown and the full-screen image is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.advert_image).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.advert_all_image).getVisibility());
        TextView time = activity.findViewById(R.id.advert_time);
        // The countdown number is recovered by stripping the suffix. For example, "5 跳过" gives
        // `left` = 5, and after two simulated seconds the label must read "3 跳过".
        int left = Integer.parseInt(time.getText().toString().replace(" 跳过", ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals((left - 2) + " 跳过", time.getText().toString());
        // Before the countdown ends nothing has been started. The next three seconds bring the
        // total to five, by which point the test expects the advert to have finished and opened
        // the main screen.
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());

        MainActivity main = open(MainActivity.class, nextStarted());
        RadioGroup tabs = main.findViewById(R.id.main_tabs);
        // The tab group has 8 children, and the news tab is the one checked on first open.
        assertEquals(8, tabs.getChildCount());
        assertEquals(R.id.main_news, tabs.getCheckedRadioButtonId());
    }

    @Test
    public void aRecreatedMainScreenShowsEachRestoredTabOnce() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((RadioGroup) controller.get().findViewById(R.id.main_tabs)).check(R.id.main_person);
        // Checking the person tab before recreation means the saved state holds two tab fragments:
        // the default one and the person one.
        idle();
        controller.recreate();
        idle();
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            // Only fragments placed in `main_frame` count as tabs, so other fragments the manager
            // holds are ignored.
            if (f.getId() == R.id.main_frame) {
                tabs.add(f);
            }
        }
        // Exactly two tabs after recreation shows that the restored fragments were reused rather
        // than added again beside new ones.
        assertEquals(2, tabs.size());
        for (Fragment tab : tabs) {
            // The person fragment must be the visible one and the other tab must be hidden, which
            // keeps the checked tab in force across recreation.
            assertEquals(tab instanceof PersonFragment, tab.isVisible());
        }
        controller.pause().stop().destroy();
    }

    @Test
    public void withNoAdvertTheLauncherOpensTheMainScreen() {
        // With no advert rows, `launch()` targets the main screen directly.
        server.table("adverts").clear();
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
