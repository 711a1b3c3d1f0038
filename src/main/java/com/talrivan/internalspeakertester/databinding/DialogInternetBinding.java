/*
 * Exposes three text views of the dialog_internet layout, under a ConstraintLayout root, with one
 * of them stored as btnOk. inflate builds the views, and bind finds btn_ok, tv_size_compressed and
 * tv_wow in that order. The binding is constructed only when all three exist; otherwise bind
 * throws with the name of the first missing id.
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

public final class DialogInternetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a MaterialTextView, so code using it gets text view methods, not MaterialButton ones.
   */
  @NonNull
  public final MaterialTextView btnOk;

  @NonNull
  public final MaterialTextView tvSizeCompressed;

  @NonNull
  public final MaterialTextView tvWow;

  private DialogInternetBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView btnOk,
      @NonNull MaterialTextView tvSizeCompressed, @NonNull MaterialTextView tvWow) {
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
  public static DialogInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added with addView below, so parent must not be null.
   * With false, parent only shapes the root's layout params.
   */
  @NonNull
  public static DialogInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInternetBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Checked first. If btn_ok is missing, the message names it even when tv_wow is missing too.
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

      // The root is cast only once all three lookups succeed, so it must be a ConstraintLayout.
      return new DialogInternetBinding((ConstraintLayout) rootView, btnOk, tvSizeCompressed, tvWow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
