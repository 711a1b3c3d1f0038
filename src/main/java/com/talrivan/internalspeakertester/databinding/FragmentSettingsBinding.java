/*
 * Binds the fragment_settings layout: a banner frame and six MaterialTextView rows, looked up
 * under one ConstraintLayout root. inflate builds the layout and defers to bind, which finds the
 * views by id in a fixed order and returns an instance only when all seven are present, otherwise
 * throwing with the first absent id.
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
import com.google.android.material.textview.MaterialTextView;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * flAdMob is typed as FrameLayout, so whatever is placed in it is added as a child through the
   * usual ViewGroup methods.
   */
  @NonNull
  public final FrameLayout flAdMob;

  /**
   * All six text fields share the MaterialTextView type; only their ids distinguish them, so the
   * constructor's argument order is what keeps each field tied to its view.
   */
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

  /**
   * Private, so instances come only from bind, and only after every field's lookup has succeeded.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAdMob,
      @NonNull MaterialTextView tvContactSupport, @NonNull MaterialTextView tvHowToUse,
      @NonNull MaterialTextView tvMaxBoost, @NonNull MaterialTextView tvRateUs,
      @NonNull MaterialTextView tvRestore, @NonNull MaterialTextView tvShare) {
    this.rootView = rootView;
    this.flAdMob = flAdMob;
    this.tvContactSupport = tvContactSupport;
    this.tvHowToUse = tvHowToUse;
    this.tvMaxBoost = tvMaxBoost;
    this.tvRateUs = tvRateUs;
    this.tvRestore = tvRestore;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; with true,
    // inflate would hand back parent instead.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // This branch calls addView on parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break jumps to the code after this block with id set to the lookup that failed; on full
    // success the return inside the block is taken instead.
    missingId: {
      id = R.id.fl_ad_mob;
      FrameLayout flAdMob = ViewBindings.findChildViewById(rootView, id);
      if (flAdMob == null) {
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

      // The cast requires the layout root to be a ConstraintLayout. The six MaterialTextView
      // arguments must stay in the constructor's order, since any swap would compile.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, flAdMob, tvContactSupport,
          tvHowToUse, tvMaxBoost, tvRateUs, tvRestore, tvShare);
    }
    // If tv_rate_us were absent while the earlier views were present, the message would end with
    // com.talrivan.internalspeakertester:id/tv_rate_us.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
