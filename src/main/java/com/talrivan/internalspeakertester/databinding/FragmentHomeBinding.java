/*
 * Binds the fragment_home layout: inflate builds the layout and hands its root to bind, which
 * looks up the banner frame, tab strip and pager by id and builds an instance only when all three
 * are found. The root must be a ConstraintLayout, and each public field is non-null once an
 * instance exists.
 */
package com.talrivan.internalspeakertester.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talrivan.internalspeakertester.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAdMobBanner;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * viewPager is the androidx ViewPager2 widget, not the older ViewPager, so its adapter and
   * paging calls follow the ViewPager2 API.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAdMobBanner, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flAdMobBanner = flAdMobBanner;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root rather than parent; attaching
    // happens on the next line instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break leaves this block with id still set to the failed lookup; a full match returns from
    // inside, so the code after the block handles only misses.
    missingId: {
      id = R.id.fl_ad_mob_banner;
      FrameLayout flAdMobBanner = ViewBindings.findChildViewById(rootView, id);
      if (flAdMobBanner == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires fragment_home's root to be a ConstraintLayout; any other root class
      // throws ClassCastException here.
      return new FragmentHomeBinding((ConstraintLayout) rootView, flAdMobBanner, tabLayout,
          viewPager);
    }
    // The message is built from the id that failed, for example
    // com.talrivan.internalspeakertester:id/tab_layout if the tab strip is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
