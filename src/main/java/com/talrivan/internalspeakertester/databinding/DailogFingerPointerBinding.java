/*
 * Holds direct references to the views of the dailog_finger_pointer layout so callers can reach
 * them without repeated lookups. Both inflate methods build the view tree from that layout and
 * hand its root to bind. bind looks up fifteen child ids in a fixed order and only then fills the
 * private constructor, so a binding with a missing view is never created. getRoot returns the
 * ConstraintLayout that holds the rest, and the parent field refers to that same object.
 */
package com.talrivan.internalspeakertester.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.talrivan.internalspeakertester.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public final class DailogFingerPointerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ShapeableImageView appCompatImageView;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final AppCompatImageView appCompatImageView3;

  @NonNull
  public final Guideline begin;

  @NonNull
  public final Guideline end;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final MaterialTextView materialTextView;

  @NonNull
  public final MaterialTextView materialTextView2;

  @NonNull
  public final MaterialTextView materialTextView3;

  /**
   * This is the same object as rootView, because bind fills it by casting the root. Changes made
   * through either reference affect the one view.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final SwitchMaterial switchMaterial;

  @NonNull
  public final SwitchMaterial switchMaterial2;

  @NonNull
  public final SwitchMaterial switchMaterial3;

  @NonNull
  public final MaterialTextView tvMsg;

  /**
   * Private, so instances come only from bind after every view has been found. It stores each
   * argument as given and makes no checks of its own.
   */
  private DailogFingerPointerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ShapeableImageView appCompatImageView,
      @NonNull AppCompatImageView appCompatImageView2,
      @NonNull AppCompatImageView appCompatImageView3, @NonNull Guideline begin,
      @NonNull Guideline end, @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layout2,
      @NonNull MaterialTextView materialTextView, @NonNull MaterialTextView materialTextView2,
      @NonNull MaterialTextView materialTextView3, @NonNull ConstraintLayout parent,
      @NonNull SwitchMaterial switchMaterial, @NonNull SwitchMaterial switchMaterial2,
      @NonNull SwitchMaterial switchMaterial3, @NonNull MaterialTextView tvMsg) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.appCompatImageView = appCompatImageView;
    this.appCompatImageView2 = appCompatImageView2;
    this.appCompatImageView3 = appCompatImageView3;
    this.begin = begin;
    this.end = end;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.materialTextView = materialTextView;
    this.materialTextView2 = materialTextView2;
    this.materialTextView3 = materialTextView3;
    this.parent = parent;
    this.switchMaterial = switchMaterial;
    this.switchMaterial2 = switchMaterial2;
    this.switchMaterial3 = switchMaterial3;
    this.tvMsg = tvMsg;
  }

  /**
   * Returns the layout's own root type, so callers need no cast from the plain View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container, and the caller
   * must attach getRoot() itself.
   */
  @NonNull
  public static DailogFingerPointerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static DailogFingerPointerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root and not parent. parent
    // is still passed so the root's layout params are built for it, and the root is added by hand
    // below only when asked.
    View root = inflater.inflate(R.layout.dailog_finger_pointer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, not only one made by inflate. rootView must
   * itself be a ConstraintLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static DailogFingerPointerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The order of lookups decides which view the message names. If both animationView and
      // tv_msg were missing, only animationView is reported.
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.appCompatImageView;
      ShapeableImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.appCompatImageView2;
      AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView3;
      AppCompatImageView appCompatImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView3 == null) {
        break missingId;
      }

      id = R.id.begin;
      Guideline begin = ViewBindings.findChildViewById(rootView, id);
      if (begin == null) {
        break missingId;
      }

      id = R.id.end;
      Guideline end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.materialTextView;
      MaterialTextView materialTextView = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView == null) {
        break missingId;
      }

      id = R.id.materialTextView2;
      MaterialTextView materialTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView2 == null) {
        break missingId;
      }

      id = R.id.materialTextView3;
      MaterialTextView materialTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView3 == null) {
        break missingId;
      }

      // The cast sits between lookups. A root of the wrong type is caught only after the eleven
      // views above are found, so a missing one of those is reported first.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.switchMaterial;
      SwitchMaterial switchMaterial = ViewBindings.findChildViewById(rootView, id);
      if (switchMaterial == null) {
        break missingId;
      }

      id = R.id.switchMaterial2;
      SwitchMaterial switchMaterial2 = ViewBindings.findChildViewById(rootView, id);
      if (switchMaterial2 == null) {
        break missingId;
      }

      id = R.id.switchMaterial3;
      SwitchMaterial switchMaterial3 = ViewBindings.findChildViewById(rootView, id);
      if (switchMaterial3 == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      MaterialTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The root is cast again here, so rootView
      // and parent hold the same reference.
      return new DailogFingerPointerBinding((ConstraintLayout) rootView, animationView,
          appCompatImageView, appCompatImageView2, appCompatImageView3, begin, end, layout1, layout2,
          materialTextView, materialTextView2, materialTextView3, parent, switchMaterial,
          switchMaterial2, switchMaterial3, tvMsg);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, for example one
    // ending in id/tv_msg, which keeps the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with an unchecked exception instead of returning null, so callers relying on the
    // NonNull return never receive a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
