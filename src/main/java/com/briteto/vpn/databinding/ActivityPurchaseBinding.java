/*
 * Ties the activity_purchase layout to typed references for its twenty-one named views, so callers
 * need no findViewById calls of their own. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up each required id in a fixed order and throws on the first one that
 * is absent; only when every view is found does it call the private constructor. Every field is
 * final and set once, so the object reflects the tree as bound and is never refreshed if views are
 * later removed or replaced.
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

import com.asksira.loopingviewpager.LoopingViewPager;
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;
import com.briteto.vpn.R;

public final class ActivityPurchaseBinding implements ViewBinding {
  /**
   * The root of the layout, exposed only through getRoot; bind fills it by casting the very view
   * it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bgHolderMonth;

  @NonNull
  public final LinearLayout bgHolderYear;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView freeTrial;

  @NonNull
  public final TextView getPremium;

  @NonNull
  public final CustomShapePagerIndicator indicator;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llPurchase;

  @NonNull
  public final TextView manageSubscription;

  @NonNull
  public final TextView monthlyPrice;

  @NonNull
  public final TextView policy;

  @NonNull
  public final TextView restorePurchase;

  @NonNull
  public final RelativeLayout rlGetPrem;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final LinearLayout rlMonth;

  @NonNull
  public final LinearLayout rlYear;

  @NonNull
  public final LinearLayout startTrials;

  @NonNull
  public final TextView terms;

  @NonNull
  public final LoopingViewPager viewpager;

  @NonNull
  public final TextView yearlyOrigin;

  @NonNull
  public final TextView yearlyPrice;

  /**
   * Private, so bind is the only way to build one; it stores the references as given and checks
   * nothing, relying on bind to have confirmed that each is non-null.
   */
  private ActivityPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bgHolderMonth, @NonNull LinearLayout bgHolderYear,
      @NonNull ImageView close, @NonNull TextView freeTrial, @NonNull TextView getPremium,
      @NonNull CustomShapePagerIndicator indicator, @NonNull LinearLayout llPrice,
      @NonNull LinearLayout llPurchase, @NonNull TextView manageSubscription,
      @NonNull TextView monthlyPrice, @NonNull TextView policy, @NonNull TextView restorePurchase,
      @NonNull RelativeLayout rlGetPrem, @NonNull RelativeLayout rlHeader,
      @NonNull LinearLayout rlMonth, @NonNull LinearLayout rlYear,
      @NonNull LinearLayout startTrials, @NonNull TextView terms, @NonNull LoopingViewPager viewpager,
      @NonNull TextView yearlyOrigin, @NonNull TextView yearlyPrice) {
    this.rootView = rootView;
    this.bgHolderMonth = bgHolderMonth;
    this.bgHolderYear = bgHolderYear;
    this.close = close;
    this.freeTrial = freeTrial;
    this.getPremium = getPremium;
    this.indicator = indicator;
    this.llPrice = llPrice;
    this.llPurchase = llPurchase;
    this.manageSubscription = manageSubscription;
    this.monthlyPrice = monthlyPrice;
    this.policy = policy;
    this.restorePurchase = restorePurchase;
    this.rlGetPrem = rlGetPrem;
    this.rlHeader = rlHeader;
    this.rlMonth = rlMonth;
    this.rlYear = rlYear;
    this.startTrials = startTrials;
    this.terms = terms;
    this.viewpager = viewpager;
    this.yearlyOrigin = yearlyOrigin;
    this.yearlyPrice = yearlyPrice;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root gets no layout params from a parent and the caller
   * must place it.
   */
  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the inflater returns the layout's own root rather than
    // the parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    // Attaching is done by hand, so attachToParent true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and names the view
    // that was not found.
    int id;
    // Each lookup sets id first and breaks on null, so the search stops at the first missing view
    // and later ones are not checked. If close is absent, the two holders are found, id is left as
    // R.id.close, and control jumps past the return to the throw.
    missingId: {
      id = R.id.bg_holder_month;
      // The generic result is cast to the declared local type, so a view of another class under
      // this id throws ClassCastException instead of giving null.
      LinearLayout bgHolderMonth = ViewBindings.findChildViewById(rootView, id);
      if (bgHolderMonth == null) {
        break missingId;
      }

      id = R.id.bg_holder_year;
      LinearLayout bgHolderYear = ViewBindings.findChildViewById(rootView, id);
      if (bgHolderYear == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.free_trial;
      TextView freeTrial = ViewBindings.findChildViewById(rootView, id);
      if (freeTrial == null) {
        break missingId;
      }

      id = R.id.get_premium;
      TextView getPremium = ViewBindings.findChildViewById(rootView, id);
      if (getPremium == null) {
        break missingId;
      }

      id = R.id.indicator;
      CustomShapePagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_purchase;
      LinearLayout llPurchase = ViewBindings.findChildViewById(rootView, id);
      if (llPurchase == null) {
        break missingId;
      }

      id = R.id.manage_subscription;
      TextView manageSubscription = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscription == null) {
        break missingId;
      }

      id = R.id.monthly_price;
      TextView monthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPrice == null) {
        break missingId;
      }

      id = R.id.policy;
      TextView policy = ViewBindings.findChildViewById(rootView, id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.restore_purchase;
      TextView restorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchase == null) {
        break missingId;
      }

      id = R.id.rl_get_prem;
      RelativeLayout rlGetPrem = ViewBindings.findChildViewById(rootView, id);
      if (rlGetPrem == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_month;
      LinearLayout rlMonth = ViewBindings.findChildViewById(rootView, id);
      if (rlMonth == null) {
        break missingId;
      }

      id = R.id.rl_year;
      LinearLayout rlYear = ViewBindings.findChildViewById(rootView, id);
      if (rlYear == null) {
        break missingId;
      }

      id = R.id.start_trials;
      LinearLayout startTrials = ViewBindings.findChildViewById(rootView, id);
      if (startTrials == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.viewpager;
      LoopingViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.yearly_origin;
      TextView yearlyOrigin = ViewBindings.findChildViewById(rootView, id);
      if (yearlyOrigin == null) {
        break missingId;
      }

      id = R.id.yearly_price;
      TextView yearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPrice == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the root passed to bind must be a RelativeLayout or
      // this cast throws.
      return new ActivityPurchaseBinding((RelativeLayout) rootView, bgHolderMonth, bgHolderYear,
          close, freeTrial, getPremium, indicator, llPrice, llPurchase, manageSubscription,
          monthlyPrice, policy, restorePurchase, rlGetPrem, rlHeader, rlMonth, rlYear, startTrials,
          terms, viewpager, yearlyOrigin, yearlyPrice);
    }
    // Reached only through a break; getResourceName renders id as package:type/entry, for example
    // ending in id/close in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException names the layout id, so the failure points at the layout rather
    // than at a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
