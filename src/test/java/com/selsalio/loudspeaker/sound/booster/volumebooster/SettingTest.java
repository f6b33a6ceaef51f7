/*
 * Checks Setting: the notification row flips the stored notify value between 1 for on and 2 for
 * off, posting or cancelling notification 3 to match, and the check box follows the stored value
 * when the screen opens. The feedback, about, back, rate and more-apps rows are checked for the
 * intents or dialogs they start. The ad test compares an online open, where the banner view is
 * added but both ad areas end hidden by the error path, with an offline open, where no banner view
 * is added.
 */
package com.selsalio.loudspeaker.sound.booster.volumebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    private Setting open() {
        return Robolectric.buildActivity(Setting.class).setup().get();
    }

    /**
     * Gives 0 when notify has never been written.
     */
    private int storedNotify() {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("notify", 0);
    }

    @Test
    public void notificationToggleStoresStateAndCancelsOrPosts() {
        // With notify never written and the notification posted, the box still opens checked, and
        // the first click turns it off.
        MainActivity.displayNotificationOne(context);
        Setting setting = open();
        CheckBox checkBox = setting.findViewById(R.id.checkBox);
        assertTrue(checkBox.isChecked());

        setting.findViewById(R.id.notifilay).performClick();
        assertEquals(2, storedNotify());
        assertFalse(checkBox.isChecked());
        assertNull(shadowOf(notifications).getNotification(3));

        setting.findViewById(R.id.notifilay).performClick();
        assertEquals(1, storedNotify());
        assertTrue(checkBox.isChecked());
        assertNotNull(shadowOf(notifications).getNotification(3));
    }

    @Test
    public void checkBoxFollowsStoredState() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("notify", 2).commit();
        assertFalse(((CheckBox) open().findViewById(R.id.checkBox)).isChecked());
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("notify", 1).commit();
        assertTrue(((CheckBox) open().findViewById(R.id.checkBox)).isChecked());
    }

    @Test
    public void feedbackAboutAndBack() {
        Setting setting = open();
        setting.findViewById(R.id.feedbackLay).performClick();
        Intent mail = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // Only the start of the subject is checked: the version string followed by an opening
        // bracket.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith(setting.getString(R.string.version) + "["));

        setting.findViewById(R.id.aboutuslay).performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        about.findViewById(R.id.dialogButton).performClick();
        assertFalse(about.isShowing());

        setting.findViewById(R.id.backlay).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void feedbackWithoutMailAppShowsToast() {
        // checkActivities(true) makes startActivity throw when no activity resolves the intent,
        // which leads to the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        open().findViewById(R.id.feedbackLay).performClick();
        assertEquals("Please Install app for email", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateAndMoreAppsOpenStorePages() {
        Setting setting = open();
        setting.findViewById(R.id.RateUslay).performClick();
        // Rate opens the store page by https URL with this package id; MainActivity's rate button
        // opens the same URL with ACTION_VIEW.
        assertEquals("https://play.google.com/store/apps/details?id=" + context.getPackageName(),
                shadowOf(setting).getNextStartedActivity().getDataString());
        setting.findViewById(R.id.moreappsLay).performClick();
        assertEquals(setting.getString(R.string.moreAppsLink), shadowOf(setting).getNextStartedActivity().getDataString());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rateButton).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + context.getPackageName(), rate.getDataString());
    }

    @Test
    public void adAreasTakeTheErrorPathOnlineAndHideOffline() {
        Setting online = open();
        // One child in banner_container shows the banner view was added before its load failed.
        assertEquals(1, ((ViewGroup) online.findViewById(R.id.banner_container)).getChildCount());
        assertEquals(View.GONE, online.findViewById(R.id.bannerAdLay).getVisibility());
        assertEquals(View.GONE, online.findViewById(R.id.nativeContainerLay).getVisibility());

        // A null active network makes Utills.isNetworkConnected false, so no banner view is added,
        // yet both ad areas still end GONE.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Setting offline = open();
        assertEquals(0, ((ViewGroup) offline.findViewById(R.id.banner_container)).getChildCount());
        assertEquals(View.GONE, offline.findViewById(R.id.bannerAdLay).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.nativeContainerLay).getVisibility());
    }
}
