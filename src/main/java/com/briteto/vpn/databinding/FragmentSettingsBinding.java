/*
 * Holds typed, non-null references to the views of the settings layout so a screen can reach them
 * without repeated lookups. Either inflate overload builds the tree from
 * R.layout.fragment_settings and hands its root to bind, which resolves nineteen child ids one
 * after another. bind either constructs the holder from all of them or throws naming the first id
 * it could not find, so a caller never receives a partly filled object. getRoot then gives the
 * outer RelativeLayout to be placed on screen.
 */
package com.briteto.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briteto.vpn.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adsOption;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView content2;

  @NonNull
  public final TextView content3;

  @NonNull
  public final TextView content4;

  @NonNull
  public final TextView content5;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final RelativeLayout rlAboutUs;

  @NonNull
  public final RelativeLayout rlAdsOptiopn;

  @NonNull
  public final RelativeLayout rlAutoConnect;

  @NonNull
  public final RelativeLayout rlLimitApp;

  @NonNull
  public final RelativeLayout rlPrivacy;

  @NonNull
  public final RelativeLayout settingBar;

  /**
   * The three toggles are only held here; reading their checked state or reacting to changes is up
   * to whoever owns the binding.
   */
  @NonNull
  public final SwitchCompat switchAdsMute;

  @NonNull
  public final SwitchCompat switchAuto;

  @NonNull
  public final SwitchCompat switchNoti;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitleAutoConnect;

  private FragmentSettingsBinding(@NonNull RelativeLayout rootView, @NonNull TextView adsOption,
      @NonNull TextView content, @NonNull TextView content2, @NonNull TextView content3,
      @NonNull TextView content4, @NonNull TextView content5, @NonNull ImageView imgBack,
      @NonNull ImageView imgBackground, @NonNull RelativeLayout rlAboutUs,
      @NonNull RelativeLayout rlAdsOptiopn, @NonNull RelativeLayout rlAutoConnect,
      @NonNull RelativeLayout rlLimitApp, @NonNull RelativeLayout rlPrivacy,
      @NonNull RelativeLayout settingBar, @NonNull SwitchCompat switchAdsMute,
      @NonNull SwitchCompat switchAuto, @NonNull SwitchCompat switchNoti,
      @NonNull TextView tvInfo, @NonNull TextView tvTitleAutoConnect) {
    this.rootView = rootView;
    this.adsOption = adsOption;
    this.content = content;
    this.content2 = content2;
    this.content3 = content3;
    this.content4 = content4;
    this.content5 = content5;
    this.imgBack = imgBack;
    this.imgBackground = imgBackground;
    this.rlAboutUs = rlAboutUs;
    this.rlAdsOptiopn = rlAdsOptiopn;
    this.rlAutoConnect = rlAutoConnect;
    this.rlLimitApp = rlLimitApp;
    this.rlPrivacy = rlPrivacy;
    this.settingBar = settingBar;
    this.switchAdsMute = switchAdsMute;
    this.switchAuto = switchAuto;
    this.switchNoti = switchNoti;
    this.tvInfo = tvInfo;
    this.tvTitleAutoConnect = tvTitleAutoConnect;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so the root's layout_
    // attributes from the layout are not kept and whoever adds the root somewhere must supply
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested: the parent only lends matching
    // layout params, and inflate returns the layout's own root rather than the parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before any lookup
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    // id is set before each lookup, so after a break it still names the failed one. For example,
    // if rl_privacy were absent, ads_option through rl_limit_app would be found, the break would
    // skip past the constructor call, and the message would name rl_privacy; setting_bar and later
    // ids are never tried.
    missingId: {
      id = R.id.ads_option;
      // findChildViewById looks below rootView, skipping rootView itself, and yields null instead
      // of throwing when nothing carries the id; the generic result is cast by the assignment, so
      // a view of another class under this id throws ClassCastException.
      TextView adsOption = ViewBindings.findChildViewById(rootView, id);
      if (adsOption == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content2;
      TextView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.content3;
      TextView content3 = ViewBindings.findChildViewById(rootView, id);
      if (content3 == null) {
        break missingId;
      }

      id = R.id.content4;
      TextView content4 = ViewBindings.findChildViewById(rootView, id);
      if (content4 == null) {
        break missingId;
      }

      id = R.id.content5;
      TextView content5 = ViewBindings.findChildViewById(rootView, id);
      if (content5 == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_background;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.rl_about_us;
      RelativeLayout rlAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (rlAboutUs == null) {
        break missingId;
      }

      id = R.id.rl_ads_optiopn;
      RelativeLayout rlAdsOptiopn = ViewBindings.findChildViewById(rootView, id);
      if (rlAdsOptiopn == null) {
        break missingId;
      }

      id = R.id.rl_auto_connect;
      RelativeLayout rlAutoConnect = ViewBindings.findChildViewById(rootView, id);
      if (rlAutoConnect == null) {
        break missingId;
      }

      id = R.id.rl_limit_app;
      RelativeLayout rlLimitApp = ViewBindings.findChildViewById(rootView, id);
      if (rlLimitApp == null) {
        break missingId;
      }

      id = R.id.rl_privacy;
      RelativeLayout rlPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacy == null) {
        break missingId;
      }

      id = R.id.setting_bar;
      RelativeLayout settingBar = ViewBindings.findChildViewById(rootView, id);
      if (settingBar == null) {
        break missingId;
      }

      id = R.id.switch_ads_mute;
      SwitchCompat switchAdsMute = ViewBindings.findChildViewById(rootView, id);
      if (switchAdsMute == null) {
        break missingId;
      }

      id = R.id.switch_auto;
      SwitchCompat switchAuto = ViewBindings.findChildViewById(rootView, id);
      if (switchAuto == null) {
        break missingId;
      }

      id = R.id.switch_noti;
      SwitchCompat switchNoti = ViewBindings.findChildViewById(rootView, id);
      if (switchNoti == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_title_auto_connect;
      TextView tvTitleAutoConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAutoConnect == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast requires the layout's outermost
      // element to be a RelativeLayout, or it throws ClassCastException.
      return new FragmentSettingsBinding((RelativeLayout) rootView, adsOption, content,
          content2, content3, content4, content5, imgBack, imgBackground, rlAboutUs, rlAdsOptiopn,
          rlAutoConnect, rlLimitApp, rlPrivacy, settingBar, switchAdsMute, switchAuto, switchNoti,
          tvInfo, tvTitleAutoConnect);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name, such as one ending in id/rl_privacy, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
