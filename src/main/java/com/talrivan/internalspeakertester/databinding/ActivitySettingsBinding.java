/*
 * Ties the activity_settings layout to typed fields. inflate builds the tree from
 * R.layout.activity_settings and hands its root to bind. bind looks up ten child views by id in a
 * fixed order and stores them with the root cast to ConstraintLayout. Code holding an already
 * inflated tree can call bind and skip inflation. The first id not found stops binding, and a
 * NullPointerException reports it by name.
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

import com.talrivan.internalspeakertester.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Code that gets an instance can rely on all ten public fields being non-null, since bind builds
 * the object only after every lookup has succeeded.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView btnBack;

  @NonNull
  public final FrameLayout flAdMob;

  /**
   * Held as a plain ConstraintLayout; no separate binding object is built for its subtree.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final MaterialTextView tvContactSupport;

  @NonNull
  public final MaterialTextView tvHowToUse;

  @NonNull
  public final MaterialTextView tvMaxBoost;

  @NonNull
  public final MaterialTextView tvRateUs;

  @NonNull
  public final MaterialTextView tvRestore;

  @NonNull
  public final MaterialTextView tvShare;

  @NonNull
  public final MaterialTextView tvToolbarTitle;

  /**
   * Private, so bind is the only caller and it supplies the non-null arguments that the
   * annotations declare.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView btnBack, @NonNull FrameLayout flAdMob,
      @NonNull ConstraintLayout toolbar, @NonNull MaterialTextView tvContactSupport,
      @NonNull MaterialTextView tvHowToUse, @NonNull MaterialTextView tvMaxBoost,
      @NonNull MaterialTextView tvRateUs, @NonNull MaterialTextView tvRestore,
      @NonNull MaterialTextView tvShare, @NonNull MaterialTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.flAdMob = flAdMob;
    this.toolbar = toolbar;
    this.tvContactSupport = tvContactSupport;
    this.tvHowToUse = tvHowToUse;
    this.tvMaxBoost = tvMaxBoost;
    this.tvRateUs = tvRateUs;
    this.tvRestore = tvRestore;
    this.tvShare = tvShare;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here: with true, the inflater would return the parent rather than
    // this layout's root, and bind needs that root. The parent is passed only so the root's layout
    // params fit its type.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      ShapeableImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fl_ad_mob;
      // Assigning to the typed local casts the found view, so a view of a different class under
      // fl_ad_mob throws ClassCastException here instead of breaking out.
      FrameLayout flAdMob = ViewBindings.findChildViewById(rootView, id);
      if (flAdMob == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The search is scoped to rootView, so it finds the toolbar id inside this tree only.
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_contact_support;
      MaterialTextView tvContactSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvContactSupport == null) {
        break missingId;
      }

      id = R.id.tv_how_to_use;
      MaterialTextView tvHowToUse = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToUse == null) {
        break missingId;
      }

      id = R.id.tv_max_boost;
      MaterialTextView tvMaxBoost = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxBoost == null) {
        break missingId;
      }

      id = R.id.tv_rate_us;
      MaterialTextView tvRateUs = ViewBindings.findChildViewById(rootView, id);
      if (tvRateUs == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      MaterialTextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_share;
      MaterialTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      MaterialTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        // Example: if every view except tv_toolbar_title is found, id holds R.id.tv_toolbar_title
        // at this break, and that is the name in the exception. The nine views found earlier are
        // discarded.
        break missingId;
      }

      return new ActivitySettingsBinding((ConstraintLayout) rootView, btnBack, flAdMob, toolbar,
          tvContactSupport, tvHowToUse, tvMaxBoost, tvRateUs, tvRestore, tvShare, tvToolbarTitle);
    }
    // Reached only through a break, so id always names the lookup that returned null;
    // getResourceName gives its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
