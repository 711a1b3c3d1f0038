/*
 * Binds the activity_home2 layout to typed fields. The inflate overloads build the view tree and
 * pass its root to bind, which looks up five required children by id. The content child is wrapped
 * in its own ContentMainBinding. If any child is absent, binding fails with a NullPointerException
 * naming the first missing id, so a returned instance has no null fields.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityHome2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BottomNavigationView btmNav;

  /**
   * This is a nested binding, so views inside the content layout are reached through its fields
   * rather than through this class.
   */
  @NonNull
  public final ContentMainBinding content;

  @NonNull
  public final ShapeableImageView ivPrem;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityHome2Binding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull BottomNavigationView btmNav, @NonNull ContentMainBinding content,
      @NonNull ShapeableImageView ivPrem, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btmNav = btmNav;
    this.content = content;
    this.ivPrem = ivPrem;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHome2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here, so the returned view is the layout's own root, which bind
    // needs. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_home2, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHome2Binding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btm_nav;
      BottomNavigationView btmNav = ViewBindings.findChildViewById(rootView, id);
      if (btmNav == null) {
        break missingId;
      }

      id = R.id.content;
      // The content view is fetched as a plain View and passed to ContentMainBinding.bind only
      // after the null check. Exceptions from that call propagate directly.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      ContentMainBinding binding_content = ContentMainBinding.bind(content);

      id = R.id.iv_prem;
      ShapeableImageView ivPrem = ViewBindings.findChildViewById(rootView, id);
      if (ivPrem == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This lookup runs last, so a missing toolbar is reported only when the four earlier lookups
      // have all succeeded.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityHome2Binding((ConstraintLayout) rootView, appBar, btmNav, binding_content,
          ivPrem, toolbar);
    }
    // id holds the id of the lookup that broke out, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
