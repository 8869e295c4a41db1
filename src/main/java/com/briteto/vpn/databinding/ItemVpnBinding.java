/*
 * Gives typed access to the item_vpn layout: a RelativeLayout root whose children include a nested
 * RelativeLayout, three ImageViews and two TextViews. Inflating and binding are split, so a caller
 * with an existing view can skip inflate and call bind directly. bind finds all seven children in
 * a fixed order and throws on the first missing one. Only a complete set reaches the constructor.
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

public final class ItemVpnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCountry;

  @NonNull
  public final ImageView imgSignal;

  /**
   * main is a separate RelativeLayout inside the root, not the root itself; the root is reached
   * through getRoot.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView percent;

  @NonNull
  public final ImageView premium;

  @NonNull
  public final ImageView selected;

  @NonNull
  public final TextView vpnName;

  private ItemVpnBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCountry,
      @NonNull ImageView imgSignal, @NonNull RelativeLayout main, @NonNull TextView percent,
      @NonNull ImageView premium, @NonNull ImageView selected, @NonNull TextView vpnName) {
    this.rootView = rootView;
    this.imgCountry = imgCountry;
    this.imgSignal = imgSignal;
    this.main = main;
    this.percent = percent;
    this.premium = premium;
    this.selected = selected;
    this.vpnName = vpnName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVpnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. The
    // returned view is still the root that bind searches.
    View root = inflater.inflate(R.layout.item_vpn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVpnBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.img_country;
      ImageView imgCountry = ViewBindings.findChildViewById(rootView, id);
      if (imgCountry == null) {
        break missingId;
      }

      id = R.id.img_signal;
      ImageView imgSignal = ViewBindings.findChildViewById(rootView, id);
      if (imgSignal == null) {
        break missingId;
      }

      id = R.id.main;
      // Lookups skip the root, so the ID main must sit on a descendant; an ID carried only by the
      // root view would count as missing.
      RelativeLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.premium;
      ImageView premium = ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      id = R.id.selected;
      ImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      // vpn_name is checked last, so it is reported only when the six earlier views are all
      // present.
      id = R.id.vpn_name;
      TextView vpnName = ViewBindings.findChildViewById(rootView, id);
      if (vpnName == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the inflated root is a RelativeLayout.
      return new ItemVpnBinding((RelativeLayout) rootView, imgCountry, imgSignal, main, percent,
          premium, selected, vpnName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
