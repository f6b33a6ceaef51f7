/*
 * Settings screen that loads banner and native ads when online and keeps a notification switch in
 * the default shared preferences. One click handler routes taps on its rows to the store page, an
 * about dialog, an email draft, a more-apps page or back to MainActivity. The notification choice
 * is stored as an int under "notify" and mirrored into the checkbox both at startup and on each
 * tap. Leaving by the back row or by the system back key goes through back(), which starts
 * MainActivity with a slide animation and finishes this screen.
 */
package com.selsalio.loudspeaker.sound.booster.volumebooster;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.NativeAdLayout;

public class Setting extends Activity implements View.OnClickListener {

    Context context;
    private RelativeLayout backLay, rateLay, aboutLay, notificationLay, morelay, feedbacklay;
    private CheckBox notificationchk;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private String model;
    private String osVersion;
    private RelativeLayout okbtn;
    RelativeLayout bannerAdLay, dummyBannerContainer;
    LinearLayout adContainer;

    //For fb Native add
    RelativeLayout nativeContainerLay;
    private NativeAdLayout nativeAdContainer;
    RelativeLayout nativeDummyContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        this.context = this;

        //For banner
        bannerAdLay = (RelativeLayout) findViewById(R.id.bannerAdLay);
        dummyBannerContainer = (RelativeLayout) findViewById(R.id.dummy_banner_container);
        adContainer = findViewById(R.id.banner_container);

