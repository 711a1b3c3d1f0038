/*
 * Holds typed references to the views of the cleaning screen layout, found once by ID. Inflating
 * passes the new root to bind, which checks each required child in a fixed order and wraps the
 * toolbar child in its own binding. It builds the object only when all children are present;
 * otherwise it throws with the missing child's resource name. Its fields mix view types, so a
 * layout child of an unexpected class fails at the typed assignment in bind.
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

import com.talrivan.internalspeakertester.R;
import com.talrivan.internalspeakertester.widget.BorderProgress;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class ActivityCleanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnProgress;

  /**
   * Typed as ShapeableImageView, not MaterialButton like btnProgress and btnStop. bind assigns the
   * lookup to this type, so the layout child btn_start must match it.
   */
  @NonNull
  public final ShapeableImageView btnStart;

  @NonNull
  public final MaterialButton btnStop;

  @NonNull
  public final ConstraintLayout clRound;

  @NonNull
  public final FrameLayout flAdmobNativeAd;

  @NonNull
  public final BorderProgress pbClean;

  @NonNull
  public final MaterialRadioButton rbEar;

  @NonNull
  public final MaterialRadioButton rbSpeaker;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final MaterialButton tvStart;

  private ActivityCleanBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnProgress, @NonNull ShapeableImageView btnStart,
      @NonNull MaterialButton btnStop, @NonNull ConstraintLayout clRound,
      @NonNull FrameLayout flAdmobNativeAd, @NonNull BorderProgress pbClean,
      @NonNull MaterialRadioButton rbEar, @NonNull MaterialRadioButton rbSpeaker,
      @NonNull LayoutToolbarBinding toolbar, @NonNull MaterialButton tvStart) {
    this.rootView = rootView;
    this.btnProgress = btnProgress;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.clRound = clRound;
    this.flAdmobNativeAd = flAdmobNativeAd;
    this.pbClean = pbClean;
    this.rbEar = rbEar;
    this.rbSpeaker = rbSpeaker;
    this.toolbar = toolbar;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCleanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container, and
    // the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate never attaches here, so the returned view is this layout's root; attaching is done
    // manually afterward when requested.
    View root = inflater.inflate(R.layout.activity_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCleanBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID so the error can name it.
    int id;
    // Each failed lookup breaks out with id left on the missing child, so only failures reach the
    // throw after the block.
    missingId: {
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

      // Looked up as R.id.btnStop, unlike the underscore IDs around it, so the layout must declare
      // that exact ID.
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

      id = R.id.fl_admob_native_ad;
      FrameLayout flAdmobNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (flAdmobNativeAd == null) {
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
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's own binding checks its children here, before tv_start is looked up.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      id = R.id.tv_start;
      MaterialButton tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      return new ActivityCleanBinding((ConstraintLayout) rootView, btnProgress, btnStart, btnStop,
          clRound, flAdmobNativeAd, pbClean, rbEar, rbSpeaker, binding_toolbar, tvStart);
    }
    // Reports only the first missing child in lookup order; for example, a missing rb_ear gives a
    // message ending in id/rb_ear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
