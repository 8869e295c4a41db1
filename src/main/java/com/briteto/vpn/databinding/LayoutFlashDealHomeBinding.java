/*
 * Maps the layout_flash_deal_home layout to eight typed fields under a RelativeLayout root: two
 * LinearLayouts, a RelativeLayout, a FrameLayout and four TextViews. inflate builds the hierarchy
 * from the resource and hands its root to bind. bind walks the IDs one after another, keeps each
 * found view in a local, and builds the instance from those locals once all eight are present. A
 * missing view stops the walk and raises a NullPointerException naming it.
 */
package com.briteto.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briteto.vpn.R;

public final class LayoutFlashDealHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final LinearLayout claimNow;

  @NonNull
  public final TextView claimText;

  @NonNull
  public final TextView contentBold;

  @NonNull
  public final LinearLayout inside;

  @NonNull
  public final FrameLayout title;

  @NonNull
  public final TextView txtContentNormal;

  @NonNull
  public final TextView txtContentStrokethrough;

  /**
   * Private so that instances come only from bind, which makes sure every argument is non-null.
   */
  private LayoutFlashDealHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout banner, @NonNull LinearLayout claimNow, @NonNull TextView claimText,
      @NonNull TextView contentBold, @NonNull LinearLayout inside, @NonNull FrameLayout title,
      @NonNull TextView txtContentNormal, @NonNull TextView txtContentStrokethrough) {
    this.rootView = rootView;
    this.banner = banner;
    this.claimNow = claimNow;
    this.claimText = claimText;
    this.contentBold = contentBold;
    this.inside = inside;
    this.title = title;
    this.txtContentNormal = txtContentNormal;
    this.txtContentStrokethrough = txtContentStrokethrough;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlashDealHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFlashDealHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is this layout's root, not parent. addView
    // attaches it afterwards when requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_flash_deal_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlashDealHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.banner;
      // The search covers rootView's descendants only, so banner must be below the root.
      RelativeLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.claim_now;
      LinearLayout claimNow = ViewBindings.findChildViewById(rootView, id);
      if (claimNow == null) {
        break missingId;
      }

      id = R.id.claim_text;
      TextView claimText = ViewBindings.findChildViewById(rootView, id);
      if (claimText == null) {
        break missingId;
      }

      id = R.id.content_bold;
      TextView contentBold = ViewBindings.findChildViewById(rootView, id);
      if (contentBold == null) {
        break missingId;
      }

      id = R.id.inside;
      // The same inside ID is a RelativeLayout in layout_flash_deal_country; here it must be a
      // LinearLayout, or the assignment throws ClassCastException.
      LinearLayout inside = ViewBindings.findChildViewById(rootView, id);
      if (inside == null) {
        break missingId;
      }

      id = R.id.title;
      FrameLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_content_normal;
      TextView txtContentNormal = ViewBindings.findChildViewById(rootView, id);
      if (txtContentNormal == null) {
        break missingId;
      }

      // This is the last lookup: reaching the constructor means all eight IDs resolved. If only
      // this view is absent, the message names txt_content_strokethrough.
      id = R.id.txt_content_strokethrough;
      TextView txtContentStrokethrough = ViewBindings.findChildViewById(rootView, id);
      if (txtContentStrokethrough == null) {
        break missingId;
      }

      return new LayoutFlashDealHomeBinding((RelativeLayout) rootView, banner, claimNow, claimText,
          contentBold, inside, title, txtContentNormal, txtContentStrokethrough);
    }
    // id still holds the value set just before the failing check, because each break happens right
    // after its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
