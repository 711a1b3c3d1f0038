/*
 * Binds the activity_home layout to typed fields. The inflate overloads create the view tree and
 * pass its root to bind, which finds eleven required children by id in declaration order. The
 * final holder is built only when all eleven are present. A missing child stops the lookup at that
 * point and raises a NullPointerException with the child's resource name, so every field of a
 * returned instance is non-null.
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
import com.talrivan.internalspeakertester.widget.CustomButtonView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * The class is final and its constructor is private; instances come only from bind, after every
 * view has passed its null check.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * This is the layout root, exposed only through getRoot and cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButtonView btnBoost;

  @NonNull
  public final CustomButtonView btnClean;

  @NonNull
  public final CustomButtonView btnEqualizer;

  @NonNull
  public final CustomButtonView btnMusicPlayer;

  @NonNull
  public final CustomButtonView btnTest;

  @NonNull
  public final FrameLayout flAdmobNativeAd;

  @NonNull
  public final ShapeableImageView ivCrossPromotion;

  @NonNull
  public final ShapeableImageView ivSetting;

  @NonNull
  public final ShapeableImageView tbBtnRemoveAds;

  /**
   * The field is typed as ConstraintLayout, so the view with id toolbar must be of that class or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final MaterialTextView txtAds;

  /**
   * Only bind calls this constructor. It stores its arguments as given and does no validation of
   * its own.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButtonView btnBoost, @NonNull CustomButtonView btnClean,
      @NonNull CustomButtonView btnEqualizer, @NonNull CustomButtonView btnMusicPlayer,
      @NonNull CustomButtonView btnTest, @NonNull FrameLayout flAdmobNativeAd,
      @NonNull ShapeableImageView ivCrossPromotion, @NonNull ShapeableImageView ivSetting,
      @NonNull ShapeableImageView tbBtnRemoveAds, @NonNull ConstraintLayout toolbar,
      @NonNull MaterialTextView txtAds) {
    this.rootView = rootView;
    this.btnBoost = btnBoost;
    this.btnClean = btnClean;
    this.btnEqualizer = btnEqualizer;
    this.btnMusicPlayer = btnMusicPlayer;
    this.btnTest = btnTest;
    this.flAdmobNativeAd = flAdmobNativeAd;
    this.ivCrossPromotion = ivCrossPromotion;
    this.ivSetting = ivSetting;
    this.tbBtnRemoveAds = tbBtnRemoveAds;
    this.toolbar = toolbar;
    this.txtAds = txtAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params; the caller
    // must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout root, which bind expects, while parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    // A break leaves id at the failing lookup and skips the return. Because checks run in order,
    // an absent btn_boost hides any later absences.
    missingId: {
      id = R.id.btn_boost;
      // The lookup casts to the declared type, so a view of another class under btn_boost throws
      // ClassCastException, not the missing-view error.
      CustomButtonView btnBoost = ViewBindings.findChildViewById(rootView, id);
      if (btnBoost == null) {
        break missingId;
      }

      id = R.id.btn_clean;
      CustomButtonView btnClean = ViewBindings.findChildViewById(rootView, id);
      if (btnClean == null) {
        break missingId;
      }

      id = R.id.btn_equalizer;
      CustomButtonView btnEqualizer = ViewBindings.findChildViewById(rootView, id);
      if (btnEqualizer == null) {
        break missingId;
      }

      id = R.id.btn_music_player;
      CustomButtonView btnMusicPlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnMusicPlayer == null) {
        break missingId;
      }

      id = R.id.btn_test;
      CustomButtonView btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.fl_admob_native_ad;
      FrameLayout flAdmobNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (flAdmobNativeAd == null) {
        break missingId;
      }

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

      id = R.id.toolbar;
      // This toolbar is a plain ConstraintLayout found directly, so it is not wrapped in a nested
      // binding.
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_ads;
      MaterialTextView txtAds = ViewBindings.findChildViewById(rootView, id);
      if (txtAds == null) {
        break missingId;
      }

      // The root cast is unchecked and fails with ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new ActivityHomeBinding((ConstraintLayout) rootView, btnBoost, btnClean, btnEqualizer,
          btnMusicPlayer, btnTest, flAdmobNativeAd, ivCrossPromotion, ivSetting, tbBtnRemoveAds,
          toolbar, txtAds);
    }
    // The id is turned into its resource name. If only btn_test is missing, for example, the four
    // earlier buttons are found and the message ends in id/btn_test.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, which keeps both inflate overloads' @NonNull results.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
