/*
 * Binds the item_music layout, rooted at a MaterialCardView, and exposes its cover image, artist
 * text and title text as final fields. inflate passes the new tree to bind, which looks up the
 * three views by id in order. bind throws NullPointerException naming the first view not found, so
 * only a complete set reaches the private constructor.
 */
package com.talrivan.internalspeakertester.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivan.internalspeakertester.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemMusicBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView ivMusicCover;

  @NonNull
  public final MaterialTextView tvArtist;

  @NonNull
  public final MaterialTextView tvMusicName;

  private ItemMusicBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView ivMusicCover, @NonNull MaterialTextView tvArtist,
      @NonNull MaterialTextView tvMusicName) {
    this.rootView = rootView;
    this.ivMusicCover = ivMusicCover;
    this.tvArtist = tvArtist;
    this.tvMusicName = tvMusicName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, no container layout params are applied to the root; the call goes through the
   * three-argument overload with attachToParent false.
   */
  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is always false here; the view is added to parent below only when asked, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    missingId: {
      id = R.id.iv_music_cover;
      ShapeableImageView ivMusicCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicCover == null) {
        break missingId;
      }

      id = R.id.tv_artist;
      MaterialTextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      MaterialTextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only after all three children are found, and the cast
      // throws ClassCastException on any other type.
      return new ItemMusicBinding((MaterialCardView) rootView, ivMusicCover, tvArtist, tvMusicName);
    }
    // Reached only through a break, with id naming the failed lookup; for example, if tv_artist is
    // missing, tv_music_name is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
