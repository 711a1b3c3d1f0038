/*
 * Binds the toolbar layout to typed view references. Both inflate overloads produce a root view
 * and pass it to bind. bind looks up five children by id and reuses the root itself as clToolbar.
 * If any child is missing it throws a NullPointerException naming the first id that was not found.
 */
package com.talrivan.internalspeakertester.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivan.internalspeakertester.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView btnBack;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final ShapeableImageView ivCrossPromotion;

  @NonNull
  public final ShapeableImageView ivSetting;

  @NonNull
  public final ShapeableImageView tbBtnRemoveAds;

  @NonNull
  public final MaterialTextView txtAds;

  private LayoutToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView btnBack, @NonNull ConstraintLayout clToolbar,
      @NonNull ShapeableImageView ivCrossPromotion, @NonNull ShapeableImageView ivSetting,
      @NonNull ShapeableImageView tbBtnRemoveAds, @NonNull MaterialTextView txtAds) {
    // rootView and clToolbar end up as the same ConstraintLayout instance, because bind passes the
    // root in for both.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.clToolbar = clToolbar;
    this.ivCrossPromotion = ivCrossPromotion;
    this.ivSetting = ivSetting;
    this.tbBtnRemoveAds = tbBtnRemoveAds;
    this.txtAds = txtAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the root gets layout params. Attaching is manual and requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named below.
    int id;
    // The id is set before each lookup, so after a break it names exactly the view that was
    // missing.
    missingId: {
      id = R.id.btn_back;
      ShapeableImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // clToolbar is not searched for by id, because it is the root view. This cast runs after
      // btn_back is checked, so a root that is not a ConstraintLayout fails here before any later
      // child is looked up.
      ConstraintLayout clToolbar = (ConstraintLayout) rootView;

      id = R.id.iv_cross_promotion;
      ShapeableImageView ivCrossPromotion = ViewBindings.findChildViewById(rootView, id);
      if (ivCrossPromotion == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ShapeableImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.tb_btn_remove_ads;
      ShapeableImageView tbBtnRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (tbBtnRemoveAds == null) {
        break missingId;
      }

      id = R.id.txt_ads;
      MaterialTextView txtAds = ViewBindings.findChildViewById(rootView, id);
      if (txtAds == null) {
        break missingId;
      }

      // At this point all five looked-up children are non-null, which satisfies the constructor's
      // @NonNull parameters.
      return new LayoutToolbarBinding((ConstraintLayout) rootView, btnBack, clToolbar,
          ivCrossPromotion, ivSetting, tbBtnRemoveAds, txtAds);
    }
    // Converts the failing numeric id into its resource name so the exception states which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
