/*
 * Binds the activity_success layout to typed references for fifteen named views, including a
 * ScaleRatingBar and a ShimmerFrameLayout from outside libraries. The inflate overloads inflate
 * the layout and pass its root to bind. bind resolves each id in a fixed order, and a missing one
 * ends the search with a NullPointerException naming that id. Only a complete set reaches the
 * private constructor, and the final fields then hold those exact view objects for the life of the
 * binding.
 */
package com.briteto.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briteto.vpn.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.willy.ratingbar.ScaleRatingBar;

public final class ActivitySuccessBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; bind supplies it by casting its argument to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final FrameLayout frNative;

  @NonNull
  public final ImageView icRefresh;

  @NonNull
  public final ImageView imgCountry;

  @NonNull
  public final TextView ipAddress;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView measureDownload;

  @NonNull
  public final TextView measureUpload;

  @NonNull
  public final ScaleRatingBar ratingbar;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView tvConnectTime;

  @NonNull
  public final TextView tvDownloadSpeed;

  @NonNull
  public final TextView tvUploadSpeed;

  /**
   * Private, with bind as its only caller, so every argument has already been checked for null.
   */
  private ActivitySuccessBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView countryName, @NonNull FrameLayout frNative, @NonNull ImageView icRefresh,
      @NonNull ImageView imgCountry, @NonNull TextView ipAddress, @NonNull LinearLayout llMain,
      @NonNull TextView measureDownload, @NonNull TextView measureUpload,
      @NonNull ScaleRatingBar ratingbar, @NonNull RelativeLayout rlHeader,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TextView tvConnectTime,
      @NonNull TextView tvDownloadSpeed, @NonNull TextView tvUploadSpeed) {
    this.rootView = rootView;
    this.back = back;
    this.countryName = countryName;
    this.frNative = frNative;
    this.icRefresh = icRefresh;
    this.imgCountry = imgCountry;
    this.ipAddress = ipAddress;
    this.llMain = llMain;
    this.measureDownload = measureDownload;
    this.measureUpload = measureUpload;
    this.ratingbar = ratingbar;
    this.rlHeader = rlHeader;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tvConnectTime = tvConnectTime;
    this.tvDownloadSpeed = tvDownloadSpeed;
    this.tvUploadSpeed = tvUploadSpeed;
  }

  /**
   * Gives callers the root as a RelativeLayout rather than the plain View that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root has no parent layout params until the
   * caller adds it.
   */
  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns the layout root, which is what bind needs, not
    // the parent.
    View root = inflater.inflate(R.layout.activity_success, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a tree inflated elsewhere; it returns a full binding or throws, never a partial one.
   */
  @NonNull
  public static ActivitySuccessBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it pointing at the view that was not
    // found.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.fr_native;
      FrameLayout frNative = ViewBindings.findChildViewById(rootView, id);
      if (frNative == null) {
        break missingId;
      }

      id = R.id.ic_refresh;
      ImageView icRefresh = ViewBindings.findChildViewById(rootView, id);
      if (icRefresh == null) {
        break missingId;
      }

      id = R.id.img_country;
      ImageView imgCountry = ViewBindings.findChildViewById(rootView, id);
      if (imgCountry == null) {
        break missingId;
      }

      id = R.id.ip_address;
      TextView ipAddress = ViewBindings.findChildViewById(rootView, id);
      if (ipAddress == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      // This id is camelCase in the layout, unlike most others here, and the field uses the same
      // spelling.
      id = R.id.measureDownload;
      TextView measureDownload = ViewBindings.findChildViewById(rootView, id);
      if (measureDownload == null) {
        break missingId;
      }

      id = R.id.measureUpload;
      TextView measureUpload = ViewBindings.findChildViewById(rootView, id);
      if (measureUpload == null) {
        break missingId;
      }

      id = R.id.ratingbar;
      ScaleRatingBar ratingbar = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      // The lookup's result type comes from this declaration, so a view of another class under
      // this id throws ClassCastException.
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.tv_connect_time;
      TextView tvConnectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectTime == null) {
        break missingId;
      }

      id = R.id.tv_download_speed;
      TextView tvDownloadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadSpeed == null) {
        break missingId;
      }

      id = R.id.tv_upload_speed;
      TextView tvUploadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadSpeed == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the root must be a RelativeLayout or the
      // cast throws.
      return new ActivitySuccessBinding((RelativeLayout) rootView, back, countryName, frNative,
          icRefresh, imgCountry, ipAddress, llMain, measureDownload, measureUpload, ratingbar,
          rlHeader, shimmerViewContainer, tvConnectTime, tvDownloadSpeed, tvUploadSpeed);
    }
    // If fr_native were missing after back and country_name were found, id would be R.id.fr_native
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message ends in the resource name of the first
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
