/*
 * Gives typed access to one country item: a name text, a CardView header, two images and a nested
 * RecyclerView, all under a RelativeLayout root. inflate builds R.layout.item_country and passes
 * the root to bind, which looks the five children up in order and constructs the holder only if
 * none is missing, otherwise it throws naming the missing id.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briteto.vpn.R;

public final class ItemCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final CardView cvHeader;

  @NonNull
  public final ImageView drag;

  @NonNull
  public final ImageView imgCountry;

  /**
   * This class sets no adapter or layout manager on the nested list; that is left to the code
   * using the binding.
   */
  @NonNull
  public final RecyclerView rcvVpn;

  private ItemCountryBinding(@NonNull RelativeLayout rootView, @NonNull TextView countryName,
      @NonNull CardView cvHeader, @NonNull ImageView drag, @NonNull ImageView imgCountry,
      @NonNull RecyclerView rcvVpn) {
    this.rootView = rootView;
    this.countryName = countryName;
    this.cvHeader = cvHeader;
    this.drag = drag;
    this.imgCountry = imgCountry;
    this.rcvVpn = rcvVpn;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_country, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true; inflation itself never
      // attaches, so bind receives the item root, not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    // id trails the lookups, so after a break it holds the failing one; if drag were absent,
    // country_name and cv_header would be found and the error would name drag without trying
    // img_country or rcv_vpn.
    missingId: {
      id = R.id.country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.cv_header;
      CardView cvHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvHeader == null) {
        break missingId;
      }

      id = R.id.drag;
      ImageView drag = ViewBindings.findChildViewById(rootView, id);
      if (drag == null) {
        break missingId;
      }

      id = R.id.img_country;
      ImageView imgCountry = ViewBindings.findChildViewById(rootView, id);
      if (imgCountry == null) {
        break missingId;
      }

      id = R.id.rcv_vpn;
      RecyclerView rcvVpn = ViewBindings.findChildViewById(rootView, id);
      if (rcvVpn == null) {
        break missingId;
      }

      // All five children exist here; the cast requires the root to be a RelativeLayout.
      return new ItemCountryBinding((RelativeLayout) rootView, countryName, cvHeader, drag,
          imgCountry, rcvVpn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
