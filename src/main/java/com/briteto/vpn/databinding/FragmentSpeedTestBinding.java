/*
 * Resolves the speed-test layout's eleven named child views into public fields so UI code can read
 * and update them directly. inflate builds R.layout.fragment_speed_test and passes its root to
 * bind; bind checks each id in order and constructs the holder only when all are present,
 * otherwise it throws naming the first absent id. The private constructor keeps bind as the only
 * way to get an instance.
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

public final class FragmentSpeedTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgRotate;

  @NonNull
  public final ImageView imgSpeedBackground;

  @NonNull
  public final LinearLayout rlData;

  @NonNull
  public final RelativeLayout rlSpeedImage;

  @NonNull
  public final RelativeLayout speedBar;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvSpeedUpdate;

  @NonNull
  public final TextView tvStartTest;

  @NonNull
  public final TextView tvUpload;

  private FragmentSpeedTestBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgBackground, @NonNull ImageView imgRotate,
      @NonNull ImageView imgSpeedBackground, @NonNull LinearLayout rlData,
      @NonNull RelativeLayout rlSpeedImage, @NonNull RelativeLayout speedBar,
      @NonNull TextView tvDownload, @NonNull TextView tvSpeedUpdate,
      @NonNull TextView tvStartTest, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgBackground = imgBackground;
    this.imgRotate = imgRotate;
    this.imgSpeedBackground = imgSpeedBackground;
    this.rlData = rlData;
    this.rlSpeedImage = rlSpeedImage;
    this.speedBar = speedBar;
    this.tvDownload = tvDownload;
    this.tvSpeedUpdate = tvSpeedUpdate;
    this.tvStartTest = tvStartTest;
    this.tvUpload = tvUpload;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the returned root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, not the parent; the parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_speed_test, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeedTestBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    // The labelled block works as an early exit: any null lookup breaks out past the return,
    // leaving id set to the id that failed. If tv_download were missing, the seven ids before it
    // would pass and the exception would name tv_download.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_background;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.img_rotate;
      ImageView imgRotate = ViewBindings.findChildViewById(rootView, id);
      if (imgRotate == null) {
        break missingId;
      }

      id = R.id.img_speed_background;
      ImageView imgSpeedBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgSpeedBackground == null) {
        break missingId;
      }

      id = R.id.rl_data;
      // rl_data is expected to be a LinearLayout; if the layout declares another class under that
      // id, this assignment fails with ClassCastException rather than yielding null.
      LinearLayout rlData = ViewBindings.findChildViewById(rootView, id);
      if (rlData == null) {
        break missingId;
      }

      id = R.id.rl_speed_image;
      RelativeLayout rlSpeedImage = ViewBindings.findChildViewById(rootView, id);
      if (rlSpeedImage == null) {
        break missingId;
      }

      id = R.id.speed_bar;
      RelativeLayout speedBar = ViewBindings.findChildViewById(rootView, id);
      if (speedBar == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_speed_update;
      TextView tvSpeedUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedUpdate == null) {
        break missingId;
      }

      id = R.id.tv_start_test;
      TextView tvStartTest = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTest == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // All eleven lookups succeeded by this point; the cast assumes a RelativeLayout root and
      // throws ClassCastException otherwise.
      return new FragmentSpeedTestBinding((RelativeLayout) rootView, imgBack, imgBackground,
          imgRotate, imgSpeedBackground, rlData, rlSpeedImage, speedBar, tvDownload,
          tvSpeedUpdate, tvStartTest, tvUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, so the failing view can be
    // found in the layout without working back from a numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
