/*
 * Holds typed references to the nine text rows of R.layout.settings. bind checks every id in a
 * fixed order and throws a NullPointerException naming the first one missing. The inflate methods
 * always inflate detached, add the root to the parent only when asked, then hand the root to bind,
 * so a SettingsBinding never exists with a missing row.
 */
package com.talrivan.internalspeakertester.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivan.internalspeakertester.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the settings tab's layout (R.layout.settings): its rows are text views, all
 * required.
 */
public final class SettingsBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root view to it; a layout whose root is another
   * type throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialTextView tvBoostLimit;

  @NonNull
  public final MaterialTextView tvEqualizer;

  @NonNull
  public final MaterialTextView tvLessVolume;

  @NonNull
  public final MaterialTextView tvMaxBoost;

  @NonNull
  public final MaterialTextView tvPremium;

  @NonNull
  public final MaterialTextView tvPrivacy;

  @NonNull
  public final MaterialTextView tvRemoveAds;

  @NonNull
  public final MaterialTextView tvSubscription;

  @NonNull
  public final MaterialTextView tvVersion;

  /**
   * Private, so an instance comes only out of bind, after all nine rows were found.
   */
  private SettingsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialTextView tvBoostLimit,
      @NonNull MaterialTextView tvEqualizer,
      @NonNull MaterialTextView tvLessVolume,
      @NonNull MaterialTextView tvMaxBoost,
      @NonNull MaterialTextView tvPremium,
      @NonNull MaterialTextView tvPrivacy,
      @NonNull MaterialTextView tvRemoveAds,
      @NonNull MaterialTextView tvSubscription,
      @NonNull MaterialTextView tvVersion) {
    this.rootView = rootView;
    this.tvBoostLimit = tvBoostLimit;
    this.tvEqualizer = tvEqualizer;
    this.tvLessVolume = tvLessVolume;
    this.tvMaxBoost = tvMaxBoost;
    this.tvPremium = tvPremium;
    this.tvPrivacy = tvPrivacy;
    this.tvRemoveAds = tvRemoveAds;
    this.tvSubscription = tvSubscription;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is inflated without layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching follows separately, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.settings, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    // A missing row jumps past the constructor call to the throw below, with id still naming the
    // lookup that failed.
    missingId: {
      // The rows are checked top to bottom in this order, so only the first missing one is
      // reported. If tv_privacy and tv_version are both absent, the message names tv_privacy.
      id = R.id.tv_boost_limit;
      MaterialTextView tvBoostLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvBoostLimit == null) {
        break missingId;
      }

      id = R.id.tv_equalizer;
      MaterialTextView tvEqualizer = ViewBindings.findChildViewById(rootView, id);
      if (tvEqualizer == null) {
        break missingId;
      }

      id = R.id.tv_less_volume;
      MaterialTextView tvLessVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvLessVolume == null) {
        break missingId;
      }

      id = R.id.tv_max_boost;
      MaterialTextView tvMaxBoost = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxBoost == null) {
        break missingId;
      }

      id = R.id.tv_premium;
      MaterialTextView tvPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      MaterialTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_remove_ads;
      MaterialTextView tvRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveAds == null) {
        break missingId;
      }

      id = R.id.tv_subscription;
      MaterialTextView tvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscription == null) {
        break missingId;
      }

      id = R.id.tv_version;
      MaterialTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when every one of the nine lookups has found its view.
      return new SettingsBinding((ScrollView) rootView, tvBoostLimit, tvEqualizer, tvLessVolume,
          tvMaxBoost, tvPremium, tvPrivacy, tvRemoveAds, tvSubscription, tvVersion);
    }
    // The resource name replaces the bare number in the message, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
