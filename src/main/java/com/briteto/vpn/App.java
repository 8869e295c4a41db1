/*
 * Sets up process-wide state when the app starts and offers static analytics helpers. onCreate
 * stores the instance for getApp and builds Prefs. It then authorizes the device through
 * VPNRetrofit, obtains Firebase Analytics, and starts Mobile Ads and the open-ad helper. It also
 * sets the osmdroid user agent, hooks Adjust to activity resume and pause, starts Flurry, checks
 * for an owned subscription and creates two notification channels. trackingEvent and initROAS are
 * static and use the Firebase instance kept in a static field, so they need onCreate to have run;
 * each catches and prints its own exceptions.
 */
package com.briteto.vpn;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.briteto.vpn.new_ads.OpenAdsHelper;
import com.briteto.vpn.new_ads.Prefs;
import com.briteto.vpn.retrofit.VPNRetrofit;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryPerformance;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.osmdroid.config.Configuration;

public class App extends Application {

    /**
     * Set in onCreate and never cleared, so getApp returns null only before the Application is
     * created; initROAS reads SharedPreferences through it.
     */
    private static App app;
    public static int active = 1;

    public static App getApp() {
        return app;
    }

    private static FirebaseAnalytics mFirebaseAnalytics;
    Prefs prefs;

    public static MutableLiveData<Boolean> vpnPremiumUpdated = new MutableLiveData<>();

    public static MutableLiveData<Boolean> getVpnPremiumUpdated() {
        // setVpnPremiumUpdated may store null; in that case this creates a fresh LiveData, and
        // observers attached to the earlier instance do not see values posted to the new one.
        if (vpnPremiumUpdated == null) {
            vpnPremiumUpdated = new MutableLiveData<>();
        }
        return vpnPremiumUpdated;
    }

    public static void setVpnPremiumUpdated(MutableLiveData<Boolean> vpnPremiumUpdated) {
        App.vpnPremiumUpdated = vpnPremiumUpdated;
    }

    public static boolean showDialog1 = false;

    public static long countDownTime = 0;
    String channel;

    /**
     * Forwards each activity's resume and pause to Adjust; the other lifecycle callbacks do
     * nothing.
     */
    private static final class AdjustLifecycleCallbacks implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = new Prefs(App.this);
        app = this;
        VPNRetrofit.authorizeDevice(this);
        // Must be assigned before trackingEvent or initROAS run; until then their logEvent call
        // hits a null field and ends in their catch block.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        MobileAds.initialize(this);

        new OpenAdsHelper().setup(this);

        Configuration.getInstance().setUserAgentValue(BuildConfig.APPLICATION_ID);

