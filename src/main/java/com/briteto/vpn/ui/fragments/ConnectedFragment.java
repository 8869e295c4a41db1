/*
 * Shows the screen after a VPN connection succeeds, with the connected server's flag, country and
 * IP, a rating bar and ad slots. onViewCreated raises a stored connect counter and clears the
 * full-screen-dialog flag, then wires the back button and the rating bar and starts the ads. A low
 * rating opens a feedback bottom sheet that hands the text to an email app, and a high rating
 * opens the app's store page. onResume calls updateStatus, which reads the shared
 * BaseActivity.connectedVPN, so the server fields are refreshed each time the fragment becomes
 * visible again.
 */
package com.briteto.vpn.ui.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.briteto.vpn.App;
import com.briteto.vpn.R;
import com.briteto.vpn.databinding.ActivitySuccessBinding;
import com.briteto.vpn.models.Country;
import com.briteto.vpn.new_ads.BannerAds;
import com.briteto.vpn.new_ads.NativeAds;
import com.briteto.vpn.ui.base.BaseActivity;
import com.briteto.vpn.ui.main.HomeActivity;
import com.briteto.vpn.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.willy.ratingbar.BaseRatingBar;

import java.util.Locale;

public class ConnectedFragment extends Fragment {

    /**
     * Set by the host through setHomeActivity; the back button uses it, so it must be set before
     * that button is tapped.
     */
    HomeActivity homeActivity;
    public void setHomeActivity(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    /**
     * Public so the host can reach the views; it is assigned in onCreateView and is only valid
     * while the view exists.
     */
    public ActivitySuccessBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned root view.
        binding = ActivitySuccessBinding.inflate(inflater);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        App.trackingEvent("screen_success");

        // Each time the view is created, the stored connect count goes up by one, so a first
        // success turns 0 into 1.
        int showDialogTime = Utils.getConnectTime(requireActivity()) + 1;
        Log.e("=DIALOG", "receiveStatus: " + showDialogTime);
        Utils.setConnectTime(requireActivity(), showDialogTime);
        // Cleared on every success, so the full-screen dialog flag begins each connection as not
        // yet shown.
        Utils.setShowedDialogFullScreen(requireActivity(), false);
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeActivity.removeAllFragments();
            }
        });

        // Scrolling is turned off, so a drag does not keep changing the rating and firing the
        // listener.
        binding.ratingbar.setScrollable(false);
        binding.ratingbar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                // A rating of zero, for example from clearing the bar, is ignored so no event or
                // dialog is triggered.
                if (rating == 0) return;
                if (fromUser) {
                    // The cast truncates, while the branch below tests the float, so 3.5 logs
                    // action_rate_3 but still opens the store.
                    int rate = (int) rating;
                    App.trackingEvent("action_rate_" + rate);
                    // Ratings up to 3 ask for written feedback; higher ones send the user to the
                    // store page.
                    if (rating <= 3) {
                        openDialogFeedback(requireActivity(), rate);
                    } else {
                        String appPackageName = requireActivity().getPackageName();
                        // The market: URI needs a store app; if none is installed,
                        // ActivityNotFoundException falls back to the web page of the same
                        // listing.
                        try {
                            requireActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            requireActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                }
            }
        });
        // Both ad calls receive the activity; the native ad goes into frNative and the shimmer
        // placeholder is hidden whether loading succeeds or fails.
        BannerAds.initBannerAds(requireActivity());
        NativeAds.initNativeAds(requireActivity(), binding.frNative, new NativeAds.CallBackNativeAds() {
            @Override
            public void onLoaded() {
                binding.shimmerViewContainer.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                binding.shimmerViewContainer.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Builds the feedback bottom sheet, seeds its rating bar with the star count the user picked,
     * and on submit passes the typed text to an email chooser.
     */
    private void openDialogFeedback(Activity activity, int rating) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.DialogStyle);
        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                // Forces the sheet fully open when shown, so the text field and buttons are not
                // hidden below a half-expanded state.
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        View view = activity.getLayoutInflater().inflate(R.layout.dialog_feedback, null);
        bottomSheetDialog.setContentView(view);
        // The dialog is shown before its views are looked up; they come from the inflated view,
        // which already holds them.
        bottomSheetDialog.show();
        final TextView counter = view.findViewById(R.id.count);
        final ImageView logo = view.findViewById(R.id.logo);
        TextView appName = view.findViewById(R.id.tvAppName);
        final EditText body = view.findViewById(R.id.body);
        RatingBar ratingBar = view.findViewById(R.id.dialog_rating_rating_bar);
        ratingBar.setRating(rating);
        body.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter always shows length over 500; this listener only displays the count
                // and does not cut the text.
                counter.setText(s.length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        appName.setText(activity.getText(R.string.app_name));
        logo.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_launcher, activity.getTheme()));
        Button btnCancel = view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });


        Button btnSubmit = view.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is refused; text made only of spaces passes and is sent.
                if (body.getText().toString().length() == 0) {
                    Toast.makeText(activity, "Feedback cannot be left blank", Toast.LENGTH_SHORT).show();
                    return;
                }
                bottomSheetDialog.dismiss();

                String[] recipients = {"feedback@support.example"};
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                // The ACTION_SENDTO mailto: intent is used only as a selector, so the chooser
                // lists apps that handle mail, while the ACTION_SEND intent below carries the
                // recipient, subject and body.
                emailIntent.setData(Uri.parse("mailto:")); // only email apps should handle this

                Intent email = new Intent(Intent.ACTION_SEND);
                email.putExtra(Intent.EXTRA_EMAIL, recipients);
                email.putExtra(Intent.EXTRA_SUBJECT, "Feedback App Free VPN");
                email.putExtra(Intent.EXTRA_TEXT, body.getText().toString());
                email.setSelector(emailIntent);
                activity.startActivity(Intent.createChooser(email, "Send email..."));

            }
        });


    }


    @Override
    public void onResume() {
        super.onResume();
        updateStatus();
    }

    /**
     * Fills the flag, country name and IP from the shared connectedVPN; the flag URL is
     * Country.uri plus the upper-cased icon code plus .png. If no server is set, the
     * NullPointerException is caught and the views keep their old content.
     */
    public void updateStatus() {
        try {
            Glide.with(requireActivity()).load(Country.uri + BaseActivity.connectedVPN.getIcon().toUpperCase(Locale.ROOT) + ".png").into(binding.imgCountry);
            binding.countryName.setText(BaseActivity.connectedVPN.getCountryLong());
            binding.ipAddress.setText(BaseActivity.connectedVPN.getIp());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
