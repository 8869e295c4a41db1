/*
 * Static helpers over one private preferences file named "utils", holding the first-open flag, a
 * connection counter and a one-time dialog flag, plus the shared dialogs. The premium dialog opens
 * PurchaseActivity. Both discount entry points show one flash-deal dialog that reads
 * HomeActivity's static price fields and purchase helper, so HomeActivity must have set these
 * before it is shown. Writes use apply, so they reach the disk in the background, while later
 * reads in the same process already see the new values.
 */
package com.briteto.vpn.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.briteto.vpn.R;
import com.briteto.vpn.databinding.LayoutFlashDealHomeBinding;
import com.briteto.vpn.models.VPN;
import com.briteto.vpn.ui.PurchaseActivity;
import com.briteto.vpn.ui.main.HomeActivity;

import java.util.Currency;

/**
 * App-wide flags and counters kept in one preferences file, and the shared upsell dialogs.
 */
public class Utils {
    /**
     * These keys live in this file, apart from the default shared preferences used by Auto and
     * PropertiesService.
     */
    private static final String PREFS = "utils";
    private static final String FIRST_OPEN = "first_open";
    private static final String CONNECT_TIME = "connect_time";
    private static final String SHOWED_DIALOG_FULL_SCREEN = "showed_dialog_full_screen";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * True until the intro has been completed once.
     */
    public static boolean isFirstOpen(Context context) {
        // Defaults to true, so a fresh install with no stored value counts as a first open.
        return prefs(context).getBoolean(FIRST_OPEN, true);
    }

    public static void setFirstOpen(Context context, boolean firstOpen) {
        prefs(context).edit().putBoolean(FIRST_OPEN, firstOpen).apply();
    }

    /**
     * How many times a connection has been made (counted by ConnectedFragment).
     */
    public static int getConnectTime(Context context) {
        // 0 until the counter has been written.
        return prefs(context).getInt(CONNECT_TIME, 0);
    }

    public static void setConnectTime(Context context, int time) {
        prefs(context).edit().putInt(CONNECT_TIME, time).apply();
    }

    /**
     * False until setShowedDialogFullScreen(true) has been called.
     */
    public static boolean getShowedDialogFullScreen(Context context) {
        return prefs(context).getBoolean(SHOWED_DIALOG_FULL_SCREEN, false);
    }

    public static void setShowedDialogFullScreen(Context context, boolean showed) {
        prefs(context).edit().putBoolean(SHOWED_DIALOG_FULL_SCREEN, showed).apply();
    }

    /**
     * Whether the server may be used now: DBManager.setInactive marks an unusable one with quality 0.
     */
    public static boolean isPremiumVPNAvailable(Context context, VPN vpn) {
        // A null server counts as unavailable; any quality other than 0 counts as usable.
        return vpn != null && vpn.getQuality() != 0;
    }

    /**
     * Premium-only server offer: go_prem opens the purchase screen, close dismisses.
     */
    public static void showDialogPremium(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_premium);
        // A transparent window background leaves only the layout's own background visible, and the
        // width fills the screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        TextView goPrem = dialog.findViewById(R.id.go_prem);
        ImageView close = dialog.findViewById(R.id.close);

        // The shader runs from goPrem.getX() to the measured text width, so the four colours
        // spread across the label; CLAMP repeats the end colours beyond either edge.
        float width = goPrem.getPaint().measureText(goPrem.getText().toString());
        goPrem.getPaint().setShader(new LinearGradient(goPrem.getX(), 0, width, 0,
                new int[]{Color.parseColor("#29348B"), Color.parseColor("#1682B7"),
                        Color.parseColor("#06C1DB"), Color.parseColor("#00D9E9")}, null,
                Shader.TileMode.CLAMP));
        goPrem.invalidate();

        // The dialog is dismissed before the purchase screen starts, so it is already gone when
        // the user comes back.
        goPrem.setOnClickListener(v -> {
            dialog.dismiss();
            activity.startActivity(new Intent(activity, PurchaseActivity.class));
        });
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Both numbered variants show the same flash-deal dialog.
     */
    public static void showDialogDiscount1(Activity activity) {
        showDialogDiscount(activity);
    }

    public static void showDialogDiscount2(Activity activity) {
        showDialogDiscount(activity);
    }

    /**
     * The yearly offer with HomeActivity's prices; claim starts the yearly purchase flow.
     */
    private static void showDialogDiscount(Activity activity) {
        Dialog dialog = new Dialog(activity);
        LayoutFlashDealHomeBinding binding = LayoutFlashDealHomeBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // The texts join HomeActivity's static price strings; a field that has not been set
        // appears as the word null.
        binding.txtContentNormal.setText("Only " + HomeActivity.pricePerMonth + " /1 month");
        binding.contentBold.setText("Total " + HomeActivity.yearlyPrice + " / year");
        binding.txtContentStrokethrough.setText("(was " + HomeActivity.originalPrice + "/ year)");
        binding.txtContentStrokethrough.setPaintFlags(
                binding.txtContentStrokethrough.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.claimNow.setOnClickListener(v -> {
            // 1 selects the yearly plan, as PurchaseActivity's plan field uses it;
            // HomeActivity.purchase must already be set when claim is pressed.
            HomeActivity.purchase.launchPurchaseFlow(1);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Shown instead of connecting when the backend marked this device inactive.
     */
    public static void showDialogInactive(Activity activity) {
        // A null listener on the positive button means it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.device_inactive)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    public static class CurrencyUtils {
        /**
         * The symbol of an ISO 4217 code, or the code itself when it is unknown.
         */
        public static String getCurrencySymbol(String code) {
            try {
                // getInstance throws on a null or unknown code, and both cases return code
                // unchanged; the symbol follows the default locale, so one code can show
                // differently on different devices.
                return Currency.getInstance(code).getSymbol();
            } catch (Exception e) {
                return code;
            }
        }
    }
}
