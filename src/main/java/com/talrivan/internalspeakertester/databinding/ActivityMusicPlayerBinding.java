/*
 * Binds the music player screen's activity_music_player layout to typed fields. The inflate
 * overloads create the view tree and hand its root to bind, which finds eleven required children
 * by id in order. bind wraps the toolbar child in its own LayoutToolbarBinding and builds the
 * holder only when all are found. The first absent child ends binding with a NullPointerException
 * carrying its resource name, so fields are never null.
 */
package com.talrivan.internalspeakertester.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivan.internalspeakertester.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * The class is final and its constructor is private, so bind is the only source of instances.
 */
public final class ActivityMusicPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnPrevious;

  @NonNull
  public final ConstraintLayout clEq;

  @NonNull
  public final ConstraintLayout clMusic;

  @NonNull
  public final FrameLayout flAdMob;

  @NonNull
  public final ShapeableImageView ivLeft;

  @NonNull
  public final ShapeableImageView ivRight;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Typed as AppCompatToggleButton, so the toggle_play view must be that class or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatToggleButton togglePlay;

  /**
   * This field holds a nested binding, not a view, and is built from the toolbar child in bind.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final MaterialTextView tvMusicName;

  /**
   * Only bind calls this constructor. It copies the already-checked views into fields without
   * further validation.
   */
  private ActivityMusicPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull MaterialButton btnPrevious,
      @NonNull ConstraintLayout clEq, @NonNull ConstraintLayout clMusic,
      @NonNull FrameLayout flAdMob, @NonNull ShapeableImageView ivLeft,
      @NonNull ShapeableImageView ivRight, @NonNull ScrollView scrollView,
      @NonNull AppCompatToggleButton togglePlay, @NonNull LayoutToolbarBinding toolbar,
      @NonNull MaterialTextView tvMusicName) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.clEq = clEq;
    this.clMusic = clMusic;
    this.flAdMob = flAdMob;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.scrollView = scrollView;
    this.togglePlay = togglePlay;
    this.toolbar = toolbar;
    this.tvMusicName = tvMusicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own root for bind; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_music_player, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicPlayerBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    // A break skips the return and leaves id at the failing lookup. Lookups run in field order, so
    // the first absent view is the one reported.
    missingId: {
      id = R.id.btn_next;
      // The result is cast to the declared type, so a wrong view class under btn_next throws
      // ClassCastException.
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      MaterialButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.cl_eq;
      ConstraintLayout clEq = ViewBindings.findChildViewById(rootView, id);
      if (clEq == null) {
        break missingId;
      }

      id = R.id.cl_music;
      ConstraintLayout clMusic = ViewBindings.findChildViewById(rootView, id);
      if (clMusic == null) {
        break missingId;
      }

      id = R.id.fl_ad_mob;
      FrameLayout flAdMob = ViewBindings.findChildViewById(rootView, id);
      if (flAdMob == null) {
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

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toggle_play;
      AppCompatToggleButton togglePlay = ViewBindings.findChildViewById(rootView, id);
      if (togglePlay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View because it is bound through LayoutToolbarBinding
      // right after the null check.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs only once the toolbar view is non-null. Exceptions from the nested bind
      // propagate from here, not through missingId.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      id = R.id.tv_music_name;
      MaterialTextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      // The root cast is unchecked and throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ActivityMusicPlayerBinding((ConstraintLayout) rootView, btnNext, btnPrevious,
          clEq, clMusic, flAdMob, ivLeft, ivRight, scrollView, togglePlay, binding_toolbar,
          tvMusicName);
    }
    // The int id becomes its full resource name. If only tv_music_name is absent, for example, the
    // message ends in id/tv_music_name.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, which keeps the @NonNull result of bind and both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
