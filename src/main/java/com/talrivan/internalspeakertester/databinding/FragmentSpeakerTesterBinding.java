/*
 * Turns the fragment_speaker_tester layout into one object that holds a typed reference to each
 * child view callers use, so each view is looked up once rather than on every use. Callers either
 * inflate the layout through one of the inflate overloads or pass an already inflated tree to
 * bind. Both routes end in bind, which finds every view by id and only then builds the object
 * through the private constructor. If any required view is absent, bind throws instead of
 * returning a partly filled object, so every public field of a returned instance is non-null. The
 * root must be a NestedScrollView, since bind casts it to that type.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentSpeakerTesterBinding implements ViewBinding {
  /**
   * The top of the tree, kept private and handed out only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Like every public field below, this is assigned once in the constructor from a view that bind
   * has already checked for null, so callers can use it without a null test.
   */
  @NonNull
  public final LottieAnimationView bassSoundWaves;

  @NonNull
  public final ShapeableImageView btnBass;

  @NonNull
  public final ConstraintLayout btnBassBg;

  @NonNull
  public final ShapeableImageView btnHigh;

  @NonNull
  public final ConstraintLayout btnHighBg;

  @NonNull
  public final ShapeableImageView btnMiddle;

  @NonNull
  public final ConstraintLayout btnMiddleBg;

  @NonNull
  public final MaterialButton btnProgress;

  @NonNull
  public final MaterialButton btnSpeakerTest;

  @NonNull
  public final ShapeableImageView btnStart;

  @NonNull
  public final ConstraintLayout clRound;

  @NonNull
  public final LottieAnimationView highSoundWaves;

  @NonNull
  public final LottieAnimationView middleSoundWaves;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final RadioGroup radioGrp;

  @NonNull
  public final MaterialRadioButton rbEar;

  /**
   * rbSpeaker is declared as a plain RadioButton, while rbEar above is a MaterialRadioButton; each
   * field's type is the type bind casts the found view to.
   */
  @NonNull
  public final RadioButton rbSpeaker;

  @NonNull
  public final MaterialTextView tvAutoTest;

  @NonNull
  public final MaterialTextView tvBass;

  @NonNull
  public final MaterialTextView tvBassValue;

  @NonNull
  public final MaterialTextView tvCleaningDesc;

  @NonNull
  public final MaterialTextView tvCleaningTips;

  @NonNull
  public final MaterialTextView tvHigh;

  @NonNull
  public final MaterialTextView tvHighVal;

  @NonNull
  public final MaterialTextView tvManualTest;

  @NonNull
  public final MaterialTextView tvMiddle;

  @NonNull
  public final MaterialTextView tvMiddleVal;

  @NonNull
  public final MaterialTextView tvSpeakerEfficency;

  /**
   * This is private, so bind is the only way to get an instance, and it only stores its arguments.
   * The argument order must match the call at the end of bind, because many parameters share a
   * type and the compiler would not catch a swap.
   */
  private FragmentSpeakerTesterBinding(@NonNull NestedScrollView rootView,
      @NonNull LottieAnimationView bassSoundWaves, @NonNull ShapeableImageView btnBass,
      @NonNull ConstraintLayout btnBassBg, @NonNull ShapeableImageView btnHigh,
      @NonNull ConstraintLayout btnHighBg, @NonNull ShapeableImageView btnMiddle,
      @NonNull ConstraintLayout btnMiddleBg, @NonNull MaterialButton btnProgress,
      @NonNull MaterialButton btnSpeakerTest, @NonNull ShapeableImageView btnStart,
      @NonNull ConstraintLayout clRound, @NonNull LottieAnimationView highSoundWaves,
      @NonNull LottieAnimationView middleSoundWaves, @NonNull CircularProgressIndicator progress,
      @NonNull RadioGroup radioGrp, @NonNull MaterialRadioButton rbEar,
      @NonNull RadioButton rbSpeaker, @NonNull MaterialTextView tvAutoTest,
      @NonNull MaterialTextView tvBass, @NonNull MaterialTextView tvBassValue,
      @NonNull MaterialTextView tvCleaningDesc, @NonNull MaterialTextView tvCleaningTips,
      @NonNull MaterialTextView tvHigh, @NonNull MaterialTextView tvHighVal,
      @NonNull MaterialTextView tvManualTest, @NonNull MaterialTextView tvMiddle,
      @NonNull MaterialTextView tvMiddleVal, @NonNull MaterialTextView tvSpeakerEfficency) {
    this.rootView = rootView;
    this.bassSoundWaves = bassSoundWaves;
    this.btnBass = btnBass;
    this.btnBassBg = btnBassBg;
    this.btnHigh = btnHigh;
    this.btnHighBg = btnHighBg;
    this.btnMiddle = btnMiddle;
    this.btnMiddleBg = btnMiddleBg;
    this.btnProgress = btnProgress;
    this.btnSpeakerTest = btnSpeakerTest;
    this.btnStart = btnStart;
    this.clRound = clRound;
    this.highSoundWaves = highSoundWaves;
    this.middleSoundWaves = middleSoundWaves;
    this.progress = progress;
    this.radioGrp = radioGrp;
    this.rbEar = rbEar;
    this.rbSpeaker = rbSpeaker;
    this.tvAutoTest = tvAutoTest;
    this.tvBass = tvBass;
    this.tvBassValue = tvBassValue;
    this.tvCleaningDesc = tvCleaningDesc;
    this.tvCleaningTips = tvCleaningTips;
    this.tvHigh = tvHigh;
    this.tvHighVal = tvHighVal;
    this.tvManualTest = tvManualTest;
    this.tvMiddle = tvMiddle;
    this.tvMiddleVal = tvMiddleVal;
    this.tvSpeakerEfficency = tvSpeakerEfficency;
  }

  /**
   * Returns the same view that was passed to bind, narrowed from View to NestedScrollView so
   * callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout params for the root; the call is
   * forwarded to the three-argument overload with attachToParent false.
   */
  @NonNull
  public static FragmentSpeakerTesterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because it is dereferenced
   * to add the view.
   */
  @NonNull
  public static FragmentSpeakerTesterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it, but
    // attaching is always false here; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_speaker_tester, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The views are checked after the optional add, so a missing id throws with the root already
    // attached to parent.
    return bind(root);
  }

  /**
   * Accepts any tree built from this layout, whether it was just inflated or inflated elsewhere.
   * The view passed in must be the NestedScrollView root, not one of its children.
   */
  @NonNull
  public static FragmentSpeakerTesterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    // Each failed lookup breaks straight out of this labelled block to the error code after it.
    // Only the success path reaches the return inside the block, so the code after the block runs
    // only when a view is missing.
    missingId: {
      // id is reassigned before each lookup, so at a break it still holds the id that failed. For
      // example, if btn_high is missing, lookups stop there, btn_middle and later views are never
      // searched, and the message names btn_high even if others are missing too.
      id = R.id.bass_sound_waves;
      // findChildViewById is generic, so this assignment casts the found view to the declared
      // type. A view of another class under this id throws ClassCastException here, not the
      // missing-view error.
      LottieAnimationView bassSoundWaves = ViewBindings.findChildViewById(rootView, id);
      if (bassSoundWaves == null) {
        break missingId;
      }

      id = R.id.btn_bass;
      ShapeableImageView btnBass = ViewBindings.findChildViewById(rootView, id);
      if (btnBass == null) {
        break missingId;
      }

      id = R.id.btn_bass_bg;
      ConstraintLayout btnBassBg = ViewBindings.findChildViewById(rootView, id);
      if (btnBassBg == null) {
        break missingId;
      }

      id = R.id.btn_high;
      ShapeableImageView btnHigh = ViewBindings.findChildViewById(rootView, id);
      if (btnHigh == null) {
        break missingId;
      }

      id = R.id.btn_high_bg;
      ConstraintLayout btnHighBg = ViewBindings.findChildViewById(rootView, id);
      if (btnHighBg == null) {
        break missingId;
      }

      id = R.id.btn_middle;
      ShapeableImageView btnMiddle = ViewBindings.findChildViewById(rootView, id);
      if (btnMiddle == null) {
        break missingId;
      }

      id = R.id.btn_middle_bg;
      ConstraintLayout btnMiddleBg = ViewBindings.findChildViewById(rootView, id);
      if (btnMiddleBg == null) {
        break missingId;
      }

      id = R.id.btn_progress;
      MaterialButton btnProgress = ViewBindings.findChildViewById(rootView, id);
      if (btnProgress == null) {
        break missingId;
      }

      id = R.id.btn_speaker_test;
      MaterialButton btnSpeakerTest = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeakerTest == null) {
        break missingId;
      }

      id = R.id.btn_start;
      ShapeableImageView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cl_round;
      ConstraintLayout clRound = ViewBindings.findChildViewById(rootView, id);
      if (clRound == null) {
        break missingId;
      }

      id = R.id.high_sound_waves;
      LottieAnimationView highSoundWaves = ViewBindings.findChildViewById(rootView, id);
      if (highSoundWaves == null) {
        break missingId;
      }

      id = R.id.middle_sound_waves;
      LottieAnimationView middleSoundWaves = ViewBindings.findChildViewById(rootView, id);
      if (middleSoundWaves == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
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

      id = R.id.tv_auto_test;
      MaterialTextView tvAutoTest = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoTest == null) {
        break missingId;
      }

      id = R.id.tv_bass;
      MaterialTextView tvBass = ViewBindings.findChildViewById(rootView, id);
      if (tvBass == null) {
        break missingId;
      }

      id = R.id.tv_bass_value;
      MaterialTextView tvBassValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBassValue == null) {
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

      id = R.id.tv_high;
      MaterialTextView tvHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tv_high_val;
      MaterialTextView tvHighVal = ViewBindings.findChildViewById(rootView, id);
      if (tvHighVal == null) {
        break missingId;
      }

      id = R.id.tv_manual_test;
      MaterialTextView tvManualTest = ViewBindings.findChildViewById(rootView, id);
      if (tvManualTest == null) {
        break missingId;
      }

      id = R.id.tv_middle;
      MaterialTextView tvMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle == null) {
        break missingId;
      }

      id = R.id.tv_middle_val;
      MaterialTextView tvMiddleVal = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleVal == null) {
        break missingId;
      }

      // This is the last lookup; passing it means every view above was found.
      id = R.id.tv_speaker_efficency;
      MaterialTextView tvSpeakerEfficency = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakerEfficency == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all children are found, and the cast
      // throws ClassCastException if the root is another type.
      return new FragmentSpeakerTesterBinding((NestedScrollView) rootView, bassSoundWaves, btnBass,
          btnBassBg, btnHigh, btnHighBg, btnMiddle, btnMiddleBg, btnProgress, btnSpeakerTest,
          btnStart, clRound, highSoundWaves, middleSoundWaves, progress, radioGrp, rbEar, rbSpeaker,
          tvAutoTest, tvBass, tvBassValue, tvCleaningDesc, tvCleaningTips, tvHigh, tvHighVal,
          tvManualTest, tvMiddle, tvMiddleVal, tvSpeakerEfficency);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This is thrown as a NullPointerException, so a caller catching another exception type will
    // not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
