/*
 * View binding for nav_header_home: it holds the root ConstraintLayout and the ImageView with id
 * iv_nav_cast. It is built by inflating the layout or by finding that image view in an existing
 * view. bind throws NullPointerException naming the id when the image view is absent.
 */
package com.example.sa.mirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.sa.mirror.R;

public final class NavHeaderHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNavCast;

  /**
   * The constructor is private; instances come only from bind, after the image view has been
   * found.
   */
  private NavHeaderHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNavCast) {
    this.rootView = rootView;
    this.ivNavCast = ivNavCast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params from that parent without
    // attaching it.
    View root = inflater.inflate(R.layout.nav_header_home, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_nav_cast;
      ImageView ivNavCast = rootView.findViewById(id);
      if (ivNavCast == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the view passed in must be the root of this
      // layout.
      return new NavHeaderHomeBinding((ConstraintLayout) rootView, ivNavCast);
    }
    // id still holds the id whose lookup failed, so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
