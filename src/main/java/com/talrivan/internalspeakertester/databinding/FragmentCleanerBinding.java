/*
 * Binds the fragment_cleaner layout, whose root is a NestedScrollView rather than a
 * ConstraintLayout, so both the cast in bind and the type returned by getRoot are
 * NestedScrollView. inflate builds the tree and calls bind, which looks up ten required
 * descendants in a fixed order, from animationView to wv. bind throws a NullPointerException
 * naming the first one not found. Among them are a ConstraintLayout with ID container, a
 * RadioGroup and two radio buttons, and the binding keeps each as a final, non-null field.
 */
package com.talrivan.internalspeakertester.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.talrivan.internalspeakertester.R;
import com.talrivan.internalspeakertester.util.WaveLoadingView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentCleanerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MaterialButton btnCleanSpeaker;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShapeableImageView icSpeaker;

  /**
   * The RadioGroup and the two radio buttons are fetched independently by ID; bind does not check
   * that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup radioGrp;

  @NonNull
  public final MaterialRadioButton rbEar;

  /**
   * rbEar is typed as MaterialRadioButton while rbSpeaker is a plain RadioButton, so only rb_ear
   * must be declared as the Material class in the layout; a MaterialRadioButton under rb_speaker
   * still satisfies the RadioButton cast.
   */
  @NonNull
  public final RadioButton rbSpeaker;

  @NonNull
  public final MaterialTextView tvCleaningDesc;

  @NonNull
  public final MaterialTextView tvCleaningTips;

  @NonNull
  public final WaveLoadingView wv;

  private FragmentCleanerBinding(@NonNull NestedScrollView rootView,
      @NonNull LottieAnimationView animationView, @NonNull MaterialButton btnCleanSpeaker,
      @NonNull ConstraintLayout container, @NonNull ShapeableImageView icSpeaker,
      @NonNull RadioGroup radioGrp, @NonNull MaterialRadioButton rbEar,
      @NonNull RadioButton rbSpeaker, @NonNull MaterialTextView tvCleaningDesc,
      @NonNull MaterialTextView tvCleaningTips, @NonNull WaveLoadingView wv) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnCleanSpeaker = btnCleanSpeaker;
    this.container = container;
    this.icSpeaker = icSpeaker;
    this.radioGrp = radioGrp;
    this.rbEar = rbEar;
    this.rbSpeaker = rbSpeaker;
    this.tvCleaningDesc = tvCleaningDesc;
    this.tvCleaningTips = tvCleaningTips;
    this.wv = wv;
  }

  /**
   * Returns the NestedScrollView root, matching the cast applied in bind.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCleanerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only informs layout parameters unless attachToParent is true. In that case the
   * root is added to it after inflation, and parent must be non-null.
   */
  @NonNull
  public static FragmentCleanerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cleaner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCleanerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup; if rootView is not a ViewGroup, findChildViewById returns null and
      // animationView is the ID reported.
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btn_clean_speaker;
      MaterialButton btnCleanSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnCleanSpeaker == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ic_speaker;
      ShapeableImageView icSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (icSpeaker == null) {
        break missingId;
      }

      id = R.id.radio_grp;
      RadioGroup radioGrp = ViewBindings.findChildViewById(rootView, id);
      if (radioGrp == null) {
        break missingId;
      }

      id = R.id.rb_ear;
      MaterialRadioButton rbEar = ViewBindings.findChildViewById(rootView, id);
      if (rbEar == null) {
        break missingId;
      }

      id = R.id.rb_speaker;
      RadioButton rbSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (rbSpeaker == null) {
        break missingId;
      }

      id = R.id.tv_cleaning_desc;
      MaterialTextView tvCleaningDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCleaningDesc == null) {
        break missingId;
      }

      id = R.id.tv_cleaning_tips;
      MaterialTextView tvCleaningTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCleaningTips == null) {
        break missingId;
      }

      id = R.id.wv;
      WaveLoadingView wv = ViewBindings.findChildViewById(rootView, id);
      if (wv == null) {
        break missingId;
      }

      // Casting to NestedScrollView throws ClassCastException if the layout's root is some other
      // view type, even when every child was found.
      return new FragmentCleanerBinding((NestedScrollView) rootView, animationView,
          btnCleanSpeaker, container, icSpeaker, radioGrp, rbEar, rbSpeaker, tvCleaningDesc,
          tvCleaningTips, wv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
