/*
 * Binds the item_cleaner_animation_popup layout, whose root is a ConstraintLayout, to an object
 * with typed fields for its animation view, close image, card container and title text. inflate
 * creates the tree and passes it to bind. bind finds the four views in a fixed order and throws on
 * the first one missing, so a returned instance never has a null field.
 */
package com.talrivan.internalspeakertester.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.talrivan.internalspeakertester.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemCleanerAnimationPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ShapeableImageView close;

  @NonNull
  public final CardView container;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Only bind calls this, and only after every argument has been checked for null.
   */
  private ItemCleanerAnimationPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ShapeableImageView close,
      @NonNull CardView container, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.close = close;
    this.container = container;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCleanerAnimationPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCleanerAnimationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params for the root. The view is attached to it only
    // by the addView below and only when attachToParent is true, in which case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_cleaner_animation_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCleanerAnimationPopupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    // A failed lookup leaves this block by break with id holding that view's id. For example, if
    // container is missing, the message names container and tv_title_2 is never looked up.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.close;
      ShapeableImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container;
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ItemCleanerAnimationPopupBinding((ConstraintLayout) rootView, animationView, close,
          container, tvTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
