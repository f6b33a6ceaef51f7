/*
 * Times the splash screen: the title uses the regular typeface loaded by Application, the progress
 * bar is visible by 1.6 s, and two wheel counters advanced off the UI thread reach 360.
 * MainActivity is started between 4.4 s and 4.6 s after the build, and the splash then finishes.
 */
package com.selsalio.loudspeaker.sound.booster.volumebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void wheelsFillThenMainActivityOpensAt4500ms() throws Exception {
        long start = SystemClock.uptimeMillis();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertSame(Application.RobotoRegular, ((TextView) splash.findViewById(R.id.app_title)).getTypeface());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progressBar).getVisibility());
        long deadline = System.currentTimeMillis() + 20000;
        // This loop sleeps in wall time instead of idling the looper, because the counters advance
        // on another thread; 20 s is only a cap.
        while ((splash.wheelProgress < 360 || splash.wheelProgress2 < 360) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(360, splash.wheelProgress);
        assertEquals(360, splash.wheelProgress2);

        // The wait is measured from start, so setup and the wheel wait count toward the 4400 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 4400 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
