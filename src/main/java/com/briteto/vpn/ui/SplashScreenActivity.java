/*
 * Runs the launch screen: it checks connectivity and then either shows an offline dialog that
 * leads to the home screen, or loads ads and routes onward. For non-premium users it starts
 * interstitial and open-app ad loading and waits for whichever comes first, the open-ad callback
 * or a 10-second fallback. After that it shows the open-app ad only while the activity is in the
 * foreground. It then routes to the intro when Utils.isFirstOpen reports true, otherwise to the
 * purchase screen or home by premium state. isLoadAdsDone, isActivityStarted and isRunning are the
 * shared flags that stop routing from running early or twice.
 */
package com.briteto.vpn.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;

import com.briteto.vpn.App;
import com.briteto.vpn.R;
import com.briteto.vpn.new_ads.InterAds;
import com.briteto.vpn.new_ads.OpenAds;
import com.briteto.vpn.new_ads.Prefs;
import com.briteto.vpn.ui.base.BaseActivity;
import com.briteto.vpn.ui.main.HomeActivity;
import com.briteto.vpn.ui.opening.IntroActivity;
import com.briteto.vpn.utils.NetworkState;
import com.briteto.vpn.utils.Utils;

public class SplashScreenActivity extends BaseActivity {


    /**
     * Created during construction on the main thread, so every delayed step posted here runs on
     * the UI thread and can be cancelled with removeCallbacks.
     */
    Handler mHandler = new Handler();

    /**
     * Set once either the open-ad callback or the 10-second fallback fires; showAdsIfAppRunning
     * does nothing until then.
     */
    private boolean isLoadAdsDone;
    /**
     * Set by nextActivity before it navigates, so a late second trigger cannot show an ad or open
     * a screen again.
     */
    private boolean isActivityStarted;
    /**
     * Tracks foreground state through onResume/onPause, so an open-app ad is only shown while the
     * screen is visible.
     */
    private boolean isRunning;


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied on every focus change, because the window can lose full-screen mode while
        // another window, such as the offline dialog, holds focus.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public int getActivityResource() {
        return R.layout.activity_splash_screen;
    }

    @Override
    public void bindViews() {
    }

    @Override
    public void onCreate() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        App.trackingEvent("screen_splash");
        // The offline branch starts no ads and no timers, so only the dialog's OK button leaves
        // this screen, and it goes straight to HomeActivity without the intro or purchase checks.
        if (NetworkState.isNetworkAvailable(this)) {
            initAds();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.network_error)).setMessage(getString(R.string.network_error_message)).setNegativeButton(getString(R.string.ok), (dialog, which) -> {
                dialog.cancel();
                startActivity(new Intent(this, HomeActivity.class));
                finish();
            });
            builder.create().show();
        }
        isRunning = true;
        App.showDialog1 = false;
        App.countDownTime = 1260000L;
    }


    @Override
    public void onActions() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Returns false when the connectivity service is unavailable or there is no active network, so
     * a missing service counts as offline.
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connected = false;
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            connected = networkInfo != null && networkInfo.isConnected();
        }
        return connected;
    }

    private void initAds() {
        // Premium users and offline devices skip all ad loading and take the 1-second route below.
        if (isNetworkAvailable(this) == true && new Prefs(this).getPremium() == 0) {
            InterAds.initInterAds(this, null);
            Runnable runnable = () -> {
                isLoadAdsDone = true;
                showAdsIfAppRunning();
            };
            // Fallback: if the open ad has not reported back within 10 seconds, loading is treated
            // as done so the user is not stuck on the splash.
            mHandler.postDelayed(runnable, 10 * 1000L);
            OpenAds.initOpenAds(this, () -> {
                isLoadAdsDone = true;
                // Cancelling the fallback makes the two triggers mutually exclusive in the usual
                // case; isActivityStarted still guards against a double run.
                mHandler.removeCallbacks(runnable);
                if (!isDestroyed()) {
                    showAdsIfAppRunning();
                }
            });
        } else {
            mHandler.postDelayed(this::nextActivity, 1000);
        }
    }

    private void showAdsIfAppRunning() {
        // Does nothing before loading finishes or after navigation has started.
        if (!isLoadAdsDone || isActivityStarted) {
            return;
        }
        if (isRunning) {
            showAdsOpenApp();
        } else {
            // When the app is paused the ad is skipped and routing goes ahead after 400 ms.
            mHandler.postDelayed(this::nextActivity, 400);
        }
    }

    private void showAdsOpenApp() {
        if (OpenAds.isCanShowOpenAds()) {
            // The 400 ms delay starts only after the ad's completion callback fires.
            OpenAds.showOpenAds(this, () -> new Handler().postDelayed(this::nextActivity, 400));
        } else {
            nextActivity();
        }
    }

    private void nextActivity() {
        // Delayed posts can fire after the activity is gone, so they are dropped here.
        if (isDestroyed()) {
            return;
        }
        isActivityStarted = true;
        if (Utils.isFirstOpen(this)) {
            startActivity(new Intent(this, IntroActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
            finish();
        } else {
            nextActivity(new Prefs(this).getPremium());
        }
    }


    private void nextActivity(int premium) {
        if (premium == 0) {
            // CLEAR_TASK removes this splash from the task together with any other activities,
            // which is why this branch calls no finish().
            startActivity(new Intent(this, PurchaseActivity.class)
                    .putExtra("from_intro", true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    @Override

    protected void onResume() {
        super.onResume();
        isRunning = true;

    }

    @Override
    protected void onPause() {
        super.onPause();
        isRunning = false;
    }
}
