/*
 * Binds the ads_recycler_native_ad_item layout, a CardView root whose descendants include a Google
 * Mobile Ads NativeAdView and MediaView, text views, an app icon, a button and nested cards, to
 * typed fields. inflate builds the root and passes it to bind, which looks up ten children by ID
 * in a fixed order and throws, naming the first absent one. The root is also exposed as
 * nativAdCardView, so two accessors return the same CardView.
 */
package com.briteto.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briteto.vpn.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * All eleven public fields are final and are set once by the private constructor, which only bind
 * calls.
 */
public final class AdsRecyclerNativeAdItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final TextView adLabel;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final CardView iconCard;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final CardView mediaCard;

  @NonNull
  public final CardView nativAdCardView;

  @NonNull
  public final Button tvActionBtnTitle;

  @NonNull
  public final NativeAdView uniform;

  private AdsRecyclerNativeAdItemBinding(@NonNull CardView rootView, @NonNull ImageView adAppIcon,
      @NonNull TextView adBody, @NonNull TextView adHeadline, @NonNull TextView adLabel,
      @NonNull MediaView adMedia, @NonNull CardView iconCard,
      @NonNull LinearLayout linearLayout9, @NonNull CardView mediaCard,
      @NonNull CardView nativAdCardView, @NonNull Button tvActionBtnTitle,
      @NonNull NativeAdView uniform) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adHeadline = adHeadline;
    this.adLabel = adLabel;
    this.adMedia = adMedia;
    this.iconCard = iconCard;
    this.linearLayout9 = linearLayout9;
    this.mediaCard = mediaCard;
    this.nativAdCardView = nativAdCardView;
    this.tvActionBtnTitle = tvActionBtnTitle;
    this.uniform = uniform;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsRecyclerNativeAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsRecyclerNativeAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent supplies matching layout params without attaching. addView runs
    // only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.ads_recycler_native_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsRecyclerNativeAdItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.adLabel;
      TextView adLabel = ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      id = R.id.ad_media;
      // MediaView comes from the Mobile Ads SDK; as with the other lookups, its class is enforced
      // by the cast on assignment.
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.icon_card;
      CardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.media_card;
      CardView mediaCard = ViewBindings.findChildViewById(rootView, id);
      if (mediaCard == null) {
        break missingId;
      }

      // nativAdCardView is the root itself, cast rather than looked up because the ID searches
      // cover only descendants. id still holds R.id.media_card at this point, which does no harm
      // because every later failure reassigns id before breaking.
      CardView nativAdCardView = (CardView) rootView;

      id = R.id.tvActionBtnTitle;
      // Typed as Button, so the view under this ID must be a Button or a subclass of it.
      Button tvActionBtnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionBtnTitle == null) {
        break missingId;
      }

      id = R.id.uniform;
      // The NativeAdView is found under the ID uniform as a descendant of the root, not as the
      // root itself.
      NativeAdView uniform = ViewBindings.findChildViewById(rootView, id);
      if (uniform == null) {
        break missingId;
      }

      return new AdsRecyclerNativeAdItemBinding((CardView) rootView, adAppIcon, adBody, adHeadline,
          adLabel, adMedia, iconCard, linearLayout9, mediaCard, nativAdCardView, tvActionBtnTitle,
          uniform);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
