/*
 * Home screen of an OpenVPN-based client: it picks a server, turns the server's base64 config into
 * a VpnProfile, gets the user's VPN consent and starts the tunnel. It follows the connection
 * through two receivers. A system broadcast on BROADCAST_ACTION carries "status" and
 * "detailstatus", and a local "connectionState" broadcast carries the state, duration and traffic
 * counters. The chosen server lives in the static currentVPN, and the running one in
 * BaseActivity.connectedVPN. Together with mLastConnectStatus these survive recreation of the
 * activity. On a first launch a background thread loads a bundled CSV into the database and then
 * runs initVPN on the main thread. Around this sit the billing price banner, discount and premium
 * dialogs, and ad breaks before opening other screens.
 */
package com.briteto.vpn.ui.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.briteto.vpn.App;
import com.briteto.vpn.R;
import com.briteto.vpn.ads.MobileAdsControl;
import com.briteto.vpn.database.DBManager;
import com.briteto.vpn.databinding.ActivityHomeBinding;
import com.briteto.vpn.models.Country;
import com.briteto.vpn.models.VPN;
import com.briteto.vpn.new_ads.Callback;
import com.briteto.vpn.new_ads.InterAds;
import com.briteto.vpn.new_ads.NativeAdsExitApp;
import com.briteto.vpn.new_ads.Prefs;
import com.briteto.vpn.purchase.PurchaseHelper;
import com.briteto.vpn.retrofit.VPNRetrofit;
import com.briteto.vpn.ui.LocationListActivity;
import com.briteto.vpn.ui.MapActivity;
import com.briteto.vpn.ui.MenuActivity;
import com.briteto.vpn.ui.PurchaseActivity;
import com.briteto.vpn.ui.base.BaseActivity;
import com.briteto.vpn.ui.fragments.ConnectedFragment;
import com.briteto.vpn.ui.fragments.country.NewLocationFragment;
import com.briteto.vpn.ui.fragments.settings.Auto;
import com.briteto.vpn.utils.PropertiesService;
import com.briteto.vpn.utils.Utils;
import com.jakewharton.rxbinding4.view.RxView;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VPNLaunchHelper;
import de.blinkt.openvpn.core.VpnStatus;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * One activity instance holds the views, while server choice and status are static and shared with
 * other screens through HomeActivity and BaseActivity fields.
 */
public class HomeActivity extends AppCompatActivity {

  /**
   * Built in onCreate and rebuilt in onResume if it is still null, so onResume can always verify
   * purchases.
   */
  public static PurchaseHelper purchase;
  /**
   * Static, so it outlives one activity. initVPN only picks a server while this is null, and
   * onSelectVPN replaces it with the list screen's choice.
   */
  public static VPN currentVPN;
  /**
   * Written only by the connection callbacks in mConnection.
   */
  private static OpenVPNService mVPNService;
  private static final int PERMISSION_REQUEST_CODE = 282;
  /**
   * Result code for the server list; a RESULT_OK answer leads to onSelectVPN.
   */
  public static final int REQUEST_SELECT_VPN = 28;
  /**
   * Request code for the system VPN consent screen started in startVpn; a RESULT_OK answer
   * launches the prepared profile.
   */
  public static final int START_VPN_PROFILE = 70;
  /**
   * Action filtered by statusReceiver for the status and detailstatus extras.
   */
  public static final String BROADCAST_ACTION = "de.blinkt.openvpn.VPN_STATUS";
  /**
   * Written by changeServerStatus and read in onCreate to restore the connected look when the
   * activity is recreated while the tunnel is up.
   */
  public static ConnectionStatus mLastConnectStatus = ConnectionStatus.LEVEL_NOTCONNECTED;
  /**
   * Set to the newest instance in each onCreate.
   */
  public static HomeActivity instance;
  boolean isConnected = false;
  /**
   * Filled on the UI thread by the billing price callback in onCreate.
   */
  public static String yearlyPrice = "", currencySymbol = "", originalPrice = "",
      pricePerMonth = "";
  boolean hideCurrentConnection = false;
  /**
   * True once a connected state arrives. Traffic numbers are shown only while it is true, and
   * WaitConnectionAsync marks the server inactive if it is still false after the wait.
   */
  private boolean statusConnection = false;
  /**
   * A fresh UUID per onCreate, used only to tag the connect log line.
   */
  private String activityID = "0";
  private BroadcastReceiver mTrafficReceiver;
  /**
   * The latest timeout task from prepareVpn; prepareStopVPN cancels it so a stopped attempt does
   * not mark the server inactive.
   */
  private WaitConnectionAsync waitConnectingVPNTask;
  ActivityHomeBinding binding;
  /**
   * isAutoConnect is refreshed from Auto.isAuto() on each initVPN call. isRandomBestVPN records
   * whether the server came from the database rather than from the connected one.
   */
  private boolean firstData = true, isAutoConnect, isRandomBestVPN;
  /**
   * Guards onPauseServices so unbindService runs once per true value.
   */
  private boolean isBindedService = false;
  Prefs prefs;

