/*
 * Holds typed references to the views of the item_list_history layout, whose root is a CardView
 * containing two ImageViews and five TextViews. Both inflate overloads go through bind, which is
 * also the entry point for a view inflated elsewhere. Objects are built only from bind, after
 * every child has been found, so all seven public fields are non-null on any returned instance. A
 * missing child ends the lookup chain at once and becomes a NullPointerException carrying that
 * child's resource name.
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

public final class ItemListHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgCountry;

  @NonNull
  public final ImageView imgDeleteHistory;

  @NonNull
  public final TextView tvDateHistory;

  @NonNull
  public final TextView tvHostNameHistory;

  @NonNull
  public final TextView tvIpAddressHistory;

  @NonNull
  public final TextView tvPingHistory;

  @NonNull
  public final TextView tvSpeedVpnHistory;

  private ItemListHistoryBinding(@NonNull CardView rootView, @NonNull ImageView imgCountry,
      @NonNull ImageView imgDeleteHistory, @NonNull TextView tvDateHistory,
      @NonNull TextView tvHostNameHistory, @NonNull TextView tvIpAddressHistory,
      @NonNull TextView tvPingHistory, @NonNull TextView tvSpeedVpnHistory) {
    this.rootView = rootView;
    this.imgCountry = imgCountry;
    this.imgDeleteHistory = imgDeleteHistory;
    this.tvDateHistory = tvDateHistory;
    this.tvHostNameHistory = tvHostNameHistory;
    this.tvIpAddressHistory = tvIpAddressHistory;
    this.tvPingHistory = tvPingHistory;
    this.tvSpeedVpnHistory = tvSpeedVpnHistory;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the CardView itself, which bind needs as its search root.
    View root = inflater.inflate(R.layout.item_list_history, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.img_country;
      // findChildViewById searches beneath rootView, not rootView itself, so each ID must belong
      // to a descendant.
      ImageView imgCountry = ViewBindings.findChildViewById(rootView, id);
      if (imgCountry == null) {
        break missingId;
      }

      id = R.id.img_delete_history;
      ImageView imgDeleteHistory = ViewBindings.findChildViewById(rootView, id);
      if (imgDeleteHistory == null) {
        break missingId;
      }

      id = R.id.tv_date_history;
      TextView tvDateHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvDateHistory == null) {
        break missingId;
      }

      id = R.id.tv_host_name_history;
      TextView tvHostNameHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHostNameHistory == null) {
        break missingId;
      }

      id = R.id.tv_ip_address_history;
      TextView tvIpAddressHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAddressHistory == null) {
        break missingId;
      }

      id = R.id.tv_ping_history;
      TextView tvPingHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvPingHistory == null) {
        break missingId;
      }

      id = R.id.tv_speed_vpn_history;
      TextView tvSpeedVpnHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedVpnHistory == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type fails here with
      // ClassCastException.
      return new ItemListHistoryBinding((CardView) rootView, imgCountry, imgDeleteHistory,
          tvDateHistory, tvHostNameHistory, tvIpAddressHistory, tvPingHistory, tvSpeedVpnHistory);
    }
    // id holds the last ID assigned before the break. For example, if tv_ping_history is the first
    // absent view, the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