        // Only activities resumed after this registration are reported to Adjust.
        registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());

        initAdjust();
        initFlurry();
        // Runs after prefs exists, because its asynchronous billing callback writes the premium
        // flag there.
        checkSubscription();
        createNotificationChannel();

    }

    private void createNotificationChannel() {
        // NOTE: Create Notification channel only for devices running Android 8.0 or higher.
        // You can check the Android version at run time
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Both channels use importance NONE and private lock-screen visibility, and they
            // differ only in id. Creating an existing id again on later launches does not reset
            // settings the user has changed.
            NotificationChannel notificationChannel = new NotificationChannel("openvpn_newstat",
                    getString(R.string.channel_name_background) /* Name in Settings */,
                    NotificationManager.IMPORTANCE_NONE);

            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel userreqchan = new NotificationChannel("openvpn_userreq",
                    getString(R.string.channel_name_background) /* Name in Settings */,
                    NotificationManager.IMPORTANCE_NONE);

            userreqchan.setLightColor(Color.BLUE);
            userreqchan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            manager.createNotificationChannel(notificationChannel);
            manager.createNotificationChannel(userreqchan);
        }
    }

    private final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";

    private void initFlurry() {
        new FlurryAgent.Builder()
                .withDataSaleOptOut(false) // If a user is a California consumer and has opted out of the sale of their personal information, set to true. CCPA OptOut.
                .withCaptureUncaughtExceptions(true) // Enable auto capture all uncaught exceptions and report them as errors
                .withIncludeBackgroundSessionsInMetrics(true) // Enable the inclusion of metrics that were logged to the library with no Activity reported.
                .withLogLevel(Log.VERBOSE) // Configure internal logging of the Flurry library.
                .withPerformanceMetrics(FlurryPerformance.ALL) // Automatic Session Reporting
                .build(this, FLURRY_API_KEY); // Call 'build' with Flurry API Key to initialize.
    }

    /**
     * Writes the event name to logcat at error level, then sends it to Flurry and to Firebase with
     * an empty parameter bundle. A failure is printed and swallowed, and a Flurry failure also
     * skips the Firebase call.
     */
    public static void trackingEvent(String event) {
        Log.e("EVENT", "trackingEvent: " + event);

        try {
            FlurryAgent.logEvent(event);

            Bundle bundle = new Bundle();

            mFirebaseAnalytics.logEvent(event, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    BillingClient billingClient;

    /**
     * Connects to Play Billing and, once setup reports OK, asks for owned subscriptions; one or
     * more results store premium 1, and an empty list stores 0. If setup or the query returns any
     * other code, or the service disconnects, the stored flag stays as it was.
     */
    void checkSubscription() {
        try {
            PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {

            };
            // The local copy is effectively final so the anonymous listener below can use it; the
            // same client is also kept in the field.
            BillingClient finalBillingClient = billingClient = BillingClient.newBuilder(App.this).enablePendingPurchases().setListener(purchasesUpdatedListener).build();

            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {

                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        finalBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), (billingResult1, list) -> {
                            if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                if (list.size() > 0) {
                                    prefs.setPremium(1);
                                } else {
                                    prefs.setPremium(0);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts Adjust in the production environment with the app token, before any activity resume
     * reaches AdjustLifecycleCallbacks.
     */
    private void initAdjust() {
        AdjustConfig config = new AdjustConfig(App.this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION);
        Adjust.onCreate(config);
    }

    /**
     * revenueMicros is revenue in micro units. Each impression is logged at once, while amounts
     * under 0.01 pile up in TroasCache until they reach it. Example: 4000 gives 0.004 per
     * impression, and the third one makes 0.012, which is logged and resets the cache to 0.
     */
    public static void initROAS(double revenueMicros, String currency) {
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.getApp());
            SharedPreferences.Editor edit = sharedPreferences.edit();
            double revenue = revenueMicros / 1e6;
            // The impression event is sent on every call with this single amount, before and
            // independent of the cache threshold.
            logTroasFirebaseAdsImpressionEvent(revenue, currency);
            // The running total is stored as a float in preferences, so sums carry float rounding;
            // a missing key starts at 0.
            float total = (float) (revenue + sharedPreferences.getFloat("TroasCache", 0.0f));
            if (total >= 0.01d) {
                // The whole accumulated total is reported, not just this impression, and then the
                // cache is zeroed.
                logTroasFirebaseAdRevenueEvent(total, currency);
                edit.putFloat("TroasCache", 0.0f);
            } else {
                edit.putFloat("TroasCache", total);
            }
            // apply writes the cache asynchronously, but a call right after already reads the
            // updated in-memory value.
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the accumulated total as Daily_Ads_Revenue with value and currency parameters;
     * errors, including a null analytics instance, are printed.
     */
    private static void logTroasFirebaseAdRevenueEvent(float total, String currency) {
        try {
            Bundle bundle = new Bundle();
            bundle.putDouble("value", total);
            bundle.putString("currency", currency);
            mFirebaseAnalytics.logEvent("Daily_Ads_Revenue", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports one impression's revenue under ad_impression with value and currency parameters.
     */
    private static void logTroasFirebaseAdsImpressionEvent(double revenue, String currency) {
        try {
            Bundle bundle = new Bundle();
            bundle.putDouble("value", revenue);
            bundle.putString("currency", currency);
            mFirebaseAnalytics.logEvent("ad_impression", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
