/*
 * Holds the two buttons, the icon and the title of the dialog_did_it_work layout, whose root is a
 * ConstraintLayout. inflate turns the layout into views and passes the root to bind. bind looks up
 * btn_try_again, btn_yes, iv_icon and tv_title_1 in that order and calls the private constructor
 * only when all four are present. Otherwise it throws, naming the first missing id.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class DialogDidItWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id btn_try_again. Each field name here is the camel-case form of the
   * snake_case id that bind looks up.
   */
  @NonNull
  public final MaterialButton btnTryAgain;

  @NonNull
  public final MaterialButton btnYes;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final MaterialTextView tvTitle1;

  private DialogDidItWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnTryAgain, @NonNull MaterialButton btnYes,
      @NonNull ShapeableImageView ivIcon, @NonNull MaterialTextView tvTitle1) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.btnYes = btnYes;
    this.ivIcon = ivIcon;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDidItWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflated view is attached to parent only through the addView below, and only when
   * attachToParent is true. parent must then be non-null.
   */
  @NonNull
  public static DialogDidItWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_did_it_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDidItWorkBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The order decides the message. If btn_try_again and iv_icon are both absent, only
      // btn_try_again is reported.
      id = R.id.btn_try_again;
      MaterialButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      MaterialButton btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      MaterialTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs last, so a root of another type fails only after all
      // four views are found.
      return new DialogDidItWorkBinding((ConstraintLayout) rootView, btnTryAgain, btnYes, ivIcon,
          tvTitle1);
    }
    // For a layout that lacks iv_icon but holds both buttons, this yields a name ending in
    // id/iv_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
