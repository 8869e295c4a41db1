/*
 * Binds the item_list_vpn layout, a CardView root with one ImageView and four TextViews, to final
 * fields. inflate builds the view hierarchy from the layout resource and passes its root to bind,
 * and bind can also be called directly on an existing view. bind checks each child in turn and
 * calls the private constructor only once all five are present, so no instance exists with an
 * unset field.
 */
package com.briteto.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briteto.vpn.R;

public final class ItemListVpnBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvIpVpn;

  @NonNull
  public final TextView tvNameOfVpn;

  @NonNull
  public final TextView tvPingVpn;

  @NonNull
  public final TextView tvSpeedVpn;

  private ItemListVpnBinding(@NonNull CardView rootView, @NonNull ImageView imgIcon,
      @NonNull TextView tvIpVpn, @NonNull TextView tvNameOfVpn, @NonNull TextView tvPingVpn,
      @NonNull TextView tvSpeedVpn) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvIpVpn = tvIpVpn;
    this.tvNameOfVpn = tvNameOfVpn;
    this.tvPingVpn = tvPingVpn;
    this.tvSpeedVpn = tvSpeedVpn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListVpnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListVpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so inflate returns the CardView itself. Attachment, when
    // requested, is done by the addView call below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_vpn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListVpnBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.img_icon;
      // findChildViewById is generic, so a view under this ID of the wrong type fails with
      // ClassCastException on assignment rather than returning null.
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_ip_vpn;
      TextView tvIpVpn = ViewBindings.findChildViewById(rootView, id);
      if (tvIpVpn == null) {
        break missingId;
      }

      id = R.id.tv_name_of_vpn;
      TextView tvNameOfVpn = ViewBindings.findChildViewById(rootView, id);
      if (tvNameOfVpn == null) {
        break missingId;
      }

      id = R.id.tv_ping_vpn;
      TextView tvPingVpn = ViewBindings.findChildViewById(rootView, id);
      if (tvPingVpn == null) {
        break missingId;
      }

      id = R.id.tv_speed_vpn;
      TextView tvSpeedVpn = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedVpn == null) {
        break missingId;
      }

      return new ItemListVpnBinding((CardView) rootView, imgIcon, tvIpVpn, tvNameOfVpn, tvPingVpn,
          tvSpeedVpn);
    }
    // Reached only through a break, with id set to the first ID not found; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
