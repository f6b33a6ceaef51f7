/*
 * Finds the launcher activity through the package manager, runs it through the full lifecycle,
 * then advances the main looper by 4.5 seconds so the splash's timed hand-off fires, and opens the
 * activity it started. For each screen it prints the class name, the text of its app_title view,
 * and every SeekBar found by walking the view tree.
 */
package com.selsalio.loudspeaker.sound.booster.volumebooster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as the launcher would, with Robolectric as the host, and prints each screen it
 * reaches. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // 4500 ms falls inside the window SplashTest pins down: nothing is started at 4400 ms, and
        // MainActivity is started by 4600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        open(shadowOf(splash).getNextStartedActivity());
    }

    private static Activity open(Intent intent) throws Exception {
        // The class is loaded by name from the intent's component, so an intent without a
        // component fails here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Every screen opened must have an app_title TextView, or the cast or getText fails.
        System.out.println(type.getSimpleName() + ": " + ((TextView) activity.findViewById(R.id.app_title)).getText());
        print(activity, activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(Activity activity, View view) {
        // SeekBars are tested before ViewGroup and are not descended into; each prints its
        // resource entry name, so a bar without an id throws.
        if (view instanceof SeekBar) {
            SeekBar bar = (SeekBar) view;
            System.out.println("  " + activity.getResources().getResourceEntryName(bar.getId()) + " " + bar.getProgress() + "/" + bar.getMax());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(activity, ((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
