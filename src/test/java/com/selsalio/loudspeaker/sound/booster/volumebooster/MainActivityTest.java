/*
 * Drives MainActivity under Robolectric against shadow audio, notification and app-ops services.
 * Seek bars mirror six audio streams, drags write volumes and flash a timed header, the boost
 * sequence saves every stream and then maxes it, and back leads to an exit dialog whose minimize
 * choice posts an ongoing notification. Each test starts from volumes 1 to 6 in STREAMS order, so
 * saved values can be traced. Some waits use wall time, because the boost runs on a worker thread.
 */
package com.selsalio.loudspeaker.sound.booster.volumebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The three arrays are parallel: index i pairs a stream, its seek bar id and the preference
     * key the boost saves it under.
     */
    private static final int[] STREAMS = {AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_MUSIC, AudioManager.STREAM_ALARM,
            AudioManager.STREAM_RING, AudioManager.STREAM_SYSTEM, AudioManager.STREAM_VOICE_CALL};
    private static final int[] BARS = {R.id.notificatseekBar, R.id.musicseekBar, R.id.alarmseekBar,
            R.id.ringerseekBar, R.id.systemseekBar, R.id.voiceseekBar};
    private static final String[] KEYS = {"notification", "music", "alarm", "ringer", "system", "voice"};

    private final Context context = RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void viewAnimationsRunAsOnADevice() {
        // With real view animations, end callbacks fire only once the looper clock passes their
        // duration, so idle() lengths decide what is visible.
        ShadowView.setUseRealViewAnimations(true);
        // Cleared so that no interstitial from an earlier test is left in the static field.
        Utills.interstitialAd = null;
        for (int i = 0; i < STREAMS.length; i++) {
            // Stream i gets volume i+1, for example music 2 and voice call 6, with flag 0 showing
            // no system UI; the boost test expects these values saved.
            audio.setStreamVolume(STREAMS[i], i + 1, 0);
        }
    }

    private MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static SeekBar bar(MainActivity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Imitates a user drag: the start and stop callbacks wrap setProgress, so the activity's
     * listener sees the same sequence of calls as a real touch.
     */
    private static void drag(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
    }

    /**
     * Returns the drawable resource the ringer icon's background was created from: vibration for a
     * silent ringer, sound otherwise.
     */
    private static int ringerIcon(MainActivity activity) {
        return shadowOf(activity.findViewById(R.id.imageView5).getBackground()).getCreatedFromResId();
    }

    /**
     * Polls for up to 30 s of wall time, advancing the looper 100 ms per round and sleeping 20 ms
     * so the worker thread can post; on timeout it returns silently, so callers assert afterwards.
     */
    private static void idleUntil(BooleanSupplier reached) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!reached.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle(100);
            Thread.sleep(20);
        }
    }

    private static void boostToTheEnd(MainActivity activity) throws InterruptedException {
        // BottomLay becoming visible marks the end of the boost sequence.
        activity.findViewById(R.id.boost).performClick();
        View bottom = activity.findViewById(R.id.BottomLay);
        idleUntil(() -> bottom.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, bottom.getVisibility());
    }

    @Test
    public void barsShowEachStreamAndASilentRingerShowsVibration() {
        // Ring is set to 0 after the @Before values, so the ringer bar opens at 0 and the icon
        // must show vibration.
        audio.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
        MainActivity activity = open();
        for (int i = 0; i < STREAMS.length; i++) {
            assertEquals(audio.getStreamMaxVolume(STREAMS[i]), bar(activity, BARS[i]).getMax());
            assertEquals(audio.getStreamVolume(STREAMS[i]), bar(activity, BARS[i]).getProgress());
        }
        assertEquals(R.drawable.vibration, ringerIcon(activity));
    }

    @Test
    public void writeSettingsPermissionFlowInstallsListenersAtTheEnd() {
        // With write-settings denied, opening shows the permission dialog and installs no seek bar
        // listeners yet.
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ERRORED);
        MainActivity activity = open();
        assertNull(shadowOf(bar(activity, R.id.musicseekBar)).getOnSeekBarChangeListener());

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult write = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, write.intent.getAction());
        assertEquals("package:" + context.getPackageName(), write.intent.getDataString());

        // Result code 0 is passed, yet the flow moves on to the notification-policy dialog;
        // listeners stay off until that step's result also returns.
        activity.onActivityResult(write.requestCode, 0, null);
        assertNull(shadowOf(bar(activity, R.id.musicseekBar)).getOnSeekBarChangeListener());
        androidx.appcompat.app.AlertDialog policy = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        policy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult access = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, access.intent.getAction());

        // After the policy-access result, dragging music to 9 changes the stream, which shows the
        // listeners are now installed.
        activity.onActivityResult(access.requestCode, 0, null);
        drag(bar(activity, R.id.musicseekBar), 9);
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void writeSettingsResultWithPolicyAccessInstallsListenersAtOnce() {
        // With policy access already granted, a write-settings result installs the listeners at
        // once; assertSame shows that no new dialog opened.
        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
        MainActivity activity = open();
        Dialog before = ShadowDialog.getLatestDialog();
        activity.onActivityResult(0, 0, null);
        assertSame(before, ShadowDialog.getLatestDialog());
        drag(bar(activity, R.id.alarmseekBar), 4);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_ALARM));
    }

    @Test
    public void draggingABarSetsItsStreamAndShowsTheHeader() {
        MainActivity activity = open();
        View header = activity.findViewById(R.id.channelLay);
        drag(bar(activity, R.id.musicseekBar), 5);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The header text is label, value and max, for example Music: 5/15 when the stream's max
        // is 15.
        assertEquals("Music: 5/" + audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                ((TextView) activity.findViewById(R.id.controlText)).getText().toString());
        // For music the header hides at exactly 1200 ms (visible at 1199, gone 1 ms later); for
        // the voice bar below it hides at 1500 ms.
        idle(1199);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals(R.drawable.headphone_white, shadowOf(activity.findViewById(R.id.channelLogo).getBackground()).getCreatedFromResId());
        idle(1);
        assertEquals(View.GONE, header.getVisibility());

        drag(bar(activity, R.id.voiceseekBar), 2);
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
        idle(1499);
        assertEquals(View.VISIBLE, header.getVisibility());
        idle(1);
        assertEquals(View.GONE, header.getVisibility());
    }

    @Test
    public void notificationOrSystemAboveZeroLiftsASilentRinger() {
        MainActivity activity = open();
        // Ring at 0 shows vibration; raising notification to 3 then lifts ring to 1 and moves its
        // bar and icon with it.
        drag(bar(activity, R.id.ringerseekBar), 0);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(R.drawable.vibration, ringerIcon(activity));

        drag(bar(activity, R.id.notificatseekBar), 3);
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(1, bar(activity, R.id.ringerseekBar).getProgress());
        assertEquals(R.drawable.sound, ringerIcon(activity));

        drag(bar(activity, R.id.ringerseekBar), 0);
        // System above zero lifts a silent ringer to 1 in the same way, while its own volume
        // becomes 2.
        drag(bar(activity, R.id.systemseekBar), 2);
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_SYSTEM));
    }

    @Test
    public void boostSavesTheVolumesAndMaxesEveryStreamThenBackRunsDone() throws Exception {
        MainActivity activity = open();
        // Each key holds the stream's pre-boost volume i+1, while the stream and its bar now sit
        // at max.
        boostToTheEnd(activity);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        for (int i = 0; i < STREAMS.length; i++) {
            assertEquals(i + 1, pref.getInt(KEYS[i], -1));
            assertEquals(audio.getStreamMaxVolume(STREAMS[i]), audio.getStreamVolume(STREAMS[i]));
            assertEquals(audio.getStreamMaxVolume(STREAMS[i]), bar(activity, BARS[i]).getProgress());
        }
        assertEquals(activity.getString(R.string.boosttext), ((TextView) activity.findViewById(R.id.killingMsg)).getText().toString());
        assertEquals(R.drawable.tick, shadowOf(activity.findViewById(R.id.boostingImage).getBackground()).getCreatedFromResId());

        // Back after a finished boost closes the boost views without an exit dialog; after 1700 ms
        // the blue pair is invisible and the boost button is back.
        activity.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, activity.findViewById(R.id.animation_lay).getVisibility());
        idle(1700);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.transition_blue_pair).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.boost).getVisibility());
    }

    @Test
    public void backDuringTheBoostStopsItsSequence() throws Exception {
        MainActivity activity = open();
        activity.findViewById(R.id.boost).performClick();
        TextView message = activity.findViewById(R.id.killingMsg);
        // Waits until the worker has written its first message, so back lands mid-sequence.
        idleUntil(() -> message.getText().length() > 0);
        activity.onBackPressed();
        // Waits up to 10 s for the worker to end; the asserts then require each stream at its
        // starting i+1 and BottomLay never shown.
        activity.boostingThread.join(10000);
        idle(7000);
        for (int i = 0; i < STREAMS.length; i++) {
            assertEquals(i + 1, audio.getStreamVolume(STREAMS[i]));
        }
        assertEquals(View.GONE, activity.findViewById(R.id.BottomLay).getVisibility());
    }

    @Test
    public void doneResetsTheBoostViewsAndReturnsTheButton() throws Exception {
        MainActivity activity = open();
        boostToTheEnd(activity);
        // Done empties the message, restores the please-wait text and starts no activity here.
        activity.findViewById(R.id.doneButton).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.BottomLay).getVisibility());
        assertEquals(activity.getString(R.string.plz_wait), ((TextView) activity.findViewById(R.id.pleaseWaitText)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.killingMsg)).getText().toString());
        idle(1700);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.transition_blue_pair).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.boost).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void exitDialogMinimizePostsTheNotificationAndStoresNotify() {
        MainActivity activity = open();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // freeapplay opens the more-apps link; notnowlay stores notify=1, posts notification 3,
        // closes the dialog and finishes.
        dialog.findViewById(R.id.freeapplay).performClick();
        assertEquals(activity.getString(R.string.moreAppsLink), shadowOf(activity).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.notnowlay).performClick();
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(context).getInt("notify", 0));
        assertEquals("Sounds volumes are boosted",
                shadowOf(notifications).getNotification(3).extras.getString(Notification.EXTRA_TITLE));
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void minimizeIsHiddenOnlyWhenNotifyIs2AndExitFinishes() {
        // notify=2 hides the minimize row as INVISIBLE, and exit finishes without posting
        // notification 3; notify=1 shows the row again.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("notify", 2).commit();
        MainActivity activity = open();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.notnowlay).getVisibility());
        dialog.findViewById(R.id.exitLay).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(notifications).getNotification(3));

        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("notify", 1).commit();
        open().onBackPressed();
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.notnowlay).getVisibility());
    }

    @Test
    public void ongoingNotificationOpensMainActivity() {
        // Static and needing only a context, so Setting can post it too; notification 3 is ongoing
        // and its tap intent targets MainActivity.
        MainActivity.displayNotificationOne(context);
        Notification notification = shadowOf(notifications).getNotification(3);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void settingsButtonOpensSettingsAndClosesMain() {
        MainActivity activity = open();
        // Opening settings also finishes MainActivity.
        activity.findViewById(R.id.settingLay).performClick();
        assertEquals(Setting.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
