package com.galvovex.shizuishan;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends ServerTest {

    @Test
    public void launcherShowsTheAdvertThenSkipOpensTheMainScreen() throws Exception {
        SplashActivity splash = open(SplashActivity.class);
        waitUntil(splash::isFinishing);
        Intent advert = nextStarted();
        assertEquals(AdvertActivity.class.getName(), advert.getComponent().getClassName());
        assertEquals("/Upload/Advert/ad1.jpg", advert.getStringExtra("imageUrl"));
        assertEquals("n1", new org.json.JSONObject(advert.getStringExtra("data")).getString("ID"));

        AdvertActivity activity = open(AdvertActivity.class, advert);
        TextView time = activity.findViewById(R.id.advert_time);
        assertTrue(time.getText().toString().endsWith(" 跳过"));
        time.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void withNoAdvertTheLauncherOpensTheMainScreen() {
        List<Map<String, Object>> adverts = server.table("adverts");
        List<Map<String, Object>> saved = new ArrayList<>(adverts);
        adverts.clear();
        try {
            SplashActivity splash = open(SplashActivity.class);
            waitUntil(splash::isFinishing);
            assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            adverts.addAll(saved);
        }
    }
}
