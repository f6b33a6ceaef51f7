/*
 * Main screen that mirrors and sets six AudioManager stream volumes (notification, music, alarm,
 * ringer, system, call) through seek bars, and runs an animated "boost" sequence. A tap on the
 * boost button runs mClicker, then appearBluePair, then appearBoostingLayout. That last step
 * starts a worker thread running boostingRunnable, which steps through per-stream status text and
 * ends by saving the current volumes to shared preferences and raising every stream to its
 * maximum. done(), reached from the Done button or from Back while the overlay is up, interrupts
 * that thread, resets the views, and runs disappearBluePair and then returnBlue to fly the button
 * home. The steps share the appearBlue flag, the button's start and end coordinates, one
 * main-thread Handler and the Animation objects loaded in onCreate.
 */
package com.selsalio.loudspeaker.sound.booster.volumebooster;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.NotificationCompat;

import com.nineoldandroids.animation.Animator;

import io.codetail.animation.SupportAnimator;
import io.codetail.animation.ViewAnimationUtils;
import io.codetail.animation.arcanimator.ArcAnimator;
import io.codetail.animation.arcanimator.Side;

public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * Interpolators for the circular reveals: ACCELERATE when the overlay opens in appearBluePair,
     * DECELERATE when it closes in disappearBluePair.
     */
    static final AccelerateInterpolator ACCELERATE = new AccelerateInterpolator();
    static final AccelerateDecelerateInterpolator ACCELERATE_DECELERATE = new AccelerateDecelerateInterpolator();
    static final DecelerateInterpolator DECELERATE = new DecelerateInterpolator();
    int noofBoost = 0;
    boolean isBackOfCardShowing = true;
    private ImageView boostingImage;
    private TextView pleaseWaitText,app_title,instText,killingMsg;
    private ImageView ringBorder;
    private ImageView ringerImage;
    /**
     * Loaded once in onCreate and shared by several views. growFromMiddleAnim, slideLeftAnim and
     * slideRightAnim are later replaced by freshly loaded instances, so these fields do not keep
     * pointing at the onCreate objects.
     */
    private Animation growFromMiddleAnim, shrinkToMiddleAnim, slideLeftAnim, slideRightAnim, rotation, pulseAnim, fadeIn, fadeOut;
    private AudioManager audioManager = null;
    private SeekBar notifSeekbar, musicSeekbar, alarmSeekbar, ringerSeekbar, systemSeekbar, voiceSeekbar;
    /**
     * Highest volume index of each stream, read in ForsetValues. They set each bar's range, form
     * the "/max" half of the header text and are the targets written by boostandRestore. They stay
     * 0 until ForsetValues runs.
     */
    private int maxmusic, maxringer, maxsystem, maxalrm, maxvoice, maxnotfi;
    /**
     * One field shared by all six change listeners, so it holds the "progress/max" text of
     * whichever bar changed last.
     */
    private String progressStatus;
    /**
     * Created while the Activity is constructed on the main thread, so every Runnable posted here
     * runs on the UI thread and may touch views.
     */
    private Handler handler = new Handler();
    private ImageView rippleImg;
    private LinearLayout BottomLay;
    private Button doneButton,rateButton;
    private TextView memoryCleanedMsg;
    private TextView dialogtxt;
    private RelativeLayout animation_lay, boostingLay;
    FrameLayout mBluePair;
    LinearLayout adContainer;
    RelativeLayout bannerAdLay, dummyBannerContainer;
    ImageButton mBlue;
    private RelativeLayout settLayout;
    private Animation heartbeatAnim;
    private RelativeLayout moreAppbtn, exitbtn, miniBtn, ratelay;
    private TextView tit, rateusText, bodytxt, moreapps, minimize, exit;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Request codes that onActivityResult uses to tell the two settings screens apart;
     * ON_DO_NOT_DISTURB_CALLBACK_CODE is the one passed by dialogPermissionNotification.
     */
    private static int ON_SETTINGS_CODE = 0;

    private static int ON_DO_NOT_DISTURB_CALLBACK_CODE = 1;

    private RelativeLayout channelLay;
    private ImageView channelLogo,fireWorkImage,fireWorkImage1;

    private TextView controlText;

    /**
     * startBlueX/startBlueY hold the boost button's centre, captured in mClicker just before it
     * flies, so that returnBlue can arc it back to the same place.
     */
    float startBlueX, startBlueY, startRedX, startRedY;
    /**
     * Arc target of the boost button, also used as the centre of both circular reveals, so the
     * overlay grows from and shrinks back to the spot where the button landed.
     */
    int endBlueX, endBlueY;
    ViewGroup mParent;
    /**
     * True from appearBluePair until disappearBluePair begins; onBackPressed reads it to choose
     * between closing the overlay and showing the exit dialog.
     */
    private boolean appearBlue = false;
    Context context;
    int startBluePairBottom;
    boolean wait;
    /**
     * Worker running boostingRunnable. It is kept only so done() can interrupt it, and each
     * appearBoostingLayout call replaces it with a new thread.
     */
    Thread boostingThread;

    /**
     * Static so that the static displayNotificationOne can also set and use it; onCreate fills it
     * first.
     */
    public static NotificationManager myNotificationManager;


    /**
     * Binds views, loads animations and fonts, and decides whether the banner is shown. It then
     * fills the bars with the current volumes and attaches the volume listeners only when
     * system-settings write access is available.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        context = this;
        bannerAdLay = findViewById(R.id.bannerAdLay);
        dummyBannerContainer = findViewById(R.id.dummy_banner_container);
        adContainer = findViewById(R.id.banner_container);
        // Offline, the banner container is set to GONE so it takes no layout space. Online, an
        // interstitial load is requested only when an ad object exists and has not loaded yet.
        if(Utills.isNetworkConnected(context)){
            bannerAdLay.setVisibility(View.VISIBLE);
            Utills.showFbBannerAd(context,adContainer,dummyBannerContainer,bannerAdLay);

            if (Utills.interstitialAd!=null && !Utills.interstitialAd.isAdLoaded()){
                Utills.forLoadInterstitial(context);
            }
        }else {
            bannerAdLay.setVisibility(View.GONE);
        }

        // Root view of activity_main (first child of the content frame). mClicker reads its right
        // and bottom edges at click time, after layout, to place the arc target.
        mParent = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);

        pref = PreferenceManager.getDefaultSharedPreferences(context);
        // One editor kept for the activity's life and shared by SavevalueSharedPref and the exit
        // dialog; each of them calls commit, which writes synchronously.
        editor = pref.edit();

        growFromMiddleAnim = AnimationUtils.loadAnimation(this, R.anim.grow_from_middle);
        shrinkToMiddleAnim = AnimationUtils.loadAnimation(this, R.anim.shrink_to_middle);
        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        slideLeftAnim = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        slideRightAnim = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        pulseAnim = AnimationUtils.loadAnimation(context, R.anim.pulse);
        rotation = AnimationUtils.loadAnimation(context, R.anim.rotate);
        heartbeatAnim = AnimationUtils.loadAnimation(this, R.anim.heartbeat);
        fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        myNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        BottomLay = (LinearLayout) findViewById(R.id.BottomLay);
        boostingImage = (ImageView) findViewById(R.id.boostingImage);
        pleaseWaitText = (TextView) findViewById(R.id.pleaseWaitText);
        app_title = (TextView)findViewById(R.id.app_title);
        instText = (TextView)findViewById(R.id.instText);
        killingMsg = (TextView) findViewById(R.id.killingMsg);
        ringBorder = (ImageView) findViewById(R.id.ringBorder);
        rippleImg = (ImageView) findViewById(R.id.rippleImg);
        boostingLay = (RelativeLayout) findViewById(R.id.boostingLay);
        mBlue = (ImageButton) findViewById(R.id.boost);
        mBluePair = findViewById(R.id.transition_blue_pair);
        doneButton = (Button) findViewById(R.id.doneButton);
        rateButton = (Button) findViewById(R.id.rateButton);
        notifSeekbar = (SeekBar) findViewById(R.id.notificatseekBar);
        musicSeekbar = (SeekBar) findViewById(R.id.musicseekBar);
        alarmSeekbar = (SeekBar) findViewById(R.id.alarmseekBar);
        ringerSeekbar = (SeekBar) findViewById(R.id.ringerseekBar);
        systemSeekbar = (SeekBar) findViewById(R.id.systemseekBar);
        voiceSeekbar = (SeekBar) findViewById(R.id.voiceseekBar);
        ringerImage = (ImageView) findViewById(R.id.imageView5);

        settLayout = (RelativeLayout) findViewById(R.id.settingLay);

        channelLay = (RelativeLayout) findViewById(R.id.channelLay);
        animation_lay = findViewById(R.id.animation_lay);

        controlText = (TextView) findViewById(R.id.controlText);
        channelLogo = (ImageView) findViewById(R.id.channelLogo);
        fireWorkImage = (ImageView) findViewById(R.id.fireWorkImage);
        fireWorkImage1 = (ImageView) findViewById(R.id.fireWorkImage1);

        app_title.setTypeface(Application.RobotoRegular);
        instText.setTypeface(Application.RobotoRegular);
        pleaseWaitText.setTypeface(Application.RobotoRegular);
        killingMsg.setTypeface(Application.RobotoRegular);
        doneButton.setTypeface(Application.RobotoRegular);
        rateButton.setTypeface(Application.RobotoRegular);

        // The boost button uses mClicker, not this class's onClick, so the switch in onClick only
        // handles the settings row, Done and Rate.
        mBlue.setOnClickListener(mClicker);
        settLayout.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);

        // The heartbeat pulse on the boost button starts 1200 ms after creation. mClicker clears
        // it before the flight and returnBlue restarts it after the return.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                mBlue.clearAnimation();
                mBlue.startAnimation(heartbeatAnim);

            }
        }, 1200);

        // Runs before any change listener is attached. Its setMax and setProgress calls therefore
        // cannot reach onProgressChanged and write volumes back to AudioManager.
        ForsetValues();
        // On API 23 and above the listeners are attached only if the app may write system
        // settings. Otherwise the bars still move under a finger but change no stream until
        // forseekbarTouchListner is called later from onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(context)) {
                forseekbarTouchListner();
            } else {
                Utills.permissionDialog(context, 0);
            }
        } else {
            forseekbarTouchListner();
        }

        // A silent ringer at start shows the vibration icon, the same icon the ringer listener
        // shows when its progress reaches 0.
        if (audioManager.getStreamVolume(AudioManager.STREAM_RING) == 0) {
            ringerImage.setBackgroundResource(R.drawable.vibration);
        }


        // Swaps to the large thumb while pressed and back to the small one on release. Returning
        // false leaves the event unconsumed, so the SeekBar still handles the drag itself.
        notifSeekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        notifSeekbar.setThumb(getResources().getDrawable(R.drawable.seek_thumb));
                        break;
                    case MotionEvent.ACTION_UP:
                        notifSeekbar.setThumb(getResources().getDrawable(R.drawable.seek_small_thumb));
                        break;
                }
                return false;
            }
        });
        // Same pressed/released thumb swap as the notification bar; the six touch listeners differ
        // only in the bar they change.
        musicSeekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        musicSeekbar.setThumb(getResources().getDrawable(R.drawable.seek_thumb));
                        break;
                    case MotionEvent.ACTION_UP:
                        musicSeekbar.setThumb(getResources().getDrawable(R.drawable.seek_small_thumb));
                        break;
                }
                return false;
            }
        });
        alarmSeekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        alarmSeekbar.setThumb(getResources().getDrawable(R.drawable.seek_thumb));
                        break;
                    case MotionEvent.ACTION_UP:
                        alarmSeekbar.setThumb(getResources().getDrawable(R.drawable.seek_small_thumb));
                        break;
                }
                return false;
            }
        });
        ringerSeekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        ringerSeekbar.setThumb(getResources().getDrawable(R.drawable.seek_thumb));
                        break;
                    case MotionEvent.ACTION_UP:
                        ringerSeekbar.setThumb(getResources().getDrawable(R.drawable.seek_small_thumb));
                        break;
                }
                return false;
            }
        });
        systemSeekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        systemSeekbar.setThumb(getResources().getDrawable(R.drawable.seek_thumb));
                        break;
                    case MotionEvent.ACTION_UP:
                        systemSeekbar.setThumb(getResources().getDrawable(R.drawable.seek_small_thumb));
                        break;
                }
                return false;
            }
        });
        voiceSeekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        voiceSeekbar.setThumb(getResources().getDrawable(R.drawable.seek_thumb));
                        break;
                    case MotionEvent.ACTION_UP:
                        voiceSeekbar.setThumb(getResources().getDrawable(R.drawable.seek_small_thumb));
                        break;
                }
                return false;
            }
        });

    }

    /**
     * Only requestCode decides the branch; resultCode and data are not read. For ON_SETTINGS_CODE
     * the listeners are attached once notification-policy access is granted, otherwise the access
     * dialog is shown. Coming back from that dialog's screen attaches them whatever the user chose
     * there. Calling forseekbarTouchListner more than once does not stack listeners, because
     * setOnSeekBarChangeListener replaces the previous one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == ON_SETTINGS_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && myNotificationManager.isNotificationPolicyAccessGranted()) {
                forseekbarTouchListner();
            } else {
                dialogPermissionNotification();
            }
        } else if (requestCode == ON_DO_NOT_DISTURB_CALLBACK_CODE) {
            forseekbarTouchListner();
        }
    }


    /**
     * Starts the boost flow. It records the button's centre and flies the button along a 500 ms
     * arc to the horizontal middle, 60% of the way down the root view. When the arc ends it hides
     * the button and opens the reveal. Any exception is only logged, and the flow stops there.
     */
    View.OnClickListener mClicker = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                mBlue.clearAnimation();

                startBlueX = Utills.centerX(mBlue);
                startBlueY = Utills.centerY(mBlue);

                // Example: a root view ending at right 1080 and bottom 1920 gives endBlueX = 540
                // and endBlueY = (int)(1920 * 0.6) = 1152.
                endBlueX = mParent.getRight() / 2;
                endBlueY = (int) (mParent.getBottom() * 0.6f);

                // The 0 and Side.RIGHT arguments shape the outbound arc; returnBlue uses 90 and
                // Side.LEFT for the trip back.
                ArcAnimator arcAnimator = ArcAnimator.createArcAnimator(mBlue, endBlueX, endBlueY, 0, Side.RIGHT).setDuration(500);
                // SimpleListener's empty defaults let this override only the Animator-style end
                // callback that ArcAnimator calls.
                arcAnimator.addListener(new SimpleListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {

                        // Hidden because the expanding reveal starts from a circle of the button's
                        // radius at the same spot and takes its place on screen.
                        mBlue.setVisibility(View.INVISIBLE);
                        appearBluePair();

                    }
                });
                arcAnimator.start();
            } catch (Exception e) {
                Log.e("MainActivity", "Exception: " + e.getMessage());
            }
        }
    };

    /**
     * Reverses appearBluePair. It clears appearBlue at once, so a second Back press opens the exit
     * dialog, then shrinks the overlay over 1000 ms to a circle of half the button's width at the
     * landing point. When the shrink ends it hides the overlay and calls returnBlue. The status
     * bar colour is restored after 1000 ms, and after 1700 ms InterstitialAdsActivity opens, with
     * return-state extra 0, if an interstitial is already loaded.
     */
    void disappearBluePair() {
        try {
            appearBlue = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    changeStatusBar(getResources().getColor(R.color.colorPrimaryDark));
                }
            }, 1000);

            // From any centre inside a W×H view, the farthest corner is at most the diagonal away,
            // and the diagonal is at most √2·max(W,H) ≈ 1.414·max. A 1.5·max radius therefore
            // covers the whole view. Example: 1080×1920 gives 2880, against a diagonal of about
            // 2203.
            float endRadius = Math.max(mBluePair.getWidth(), mBluePair.getHeight()) * 1.5f;
            SupportAnimator animator =
                    ViewAnimationUtils.createCircularReveal(mBluePair, endBlueX, endBlueY, endRadius, mBlue.getWidth() / 2.0f);
            animator.setDuration(1000);
            animator.addListener(new SimpleListener() {

                @Override
                public void onAnimationEnd() {
                    mBluePair.setVisibility(View.INVISIBLE);
                    // returnBlue runs only after the overlay is hidden, so the button reappears
                    // over the main screen rather than under the overlay.
                    returnBlue();
                }
            });
            animator.setInterpolator(DECELERATE);
            animator.start();
            // By 1700 ms the 1000 ms collapse and the 500 ms return arc that starts when it ends
            // have both had time to finish, before any ad screen opens.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Utills.interstitialAd != null && Utills.interstitialAd.isAdLoaded()){
                        Intent intent = new Intent(context, InterstitialAdsActivity.class);
                        intent.putExtra(Utills.SaveStateOfReturnActivity, 0);
                        startActivity(intent);
                    }
                }
            },1700);

        } catch (Exception e) {
            Log.e("MainActivity", "Exception: " + e.getMessage());
        }

    }

    /**
     * Shows the button again and arcs it back to the centre recorded in mClicker over 500 ms. The
     * heartbeat restarts after 500 ms, when that arc has had its full duration.
     */
    void returnBlue() {
        try {
            mBlue.setVisibility(View.VISIBLE);
            ArcAnimator arcAnimator = ArcAnimator.createArcAnimator(mBlue, startBlueX, startBlueY, 90, Side.LEFT).setDuration(500);
            arcAnimator.start();

            handler.postDelayed(new Runnable() {
                @Override
               public void run() {
                    mBlue.startAnimation(heartbeatAnim);
                }
            }, 500);
        } catch (Exception e) {
            Log.e("MainActivity", "Exception: " + e.getMessage());
        }
    }

    /**
     * Implements both listener styles with empty bodies: the no-argument callbacks come from
     * SupportAnimator (circular reveal) and the Animator-argument ones are used by ArcAnimator.
     * Anonymous subclasses override just the end callback they need. Being static, it holds no
     * reference to the activity.
     */
    private static class SimpleListener implements SupportAnimator.AnimatorListener, Animator.AnimatorListener {
        @Override
        public void onAnimationStart() {
        }

        @Override
        public void onAnimationEnd() {
        }

        @Override
        public void onAnimationCancel() {

        }

        @Override
        public void onAnimationRepeat() {

        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * Runs on a worker thread started from appearBoostingLayout. Thread.sleep blocks only that
     * thread, and every view change is handed to runOnUiThread. The timeline is 700 ms, then six
     * 1200 ms steps, so the final block starts about 7900 ms after launch. An interrupt, sent by
     * done(), ends the sequence at its current wait.
     */
    Runnable boostingRunnable = new Runnable() {
        @Override
        public void run() {
            // runOnUiThread only uses this Thread object as a Runnable. Its run executes on the UI
            // thread and no extra thread is started.
            runOnUiThread(new Thread() {
                public void run() {
                    boostingImage.setAnimation(heartbeatAnim);
                }
            });
            try {
                // An interrupt during any sleep returns at once, so no later step runs. Done
                // pressed before the final block therefore skips the preference save and the
                // volume raise.
                Thread.sleep(700);
            } catch (InterruptedException e) {
                return;
            }
            runOnUiThread(new Thread() {
                public void run() {
                    boostingImage.setBackgroundResource(0);
                    boostingImage.setBackgroundResource(R.drawable.alm_white);
                    boostingImage.setVisibility(View.VISIBLE);
                    // The six steps show icons and text in the order notification, music, alarm,
                    // ringer, system, call, the same drawables setHeaderChannelLay uses for cases
                    // 1 to 6.
                    killingMsg.setText("Boosting Notification Volume ...");
                }
            });


            try {
                Thread.sleep(1200);
            } catch (InterruptedException e) {
                return;
            }
            runOnUiThread(new Thread() {
                public void run() {
                    boostingImage.setBackgroundResource(0);
                    boostingImage.setBackgroundResource(R.drawable.headphone_white);
                    killingMsg.setText("Boosting Music Volume ...");
                }
            });
            try {
                Thread.sleep(1200);
            } catch (InterruptedException e) {
                return;
            }
            runOnUiThread(new Thread() {
                public void run() {
                    boostingImage.setBackgroundResource(0);
                    boostingImage.setBackgroundResource(R.drawable.clock_white);
                    killingMsg.setText("Boosting Alarm Volume ...");
                }
            });
            try {
                Thread.sleep(1200);
            } catch (InterruptedException e) {
                return;
            }
            runOnUiThread(new Thread() {
                public void run() {
                    boostingImage.setBackgroundResource(0);
                    boostingImage.setBackgroundResource(R.drawable.sound_white);
                    killingMsg.setText("Boosting Ringer Volume ...");
                }
            });
            try {
                Thread.sleep(1200);
            } catch (InterruptedException e) {
                return;
            }
            runOnUiThread(new Thread() {
                public void run() {
                    boostingImage.setBackgroundResource(0);
                    boostingImage.setBackgroundResource(R.drawable.setting_white);
                    killingMsg.setText("Boosting System Volume ...");
                }
            });
            try {

                Thread.sleep(1200);

            } catch (InterruptedException e) {
                return;
            }
            runOnUiThread(new Thread() {
                public void run() {
                    boostingImage.setBackgroundResource(0);
                    boostingImage.setBackgroundResource(R.drawable.call_white);
                    killingMsg.setText("Boosting Call Voice Volume ...");
                }
            });


            try {
                Thread.sleep(1200);
            } catch (InterruptedException e) {
                return;
            }

            // The final block runs on the UI thread and schedules a chain of posts timed from this
            // moment. At 1500 ms the tick grows back in, at 2500 the icon shakes, and at 3000 the
            // finished text appears. Fireworks follow at 3300 and 3600, the boost text at 4600 and
            // the bottom buttons at 5600.
            runOnUiThread(new Thread() {
                public void run() {

                    killingMsg.startAnimation(fadeOut);
                    killingMsg.setText("");
                    // Stops the ring rotation started in appearBoostingLayout: cancel ends the
                    // Animation and clearAnimation detaches it from the view.
                    rotation.cancel();
                    ringBorder.clearAnimation();
                    boostingLay.setAnimation(shrinkToMiddleAnim);
                    boostingLay.startAnimation(shrinkToMiddleAnim);
                    boostingLay.setVisibility(View.INVISIBLE);
                    // At 1500 ms the layout grows back showing the tick and the colourful ring,
                    // while the ripple is removed from layout with GONE.
                    handler.postDelayed(new Runnable() {
                        public void run() {

                            boostingImage.setBackgroundResource(R.drawable.tick);
                            boostingLay.clearAnimation();
                            boostingImage.clearAnimation();
                            boostingImage.setVisibility(View.VISIBLE);
                            rippleImg.clearAnimation();
                            rippleImg.setVisibility(View.GONE);
                            ringBorder.setImageResource(R.drawable.colorful_ring);
                            boostingLay.setAnimation(growFromMiddleAnim);

                            boostingLay.startAnimation(growFromMiddleAnim);



                            boostingLay.setVisibility(View.VISIBLE);
                            pleaseWaitText.startAnimation(fadeOut);
                        }
                    }, 1500);
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            try {
                                // The shake animation is loaded on each run rather than held as a
                                // field.
                                Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);

                                boostingImage.setAnimation(shake);

                            } catch (Exception e) {
                                Log.e("AlreadyOptimzed", "" + e.getMessage());
                            }
                        }
                    }, 2500);
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            try {

                                pleaseWaitText.clearAnimation();
                                pleaseWaitText.setText(getString(R.string.boosting_msg));
                                pleaseWaitText.setAnimation(fadeIn);
                            } catch (Exception e) {
                                Log.e("AlreadyOptimzed", "" + e.getMessage());
                            }
                        }
                    }, 3000);

                    handler.postDelayed(new Runnable() {
                        public void run() {
                            try {

                                // Reloaded so each firework view gets its own Animation object
                                // instead of the one attached to boostingLay. Because the field
                                // itself is reassigned, later users of growFromMiddleAnim get this
                                // newest instance.
                                growFromMiddleAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.grow_from_middle);

                                fireWorkImage.startAnimation(growFromMiddleAnim);
                                fireWorkImage.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                Log.e("AlreadyOptimzed", "" + e.getMessage());
                            }
                        }
                    }, 3300);

                    handler.postDelayed(new Runnable() {
                        public void run() {
                            try {

                                growFromMiddleAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.grow_from_middle);

                                fireWorkImage1.startAnimation(growFromMiddleAnim);
                                fireWorkImage1.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                Log.e("AlreadyOptimzed", "" + e.getMessage());
                            }
                        }
                    }, 3600);

                    handler.postDelayed(new Runnable() {
                        public void run() {
                            try {
                                killingMsg.clearAnimation();
                                killingMsg.setText(getString(R.string.boosttext));
                                killingMsg.setAnimation(fadeIn);

                            } catch (Exception e) {
                                Log.e("AlreadyOptimzed", "" + e.getMessage());
                            }
                        }
                    }, 4600);
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            try {
                                BottomLay.setVisibility(View.VISIBLE);
                                BottomLay.setAnimation(fadeIn);
                            } catch (Exception e) {
                                Log.e("AlreadyOptimzed", "" + e.getMessage());
                            }
                        }
                    }, 5600);
                    // The save comes before boostandRestore, so the stored values are the
                    // pre-boost levels, under the keys notification, music, alarm, ringer, system
                    // and voice.
                    SavevalueSharedPref();

                    // When the change listeners are attached, each setProgress inside
                    // boostandRestore also fires onProgressChanged. That writes the same volume
                    // again and updates controlText.
                    boostandRestore();
                }
            });


        }
    };

    /**
     * Hides the header strip with a slide-right animation. Each bar posts it 1200 ms after the
     * finger lifts (1500 ms for the call bar), and setHeaderChannelLay removes a pending post, so
     * touching again within the delay keeps the strip on screen.
     */
    public Runnable disappearChannelLay = new Runnable() {

        @Override
        public void run() {
            channelLay.clearAnimation();
            // A fresh instance is loaded on every run instead of reusing the one from onCreate.
            slideRightAnim = null;
            slideRightAnim = AnimationUtils.loadAnimation(MainActivity.this,
                    R.anim.slide_right);
            channelLay.setAnimation(slideRightAnim);
            channelLay.setVisibility(View.GONE);

        }
    };

    /**
     * Shows the header strip with a fresh slide-left animation; setHeaderChannelLay posts it when
     * a drag begins.
     */
    public Runnable appearChannelLay = new Runnable() {
        public void run() {
            channelLay.clearAnimation();
            slideLeftAnim = null;
            slideLeftAnim = AnimationUtils.loadAnimation(MainActivity.this,
                    R.anim.slide_left);
            channelLay.setAnimation(slideLeftAnim);
            channelLay.setVisibility(View.VISIBLE);
        }
    };

    /**
     * While the overlay is up (appearBlue), Back acts like the Done button. Otherwise it opens the
     * exit dialog instead of closing the activity directly.
     */
    @Override
    public void onBackPressed() {
        if (appearBlue) {
            done();
        } else {
            exitDialog();
        }
    }



    /**
     * Reads each stream's maximum and current index and loads them into its bar. setMax comes
     * first because setProgress clamps to the bar's current max. Example: music max 15 and current
     * 7 give a 0..15 bar resting at 7.
     */
    public void ForsetValues() {

        maxnotfi = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
        maxmusic = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        maxalrm = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        maxringer = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        maxsystem = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
        maxvoice = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        notifSeekbar.setMax(maxnotfi);
        musicSeekbar.setMax(maxmusic);
        alarmSeekbar.setMax(maxalrm);
        ringerSeekbar.setMax(maxringer);
        systemSeekbar.setMax(maxsystem);
        voiceSeekbar.setMax(maxvoice);

        int notification = audioManager
                .getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        notifSeekbar.setProgress(notification);
        int music = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        musicSeekbar.setProgress(music);
        int alarm = audioManager
                .getStreamVolume(AudioManager.STREAM_ALARM);
        alarmSeekbar.setProgress(alarm);
        int ringer = audioManager
                .getStreamVolume(AudioManager.STREAM_RING);
        ringerSeekbar.setProgress(ringer);

        int system = audioManager
                .getStreamVolume(AudioManager.STREAM_SYSTEM);
        systemSeekbar.setProgress(system);
        int voice = audioManager
                .getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        voiceSeekbar.setProgress(voice);
    }

    /**
     * Snapshots the six current stream volumes into default shared preferences, overwriting the
     * previous snapshot. commit writes synchronously on the calling thread, which is the UI thread
     * in boostingRunnable's final block.
     */
    public void SavevalueSharedPref() {
        int notification = audioManager
                .getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        int music = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        int alarm = audioManager
                .getStreamVolume(AudioManager.STREAM_ALARM);
        int ringer = audioManager
                .getStreamVolume(AudioManager.STREAM_RING);
        int system = audioManager
                .getStreamVolume(AudioManager.STREAM_SYSTEM);
        int voice = audioManager
                .getStreamVolume(AudioManager.STREAM_VOICE_CALL);

        editor.putInt("notification", notification);
        editor.putInt("music", music);
        editor.putInt("alarm", alarm);
        editor.putInt("ringer", ringer);
        editor.putInt("system", system);
        editor.putInt("voice", voice);
        editor.commit();
    }

    /**
     * Cancels a pending hide of the header strip, posts its appearance and picks its icon. The
     * types are 1 notification, 2 music, 3 alarm, 4 ringer, 5 system and 6 call, as passed by
     * forseekbarTouchListner; any other value clears the icon. The show runs on a later handler
     * turn, after the icon is set.
     */
    public void setHeaderChannelLay(int logoType, String progressStatus) {

        handler.removeCallbacks(disappearChannelLay);
        handler.post(appearChannelLay);
        switch (logoType) {
            case 1:
                channelLogo.setBackgroundResource(0);
                channelLogo.setBackgroundResource(R.drawable.alm_white);
                break;
            case 2:
                channelLogo.setBackgroundResource(0);
                channelLogo.setBackgroundResource(R.drawable.headphone_white);
                break;
            case 3:
                channelLogo.setBackgroundResource(0);
                channelLogo.setBackgroundResource(R.drawable.clock_white);
                break;
            case 4:

                channelLogo.setBackgroundResource(0);
                channelLogo.setBackgroundResource(R.drawable.sound_white);

                break;
            case 5:
                channelLogo.setBackgroundResource(0);
                channelLogo.setBackgroundResource(R.drawable.setting_white);

                break;
            case 6:
                channelLogo.setBackgroundResource(0);
                channelLogo.setBackgroundResource(R.drawable.call_white);

                break;

            default:
                channelLogo.setBackgroundResource(0);
                break;

        }

    }

    /**
     * OK opens the system notification-policy access screen, and its result returns with
     * ON_DO_NOT_DISTURB_CALLBACK_CODE. Cancel does nothing more, so no listeners are attached from
     * this path.
     */
    public void dialogPermissionNotification() {
        new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.CustomDialog))
                .setTitle(getString(R.string.notifyPermission))
                .setMessage(getString(R.string.notifyPermissionTxt))

                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                        startActivityForResult(intent, ON_DO_NOT_DISTURB_CALLBACK_CODE);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();

    }

    /**
     * Attaches a change listener to each bar. Every listener writes its stream on every progress
     * change, including programmatic setProgress calls, because fromUser is not checked. Touch
     * start shows the header strip and touch stop schedules its hide. The 0 flags passed to
     * setStreamVolume request no system volume UI and no feedback sound.
     */
    public void forseekbarTouchListner() {
        notifSeekbar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        handler.postDelayed(disappearChannelLay, 1200);


                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                        setHeaderChannelLay(1, progressStatus);
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        // Example: progress 5 on a notification max of 7 gives "5/7" and the
                        // header text "Notification: 5/7".
                        progressStatus = (progress) + "/" + maxnotfi;
                        controlText.setText("Notification: " + progressStatus);

                        // Raising notification volume while the ringer is silent brings the ringer back to 1
                        if (progress > 0) {
                            int state = audioManager.getStreamVolume(AudioManager.STREAM_RING);
                            if (state == 0) {
                                audioManager.setStreamVolume(AudioManager.STREAM_RING, 1, 0);
                                // Moving the ringer bar fires its own listener, which switches the
                                // ringer icon to the sound image and writes ring volume 1 again.
                                ringerSeekbar.setProgress(1);

                            }

                        }

                        audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, progress, 0);

                    }
                });

        musicSeekbar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        handler.postDelayed(disappearChannelLay, 1200);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                        setHeaderChannelLay(2, progressStatus);
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        progressStatus = (progress) + "/" + maxmusic;
                        controlText.setText("Music: " + progressStatus);
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);

                    }
                });
        alarmSeekbar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        handler.postDelayed(disappearChannelLay, 1200);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                        setHeaderChannelLay(3, progressStatus);
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        progressStatus = progress + "/" + maxalrm;
                        controlText.setText("Alarm: " + progressStatus);
                        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, progress, 0);


                    }
                });
        ringerSeekbar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        handler.postDelayed(disappearChannelLay, 1200);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                        setHeaderChannelLay(4, progressStatus);
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        // Progress 0 shows the vibration icon and anything higher shows the sound
                        // icon; the icon changes before the ring volume is written.
                        progressStatus = (progress) + "/" + maxringer;

                        controlText.setText("Ringer: " + progressStatus);
                        if (progress == 0) {

                            ringerImage.setBackgroundResource(R.drawable.vibration);

                        } else {
                            ringerImage.setBackgroundResource(R.drawable.sound);


                        }
                        audioManager.setStreamVolume(AudioManager.STREAM_RING, progress, 0);

                    }
                });
        systemSeekbar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        handler.postDelayed(disappearChannelLay, 1200);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                        setHeaderChannelLay(5, progressStatus);
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        progressStatus = (progress) + "/" + maxsystem;
                        controlText.setText("System: " + progressStatus);

                        // Same rule as the notification bar: any system volume above 0 lifts a
                        // silent ringer to 1, through both AudioManager and the ringer bar.
                        if (progress > 0) {
                            int state = audioManager.getStreamVolume(AudioManager.STREAM_RING);
                            if (state == 0) {
                                audioManager.setStreamVolume(AudioManager.STREAM_RING, 1, 0);
                                ringerSeekbar.setProgress(1);

                            }

                        }

                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM,
                                progress, 0);


                    }
                });
        voiceSeekbar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // The call bar keeps its header 1500 ms after release; the other five keep
                        // it 1200 ms.
                        handler.postDelayed(disappearChannelLay, 1500);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                        setHeaderChannelLay(6, progressStatus);
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        progressStatus = (progress) + "/" + maxvoice;
                        controlText.setText("Call: " + progressStatus);
                        audioManager.setStreamVolume(
                                AudioManager.STREAM_VOICE_CALL, progress, 0);

                    }
                });
    }

    /**
     * The settings row opens Setting with a push-left transition and finishes this activity, so it
     * is no longer on the back stack. Done calls done() through runOnUiThread, which runs it
     * immediately because clicks arrive on the UI thread. Rate opens the app's store listing URL
     * with ACTION_VIEW.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settingLay:
                startActivity(new Intent(context, Setting.class));
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);

                finish();
                break;

            case R.id.doneButton:

                Log.e("", "");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        done();
                    }
                });
                break;
            case R.id.rateButton:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.selsalio.loudspeaker.sound.booster.volumebooster")));

                break;
        }

    }

    /**
     * Interrupting the worker ends boostingRunnable at its current sleep; a finished or
     * never-started worker is unaffected, and null covers Back pressed during the opening reveal
     * before the thread exists. The views are then reset to their pre-boost look (please-wait
     * text, scanning ring, bottom buttons hidden) before the overlay collapses.
     */
    public void done() {
        if (boostingThread != null) {
            boostingThread.interrupt();
        }
        boostingImage.setBackgroundResource(0);
        pleaseWaitText.setText(R.string.plz_wait);
        killingMsg.setText("");
        BottomLay.setVisibility(View.GONE);
        // Clears the image before setting the scanning ring, replacing the colourful ring set at
        // the end of a completed boost.
        ringBorder.setImageResource(0);
        ringBorder.setImageResource(R.drawable.scanning);
        animation_lay.clearAnimation();

        animation_lay.setVisibility(View.GONE);

        disappearBluePair();
      }


    /**
     * Colours both the status bar and the navigation bar on API 21 and above; below that it does
     * nothing. The system-bar-backgrounds flag has to be set for setStatusBarColor to take effect.
     */
    public void changeStatusBar(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


            // set the status bar color
            window.setStatusBarColor(color);
            window.setNavigationBarColor(color);

        }
    }

    /**
     * Sets appearBlue, makes the overlay visible and expands it over 1000 ms from a circle of half
     * the button's width at the landing point up to the 1.5·max radius. The status bar turns dark
     * accent after 1000 ms, when the reveal ends, and then appearBoostingLayout runs. Example: a
     * 168 px wide button gives a start radius of 84.
     */
    void appearBluePair() {
        appearBlue = true;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                changeStatusBar(getResources().getColor(R.color.colorDarkAccent));
            }
        }, 1000);

        mBluePair.setVisibility(View.VISIBLE);

        float endRadius = Math.max(mBluePair.getWidth(), mBluePair.getHeight()) * 1.5f;
        SupportAnimator animator =
                ViewAnimationUtils.createCircularReveal(mBluePair, endBlueX, endBlueY, mBlue.getWidth() / 2.0f, endRadius);
        animator.setDuration(1000);
        animator.setInterpolator(ACCELERATE);
        animator.addListener(new SimpleListener() {

            @Override
            public void onAnimationEnd() {
                appearBoostingLayout();


            }
        });
        animator.start();
    }


    /**
     * After 100 ms it shows animation_lay with a 100 ms fade from alpha 0.2 to 1, starts a new
     * worker on boostingRunnable, and after another 100 ms starts the ripple pulse and ring
     * rotation and shows killingMsg. Any exception is logged and the sequence stops there.
     */
    public void appearBoostingLayout() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    animation_lay.setVisibility(View.VISIBLE);


                    final AlphaAnimation fadeInAnim = new AlphaAnimation(0.2F, 1.0F);
                    fadeInAnim.setDuration(100L);
                    // Fill-after keeps the layout at full alpha after the fade; done() clears this
                    // animation before hiding the layout.
                    fadeInAnim.setFillAfter(true);
                    animation_lay.startAnimation(fadeInAnim);
                    boostingThread = new Thread(boostingRunnable);
                    boostingThread.start();

                    // Created inside a main-thread post, so this handler also posts to the UI
                    // thread.
                    Handler animHandler = new Handler();
                    animHandler.postDelayed(new Runnable() {
                        public void run() {

                            rippleImg.startAnimation(pulseAnim);
                            rippleImg.setVisibility(View.VISIBLE);
                            ringBorder.startAnimation(rotation);
                            killingMsg.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                } catch (Exception e) {
                    Log.e("MainActivity", "Exception: " + e.getMessage());
                }
            }
        }, 100);


    }

    /**
     * Sets all six streams to the maxima read in ForsetValues and moves each bar to match; nothing
     * here lowers a volume. With listeners attached, the notification bar's listener may first set
     * a silent ringer to 1, and the ring lines that follow then raise it to its maximum.
     */
    public void boostandRestore() {
        audioManager.setStreamVolume(
                AudioManager.STREAM_NOTIFICATION, maxnotfi, 0);
        notifSeekbar.setProgress(maxnotfi);


        audioManager.setStreamVolume(AudioManager.STREAM_RING,
                maxringer, 0);
        ringerSeekbar.setProgress(maxringer);


        audioManager.setStreamVolume(
                AudioManager.STREAM_ALARM, maxalrm, 0);
        alarmSeekbar.setProgress(maxalrm);


        audioManager.setStreamVolume(
                AudioManager.STREAM_VOICE_CALL, maxvoice, 0);
        voiceSeekbar.setProgress(maxvoice);


        audioManager.setStreamVolume(
                AudioManager.STREAM_SYSTEM, maxsystem, 0);
        systemSeekbar.setProgress(maxsystem);


        audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC, maxmusic, 0);
        musicSeekbar.setProgress(maxmusic);



    }



    /**
     * Builds a custom exit dialog from done_dialog, reassigning the dialog fields each time it
     * opens. The title feature is removed before setContentView because window features must be
     * requested before content is set. Rate and More apps open URLs and leave the dialog open;
     * Exit cancels the dialog and finishes.
     */
    public void exitDialog() {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.done_dialog, null);
        miniBtn = (RelativeLayout) v.findViewById(R.id.notnowlay);
        exitbtn = (RelativeLayout) v.findViewById(R.id.exitLay);
        moreAppbtn = (RelativeLayout) v.findViewById(R.id.freeapplay);
        ratelay = (RelativeLayout) v.findViewById(R.id.ratelay);

        tit = (TextView) v.findViewById(R.id.textView3);
        bodytxt = (TextView) v.findViewById(R.id.textView4);
        moreapps = (TextView) v.findViewById(R.id.textView5);
        minimize = (TextView) v.findViewById(R.id.textView7);
        rateusText = (TextView) v.findViewById(R.id.rateusText);
        exit = (TextView) v.findViewById(R.id.textView6);

        rateusText.setTypeface(Application.RobotoBold);
        tit.setTypeface(Application.RobotoRegular);
        bodytxt.setTypeface(Application.RobotoRegular);
        moreapps.setTypeface(Application.RobotoBold);
        minimize.setTypeface(Application.RobotoBold);
        exit.setTypeface(Application.RobotoBold);



        // The minimise option is hidden when the stored "notify" value is 2. Tapping it stores 1,
        // posts the ongoing notification, cancels the dialog and finishes the activity.
        int notifyCount = pref.getInt("notify", 0);
        if (notifyCount == 2) {

            miniBtn.setVisibility(View.INVISIBLE);
        } else {
            miniBtn.setVisibility(View.VISIBLE);
        }

        miniBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                displayNotificationOne(context);
                editor.putInt("notify", 1);
                editor.commit();
                dialog.cancel();
                finish();
            }
        });

        exitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

                finish();

            }
        });

        ratelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.selsalio.loudspeaker.sound.booster.volumebooster"));
                startActivity(i);
            }
        });
        moreAppbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = getResources().getString(R.string.moreAppsLink);
                Intent lIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(lIntent);
            }
        });

        dialog.setContentView(v);

        dialog.show();
    }

    /**
     * Static, so it needs only a Context. It posts an ongoing notification, which the user cannot
     * swipe away, and tapping it opens MainActivity through a PendingIntent with request code 0.
     * The fixed id 3 means a later call replaces the same notification instead of adding another.
     */
    public static void displayNotificationOne(Context context) {
        myNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                context);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setContentTitle("Sounds volumes are boosted");
        notificationBuilder.setContentText("Tap to restore volumes");
        notificationBuilder.setTicker("Volume Boosting");
        // Level 5 chooses the drawable level of the small icon; the Notification returned by this
        // build call is discarded and a new one is built for notify below.
        notificationBuilder.setSmallIcon(R.drawable.logo, 5).build();
        PendingIntent contentIntent = PendingIntent
                .getActivity(context, 0,
                        new Intent(context,
                                MainActivity.class), 0);

        notificationBuilder.setContentIntent(contentIntent);

        myNotificationManager.notify(3, notificationBuilder.build());
    }
}
