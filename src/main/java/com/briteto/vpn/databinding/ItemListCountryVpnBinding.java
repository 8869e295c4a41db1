/*
 * Wraps the inflated item_list_country_vpn layout: a RelativeLayout root holding two ImageViews
 * and two TextViews. Both inflate overloads end in bind, and callers that already have the view
 * can call bind directly. bind finds every child by ID before the private constructor runs, so a
 * built instance always has all four fields set. If any lookup fails, it throws instead of
 * returning a partial binding.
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

public final class ItemListCountryVpnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final TextView tvCountryVpn;

  @NonNull
  public final TextView tvNumber;

  private ItemListCountryVpnBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgIcon,
      @NonNull ImageView imgMore, @NonNull TextView tvCountryVpn, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.imgMore = imgMore;
    this.tvCountryVpn = tvCountryVpn;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListCountryVpnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListCountryVpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the returned view is the layout's own
    // root rather than parent. parent still supplies layout params, and the view is attached
    // afterwards only if asked. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_country_vpn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListCountryVpnBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.img_icon;
      // Lookups run in field order, so if img_more and tv_number were both absent, the exception
      // would name img_more.
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.tv_country_vpn;
      TextView tvCountryVpn = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryVpn == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a RelativeLayout.
      return new ItemListCountryVpnBinding((RelativeLayout) rootView, imgIcon, imgMore,
          tvCountryVpn, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
