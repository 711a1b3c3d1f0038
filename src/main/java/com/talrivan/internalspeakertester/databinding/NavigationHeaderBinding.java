/*
 * Binds the navigation header layout to typed view references. Both inflate overloads pass the
 * built root to bind, which requires an icon view and a title view inside it. The root is stored
 * as a ConstraintLayout and is returned by getRoot; a missing child raises a NullPointerException
 * naming its id.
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

public final class NavigationHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivIconHeader;

  @NonNull
  public final MaterialTextView tvTitleHeader;

  private NavigationHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivIconHeader, @NonNull MaterialTextView tvTitleHeader) {
    this.rootView = rootView;
    this.ivIconHeader = ivIconHeader;
    this.tvTitleHeader = tvTitleHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is inflated without parent-derived layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually after inflation, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.navigation_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named below.
    int id;
    // Lookups run icon first, then title. If both are missing, the error names the icon's id,
    // since it breaks out first.
    missingId: {
      id = R.id.iv_icon_header;
      ShapeableImageView ivIconHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivIconHeader == null) {
        break missingId;
      }

      id = R.id.tv_title_header;
      MaterialTextView tvTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHeader == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and runs only once both children
      // have been found.
      return new NavigationHeaderBinding((ConstraintLayout) rootView, ivIconHeader, tvTitleHeader);
    }
    // Runs only after a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
