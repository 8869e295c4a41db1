/*
 * Binds the ads_item_native layout, whose root is a CardView, to a shimmer loading view, an
 * AdMobNativeTemplate from the app's new_ads package, an icon card and three views typed only as
 * View. inflate creates the root and passes it to bind, which resolves each child by ID and
 * throws, naming the first absent one. The root is exposed twice, through getRoot() and as
 * itemCard.
 */
package com.briteto.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briteto.vpn.R;
import com.briteto.vpn.new_ads.AdMobNativeTemplate;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class AdsItemNativeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View adBody;

  @NonNull
  public final View adHeadline;

  @NonNull
  public final CardView iconCard;

  @NonNull
  public final CardView itemCard;

  @NonNull
  public final AdMobNativeTemplate itemNative;

  @NonNull
  public final ShimmerFrameLayout loadingView;

  @NonNull
  public final View tvActionBtnTitle;

  private AdsItemNativeBinding(@NonNull CardView rootView, @NonNull View adBody,
      @NonNull View adHeadline, @NonNull CardView iconCard, @NonNull CardView itemCard,
      @NonNull AdMobNativeTemplate itemNative, @NonNull ShimmerFrameLayout loadingView,
      @NonNull View tvActionBtnTitle) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adHeadline = adHeadline;
    this.iconCard = iconCard;
    this.itemCard = itemCard;
    this.itemNative = itemNative;
    this.loadingView = loadingView;
    this.tvActionBtnTitle = tvActionBtnTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsItemNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsItemNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for layout params but is not attached. addView runs
    // only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.ads_item_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsItemNativeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.ad_body;
      // adBody, adHeadline and tvActionBtnTitle are typed as plain View, so any view class under
      // those IDs passes and callers get no text-specific methods through them.
      View adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      View adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.icon_card;
      CardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      // itemCard is the root cast to CardView, so it needs no lookup and leaves id unchanged; it
      // is the same object that getRoot() returns. A root that is not a CardView fails here with
      // ClassCastException, after the first three lookups have succeeded.
      CardView itemCard = (CardView) rootView;

      id = R.id.itemNative;
      // findChildViewById casts to AdMobNativeTemplate on assignment, so a view of another class
      // with this ID throws ClassCastException.
      AdMobNativeTemplate itemNative = ViewBindings.findChildViewById(rootView, id);
      if (itemNative == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ShimmerFrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tvActionBtnTitle;
      View tvActionBtnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionBtnTitle == null) {
        break missingId;
      }

      return new AdsItemNativeBinding((CardView) rootView, adBody, adHeadline, iconCard, itemCard,
          itemNative, loadingView, tvActionBtnTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
