/*
 * Holds typed references to the views of the fragment_equalizer layout so callers reach them
 * without repeated lookups. Either inflate overload builds the layout and passes its root to bind,
 * which finds each of the twenty-five child views by id in a fixed order and stops at the first
 * one that is absent. Only a complete set reaches the private constructor, so every public field
 * is non-null once an instance exists. The root itself must be a ConstraintLayout, because bind
 * casts it to that type.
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

public final class FragmentEqualizerBinding implements ViewBinding {
  /**
   * Set once from the view given to bind and exposed only through getRoot; all the public fields
   * are descendants of this same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * boostBass and boostVirtualizer share the BoostSeekBarNew type but come from the separate ids
   * boost_bass and boost_virtualizer, so swapping them would still compile.
   */
  @NonNull
  public final BoostSeekBarNew boostBass;

  @NonNull
  public final BoostSeekBarNew boostVirtualizer;

  @NonNull
  public final MaterialTextView btnReset;

  @NonNull
  public final MaterialTextView btnSave;

  @NonNull
  public final View centerView;

  @NonNull
  public final ConstraintLayout clEq;

  @NonNull
  public final ConstraintLayout eqLayout;

  /**
   * flAdMobBanner and flAdmobBanner2 differ only in letter case and suffix; they map to
   * fl_ad_mob_banner and fl_admob_banner2, and both are FrameLayout, so a mix-up compiles
   * silently.
   */
  @NonNull
  public final FrameLayout flAdMobBanner;

  @NonNull
  public final FrameLayout flAdmobBanner2;

  @NonNull
  public final ShapeableImageView ivLeft;

  @NonNull
  public final ShapeableImageView ivRight;

  /**
   * seekEq1 to seekEq5 map one-to-one to seek_eq_1 to seek_eq_5; the digit in the field name
   * matches the digit in the id.
   */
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

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final MaterialTextView tvBoostAnalyzer;

  @NonNull
  public final MaterialTextView tvControls;

  /**
   * The four view* fields are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View viewMaxBass;

  @NonNull
  public final View viewMaxVirtualizer;

  @NonNull
  public final View viewMinBass;

  @NonNull
  public final View viewMinVirtualizer;

  /**
   * Only bind calls this, and only after every lookup has succeeded, which is what makes the
   * non-null annotations hold. Adding a view means adding a field, a parameter, an assignment and
   * a lookup together, with the argument order kept in step.
   */
  private FragmentEqualizerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoostSeekBarNew boostBass, @NonNull BoostSeekBarNew boostVirtualizer,
      @NonNull MaterialTextView btnReset, @NonNull MaterialTextView btnSave,
      @NonNull View centerView, @NonNull ConstraintLayout clEq, @NonNull ConstraintLayout eqLayout,
      @NonNull FrameLayout flAdMobBanner, @NonNull FrameLayout flAdmobBanner2,
      @NonNull ShapeableImageView ivLeft, @NonNull ShapeableImageView ivRight,
      @NonNull EqSeekBar seekEq1, @NonNull EqSeekBar seekEq2, @NonNull EqSeekBar seekEq3,
      @NonNull EqSeekBar seekEq4, @NonNull EqSeekBar seekEq5, @NonNull MaterialTextView spinnerTitle,
      @NonNull SwitchCompat switchEq, @NonNull ConstraintLayout topLayout,
      @NonNull MaterialTextView tvBoostAnalyzer, @NonNull MaterialTextView tvControls,
      @NonNull View viewMaxBass, @NonNull View viewMaxVirtualizer, @NonNull View viewMinBass,
      @NonNull View viewMinVirtualizer) {
    this.rootView = rootView;
    this.boostBass = boostBass;
    this.boostVirtualizer = boostVirtualizer;
    this.btnReset = btnReset;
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
    this.topLayout = topLayout;
    this.tvBoostAnalyzer = tvBoostAnalyzer;
    this.tvControls = tvControls;
    this.viewMaxBass = viewMaxBass;
    this.viewMaxVirtualizer = viewMaxVirtualizer;
    this.viewMinBass = viewMinBass;
    this.viewMinVirtualizer = viewMinVirtualizer;
  }

  /**
   * Returns the exact object passed to bind, narrowed from ViewBinding's View to ConstraintLayout
   * so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no container to build LayoutParams from, so the root's
   * layout_ attributes take effect only once it is added to a parent with matching params.
   */
  @NonNull
  public static FragmentEqualizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because inflating with true would
    // return the parent instead of the new root, and bind would then search from and cast the
    // wrong view. Passing parent still lets the root's LayoutParams be generated for it.
    View root = inflater.inflate(R.layout.fragment_equalizer, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the ids, not only one just inflated here. It throws
   * NullPointerException naming the first absent id, or ClassCastException if the root is not a
   * ConstraintLayout.
   */
  @NonNull
  public static FragmentEqualizerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, while the success path returns from inside it,
    // so the code after the block runs only on a miss, with id holding the id that failed.
    missingId: {
      // The order of lookups decides which id gets reported. For example, if both btn_save and
      // switch_eq are absent, the message names btn_save because its lookup comes earlier.
      id = R.id.boost_bass;
      // findChildViewById searches the descendants of rootView and returns null when none matches.
      // Its generic result is cast to this variable's type, so an id that points to a view of
      // another class fails with ClassCastException rather than taking the null path.
      BoostSeekBarNew boostBass = ViewBindings.findChildViewById(rootView, id);
      if (boostBass == null) {
        break missingId;
      }

      id = R.id.boost_virtualizer;
      BoostSeekBarNew boostVirtualizer = ViewBindings.findChildViewById(rootView, id);
      if (boostVirtualizer == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      MaterialTextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialTextView btnSave = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_boost_analyzer;
      MaterialTextView tvBoostAnalyzer = ViewBindings.findChildViewById(rootView, id);
      if (tvBoostAnalyzer == null) {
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

      // Arguments must follow the constructor's parameter order. Several neighbours share a type
      // (five EqSeekBar, four View), so a swap here would compile and bind the wrong view.
      return new FragmentEqualizerBinding((ConstraintLayout) rootView, boostBass, boostVirtualizer,
          btnReset, btnSave, centerView, clEq, eqLayout, flAdMobBanner, flAdmobBanner2, ivLeft,
          ivRight, seekEq1, seekEq2, seekEq3, seekEq4, seekEq5, spinnerTitle, switchEq, topLayout,
          tvBoostAnalyzer, tvControls, viewMaxBass, viewMaxVirtualizer, viewMinBass,
          viewMinVirtualizer);
    }
    // getResourceName turns the int id into its full package:type/entry form, for example
    // com.talrivan.internalspeakertester:id/btn_save, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a partially bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
