/*
 * Binds the equalizer screen's layout to typed fields. The inflate overloads build the view tree
 * from activity_equilizer and pass its root to bind. bind looks up each required child by id,
 * wraps the toolbar child in its own LayoutToolbarBinding, and builds an immutable holder only
 * when every lookup succeeds. Callers reach views through the public final fields and show the
 * tree through getRoot. A missing child stops binding with a NullPointerException naming the first
 * absent id, so a returned instance never holds a null view.
 */
package com.talrivan.internalspeakertester.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivan.internalspeakertester.R;
import com.talrivan.internalspeakertester.widget.BoostSeekBarNew;
import com.talrivan.internalspeakertester.widget.EqSeekBar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * The class is final and its constructor is private, so bind is the only way to get an instance,
 * and every field is set once from a view that has already passed a null check.
 */
public final class ActivityEquilizerBinding implements ViewBinding {
  /**
   * This is the layout root, kept private and exposed only through getRoot; bind casts it to
   * ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoostSeekBarNew boostBass;

  @NonNull
  public final BoostSeekBarNew boostVirtualizer;

  @NonNull
  public final ShapeableImageView btnSave;

  @NonNull
  public final View centerView;

  @NonNull
  public final ConstraintLayout clEq;

  @NonNull
  public final ConstraintLayout eqLayout;

  @NonNull
  public final FrameLayout flAdMobBanner;

  @NonNull
  public final FrameLayout flAdmobBanner2;

  @NonNull
  public final ShapeableImageView ivLeft;

  @NonNull
  public final ShapeableImageView ivRight;

  @NonNull
  public final EqSeekBar seekEq1;

  @NonNull
  public final EqSeekBar seekEq2;

  @NonNull
  public final EqSeekBar seekEq3;

  @NonNull
  public final EqSeekBar seekEq4;

  @NonNull
  public final EqSeekBar seekEq5;

  @NonNull
  public final MaterialTextView spinnerTitle;

  @NonNull
  public final SwitchCompat switchEq;

  /**
   * This field holds a nested binding rather than a raw view, so the toolbar's own children are
   * reached through its fields.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final MaterialTextView tvControls;

  @NonNull
  public final View viewMaxBass;

  @NonNull
  public final View viewMaxVirtualizer;

  @NonNull
  public final View viewMinBass;

  @NonNull
  public final View viewMinVirtualizer;

  /**
   * Only bind calls this constructor. It copies each argument into its field with no checks of its
   * own, relying on bind's null checks.
   */
  private ActivityEquilizerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoostSeekBarNew boostBass, @NonNull BoostSeekBarNew boostVirtualizer,
      @NonNull ShapeableImageView btnSave, @NonNull View centerView,
      @NonNull ConstraintLayout clEq, @NonNull ConstraintLayout eqLayout,
      @NonNull FrameLayout flAdMobBanner, @NonNull FrameLayout flAdmobBanner2,
      @NonNull ShapeableImageView ivLeft, @NonNull ShapeableImageView ivRight,
      @NonNull EqSeekBar seekEq1, @NonNull EqSeekBar seekEq2, @NonNull EqSeekBar seekEq3,
      @NonNull EqSeekBar seekEq4, @NonNull EqSeekBar seekEq5, @NonNull MaterialTextView spinnerTitle,
      @NonNull SwitchCompat switchEq, @NonNull LayoutToolbarBinding toolbar,
      @NonNull ConstraintLayout topLayout, @NonNull MaterialTextView tvControls,
      @NonNull View viewMaxBass, @NonNull View viewMaxVirtualizer, @NonNull View viewMinBass,
      @NonNull View viewMinVirtualizer) {
    this.rootView = rootView;
    this.boostBass = boostBass;
    this.boostVirtualizer = boostVirtualizer;
    this.btnSave = btnSave;
    this.centerView = centerView;
    this.clEq = clEq;
    this.eqLayout = eqLayout;
    this.flAdMobBanner = flAdMobBanner;
    this.flAdmobBanner2 = flAdmobBanner2;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.seekEq1 = seekEq1;
    this.seekEq2 = seekEq2;
    this.seekEq3 = seekEq3;
    this.seekEq4 = seekEq4;
    this.seekEq5 = seekEq5;
    this.spinnerTitle = spinnerTitle;
    this.switchEq = switchEq;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
    this.tvControls = tvControls;
    this.viewMaxBass = viewMaxBass;
    this.viewMaxVirtualizer = viewMaxVirtualizer;
    this.viewMinBass = viewMinBass;
    this.viewMinVirtualizer = viewMinVirtualizer;
  }

  /**
   * Returns the same root view on every call; it never inflates again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEquilizerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must add it, for example by passing getRoot to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEquilizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. Attaching
    // by hand below keeps root as the layout's own root; inflating with attach set to true would
    // return the parent instead, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_equilizer, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null. With a null parent this line throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEquilizerBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    // Any break jumps past the return to the throw, with id still holding the id that failed.
    // Lookups run in field order, so when several views are absent only the first one is reported.
    missingId: {
      id = R.id.boost_bass;
      // The generic lookup casts whatever view carries this id to the declared type. A view of
      // another class under this id therefore fails with ClassCastException rather than the
      // missing-view error.
      BoostSeekBarNew boostBass = ViewBindings.findChildViewById(rootView, id);
      if (boostBass == null) {
        break missingId;
      }

      id = R.id.boost_virtualizer;
      BoostSeekBarNew boostVirtualizer = ViewBindings.findChildViewById(rootView, id);
      if (boostVirtualizer == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ShapeableImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.cl_eq;
      ConstraintLayout clEq = ViewBindings.findChildViewById(rootView, id);
      if (clEq == null) {
        break missingId;
      }

      id = R.id.eq_layout;
      ConstraintLayout eqLayout = ViewBindings.findChildViewById(rootView, id);
      if (eqLayout == null) {
        break missingId;
      }

      id = R.id.fl_ad_mob_banner;
      FrameLayout flAdMobBanner = ViewBindings.findChildViewById(rootView, id);
      if (flAdMobBanner == null) {
        break missingId;
      }

      id = R.id.fl_admob_banner2;
      FrameLayout flAdmobBanner2 = ViewBindings.findChildViewById(rootView, id);
      if (flAdmobBanner2 == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ShapeableImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ShapeableImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.seek_eq_1;
      EqSeekBar seekEq1 = ViewBindings.findChildViewById(rootView, id);
      if (seekEq1 == null) {
        break missingId;
      }

      id = R.id.seek_eq_2;
      EqSeekBar seekEq2 = ViewBindings.findChildViewById(rootView, id);
      if (seekEq2 == null) {
        break missingId;
      }

      id = R.id.seek_eq_3;
      EqSeekBar seekEq3 = ViewBindings.findChildViewById(rootView, id);
      if (seekEq3 == null) {
        break missingId;
      }

      id = R.id.seek_eq_4;
      EqSeekBar seekEq4 = ViewBindings.findChildViewById(rootView, id);
      if (seekEq4 == null) {
        break missingId;
      }

      id = R.id.seek_eq_5;
      EqSeekBar seekEq5 = ViewBindings.findChildViewById(rootView, id);
      if (seekEq5 == null) {
        break missingId;
      }

      id = R.id.spinner_title;
      MaterialTextView spinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTitle == null) {
        break missingId;
      }

      id = R.id.switch_eq;
      SwitchCompat switchEq = ViewBindings.findChildViewById(rootView, id);
      if (switchEq == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View because it is bound separately below through its
      // own binding class.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs only after the null check, so LayoutToolbarBinding.bind never receives null. Any
      // exception it throws propagates from here unchanged, outside the missingId path.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_controls;
      MaterialTextView tvControls = ViewBindings.findChildViewById(rootView, id);
      if (tvControls == null) {
        break missingId;
      }

      id = R.id.view_max_bass;
      View viewMaxBass = ViewBindings.findChildViewById(rootView, id);
      if (viewMaxBass == null) {
        break missingId;
      }

      id = R.id.view_max_virtualizer;
      View viewMaxVirtualizer = ViewBindings.findChildViewById(rootView, id);
      if (viewMaxVirtualizer == null) {
        break missingId;
      }

      id = R.id.view_min_bass;
      View viewMinBass = ViewBindings.findChildViewById(rootView, id);
      if (viewMinBass == null) {
        break missingId;
      }

      id = R.id.view_min_virtualizer;
      View viewMinVirtualizer = ViewBindings.findChildViewById(rootView, id);
      if (viewMinVirtualizer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so a layout with another root type
      // fails here with ClassCastException, after all children were found.
      return new ActivityEquilizerBinding((ConstraintLayout) rootView, boostBass,
          boostVirtualizer, btnSave, centerView, clEq, eqLayout, flAdMobBanner, flAdmobBanner2,
          ivLeft, ivRight, seekEq1, seekEq2, seekEq3, seekEq4, seekEq5, spinnerTitle, switchEq,
          binding_toolbar, topLayout, tvControls, viewMaxBass, viewMaxVirtualizer, viewMinBass,
          viewMinVirtualizer);
    }
    // getResourceName turns the int id into its full name of package, type and entry. If seek_eq_3
    // is the first absent view, for example, the message ends in id/seek_eq_3.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws here rather than returning null, which keeps the @NonNull contract of bind and
    // of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
