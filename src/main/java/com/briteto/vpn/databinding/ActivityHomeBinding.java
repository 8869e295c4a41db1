/*
 * Turns an inflated activity_home view tree into typed fields. inflate creates the tree and hands
 * it to bind. bind looks up each required child by id in a fixed order and, only once every lookup
 * has succeeded, passes them all to the private constructor. The included banner is wrapped in its
 * own binding, so its inner views are reached through layoutBanner. Instances hold only final
 * references and change no view state themselves.
 */
package com.briteto.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briteto.vpn.R;
import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * Binds activity_home, whose root is a RelativeLayout; layoutBanner binds the included
 * layout_flash_deal_home.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * The same view object that bind received, cast to RelativeLayout; getRoot is the only way to
   * reach it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnConnect;

  @NonNull
  public final FrameLayout container;

  /**
   * downloadMain/downloadMeasure and the upload pair further down are four separate TextViews,
   * each found by its own id; nothing here writes text into them.
   */
  @NonNull
  public final TextView downloadMain;

  @NonNull
  public final TextView downloadMeasure;

  @NonNull
  public final ImageView flags;

  /**
   * Not a View but a nested binding: reach the banner's own views through this object's fields,
   * never by searching rootView again.
   */
  @NonNull
  public final LayoutFlashDealHomeBinding layoutBanner;

  @NonNull
  public final ImageView location;

  @NonNull
  public final ImageView menu;

  /**
   * A library view type; bind finds it like any platform view because findChildViewById's generic
   * return is cast to the declared type.
   */
  @NonNull
  public final PulsatorLayout pulsatorLayout;

  @NonNull
  public final RelativeLayout rlCountry;

  @NonNull
  public final RelativeLayout rlPremium;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvInsideButton;

  @NonNull
  public final ImageView twinkle;

  @NonNull
  public final TextView uploadMain;

  @NonNull
  public final TextView uploadMeasure;

  private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnConnect,
      @NonNull FrameLayout container, @NonNull TextView downloadMain,
      @NonNull TextView downloadMeasure, @NonNull ImageView flags,
      @NonNull LayoutFlashDealHomeBinding layoutBanner, @NonNull ImageView location,
      @NonNull ImageView menu, @NonNull PulsatorLayout pulsatorLayout,
      @NonNull RelativeLayout rlCountry, @NonNull RelativeLayout rlPremium,
      @NonNull TextView status, @NonNull TextView tvCountry, @NonNull TextView tvInsideButton,
      @NonNull ImageView twinkle, @NonNull TextView uploadMain, @NonNull TextView uploadMeasure) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.container = container;
    this.downloadMain = downloadMain;
    this.downloadMeasure = downloadMeasure;
    this.flags = flags;
    this.layoutBanner = layoutBanner;
    this.location = location;
    this.menu = menu;
    this.pulsatorLayout = pulsatorLayout;
    this.rlCountry = rlCountry;
    this.rlPremium = rlPremium;
    this.status = status;
    this.tvCountry = tvCountry;
    this.tvInsideButton = tvInsideButton;
    this.twinkle = twinkle;
    this.uploadMain = uploadMain;
    this.uploadMeasure = uploadMeasure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root object for the binding's whole life.
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are not resolved against any parent, so
    // the caller must supply layout params when it adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent is passed only so the root's layout params are
    // generated from it.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      // Adding the view here rather than through LayoutInflater keeps root as the returned view;
      // inflate with attachToRoot true would return the parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The first required view that is missing is named in the exception.
    int id;
    // Each lookup sets id before searching, so after a break id holds the id that failed; e.g. if
    // btn_connect is found but container is not, id is R.id.container.
    missingId: {
      id = R.id.btn_connect;
      // Searches the views below rootView; a view with this id but another class fails with
      // ClassCastException at this assignment, not with the missing-view exception.
      ImageView btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.download_main;
      TextView downloadMain = ViewBindings.findChildViewById(rootView, id);
      if (downloadMain == null) {
        break missingId;
      }

      id = R.id.download_measure;
      TextView downloadMeasure = ViewBindings.findChildViewById(rootView, id);
      if (downloadMeasure == null) {
        break missingId;
      }

      id = R.id.flags;
      ImageView flags = ViewBindings.findChildViewById(rootView, id);
      if (flags == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      // Kept as a plain View, since only the nested binding needs it.
      View layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }
      // The included layout's root carries the include's id; its own views bind from it.
      LayoutFlashDealHomeBinding binding_layoutBanner =
          LayoutFlashDealHomeBinding.bind(layoutBanner);

      id = R.id.location;
      ImageView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.pulsator_layout;
      PulsatorLayout pulsatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (pulsatorLayout == null) {
        break missingId;
      }

      id = R.id.rl_country;
      RelativeLayout rlCountry = ViewBindings.findChildViewById(rootView, id);
      if (rlCountry == null) {
        break missingId;
      }

      id = R.id.rl_premium;
      RelativeLayout rlPremium = ViewBindings.findChildViewById(rootView, id);
      if (rlPremium == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_inside_button;
      TextView tvInsideButton = ViewBindings.findChildViewById(rootView, id);
      if (tvInsideButton == null) {
        break missingId;
      }

      id = R.id.twinkle;
      ImageView twinkle = ViewBindings.findChildViewById(rootView, id);
      if (twinkle == null) {
        break missingId;
      }

      id = R.id.upload_main;
      TextView uploadMain = ViewBindings.findChildViewById(rootView, id);
      if (uploadMain == null) {
        break missingId;
      }

      id = R.id.upload_measure;
      TextView uploadMeasure = ViewBindings.findChildViewById(rootView, id);
      if (uploadMeasure == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, and only after all
      // child lookups have passed.
      return new ActivityHomeBinding((RelativeLayout) rootView, btnConnect, container, downloadMain,
          downloadMeasure, flags, binding_layoutBanner, location, menu, pulsatorLayout, rlCountry,
          rlPremium, status, tvCountry, tvInsideButton, twinkle, uploadMain, uploadMeasure);
    }
    // Turns the numeric id into its package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
