package com.briteto.vpn.new_ads;

import android.app.Activity;
import android.app.AlertDialog;

import com.briteto.vpn.R;

/**
 * Asks before leaving the app; leaving closes every screen of the task.
 */
public class NativeAdsExitApp {
    public static void showExitDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.exit_app_message)
                .setPositiveButton(R.string.exit, (dialog, which) -> activity.finishAffinity())
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
