/*
 * Binds the fragment_booster screen. inflate builds the layout, and bind resolves eighteen
 * required descendants of its ConstraintLayout root: a stop button, a FrameLayout, two images, two
 * RecyclerViews, a NestedScrollView, a BoostSeekBarNew, an AppCompatSeekBar, a nested
 * ConstraintLayout, six text views and two plain Views. Lookups run in a fixed order, and the
 * first one that returns null stops binding with a NullPointerException naming that ID. Once
 * built, every field is final and holds the non-null reference that bind checked.
 */
package com.talrivan.internalspeakertester.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivan.internalspeakertester.R;
import com.talrivan.internalspeakertester.widget.BoostSeekBarNew;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentBoosterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnStop;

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
  public final NestedScrollView scrollView;

  /**
   * The lookup result is cast to BoostSeekBarNew on assignment, so the view declared under
   * seek_boost_new must be of that class.
   */
  @NonNull
  public final BoostSeekBarNew seekBoostNew;

  @NonNull
  public final AppCompatSeekBar seekVolume;

  /**
   * A second ConstraintLayout inside the root, distinct from rootView; it is looked up by ID like
   * any other child.
   */
  @NonNull
  public final ConstraintLayout seekVolumeLayout;

  @NonNull
  public final MaterialTextView tvBoostPresets;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final MaterialTextView tvVolume;

  @NonNull
  public final MaterialTextView tvVolumePer;

  @NonNull
  public final MaterialTextView tvVolumePresets;

  /**
   * viewMax and viewMin are typed only as View, so their lookups accept any widget class with the
   * IDs view_max and view_min.
   */
  @NonNull
  public final View viewMax;

  @NonNull
  public final View viewMin;

  /**
   * Private, so instances come only from bind, which passes each reference after checking it for
   * null; parameters follow the order of the lookups.
   */
  private FragmentBoosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnStop, @NonNull FrameLayout flAdMobBanner,
      @NonNull ShapeableImageView ivLeft, @NonNull ShapeableImageView ivRight,
      @NonNull RecyclerView rvBoostPresets, @NonNull RecyclerView rvSoundPresets,
      @NonNull NestedScrollView scrollView, @NonNull BoostSeekBarNew seekBoostNew,
      @NonNull AppCompatSeekBar seekVolume, @NonNull ConstraintLayout seekVolumeLayout,
      @NonNull MaterialTextView tvBoostPresets, @NonNull TextView tvMax, @NonNull TextView tvMin,
      @NonNull MaterialTextView tvVolume, @NonNull MaterialTextView tvVolumePer,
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
    this.tvBoostPresets = tvBoostPresets;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
    this.tvVolume = tvVolume;
    this.tvVolumePer = tvVolumePer;
    this.tvVolumePresets = tvVolumePresets;
    this.viewMax = viewMax;
    this.viewMin = viewMin;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout type, which the cast in bind
   * establishes.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. If attachToParent is true, addView adds it
    // afterwards, which needs a non-null parent. bind then runs on the same root either way.
    View root = inflater.inflate(R.layout.fragment_booster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoosterBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so breaking out of this block leaves the failing ID in id. For
    // example, if all views through seek_volume exist but seek_volume_layout does not, id equals
    // R.id.seek_volume_layout at the throw.
    missingId: {
      id = R.id.btn_stop;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. If rootView is not a ViewGroup, this first lookup already returns null and
      // btn_stop is reported.
      MaterialButton btnStop = ViewBindings.findChildViewById(rootView, id);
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
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_boost_presets;
      MaterialTextView tvBoostPresets = ViewBindings.findChildViewById(rootView, id);
      if (tvBoostPresets == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      MaterialTextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.tv_volume_per;
      MaterialTextView tvVolumePer = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumePer == null) {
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

      // The cast requires the inflated root to be a ConstraintLayout; it happens only after all
      // eighteen lookups succeed.
      return new FragmentBoosterBinding((ConstraintLayout) rootView, btnStop, flAdMobBanner, ivLeft,
          ivRight, rvBoostPresets, rvSoundPresets, scrollView, seekBoostNew, seekVolume,
          seekVolumeLayout, tvBoostPresets, tvMax, tvMin, tvVolume, tvVolumePer, tvVolumePresets,
          viewMax, viewMin);
    }
    // Reached only by a break. getResourceName resolves id to its resource name, and would itself
    // throw Resources.NotFoundException for an ID the resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
