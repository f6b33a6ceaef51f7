/*
 * Splash screen that plays two progress-wheel animations on timers and then hands over to
 * MainActivity. onCreate posts three delayed steps on one Handler. At 100 ms it starts the frame
 * animation and a thread that fills the grey wheel. At 1600 ms it reveals and starts the colored
 * wheel, and at 4500 ms it opens MainActivity and finishes. The wheel counters are fields shared
 * with the background threads, and onDestroy removes any steps still pending.
 */
package com.selsalio.loudspeaker.sound.booster.volumebooster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsalio.loudspeaker.sound.booster.volumebooster.widgets.ProgressWheel;

public class Splash extends Activity {

    private ProgressWheel greyProgress, progressBar;
    ImageView plusImage;
    Animation blinkAnim;
    Context context;
    TextView app_title;
    Handler handler = new Handler();
    ImageView progressImage;
    AnimationDrawable loadAnimation;
    /**
     * Counts the grey wheel's steps and is never reset, so greyRunnable fills the wheel only once
     * per activity.
     */
    int wheelProgress;
    int wheelProgress2=0;


    //For banner
    RelativeLayout bannerAdLay, dummyBannerContainer;
    LinearLayout adContainer;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = this;

        //For banner
        bannerAdLay = (RelativeLayout) findViewById(R.id.bannerAdLay);
        dummyBannerContainer = (RelativeLayout) findViewById(R.id.dummy_banner_container);
        adContainer = findViewById(R.id.banner_container);

        // The banner is shown and the shared interstitial load is started only when online;
        // offline the banner area is hidden.
        if (Utills.isNetworkConnected(context)) {
            bannerAdLay.setVisibility(View.VISIBLE);
            Utills.showFbBannerAd(context, adContainer, dummyBannerContainer, bannerAdLay);

            Utills.forLoadInterstitial(context);
        }else {
            bannerAdLay.setVisibility(View.GONE);
        }

        greyProgress = (ProgressWheel) findViewById(R.id.greyProgressBar);
        progressBar = (ProgressWheel) findViewById(R.id.progressBar);

        blinkAnim = AnimationUtils.loadAnimation(this, R.anim.blink);
        plusImage = (ImageView) findViewById(R.id.plusImage);
        plusImage.startAnimation(blinkAnim);

        app_title = (TextView) findViewById(R.id.app_title);

        progressImage = (ImageView)findViewById(R.id.progressImage);
        // The frame animation is the ImageView's background drawable, so this cast fails if the
        // layout gives it another kind of drawable.
        loadAnimation = (AnimationDrawable)progressImage.getBackground();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAnimation.start();
                new Thread(greyRunnable).start();

            }
        }, 100);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setRimColor(getResources().getColor(R.color.colorAccent));
                new Thread(coloredRunnable).start();
            }
        }, 1600);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(context, MainActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
            }
        }, 4500);

        app_title.setTypeface(Application.RobotoRegular);
    }

    protected void onDestroy() {
        // Removes the pending delayed steps, so leaving early does not open MainActivity; threads
        // already started keep running.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    final Runnable greyRunnable = new Runnable() {
        @Override
        public void run() {

            // Each pass adds one step and the loop breaks when the count reaches 360, so the 361
            // bound is never what stops it. Sleeps are 10 ms for counts 1–49 and 311–359 and 1 ms
            // for 50–310. That gives at least 49×10 + 261×1 + 49×10 = 1241 ms, so the grey wheel
            // is full near 1341 ms, before the colored wheel starts at 1600 ms.
            while (wheelProgress < 361) {

                greyProgress.incrementProgress();
                wheelProgress++;
                if (wheelProgress == 360) {
                    break;
                }
                if (wheelProgress < 50) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else if (wheelProgress > 310) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    // For coloredBar
    final Runnable coloredRunnable = new Runnable() {
        @Override
        public void run() {

            // Same pattern with slower pacing: 20 ms for counts 1–69, 2 ms for 70–290 and 15 ms
            // for 291–359. That gives at least 69×20 + 221×2 + 69×15 = 2857 ms, so a wheel started
            // at 1600 ms ends near 4457 ms, just before the 4500 ms switch to MainActivity.
            while (wheelProgress2 < 361) {

                progressBar.incrementProgress();
                wheelProgress2++;
                if (wheelProgress2 >= 360) {
                    break;
                }
                if (wheelProgress2 < 70) {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else if (wheelProgress2 > 290) {
                    try {
                        Thread.sleep(15);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Thread.sleep(2);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

}
