/*
 * Holds typed references to the views of the boost screen layout, found once by ID so callers skip
 * repeated lookups. Either inflate overload builds the layout and hands its root to bind. bind
 * looks up each required child in a fixed order and passes them all to the private constructor.
 * The toolbar child is wrapped in its own nested binding rather than kept as a raw view. If any
 * required child is absent, bind throws instead of returning a partial object, so every public
 * field of a returned instance is non-null.
 */
package com.talrivan.internalspeakertester.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivan.internalspeakertester.R;
import com.talrivan.internalspeakertester.widget.BoostSeekBarNew;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityBoostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btnStop;

  @NonNull
  public final FrameLayout flAdMobBanner;

  @NonNull
  public final ShapeableImageView ivLeft;

  @NonNull
  public final ShapeableImageView ivRight;

  @NonNull
  public final RecyclerView rvBoostPresets;

  @NonNull
  public final RecyclerView rvSoundPresets;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Custom seek bar type from the app's widget package. bind assigns the lookup to this type, so
   * the layout must declare this class or a subclass under seek_boost_new.
   */
  @NonNull
  public final BoostSeekBarNew seekBoostNew;

  @NonNull
  public final AppCompatSeekBar seekVolume;

  @NonNull
  public final ConstraintLayout seekVolumeLayout;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final MaterialTextView tvBoostPresets;

  @NonNull
  public final MaterialTextView tvSoundBoost;

  @NonNull
  public final MaterialTextView tvVolume;

  @NonNull
  public final MaterialTextView tvVolumePresets;

  @NonNull
  public final View viewMax;

  @NonNull
  public final View viewMin;

  /**
   * Private so that instances come only from bind, which makes sure each argument was found before
   * construction.
   */
  private ActivityBoostBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnStop, @NonNull FrameLayout flAdMobBanner,
      @NonNull ShapeableImageView ivLeft, @NonNull ShapeableImageView ivRight,
      @NonNull RecyclerView rvBoostPresets, @NonNull RecyclerView rvSoundPresets,
      @NonNull ScrollView scrollView, @NonNull BoostSeekBarNew seekBoostNew,
      @NonNull AppCompatSeekBar seekVolume, @NonNull ConstraintLayout seekVolumeLayout,
      @NonNull LayoutToolbarBinding toolbar, @NonNull MaterialTextView tvBoostPresets,
      @NonNull MaterialTextView tvSoundBoost, @NonNull MaterialTextView tvVolume,
      @NonNull MaterialTextView tvVolumePresets, @NonNull View viewMax, @NonNull View viewMin) {
    this.rootView = rootView;
    this.btnStop = btnStop;
    this.flAdMobBanner = flAdMobBanner;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.rvBoostPresets = rvBoostPresets;
    this.rvSoundPresets = rvSoundPresets;
    this.scrollView = scrollView;
    this.seekBoostNew = seekBoostNew;
    this.seekVolume = seekVolume;
    this.seekVolumeLayout = seekVolumeLayout;
    this.toolbar = toolbar;
    this.tvBoostPresets = tvBoostPresets;
    this.tvSoundBoost = tvSoundBoost;
    this.tvVolume = tvVolume;
    this.tvVolumePresets = tvVolumePresets;
    this.viewMax = viewMax;
    this.viewMin = viewMin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, and the
    // view is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes resolve against it. Attaching is
    // done by hand below, so the returned view is the layout root itself rather than the parent,
    // which inflate returns when told to attach.
    View root = inflater.inflate(R.layout.activity_boost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoostBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID so the error can name it.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the missing child, so
    // control reaches the throw below only on failure. A full pass returns from inside the block.
    missingId: {
      id = R.id.btn_stop;
      MaterialTextView btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.fl_ad_mob_banner;
      FrameLayout flAdMobBanner = ViewBindings.findChildViewById(rootView, id);
      if (flAdMobBanner == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ShapeableImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ShapeableImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rv_boost_presets;
      RecyclerView rvBoostPresets = ViewBindings.findChildViewById(rootView, id);
      if (rvBoostPresets == null) {
        break missingId;
      }

      id = R.id.rv_sound_presets;
      RecyclerView rvSoundPresets = ViewBindings.findChildViewById(rootView, id);
      if (rvSoundPresets == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seek_boost_new;
      BoostSeekBarNew seekBoostNew = ViewBindings.findChildViewById(rootView, id);
      if (seekBoostNew == null) {
        break missingId;
      }

      id = R.id.seek_volume;
      AppCompatSeekBar seekVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekVolume == null) {
        break missingId;
      }

      id = R.id.seek_volume_layout;
      ConstraintLayout seekVolumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekVolumeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding the toolbar here runs that binding's own child lookups, so its requirements are
      // checked before the remaining children of this screen.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      id = R.id.tv_boost_presets;
      MaterialTextView tvBoostPresets = ViewBindings.findChildViewById(rootView, id);
      if (tvBoostPresets == null) {
        break missingId;
      }

      id = R.id.tv_sound_boost;
      MaterialTextView tvSoundBoost = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundBoost == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      MaterialTextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.tv_volume_presets;
      MaterialTextView tvVolumePresets = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumePresets == null) {
        break missingId;
      }

      id = R.id.view_max;
      View viewMax = ViewBindings.findChildViewById(rootView, id);
      if (viewMax == null) {
        break missingId;
      }

      id = R.id.view_min;
      View viewMin = ViewBindings.findChildViewById(rootView, id);
      if (viewMin == null) {
        break missingId;
      }

      return new ActivityBoostBinding((ConstraintLayout) rootView, btnStop, flAdMobBanner, ivLeft,
          ivRight, rvBoostPresets, rvSoundPresets, scrollView, seekBoostNew, seekVolume,
          seekVolumeLayout, binding_toolbar, tvBoostPresets, tvSoundBoost, tvVolume,
          tvVolumePresets, viewMax, viewMin);
    }
    // Turns the numeric ID into its resource name in the form package:id/entry, so a missing
    // seek_volume child yields a message ending in id/seek_volume. Only the first missing child in
    // lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
