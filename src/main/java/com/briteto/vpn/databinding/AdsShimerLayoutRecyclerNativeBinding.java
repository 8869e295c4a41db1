/*
 * Binds the ads_shimer_layout_recycler_native layout, a CardView root whose descendants include a
 * FrameLayout, a ShimmerFrameLayout and several views whose IDs end in 1, to typed fields. inflate
 * creates the root and passes it to bind, which looks up eight children by ID and throws, naming
 * the first absent one. Unlike the layout's inner cards, the root is not looked up: bind casts it
 * only when building the result.
 */
package com.briteto.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briteto.vpn.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The root is not exposed under a second field, so getRoot() is the only way to reach it.
 */
public final class AdsShimerLayoutRecyclerNativeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View adBody1;

  @NonNull
  public final View adHeadline1;

  @NonNull
  public final View adLabel1;

  @NonNull
  public final FrameLayout flNativeRcv;

  @NonNull
  public final CardView iconCard1;

  /**
   * ShimmerFrameLayout comes from the Facebook Shimmer library. This binding only locates it and
   * does not start or stop its animation.
   */
  @NonNull
  public final ShimmerFrameLayout loadingView;

  @NonNull
  public final CardView mediaCard1;

  @NonNull
  public final View tvActionBtnTitle1;

  private AdsShimerLayoutRecyclerNativeBinding(@NonNull CardView rootView, @NonNull View adBody1,
      @NonNull View adHeadline1, @NonNull View adLabel1, @NonNull FrameLayout flNativeRcv,
      @NonNull CardView iconCard1, @NonNull ShimmerFrameLayout loadingView,
      @NonNull CardView mediaCard1, @NonNull View tvActionBtnTitle1) {
    this.rootView = rootView;
    this.adBody1 = adBody1;
    this.adHeadline1 = adHeadline1;
    this.adLabel1 = adLabel1;
    this.flNativeRcv = flNativeRcv;
    this.iconCard1 = iconCard1;
    this.loadingView = loadingView;
    this.mediaCard1 = mediaCard1;
    this.tvActionBtnTitle1 = tvActionBtnTitle1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsShimerLayoutRecyclerNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsShimerLayoutRecyclerNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for layout params but not attached. addView runs only
    // on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.ads_shimer_layout_recycler_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsShimerLayoutRecyclerNativeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // adBody1, adHeadline1, adLabel1 and tvActionBtnTitle1 are typed as plain View, so a view of
      // any class under those IDs passes.
      id = R.id.ad_body1;
      View adBody1 = ViewBindings.findChildViewById(rootView, id);
      if (adBody1 == null) {
        break missingId;
      }

      id = R.id.ad_headline1;
      View adHeadline1 = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline1 == null) {
        break missingId;
      }

      id = R.id.adLabel1;
      View adLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (adLabel1 == null) {
        break missingId;
      }

      id = R.id.fl_native_rcv;
      FrameLayout flNativeRcv = ViewBindings.findChildViewById(rootView, id);
      if (flNativeRcv == null) {
        break missingId;
      }

      id = R.id.icon_card1;
      CardView iconCard1 = ViewBindings.findChildViewById(rootView, id);
      if (iconCard1 == null) {
        break missingId;
      }

      // The search runs only under this binding's root, so another layout's view with the same ID
      // name does not affect this lookup.
      id = R.id.loading_view;
      ShimmerFrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.media_card1;
      CardView mediaCard1 = ViewBindings.findChildViewById(rootView, id);
      if (mediaCard1 == null) {
        break missingId;
      }

      id = R.id.tvActionBtnTitle1;
      View tvActionBtnTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvActionBtnTitle1 == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups succeed, so a root that has every child
      // but is not a CardView still fails here with ClassCastException.
      return new AdsShimerLayoutRecyclerNativeBinding((CardView) rootView, adBody1, adHeadline1,
          adLabel1, flNativeRcv, iconCard1, loadingView, mediaCard1, tvActionBtnTitle1);
    }
    // This point is reached only through a break, with id naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
