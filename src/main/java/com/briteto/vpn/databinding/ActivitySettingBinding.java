/*
 * Binds the activity_setting layout to typed references for its nineteen named views, among them
 * three SwitchCompat toggles and several RelativeLayout rows. Either inflate overload produces the
 * root and hands it to bind, which resolves each id in turn and throws on the first one absent;
 * only a full set reaches the private constructor. Nothing here reads or changes the views: the
 * switches keep whatever checked state the layout gives them, and no listener is attached, so all
 * behaviour is left to the caller holding the binding.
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

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; it is the same view passed to bind, cast to
   * RelativeLayout.
   */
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
   * Found by id like the other views; the binding never reads or sets the switch state, which
   * stays as the layout declares it.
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

  /**
   * Only bind calls this, after every lookup has returned non-null, so the constructor stores
   * without checking.
   */
  private ActivitySettingBinding(@NonNull RelativeLayout rootView, @NonNull TextView adsOption,
      @NonNull TextView content, @NonNull TextView content2, @NonNull TextView content3,
      @NonNull TextView content4, @NonNull TextView content5, @NonNull ImageView imgBack,
      @NonNull ImageView imgBackground, @NonNull RelativeLayout rlAboutUs,
      @NonNull RelativeLayout rlAdsOptiopn, @NonNull RelativeLayout rlAutoConnect,
      @NonNull RelativeLayout rlLimitApp, @NonNull RelativeLayout rlPrivacy,
      @NonNull RelativeLayout settingBar, @NonNull SwitchCompat switchAdsMute,
      @NonNull SwitchCompat switchAuto, @NonNull SwitchCompat switchNoti, @NonNull TextView tvInfo,
      @NonNull TextView tvTitleAutoConnect) {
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

  /**
   * Returns the stored root with its concrete RelativeLayout type instead of the plain View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach; the caller places the root
   * itself.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so the returned view is the layout root, never the parent, which
    // bind requires.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere; the ids are searched under rootView, and the first one
   * missing aborts the whole bind.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return, so the only way past it is the throw below,
    // with id still set to the failed lookup.
    missingId: {
      id = R.id.ads_option;
      // findChildViewById gives null when no view under rootView has this id, which is what
      // triggers the break.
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

      // Reached only when all nineteen lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivitySettingBinding((RelativeLayout) rootView, adsOption, content, content2,
          content3, content4, content5, imgBack, imgBackground, rlAboutUs, rlAdsOptiopn,
          rlAutoConnect, rlLimitApp, rlPrivacy, settingBar, switchAdsMute, switchAuto, switchNoti,
          tvInfo, tvTitleAutoConnect);
    }
    // id still holds the first missing id, for instance R.id.rl_privacy if that row was removed
    // while the earlier ones remain.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name, so a missing row reads as that
    // prefix followed by its package:id/name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
