/*
 * Wraps the launchvpn layout, whose FrameLayout root has no bound child views, so the binding
 * exposes only that root. inflate builds the layout and passes the root to bind, which needs no
 * child lookups.
 */
package com.briteto.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briteto.vpn.R;

public final class LaunchvpnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LaunchvpnBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchvpnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaunchvpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.launchvpn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchvpnBinding bind(@NonNull View rootView) {
    // Despite the @NonNull annotation, a null root is checked explicitly and rejected with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LaunchvpnBinding((FrameLayout) rootView);
  }
}