  /**
   * Keeps the static service reference in step with the binding: set on connect, cleared on
   * disconnect.
   */
  private ServiceConnection mConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName className,
        IBinder service) {
      mVPNService = ((OpenVPNService.LocalBinder) service)
          .getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
      mVPNService = null;
    }
  };

  /**
   * Sets the same immersive flags as onCreate again on each focus change, so the bars are hidden
   * again after a dialog or another window takes focus.
   */
  @Override
  public void onWindowFocusChanged (boolean hasFocus){
    super.onWindowFocusChanged(hasFocus);
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
        | View.SYSTEM_UI_FLAG_FULLSCREEN
        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
  }

  /**
   * Chooses the server in this order: an existing currentVPN is kept, then the connected server,
   * then the best database entry. The flag URL is Country.uri plus the upper-cased short code plus
   * ".png", so "de" loads "DE.png", with the empty drawable if loading fails. Locale.ROOT keeps
   * the upper-casing free of locale rules such as Turkish dotted i.
   */
  private void initVPN() {
    if (currentVPN == null) {
      if (BaseActivity.connectedVPN != null) {
        currentVPN = BaseActivity.connectedVPN;
        isRandomBestVPN = false;
        Log.e("===ds", "initVPN: run-here");
      } else {
        // May be null when the database has no matching row; the null check below then leaves the
        // flag and name untouched.
        currentVPN = getRandomServer();
        isRandomBestVPN = true;
      }
      if (currentVPN != null) {
        Glide.with(this)
            .load(Country.uri + currentVPN.getCountryShort().toUpperCase(Locale.ROOT) + ".png")
            .error(R.drawable.empty)
            .into(binding.flags);
        binding.tvCountry.setText(currentVPN.getCountryLong());
      }
    } else {
      Log.e("===ds", "initVPN: run-under");
      Glide.with(this).load(Country.uri + currentVPN.getCountryShort().toUpperCase(Locale.ROOT) + ".png")
          .error(R.drawable.empty).into(binding.flags);
      binding.tvCountry.setText(currentVPN.getCountryLong());
    }
    // Read on every call, so the auto-connect branch in onCreate sees the current setting.
    isAutoConnect = Auto.isAuto();
  }

  /**
   * The tag looked up here is the simple class name that addFragment uses as the tag, which keeps
   * repeated connected broadcasts from stacking fragments.
   */
  private void showFragmentConnected() {
    if (getSupportFragmentManager().findFragmentByTag("ConnectedFragment") == null) {
      connectedFragment = new ConnectedFragment();
      connectedFragment.setHomeActivity(this);
      addFragment(connectedFragment);
    }
  }

  /**
   * Replace, rather than add, keeps at most one fragment in the container.
   * commitNowAllowingStateLoss runs the transaction at once and does not throw when called from a
   * delayed handler after the state is saved.
   */
  public void addFragment(Fragment fragment) {
    binding.container.setVisibility(View.VISIBLE);
    getSupportFragmentManager().beginTransaction()
        .replace(binding.container.getId(), fragment, fragment.getClass().getSimpleName())
        .commitNowAllowingStateLoss();
  }

  /**
   * Opens and closes its own DBManager on each call. With country priority on, the search is
   * limited to the selected country; otherwise null is passed and any country may win.
   */
  public VPN getRandomServer() {
    DBManager dbManager = new DBManager(this);
    dbManager.openDB();
    VPN vpn = null;
    if (PropertiesService.getCountryPriority()) {
      vpn = dbManager.getBestOfVPN(PropertiesService.getSelectedCountry());
    } else {
      vpn = dbManager.getBestOfVPN(null);
    }
    dbManager.closeDB();
    return vpn;
  }

  /**
   * LEVEL_CONNECTED sets statusConnection, LEVEL_NOTCONNECTED leaves it as it was, and any other
   * level clears it. The level is always stored in mLastConnectStatus.
   */
  private void changeServerStatus(ConnectionStatus status) {
    switch (status) {
      case LEVEL_CONNECTED:
        statusConnection = true;
        break;
      case LEVEL_NOTCONNECTED:
        break;
      default:
        statusConnection = false;
    }
    mLastConnectStatus = status;
  }

  /**
   * Status broadcasts count only when the running server has the same host name as the one on
   * screen. currentVPN must be non-null whenever connectedVPN is set, since its host name is read
   * without a check.
   */
  private boolean checkStatus() {
    if (BaseActivity.connectedVPN != null
        && BaseActivity.connectedVPN.getHostName()
        .equals(currentVPN.getHostName())) {
      return VpnStatus.isVPNActive();
    }
    return false;
  }

  /**
   * Compares IPs to mark that the server shown is the one already running. Nothing here clears the
   * flag again.
   */
  public void onResumeAction() {
    if (BaseActivity.connectedVPN != null &&
        currentVPN.getIp().equals(BaseActivity.connectedVPN.getIp())) {
      hideCurrentConnection = true;

    }
  }

  /**
   * Only the status line and the inside-button text change here. The button text stays empty until
   * updateConnectionStatus writes the duration.
   */
  private void initCurrentConnection(VPN model) {
    binding.status.setText("Connecting...");
    binding.tvInsideButton.setText("");
    binding.status.setTextColor(Color.WHITE);
    binding.status.invalidate();
  }

  /**
   * A new receiver is created and registered on each call, and connect() calls it on every
   * attempt. The previous one is unregistered first, so only the one held in statusReceiver is
   * left for onDestroyAction. From API 33, RECEIVER_NOT_EXPORTED keeps other apps from delivering
   * this action.
   */
  private void initStatusReceiver() {
    if (statusReceiver != null)
      unregisterReceiver(statusReceiver);
    statusReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        receiveStatus(intent);
      }
    };
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      registerReceiver(statusReceiver, new IntentFilter(BROADCAST_ACTION),
          Context.RECEIVER_NOT_EXPORTED);
    } else {
      registerReceiver(statusReceiver, new IntentFilter(BROADCAST_ACTION));
    }
  }

  BroadcastReceiver statusReceiver;

  /**
   * Status handling runs only when checkStatus agrees. An unknown status name makes valueOf throw
   * IllegalArgumentException, which is caught so the log check below still runs.
   */
  private void receiveStatus(Intent intent) {
    if (checkStatus()) {
      String status = intent.getStringExtra("status");
      if (status != null) {
        try {
          changeServerStatus(ConnectionStatus.valueOf(status));
        } catch (IllegalArgumentException e) {
          e.printStackTrace();
        }
      }
      // Connection is detected from the last log message, compared without case, rather than from
      // the parsed status.
      if (VpnStatus.getLastCleanLogMessage(this).toUpperCase()
          .contains("Connected".toUpperCase())) {
        binding.status.setText("Connected");
        binding.status.setTextColor(Color.GREEN);
        binding.status.invalidate();
        binding.pulsatorLayout.stop();
        // The connected fragment appears one second after the status line turns green.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            showFragmentConnected();
          }
        }, 1000);
        // Each broadcast that passes these checks writes one history row for currentVPN, stamped
        // with the current time in milliseconds, inside its own transaction.
        DBManager dbManager = new DBManager(this);
        dbManager.openDB();
        dbManager.beginTransaction();
        dbManager.insertHistory(currentVPN, String.valueOf(System.currentTimeMillis()));
        dbManager.setTransactionSuccessful();
        dbManager.endTransaction();
        dbManager.closeDB();
      }
    }

    // Runs whether or not checkStatus passed. A NOPROCESS detail resets the UI only if no VPN is
    // active, so a stale message during a live tunnel changes nothing.
    if ("NOPROCESS".equals(intent.getStringExtra("detailstatus"))) {
      if (!VpnStatus.isVPNActive()) {
        prepareStopVPN();
      }
    }
  }

  /**
   * On success the timeout wait starts before the launch, so the wait covers the consent screen
   * too. On failure the UI returns to its idle state and a short "Error" toast is shown.
   */
  public void prepareVpn() {
    if (loadVpnProfile()) {
      waitConnectingVPNTask = new WaitConnectionAsync();
      waitConnectingVPNTask.execute();
      startVpn();
    } else {
      binding.status.setText("Not Connected");
      binding.status.setTextColor(Color.RED);
      binding.status.invalidate();
      binding.tvInsideButton.setText("Start");
      binding.downloadMain.setText("0");
      binding.uploadMain.setText("0");
      toggleAnimation(false);
      Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * setStatus runs first, so a "CONNECTED" state in the same intent already enables the traffic
   * update below. Missing values fall back to defaults, and any exception from malformed values is
   * caught and logged, not rethrown.
   */
  BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      try {
        setStatus(intent.getStringExtra("state"));
      } catch (Exception e) {
        e.printStackTrace();
      }

      if (statusConnection) {
        try {
          String duration = intent.getStringExtra("duration");
          String byteIn = intent.getStringExtra("byteIn");
          String byteOut = intent.getStringExtra("byteOut");
          if (duration == null) duration = "00:00:00";
          if (byteIn == null) byteIn = " ";
          if (byteOut == null) byteOut = " ";
          updateConnectionStatus(duration, byteIn, byteOut);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  };

  /**
   * Each receiver is unregistered through the same API that registered it, with the local receiver
   * going through LocalBroadcastManager. The pending retrofit update runnable is removed too.
   */
  public void onDestroyAction() {
    if (mTrafficReceiver != null)
      unregisterReceiver(this.mTrafficReceiver);
    if (broadcastReceiver != null)
      LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    if (statusReceiver != null)
      unregisterReceiver(statusReceiver);
    if (VPNRetrofit.mUpdateHandler != null)
      VPNRetrofit.mUpdateHandler.removeCallbacks(VPNRetrofit.mUpdateRunnable);
  }

  /**
   * Clearing the flag before unbinding means a second call does not unbind again.
   */
  public void onPauseServices() {
    if (isBindedService) {
      isBindedService = false;
      unbindService(mConnection);
    }
  }

  /**
   * The config is stored base64-encoded. A decode failure returns false before parsing. After
   * parsing, the profile takes the long country name and is added to ProfileManager, and the
   * vpnProfile field keeps it for startVpn and onActivityResult. A parse or read error also
   * returns false, so prepareVpn shows its error state.
   */
  private boolean loadVpnProfile() {
    byte[] data;
    try {
      data = Base64.decode(currentVPN.getConfigData(), Base64.DEFAULT);
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }

    ConfigParser cp = new ConfigParser();
    InputStreamReader isr = new InputStreamReader(new ByteArrayInputStream(data));
    try {
      cp.parseConfig(isr);
      vpnProfile = cp.convertProfile();
      vpnProfile.mName = currentVPN.getCountryLong();
      ProfileManager.getInstance(this).addProfile(vpnProfile);
      return true;
    } catch (IOException | ConfigParser.ConfigParseError e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * The setup order matters. initIfNotDownloaded sets vpnExist before initVPN is considered, and
   * the auto-connect branch below needs currentVPN from initVPN.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    instance = this;
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
        | View.SYSTEM_UI_FLAG_FULLSCREEN
        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    binding = ActivityHomeBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    initIfNotDownloaded();
    binding.pulsatorLayout.setColor(Color.parseColor("#BEBEBE"));
    binding.pulsatorLayout.setCount(4);
    binding.pulsatorLayout.setDuration(3000);
    binding.pulsatorLayout.setInterpolator(0);
    binding.pulsatorLayout.start();
    prefs = new Prefs(this);
    activityID = UUID.randomUUID().toString();
    App.trackingEvent("screen_home");
    // throttleFirst passes the first tap and drops any others within the next second. App.active
    // == 0 shows the inactive dialog. A running connection opens the stop dialog. A premium server
    // for a free user opens the premium dialog. A free server for a free user opens the alert,
    // whose close button connects. Premium users connect directly.
    RxView.clicks(binding.btnConnect).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(unit -> {
      if (App.active == 0) {
        Utils.showDialogInactive(this);
        return;
      }
      if (BaseActivity.connectedVPN != null) {
        displayDialogStopVPN();
      } else if (currentVPN != null) {
        App.trackingEvent("action_start_vpn");
        if (currentVPN.getPremium() == 1 && prefs.getPremium() == 0) {
          Utils.showDialogPremium(this);
        } else {
          if (currentVPN.getPremium() == 0 && prefs.getPremium() == 0) {
            displayDialogAlert();
            return;
          }
          connect();
        }
      }
    });

    // Opens the server list for a result only after the ad break callback, with the same
    // throttling and inactive check as the connect button.
    RxView.clicks(binding.rlCountry).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
      @Override
      public void accept(Unit unit) throws Throwable {
        App.trackingEvent("action_vpn_list");
        if (App.active == 0) {
          Utils.showDialogInactive(HomeActivity.this);
          return;
        }
        InterAds.showAdsBreak(HomeActivity.this, new Callback() {
          @Override
          public void callback() {
            startActivityForResult(new Intent(HomeActivity.this, LocationListActivity.class),
                REQUEST_SELECT_VPN);
          }
        });
      }
    });

    binding.tvCountry.setSelected(true);

    binding.rlPremium.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        App.trackingEvent("action_click_premium");
        startActivity(new Intent(HomeActivity.this, PurchaseActivity.class));
      }
    });
    binding.menu.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        App.trackingEvent("action_click_menu");
        startActivity(new Intent(HomeActivity.this, MenuActivity.class));
        overridePendingTransition(R.anim.anim_slide_in_left,
            R.anim.anim_slide_out_left);
      }
    });

    binding.location.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        App.trackingEvent("action_click_map");
        // The map screen likewise opens only from the ad break callback.
        InterAds.showAdsBreak(HomeActivity.this, new Callback() {
          @Override
          public void callback() {
            startActivity(new Intent(HomeActivity.this, MapActivity.class));
          }
        });
      }
    });

    // Only when the server table is already filled. Otherwise currentVPN may still be null here,
    // and the auto-connect branch below connects nothing.
    if (vpnExist) initVPN();
    // Matched by the LocalBroadcastManager unregister in onDestroyAction.
    LocalBroadcastManager.getInstance(this)
        .registerReceiver(broadcastReceiver, new IntentFilter("connectionState"));

    // POST_NOTIFICATIONS exists from API 33, the first level above 32.
    if (Build.VERSION.SDK_INT > 32){
      if (!shouldShowRequestPermissionRationale("112")) {
        getNotificationPermission();
      }
    }

    // A recreated activity whose tunnel is still up shows the connected state instead of
    // connecting again.
    if (mLastConnectStatus == ConnectionStatus.LEVEL_CONNECTED && BaseActivity.connectedVPN != null) {
      statusConnection = true;
      binding.status.setText(R.string.state_connected);
      binding.status.setTextColor(Color.GREEN);
      binding.status.invalidate();
      toggleAnimation(true);
    } else {
      // Auto-connect needs a known server. A premium server for a free user falls into the empty
      // branch, so nothing starts. Otherwise the steps follow connect() in the same order, without
      // the animation toggle.
      if (isAutoConnect && currentVPN != null) {
        if (currentVPN.getPremium() == 1 && prefs.getPremium() == 0) {

        } else {
          initCurrentConnection(currentVPN);
          prepareVpn();
          initStatusReceiver();
        }
      }
    }

    VPNRetrofit.updatePremiumServer(this);
    //==>>> IAB
    purchase = new PurchaseHelper(this);
    // The price query runs only after billing init completes. Views are set on the UI thread.
    // yearlyPrice is shown as received. The crossed-out price is price times 5 and the monthly
    // price is price over 12, rounded. For a price of 1199 that gives "5,995" and round(99.92) =
    // "100".
    purchase.init(() -> {
      purchase.getYearlyPrice(new PurchaseHelper.QueryPurchaseCallback() {
        @Override
        public void onSuccess(String priceAmountMicros, String priceCurrencyCode, long price) {
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              yearlyPrice = priceAmountMicros;
              DecimalFormat formatter = new DecimalFormat("#,###,###");
              currencySymbol = Utils.CurrencyUtils.getCurrencySymbol(priceCurrencyCode);
              originalPrice = formatter.format(price * 5) + " " + currencySymbol;
              pricePerMonth = formatter.format(Math.round(price / 12f)) + " " + currencySymbol;
              binding.layoutBanner.txtContentNormal.setText("Only " + pricePerMonth + " /1 month");
              binding.layoutBanner.contentBold.setText("Total " + yearlyPrice + " / year");
              binding.layoutBanner.txtContentStrokethrough.setText("(was " + originalPrice + "/ year)");
              binding.layoutBanner.txtContentStrokethrough.setPaintFlags(binding.layoutBanner.txtContentStrokethrough.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
          });
        }

        @Override
        public void onFail(Exception e) {
          e.printStackTrace();
        }
      });
    });
    // The gradient runs from the view's x to the measured text width. With null positions the four
    // colors are spread evenly, and CLAMP repeats the end colors past the range.
    float width = binding.layoutBanner.claimText.getPaint().measureText(binding.layoutBanner.claimText.getText().toString());
    float start = binding.layoutBanner.claimText.getX();
    LinearGradient textShader = new LinearGradient(start, 0, width, 0,
        new int[]{(Color.parseColor("#29348B")), (Color.parseColor("#1682B7")),
            (Color.parseColor("#06C1DB")), (Color.parseColor("#00D9E9"))}, null, Shader.TileMode.CLAMP);

    binding.layoutBanner.claimText.getPaint().setShader(textShader);
    binding.layoutBanner.claimText.invalidate();


    binding.layoutBanner.claimNow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        purchase.launchPurchaseFlow(1);
      }
    });

    // Free users only, once per process through App.showDialog1, 1.5 s after creation, and only
    // with the show_gift extra. Until the full-screen dialog has been shown, counts up to 8 are
    // skipped when even and higher counts when divisible by 4, so 3 and 10 show it while 4 and 12
    // do not. These skipped counts are the ones on which onResume shows the other discount dialog.
    if(prefs.getPremium() != 1) {
      if (!App.showDialog1) {
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            if(getIntent().getBooleanExtra("show_gift", false)) {
              int timeConnect = Utils.getConnectTime(HomeActivity.this);
              if (!Utils.getShowedDialogFullScreen(HomeActivity.this)) {
                if (timeConnect <= 8) {
                  if (timeConnect % 2 == 0) {
                    return;
                  }
                } else {
                  if (timeConnect % 4 == 0) {
                    return;
                  }
                }
              }
              Utils.showDialogDiscount1(HomeActivity.this);
              App.showDialog1 = true;
            }
          }
        }, 1500);
      }
    }
  }

  /**
   * Either button dismisses the dialog. Only close goes on to connect(), so a free user still
   * connects after declining premium, and go_prem opens purchase without connecting.
   */
  private void displayDialogAlert() {
    Dialog dialog = new Dialog(this);
    dialog.setContentView(R.layout.dialog_premium);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT);
    TextView go_prem = dialog.findViewById(R.id.go_prem);
    ImageView close = dialog.findViewById(R.id.close);

    float width = go_prem.getPaint().measureText(go_prem.getText().toString());
    float start = go_prem.getX();
    LinearGradient textShader = new LinearGradient(start, 0, width, 0,
        new int[]{(Color.parseColor("#29348B")), (Color.parseColor("#1682B7")),
            (Color.parseColor("#06C1DB")), (Color.parseColor("#00D9E9"))}, null,
        Shader.TileMode.CLAMP);

    go_prem.getPaint().setShader(textShader);
    go_prem.invalidate();

    go_prem.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        App.trackingEvent("action_go_premium");
        dialog.dismiss();
        startActivity(new Intent(HomeActivity.this, PurchaseActivity.class));
      }
    });
    close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        connect();
      }
    });
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override public void onShow(DialogInterface dialogInterface) {
        App.trackingEvent("dialog_premium_show");
      }
    });
    dialog.show();
  }

  /**
   * Requests only on API 33 and above. Any exception is logged instead of thrown.
   */
  public void getNotificationPermission() {
    try {
      if (Build.VERSION.SDK_INT > 32){
        ActivityCompat.requestPermissions(this, new String[]{
            Manifest.permission.POST_NOTIFICATIONS
        }, PERMISSION_REQUEST_CODE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Same dialog as displayDialogAlert, but close only dismisses and nothing is tracked.
   */
  private void showDialogPremium() {
    Dialog dialog = new Dialog(this);
    dialog.setContentView(R.layout.dialog_premium);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT);
    TextView go_prem = dialog.findViewById(R.id.go_prem);
    ImageView close = dialog.findViewById(R.id.close);

    float width = go_prem.getPaint().measureText(go_prem.getText().toString());
    float start = go_prem.getX();
    LinearGradient textShader = new LinearGradient(start, 0, width, 0,
        new int[]{(Color.parseColor("#29348B")), (Color.parseColor("#1682B7")),
            (Color.parseColor("#06C1DB")), (Color.parseColor("#00D9E9"))}, null,
        Shader.TileMode.CLAMP);

    go_prem.getPaint().setShader(textShader);
    go_prem.invalidate();

    go_prem.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        startActivity(new Intent(HomeActivity.this, PurchaseActivity.class));
      }
    });
    close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  /**
   * The "Connecting..." UI, launch and a new status receiver, in that order, so that a failing
   * prepareVpn has the last word and resets the UI.
   */
  public void connect() {
    Log.e("===ds", "connect from " + activityID);
    initCurrentConnection(currentVPN);
    toggleAnimation(true);
    prepareVpn();
    initStatusReceiver();
  }

  /**
   * The on branch switches the pulse color, the button image and a fading twinkle. The off branch
   * keeps the last pulse color, hides the twinkle and stops its animation. isConnected flips on
   * every call, whatever the argument.
   */
  private void toggleAnimation(Boolean isConnected) {
    if (isConnected) {
      binding.pulsatorLayout.setColor(Color.parseColor("#93EEFC"));
      binding.pulsatorLayout.setCount(4);
      binding.pulsatorLayout.setDuration(3000);
      binding.pulsatorLayout.setInterpolator(0);
      binding.pulsatorLayout.start();
      binding.btnConnect.setImageResource(R.drawable.power_button_background);
      binding.twinkle.setVisibility(View.VISIBLE);
      startFadeAnim(binding.twinkle);
    } else {
      binding.pulsatorLayout.setCount(4);
      binding.pulsatorLayout.setDuration(3000);
      binding.pulsatorLayout.setInterpolator(0);
      binding.pulsatorLayout.start();
      binding.twinkle.setVisibility(View.INVISIBLE);
      binding.btnConnect.setImageResource(R.drawable.power_button_background_off);
      stopFadeAnim(binding.twinkle);
    }
    this.isConnected = !this.isConnected;
  }

  /**
   * Reads the initialized flag with MODE_MULTI_PROCESS so a value written by another process is
   * seen. When it is false, vpnExist stays false through onCreate and initVPN runs only after the
   * background parse.
   */
  private void initIfNotDownloaded() {
    vpnExist = getSharedPreferences("HEHE", Context.MODE_MULTI_PROCESS).getBoolean("initialized", false);
    Log.e("=ds", "initIfNotDownloaded: " + vpnExist);
    if (!vpnExist) parseCSVFromAsset();
  }

  boolean vpnExist = false;

  /**
   * The table is cleared first, the first two lines are skipped and lines equal to "*" are
   * dropped. Each other line goes to insertVPNRecords unchanged. The flag and vpnExist are set
   * only after the whole file is read, so an exception leaves the flag false and the next launch
   * parses again. initVPN is posted to the main looper even when the asset fails to open.
   */
  private void parseCSVFromAsset() {
    ExecutorService executor = Executors.newSingleThreadExecutor();
    executor.execute(() -> {
      Log.e("===ds", "parseCSVFromAsset: ");
      BufferedReader reader = null;
      try {
        reader = new BufferedReader(
            new InputStreamReader(getAssets().open("vpngate.csv")));
      } catch (IOException e) {
        e.printStackTrace();
      }
      DBManager dbManager = new DBManager(this);
      dbManager.openDB();
      if (reader != null) {
        String mLine;
        int count = 0;
        try {
          dbManager.clearTableCSV();
          while ((mLine = reader.readLine()) != null) {
            if (count < 2) {
              count++;
              continue;
            }
            if (!mLine.equals("*")) {
              dbManager.insertVPNRecords(mLine);
            }
            count++;
          }
          getSharedPreferences("HEHE", Context.MODE_MULTI_PROCESS).edit()
              .putBoolean("initialized", true).apply();
          vpnExist = true;
        } catch (Exception e) {
          //log the exception
          e.printStackTrace();
        } finally {
          //clean up
          dbManager.closeDB();
          try {
            reader.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
      new Handler(Looper.getMainLooper()).post(this::initVPN);
    });
    // shutdown accepts no new tasks but lets the queued one finish, so the thread ends once
    // parsing is done.
    executor.shutdown();
  }

  /**
   * Alpha goes from 0 to 1 in one second and then reverses, forever, for a two-second fade-in,
   * fade-out cycle until stopFadeAnim clears it.
   */
  private void startFadeAnim(ImageView imageView) {
    Animation animation = new AlphaAnimation(0f, 1.0f);
    animation.setInterpolator(new DecelerateInterpolator());
    animation.setDuration(1000);
    animation.setRepeatCount(Animation.INFINITE);
    animation.setRepeatMode(Animation.REVERSE);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {

      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
    imageView.startAnimation(animation);
  }

  private void stopFadeAnim(ImageView imageView) {
    imageView.clearAnimation();
  }

  /**
   * Each counter is expected as "number unit". For example "1.2 MB" splits on whitespace into
   * "1.2" and "MB", shown as "1.2 " and "MB/s". A one-token value throws at index 1, and the
   * calling receiver catches that. The connected fragment gets the same values only while it is
   * added.
   */
  public void updateConnectionStatus(String duration, String byteIn, String byteOut) {
    String[] byteInArr = byteIn.split("\\s+");
    String[] byteOutArr = byteOut.split("\\s+");

    binding.downloadMain.setText(byteInArr[0] + " ");
    binding.uploadMain.setText(byteOutArr[0] + " ");
    binding.downloadMeasure.setText(byteInArr[1] + "/s");
    binding.uploadMeasure.setText(byteOutArr[1] + "/s");
    binding.tvInsideButton.setText(duration);

    if (connectedFragment != null && connectedFragment.isAdded()) {
      connectedFragment.binding.tvConnectTime.setText("" + duration);
      connectedFragment.binding.tvDownloadSpeed.setText(byteInArr[0] + " ");
      connectedFragment.binding.tvUploadSpeed.setText(byteOutArr[0] + " ");
      connectedFragment.binding.measureDownload.setText(byteInArr[1] + "/s");
      connectedFragment.binding.measureUpload.setText(byteOutArr[1] + "/s");
    }
  }

  /**
   * Only "CONNECTED" and "DISCONNECTED" act; other states and null are ignored. On disconnect the
   * service status is also reset to its default.
   */
  public void setStatus(String state) {
    if (state != null) {
      switch (state) {
        case "CONNECTED":
          statusConnection = true;
          toggleAnimation(true);
          break;
        case "DISCONNECTED":
          statusConnection = false;
          OpenVPNService.setDefaultStatus();
          toggleAnimation(false);
          break;
      }
    }
  }

  /**
   * "Yes" resets the UI before stopVPN sends its broadcast, so the screen does not wait for the
   * tunnel to close.
   */
  private void displayDialogStopVPN() {
    Dialog dialog = new Dialog(this);
    dialog.setContentView(R.layout.dialog_stop_vpn);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    TextView cancel = dialog.findViewById(R.id.tv_cancel);
    TextView yes = dialog.findViewById(R.id.tv_yes);
    cancel.setOnClickListener(v -> {
      dialog.dismiss();
    });
    yes.setOnClickListener(v -> {
      App.trackingEvent("action_stop_vpn");
      binding.status.setText("Not Connected");
      binding.status.setTextColor(Color.RED);
      binding.status.invalidate();
      binding.tvInsideButton.setText("Start");
      binding.downloadMain.setText("0");
      binding.uploadMain.setText("0");
      toggleAnimation(false);
      stopVPN();
      dialog.dismiss();
    });
    dialog.show();
  }

  /**
   * Marks the connected profile as disconnected, then sends a global "action_stop_vpn" broadcast
   * with stop=true to whatever listens for that action.
   */
  public void stopVPN() {
    ProfileManager.setConntectedVpnProfileDisconnected(App.getApp());
    Intent intent = new Intent();
    intent.setAction("action_stop_vpn");
    intent.putExtra("stop", true);
    sendBroadcast(intent);
  }

  /**
   * Cancelling the wait keeps afterConnect from marking the server inactive. Clearing connectedVPN
   * makes the next tap connect rather than open the stop dialog.
   */
  private void prepareStopVPN() {
    statusConnection = false;
    if (waitConnectingVPNTask != null)
      waitConnectingVPNTask.cancel();
    binding.status.setText("Not Connected");
    binding.status.setTextColor(Color.RED);
    binding.status.invalidate();
    binding.tvInsideButton.setText("Start");
    binding.downloadMain.setText("0");
    binding.uploadMain.setText("0");
    toggleAnimation(false);
    BaseActivity.connectedVPN = null;
  }

  public VpnProfile vpnProfile;

  /**
   * connectedVPN is set before consent, so checkStatus accepts broadcasts from this attempt at
   * once. VpnService.prepare returns null when consent was already given, and the profile then
   * starts directly. Otherwise the launch waits for a START_VPN_PROFILE result.
   */
  private void startVpn() {
    BaseActivity.connectedVPN = currentVPN;
    hideCurrentConnection = true;
    Intent intent = VpnService.prepare(this);
    if (intent != null) {
      Log.e("=DDS", "startVpn: step2");
      VpnStatus.updateStateString("USER_VPN_PERMISSION", "",
          R.string.state_user_vpn_permission,
          ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT);
      // Ask the user for VPN permission
      try {
        startActivityForResult(intent, START_VPN_PROFILE);
      } catch (ActivityNotFoundException ane) {
        VpnStatus.logError(R.string.no_vpn_support_image);
      }
    } else {
      try {
        VPNLaunchHelper.startOpenVpn(vpnProfile, this);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Only a RESULT_OK answer acts. A denied consent or a cancelled list starts nothing.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_SELECT_VPN) {
      if (resultCode == Activity.RESULT_OK) {
        onSelectVPN();
      }
    } else if (resultCode == Activity.RESULT_OK && requestCode == START_VPN_PROFILE) {
      try {
        VPNLaunchHelper.startOpenVpn(vpnProfile, this);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Receivers are released through onDestroyAction, and the ads load listener is removed.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    onDestroyAction();
    MobileAdsControl.removeOnLoad();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  /**
   * Premium users return right after onResumeAction. posted keeps several quick resumes from
   * stacking delayed checks. The discount dialog shows at most once, on even counts up to 8 or
   * multiples of 4 above 8, for example 6 or 12. Each resume then re-verifies purchases.
   */
  @Override protected void onResume() {
    super.onResume();
    onResumeAction();
    if(prefs.getPremium() == 1) return;
    if(!posted) {
      posted = true;
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          int timeConnect = Utils.getConnectTime(HomeActivity.this);
          if(!Utils.getShowedDialogFullScreen(HomeActivity.this)) {
            if(timeConnect > 8) {
              if(timeConnect % 4 == 0) {
                Utils.showDialogDiscount2(HomeActivity.this);
                Utils.setShowedDialogFullScreen(HomeActivity.this, true);
                Log.e("=DIALOG", "show dialog after : " + timeConnect + " time");
              }
            } else {
              if (timeConnect % 2 == 0) {
                Utils.showDialogDiscount2(HomeActivity.this);
                Utils.setShowedDialogFullScreen(HomeActivity.this, true);
                Log.e("=DIALOG", "show dialog after : " + timeConnect + " time");
              }
            }
          }
          posted = false;
        }
      }, 1500);
    }
    Log.e("=main=", "onResume: ");
    if (null == purchase) {
      purchase = new PurchaseHelper(this);
    }
    purchase.onCheckVerifyPurchase();
  }

  boolean posted = false;

  /**
   * A visible connected fragment is closed first and the activity stays. Free users then get the
   * exit dialog instead of leaving.
   */
  @Override
  public void onBackPressed() {
    if (connectedFragment != null) {
      if (connectedFragment.isVisible()) {
        removeAllFragments();
        return;
      }
    }
    Prefs prefs = new Prefs(this);
    if (prefs.getPremium() == 0) {
      NativeAdsExitApp.showExitDialog(this);
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Each execute sleeps on its own single-thread executor for the automatic switching time, then
   * posts afterConnect to the main thread. cancelled is set and read only on the main thread. A
   * new instance from prepareVpn does not cancel the earlier one, which still runs its check.
   */
  private class WaitConnectionAsync { // Waits the switching timeout, then checks the connection
    boolean cancelled = false;

    public void execute() {
      cancelled = false;
      ExecutorService executor = Executors.newSingleThreadExecutor();
      executor.execute(() -> { // Background logic goes here.
        try {
          TimeUnit.SECONDS.sleep(PropertiesService.getAutomaticSwitchingSeconds());
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
        // UI Thread if work is complete.
        new Handler(Looper.getMainLooper()).post(this::afterConnect);
      });
      executor.shutdown();
    }

    public void cancel() {
      cancelled = true;
    }

    private void afterConnect() {
      // A cancelled wait (the connection was stopped) checks nothing.
      if (cancelled) return;
      // A server still not connected after the wait is marked inactive in the database by its IP.
      if ((!statusConnection) && (currentVPN != null)) {
        DBManager dbManager = new DBManager(HomeActivity.this);
        dbManager.openDB();
        dbManager.setInactive(currentVPN.getIp());
        dbManager.closeDB();
      }
    }
  }

  ConnectedFragment connectedFragment;

  /**
   * Takes the server from NewLocationFragment's static selection, updates flag and name, and
   * connects 500 ms later.
   */
  public void onSelectVPN() {
    currentVPN = NewLocationFragment.selectedVPN;
    Glide.with(HomeActivity.this)
        .load(Country.uri + currentVPN.getCountryShort().toUpperCase(Locale.ROOT) + ".png")
        .error(R.drawable.empty).into(binding.flags);
    binding.tvCountry.setText(currentVPN.getCountryLong());
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        connect();
      }
    }, 500);
  }

  /**
   * commitNow removes the tagged fragment at once, so the container can be hidden right after
   * without showing a stale fragment.
   */
  public void removeAllFragments() {
    Fragment fragment =
        getSupportFragmentManager().findFragmentByTag("ConnectedFragment");
    if (fragment != null) {
      getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
    }
    binding.container.setVisibility(View.GONE);
  }
}
