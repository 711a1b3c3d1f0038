/*
 * Ties the activity_test layout to typed fields. inflate builds the tree from
 * R.layout.activity_test and passes its root to bind. bind looks up 29 child views by id in a
 * fixed order and hands them, with the root cast to ConstraintLayout, to the private constructor.
 * The view with id toolbar is not stored itself: bind wraps it in a LayoutToolbarBinding, and that
 * nested object is what the toolbar field holds. Lookups stop at the first id not found and report
 * its resource name in a NullPointerException. Fields are final, so the object reflects the tree
 * as it stood at bind time.
 */
package com.talrivan.internalspeakertester.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.talrivan.internalspeakertester.R;
import com.talrivan.internalspeakertester.widget.BorderProgress;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * An instance guarantees that every public field was found under the same root. The constructor is
 * private, and bind calls it only after the last lookup succeeds.
 */
public final class ActivityTestBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final ShapeableImageView btnStart;

  @NonNull
  public final MaterialButton btnStartProcessing;

  @NonNull
  public final MaterialButton btnStop;

  @NonNull
  public final ConstraintLayout clRound;

  @NonNull
  public final FrameLayout flAdmobBanner;

  @NonNull
  public final LottieAnimationView highSoundWaves;

  @NonNull
  public final LottieAnimationView middleSoundWaves;

  /**
   * BorderProgress belongs to this app's widget package. The lookup casts to it, so the layout
   * must declare that class or a subclass under pb_clean.
   */
  @NonNull
  public final BorderProgress pbClean;

  @NonNull
  public final MaterialRadioButton rbEar;

  @NonNull
  public final MaterialRadioButton rbSpeaker;

  /**
   * Holds a LayoutToolbarBinding built from the view with id toolbar, not the view itself. Reach
   * the toolbar's children through this object.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final MaterialTextView tvAutoTest;

  @NonNull
  public final MaterialTextView tvBass;

  @NonNull
  public final MaterialTextView tvBassValue;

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
   * Typed as MaterialButton; the lookup for tv_start casts to that class.
   */
  @NonNull
  public final MaterialButton tvStart;

  /**
   * Takes the root first, then each view in the order bind finds them. To add a view, update the
   * field list, this parameter list and the call in bind together, in matching positions.
   */
  private ActivityTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView bassSoundWaves, @NonNull ShapeableImageView btnBass,
      @NonNull ConstraintLayout btnBassBg, @NonNull ShapeableImageView btnHigh,
      @NonNull ConstraintLayout btnHighBg, @NonNull ShapeableImageView btnMiddle,
      @NonNull ConstraintLayout btnMiddleBg, @NonNull MaterialButton btnProgress,
      @NonNull ShapeableImageView btnStart, @NonNull MaterialButton btnStartProcessing,
      @NonNull MaterialButton btnStop, @NonNull ConstraintLayout clRound,
      @NonNull FrameLayout flAdmobBanner, @NonNull LottieAnimationView highSoundWaves,
      @NonNull LottieAnimationView middleSoundWaves, @NonNull BorderProgress pbClean,
      @NonNull MaterialRadioButton rbEar, @NonNull MaterialRadioButton rbSpeaker,
      @NonNull LayoutToolbarBinding toolbar, @NonNull MaterialTextView tvAutoTest,
      @NonNull MaterialTextView tvBass, @NonNull MaterialTextView tvBassValue,
      @NonNull MaterialTextView tvHigh, @NonNull MaterialTextView tvHighVal,
      @NonNull MaterialTextView tvManualTest, @NonNull MaterialTextView tvMiddle,
      @NonNull MaterialTextView tvMiddleVal, @NonNull MaterialTextView tvSpeakerEfficency,
      @NonNull MaterialButton tvStart) {
    this.rootView = rootView;
    this.bassSoundWaves = bassSoundWaves;
    this.btnBass = btnBass;
    this.btnBassBg = btnBassBg;
    this.btnHigh = btnHigh;
    this.btnHighBg = btnHighBg;
    this.btnMiddle = btnMiddle;
    this.btnMiddleBg = btnMiddleBg;
    this.btnProgress = btnProgress;
    this.btnStart = btnStart;
    this.btnStartProcessing = btnStartProcessing;
    this.btnStop = btnStop;
    this.clRound = clRound;
    this.flAdmobBanner = flAdmobBanner;
    this.highSoundWaves = highSoundWaves;
    this.middleSoundWaves = middleSoundWaves;
    this.pbClean = pbClean;
    this.rbEar = rbEar;
    this.rbSpeaker = rbSpeaker;
    this.toolbar = toolbar;
    this.tvAutoTest = tvAutoTest;
    this.tvBass = tvBass;
    this.tvBassValue = tvBassValue;
    this.tvHigh = tvHigh;
    this.tvHighVal = tvHighVal;
    this.tvManualTest = tvManualTest;
    this.tvMiddle = tvMiddle;
    this.tvMiddleVal = tvMiddleVal;
    this.tvSpeakerEfficency = tvSpeakerEfficency;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, the inflater would return the parent instead
    // of this layout's root, and bind needs that root. The parent is passed only so the root's
    // layout params suit its type.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      // The root is added by hand after inflation, as the parent's last child, and bind then runs
      // on the attached tree.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bass_sound_waves;
      // The found view is cast to the local's declared type on assignment, so a view of another
      // class under this id throws ClassCastException instead of taking the missing-view path.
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

      id = R.id.btn_start;
      ShapeableImageView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_start_processing;
      MaterialButton btnStartProcessing = ViewBindings.findChildViewById(rootView, id);
      if (btnStartProcessing == null) {
        break missingId;
      }

      id = R.id.btnStop;
      MaterialButton btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.cl_round;
      ConstraintLayout clRound = ViewBindings.findChildViewById(rootView, id);
      if (clRound == null) {
        break missingId;
      }

      id = R.id.fl_admob_banner;
      FrameLayout flAdmobBanner = ViewBindings.findChildViewById(rootView, id);
      if (flAdmobBanner == null) {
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

      id = R.id.pb_clean;
      BorderProgress pbClean = ViewBindings.findChildViewById(rootView, id);
      if (pbClean == null) {
        break missingId;
      }

      id = R.id.rb_ear;
      MaterialRadioButton rbEar = ViewBindings.findChildViewById(rootView, id);
      if (rbEar == null) {
        break missingId;
      }

      id = R.id.rb_speaker;
      MaterialRadioButton rbSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (rbSpeaker == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View, because it is only passed on to LayoutToolbarBinding.bind and
      // is never stored itself.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs midway through the sequence. If it throws, that happens before tv_auto_test and
      // the later ids are checked, and the exception comes from LayoutToolbarBinding rather than
      // from the missingId path below.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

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

      id = R.id.tv_speaker_efficency;
      MaterialTextView tvSpeakerEfficency = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakerEfficency == null) {
        break missingId;
      }

      id = R.id.tv_start;
      MaterialButton tvStart = ViewBindings.findChildViewById(rootView, id);
      // Example: if every view except tv_start is present, the 28 earlier lookups and the toolbar
      // binding all succeed. id then holds R.id.tv_start at this break, and the exception message
      // names tv_start.
      if (tvStart == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. Many neighbours share a type, such
      // as the MaterialTextView run from tvAutoTest to tvSpeakerEfficency, so a swap would compile
      // and bind fields to the wrong views.
      return new ActivityTestBinding((ConstraintLayout) rootView, bassSoundWaves, btnBass,
          btnBassBg, btnHigh, btnHighBg, btnMiddle, btnMiddleBg, btnProgress, btnStart,
          btnStartProcessing, btnStop, clRound, flAdmobBanner, highSoundWaves, middleSoundWaves,
          pbClean, rbEar, rbSpeaker, binding_toolbar, tvAutoTest, tvBass, tvBassValue, tvHigh,
          tvHighVal, tvManualTest, tvMiddle, tvMiddleVal, tvSpeakerEfficency, tvStart);
    }
    // Reachable only by a break, so id is the first lookup that found nothing; getResourceName
    // gives its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
