/*
 * Exposes the intro purchase item layout as four typed fields, a title text, a content text, an
 * image and the ll_text LinearLayout, under a RelativeLayout root. inflate builds
 * R.layout.item_intro_purchase and bind resolves the children in order, constructing the holder
 * only when all four exist and otherwise throwing with the first missing id's resource name.
 */
package com.briteto.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briteto.vpn.R;

public final class ItemIntroPurchaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final TextView title;

  private ItemIntroPurchaseBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull ImageView img, @NonNull LinearLayout llText, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.img = img;
    this.llText = llText;
    this.title = title;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntroPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntroPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, comes back; parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.item_intro_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntroPurchaseBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    // With ll_text missing, for example, content and img are found, the break skips the return,
    // title is never looked up and the thrown message names ll_text.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemIntroPurchaseBinding((RelativeLayout) rootView, content, img, llText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
