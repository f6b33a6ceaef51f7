package com.selsalio.loudspeaker.sound.booster.volumebooster;

import android.graphics.Typeface;

/**
 * Loads the app's typefaces once, before any screen sets them on its text views.
 */
public class Application extends android.app.Application {

    public static Typeface RobotoRegular, RobotoBold;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set when the process starts and before any activity is created, so screens can read
        // these fields without waiting.
        RobotoRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        RobotoBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
    }
}
