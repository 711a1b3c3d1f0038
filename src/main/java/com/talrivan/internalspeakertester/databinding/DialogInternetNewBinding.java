/*
 * Binds the dialog_internet_new layout, for which bind checks the same three ids as
 * DialogInternetBinding: btn_ok, tv_size_compressed and tv_wow, in that order. inflate creates the
 * ConstraintLayout-rooted tree. bind constructs the binding only once every id is found; otherwise
 * it throws with the name of the first one missing.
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
import com.google.android.material.textview.MaterialTextView;

public final class DialogInternetNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a MaterialTextView, so only text view methods are available through this field.
   */
  @NonNull
  public final MaterialTextView btnOk;

  @NonNull
  public final MaterialTextView tvSizeCompressed;

  @NonNull
  public final MaterialTextView tvWow;

  private DialogInternetNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnOk, @NonNull MaterialTextView tvSizeCompressed,
      @NonNull MaterialTextView tvWow) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvSizeCompressed = tvSizeCompressed;
    this.tvWow = tvWow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInternetNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so the layout's own root comes back. It is then added to parent only
   * when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static DialogInternetNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_internet_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInternetNewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The lookup order fixes the message: with btn_ok and tv_wow both absent, only btn_ok is
      // named.
      id = R.id.btn_ok;
      MaterialTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_size_compressed;
      MaterialTextView tvSizeCompressed = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeCompressed == null) {
        break missingId;
      }

      id = R.id.tv_wow;
      MaterialTextView tvWow = ViewBindings.findChildViewById(rootView, id);
      if (tvWow == null) {
        break missingId;
      }

      // Reached only after all three views are found. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogInternetNewBinding((ConstraintLayout) rootView, btnOk, tvSizeCompressed,
          tvWow);
    }
    // getResourceName gives the full package:id/name form of the id that failed, for example one
    // ending in id/tv_wow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