        //For Native
        nativeContainerLay = (RelativeLayout) findViewById(R.id.nativeContainerLay);
        nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);
        nativeDummyContainer = (RelativeLayout) findViewById(R.id.native_dummy_container);

        // Ads are requested only when a network is reported; offline, both ad containers are
        // hidden so no empty space is left. The interstitial is reloaded here only if the shared
        // ad exists but is not loaded yet.
        if (Utills.isNetworkConnected(context)) {
            bannerAdLay.setVisibility(View.VISIBLE);
            Utills.showFbBannerAd(context, adContainer, dummyBannerContainer, bannerAdLay);
            if (Utills.interstitialAd != null && !Utills.interstitialAd.isAdLoaded()){
                Utills.forLoadInterstitial(context);
            }
            nativeContainerLay.setVisibility(View.VISIBLE);
            Utills.loadNativeAd(context, nativeAdContainer, nativeDummyContainer, nativeContainerLay);
        }else {
            bannerAdLay.setVisibility(View.GONE);
            nativeContainerLay.setVisibility(View.GONE);
        }

        // editor is kept for the life of the screen and reused by the notification toggle below.
        pref = PreferenceManager.getDefaultSharedPreferences(context);
        editor = pref.edit();
        backLay = (RelativeLayout) findViewById(R.id.backlay);
        notificationLay = (RelativeLayout) findViewById(R.id.notifilay);
        rateLay = (RelativeLayout) findViewById(R.id.RateUslay);
        aboutLay = (RelativeLayout) findViewById(R.id.aboutuslay);
        notificationchk = (CheckBox) findViewById(R.id.checkBox);
        morelay = (RelativeLayout) findViewById(R.id.moreappsLay);
        feedbacklay = (RelativeLayout) findViewById(R.id.feedbackLay);

        backLay.setOnClickListener(this);
        rateLay.setOnClickListener(this);
        aboutLay.setOnClickListener(this);
        morelay.setOnClickListener(this);
        feedbacklay.setOnClickListener(this);

        backLay.setOnClickListener(this);
        notificationLay.setOnClickListener(this);
        rateLay.setOnClickListener(this);
        aboutLay.setOnClickListener(this);

        // The stored value means 1 on and 2 off; 0, meaning never set, and any other value show as
        // on, so notifications count as on by default.
        int val = pref.getInt("notify", 0);
        if (val == 1) {
            notificationchk.setChecked(true);
        } else if (val == 2) {
            notificationchk.setChecked(false);
        } else {
            notificationchk.setChecked(true);
        }

        TextView textView8 = (TextView) findViewById(R.id.textView8);
        TextView textView10 = (TextView) findViewById(R.id.textView10);
        TextView textView11 = (TextView) findViewById(R.id.textView11);
        TextView moreappTxt = (TextView) findViewById(R.id.moreappTxt);
        TextView feedbackTxt = (TextView) findViewById(R.id.feedbackTxt);
        textView8.setTypeface(Application.RobotoRegular);
        textView10.setTypeface(Application.RobotoRegular);
        textView11.setTypeface(Application.RobotoRegular);
        moreappTxt.setTypeface(Application.RobotoRegular);
        feedbackTxt.setTypeface(Application.RobotoRegular);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the store listing for this app's own package id through any app that handles a
            // view intent.
            case R.id.RateUslay:
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.selsalio.loudspeaker.sound.booster.volumebooster"));
                startActivity(i);
                return;
            case R.id.aboutuslay:
                dialog();
                return;
            case R.id.backlay:
                back();
                return;
            case R.id.feedbackLay:
                // startActivity throws when no app can handle the send intent; that case is caught
                // and reported with a toast instead.
                try {
                    // The subject reads like "[model-release]".
                    this.osVersion = Build.VERSION.RELEASE;
                    this.model = Build.MODEL;
                    Intent a = new Intent(Intent.ACTION_SEND);
                    // The message/rfc822 type asks for apps that handle email messages.
                    a.setType("message/rfc822");
                    a.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                    a.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.version) + "[" + this.model + "-" + this.osVersion + "]");
                    a.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(a);
                    return;
                } catch (Exception e2) {
                    Toast.makeText(this.context, "Please Install app for email", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.moreappsLay:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getResources().getString(R.string.moreAppsLink)));
                startActivity(intent);
                return;
            case R.id.notifilay:
                // Toggles on the stored value, not on the checkbox: only 2 (off) switches on,
                // showing the notification and storing 1, while 0 or 1 switches off, cancelling
                // the notification with id 3 and storing 2. commit() writes synchronously, so the
                // next visit's onCreate reads the new value.
                if (this.pref.getInt("notify", 0) == 2) {
                    MainActivity.displayNotificationOne(context);
                    this.notificationchk.setChecked(true);
                    this.editor.putInt("notify", 1);
                    this.editor.commit();
                    return;
                }
                // It is a static field on MainActivity that can be null, and in that case the
                // cancel is skipped.
                if (MainActivity.myNotificationManager != null) {
                    MainActivity.myNotificationManager.cancel(3);
                }
                this.notificationchk.setChecked(false);
                this.editor.putInt("notify", 2);
                this.editor.commit();
                return;
            default:
                return;
        }
    }

    /**
     * Starts MainActivity with the push_right transition and finishes this screen, so Setting is
     * not left on the back stack.
     */
    public void back() {
        startActivity(new Intent(this.context, MainActivity.class));
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        finish();
    }

    /**
     * The super call already finishes the activity; back() then also starts MainActivity, so the
     * system back key ends on the same screen as the back row.
     */
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }

    /**
     * Builds the about dialog without a title bar and with a transparent window background, so
     * only the inflated alert_aboutus layout shows; its button cancels the dialog.
     */
    public void dialog() {
        final Dialog dialog = new Dialog(this.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View dialogView = LayoutInflater.from(this.context).inflate(R.layout.alert_aboutus, null);
        TextView tv_aboutus = (TextView) dialogView.findViewById(R.id.textView2);
        TextView tv_aboutus_message = (TextView) dialogView.findViewById(R.id.textView4);
        tv_aboutus.setTypeface(Application.RobotoRegular);
        tv_aboutus_message.setTypeface(Application.RobotoRegular);
        ((RelativeLayout) dialogView.findViewById(R.id.dialogButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setContentView(dialogView);
        dialog.show();
    }
}
