/*
 * Binds the tools screen layout, R.layout.fragment_tools, to nine typed fields plus its
 * RelativeLayout root. inflate creates the view tree and hands it to bind, which fetches each
 * child by id in a fixed order and either builds the holder or throws for the first missing id.
 * Because construction goes only through bind, each public field is non-null on any instance a
 * caller receives.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briteto.vpn.R;

public final class FragmentToolsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgIconIp;

  @NonNull
  public final ImageView imgIconSpeedTest;

  @NonNull
  public final RelativeLayout rlCheckIp;

  @NonNull
  public final RelativeLayout rlSpeedTest;

  @NonNull
  public final RelativeLayout toolsBar;

  @NonNull
  public final TextView tvTitleIp;

  @NonNull
  public final TextView tvTitleSpeedTest;

  /**
   * Only bind calls this, and only after every argument was checked against null.
   */
  private FragmentToolsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgBackground, @NonNull ImageView imgIconIp,
      @NonNull ImageView imgIconSpeedTest, @NonNull RelativeLayout rlCheckIp,
      @NonNull RelativeLayout rlSpeedTest, @NonNull RelativeLayout toolsBar,
      @NonNull TextView tvTitleIp, @NonNull TextView tvTitleSpeedTest) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgBackground = imgBackground;
    this.imgIconIp = imgIconIp;
    this.imgIconSpeedTest = imgIconSpeedTest;
    this.rlCheckIp = rlCheckIp;
    this.rlSpeedTest = rlSpeedTest;
    this.toolsBar = toolsBar;
    this.tvTitleIp = tvTitleIp;
    this.tvTitleSpeedTest = tvTitleSpeedTest;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so nothing is attached and the root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of the flag, keeping the return value the layout root
    // that bind needs; attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_tools, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    // Each lookup records its id first, so a break leaves id on the failing one; if rl_check_ip
    // were missing, the four image lookups would pass and the error would name rl_check_ip, with
    // rl_speed_test onward never looked up.
    missingId: {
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

      id = R.id.img_icon_ip;
      ImageView imgIconIp = ViewBindings.findChildViewById(rootView, id);
      if (imgIconIp == null) {
        break missingId;
      }

      id = R.id.img_icon_speed_test;
      ImageView imgIconSpeedTest = ViewBindings.findChildViewById(rootView, id);
      if (imgIconSpeedTest == null) {
        break missingId;
      }

      id = R.id.rl_check_ip;
      RelativeLayout rlCheckIp = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckIp == null) {
        break missingId;
      }

      id = R.id.rl_speed_test;
      RelativeLayout rlSpeedTest = ViewBindings.findChildViewById(rootView, id);
      if (rlSpeedTest == null) {
        break missingId;
      }

      id = R.id.tools_bar;
      RelativeLayout toolsBar = ViewBindings.findChildViewById(rootView, id);
      if (toolsBar == null) {
        break missingId;
      }

      id = R.id.tv_title_ip;
      TextView tvTitleIp = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleIp == null) {
        break missingId;
      }

      id = R.id.tv_title_speed_test;
      TextView tvTitleSpeedTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSpeedTest == null) {
        break missingId;
      }

      // Runs only if all nine children were found; the cast needs the root itself to be a
      // RelativeLayout.
      return new FragmentToolsBinding((RelativeLayout) rootView, imgBack, imgBackground,
          imgIconIp, imgIconSpeedTest, rlCheckIp, rlSpeedTest, toolsBar, tvTitleIp, tvTitleSpeedTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
