/*
 * Wraps one allowed-app item layout, exposing its icon image, its SwitchCompat toggle and its
 * package-name text as non-null fields on a LinearLayout root. inflate builds
 * R.layout.item_allowed_app and bind resolves the three children, throwing with the id of the
 * first one that is missing.
 */
package com.briteto.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briteto.vpn.R;

public final class ItemAllowedAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIconApp;

  @NonNull
  public final SwitchCompat switchAllowed;

  @NonNull
  public final TextView tvPackageName;

  private ItemAllowedAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIconApp,
      @NonNull SwitchCompat switchAllowed, @NonNull TextView tvPackageName) {
    this.rootView = rootView;
    this.imgIconApp = imgIconApp;
    this.switchAllowed = switchAllowed;
    this.tvPackageName = tvPackageName;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllowedAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllowedAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the item layout params that fit that parent
    // while leaving the adding to the caller; inflate still returns the item's own root.
    View root = inflater.inflate(R.layout.item_allowed_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllowedAppBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    // A break leaves id on the failed lookup; with switch_allowed missing, for example,
    // img_icon_app is found, tv_package_name is never searched and the error names switch_allowed.
    missingId: {
      id = R.id.img_icon_app;
      ImageView imgIconApp = ViewBindings.findChildViewById(rootView, id);
      if (imgIconApp == null) {
        break missingId;
      }

      id = R.id.switch_allowed;
      SwitchCompat switchAllowed = ViewBindings.findChildViewById(rootView, id);
      if (switchAllowed == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ItemAllowedAppBinding((LinearLayout) rootView, imgIconApp, switchAllowed,
          tvPackageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
