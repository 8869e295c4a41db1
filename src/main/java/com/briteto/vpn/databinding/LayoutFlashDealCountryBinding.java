/*
 * Exposes the views of the layout_flash_deal_country layout: a RelativeLayout root with a
 * LinearLayout, a nested RelativeLayout and three TextViews. inflate builds the hierarchy and bind
 * finds each child by ID and builds the instance. All five fields are final and set once, and bind
 * returns only when every child was found.
 */
package com.briteto.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briteto.vpn.R;

public final class LayoutFlashDealCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout claimNow;

  @NonNull
  public final TextView ezvpnPremium;

  @NonNull
  public final TextView getAccess;

  @NonNull
  public final RelativeLayout inside;

  @NonNull
  public final TextView textClaim;

  private LayoutFlashDealCountryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout claimNow, @NonNull TextView ezvpnPremium, @NonNull TextView getAccess,
      @NonNull RelativeLayout inside, @NonNull TextView textClaim) {
    this.rootView = rootView;
    this.claimNow = claimNow;
    this.ezvpnPremium = ezvpnPremium;
    this.getAccess = getAccess;
    this.inside = inside;
    this.textClaim = textClaim;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlashDealCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFlashDealCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the RelativeLayout root, and passing parent anyway
    // gives that root layout params from parent. Setting attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.layout_flash_deal_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlashDealCountryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.claim_now;
      // The returned type is inferred from the variable, so a claim_now view that is not a
      // LinearLayout throws ClassCastException here rather than being treated as missing.
      LinearLayout claimNow = ViewBindings.findChildViewById(rootView, id);
      if (claimNow == null) {
        break missingId;
      }

      id = R.id.ezvpn_premium;
      TextView ezvpnPremium = ViewBindings.findChildViewById(rootView, id);
      if (ezvpnPremium == null) {
        break missingId;
      }

      id = R.id.get_access;
      TextView getAccess = ViewBindings.findChildViewById(rootView, id);
      if (getAccess == null) {
        break missingId;
      }

      id = R.id.inside;
      // inside is typed RelativeLayout here, while layout_flash_deal_home uses the same ID for a
      // LinearLayout. Each binding's type must match its own layout.
      RelativeLayout inside = ViewBindings.findChildViewById(rootView, id);
      if (inside == null) {
        break missingId;
      }

      id = R.id.text_claim;
      TextView textClaim = ViewBindings.findChildViewById(rootView, id);
      if (textClaim == null) {
        break missingId;
      }

      return new LayoutFlashDealCountryBinding((RelativeLayout) rootView, claimNow, ezvpnPremium,
          getAccess, inside, textClaim);
    }
    // id still holds the ID assigned just before the failing check, so the message names exactly
    // the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
