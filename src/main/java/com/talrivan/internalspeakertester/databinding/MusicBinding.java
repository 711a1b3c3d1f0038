/*
 * Holds typed references to the views of R.layout.music. bind looks up each required view by id in
 * a fixed order and stops at the first one missing, throwing with that view's resource name. Both
 * inflate methods inflate without attaching, attach by hand when asked, and then go through bind,
 * so every instance has all six views.
 */
package com.talrivan.internalspeakertester.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * Binding for the music tab's layout (R.layout.music): the track name, the play toggle, stop, the
 * permission button and the two artwork images. Every view is required.
 */
public final class MusicBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it; a layout with any other root type
   * throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView artworkImage;

  @NonNull
  public final MaterialTextView musicName;

  @NonNull
  public final MaterialButton permissionButton;

  @NonNull
  public final AppCompatToggleButton playToggle;

  @NonNull
  public final MaterialButton stopButton;

  @NonNull
  public final ShapeableImageView thumbnailImage;

  /**
   * Private, so bind is the only way to get an instance, and only after every lookup has
   * succeeded.
   */
  private MusicBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView artworkImage,
      @NonNull MaterialTextView musicName, @NonNull MaterialButton permissionButton,
      @NonNull AppCompatToggleButton playToggle, @NonNull MaterialButton stopButton,
      @NonNull ShapeableImageView thumbnailImage) {
    this.rootView = rootView;
    this.artworkImage = artworkImage;
    this.musicName = musicName;
    this.permissionButton = permissionButton;
    this.playToggle = playToggle;
    this.stopButton = stopButton;
    this.thumbnailImage = thumbnailImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_ attributes get no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build the root's layout params. Attaching is done below, so the
    // root is what gets bound either way.
    View root = inflater.inflate(R.layout.music, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id still holding the id
    // that failed.
    missingId: {
      // Lookups run in this order. If both music_name and stop_button are missing, the error names
      // music_name.
      id = R.id.artwork_image;
      ShapeableImageView artworkImage = ViewBindings.findChildViewById(rootView, id);
      if (artworkImage == null) {
        break missingId;
      }

      id = R.id.music_name;
      MaterialTextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.permission_button;
      MaterialButton permissionButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionButton == null) {
        break missingId;
      }

      id = R.id.play_toggle;
      AppCompatToggleButton playToggle = ViewBindings.findChildViewById(rootView, id);
      if (playToggle == null) {
        break missingId;
      }

      id = R.id.stop_button;
      MaterialButton stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      ShapeableImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      // Reached only when all six lookups have found their view.
      return new MusicBinding((ConstraintLayout) rootView, artworkImage, musicName,
          permissionButton, playToggle, stopButton, thumbnailImage);
    }
    // Turns the numeric id into its resource name, in package:id/name form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
