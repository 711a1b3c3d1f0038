/*
 * Binds the fragment_music layout to ten typed fields plus its root. Either inflate overload
 * builds the layout and passes the root to bind, which finds each child by id in a fixed order and
 * either builds a fully populated instance or throws naming the first id it could not find. No
 * instance ever holds a null field, and the root must be a ConstraintLayout.
 */
package com.talrivan.internalspeakertester.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivan.internalspeakertester.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnNext and btnPrevious are both MaterialButton and adjacent in the constructor, so reversing
   * them compiles without error.
   */
  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnPrevious;

  @NonNull
  public final ConstraintLayout clEq;

  @NonNull
  public final ConstraintLayout clMusic;

  /**
   * Named flAdMob from the id fl_ad_mob, unlike the banner fields in the equalizer and home
   * bindings, which use fl_ad_mob_banner.
   */
  @NonNull
  public final FrameLayout flAdMob;

  @NonNull
  public final ShapeableImageView ivLeft;

  @NonNull
  public final ShapeableImageView ivRight;

  /**
   * scrollView is found among the root's descendants like the other views; findChildViewById
   * searches the whole subtree, so the views inside the scroll container are found the same way.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * togglePlay is an AppCompatToggleButton, so its on/off state is read and set through the
   * CompoundButton checked-state methods.
   */
  @NonNull
  public final AppCompatToggleButton togglePlay;

  @NonNull
  public final MaterialTextView tvMusicName;

  /**
   * Reached only from bind after every lookup succeeds. Adding a view requires a field, a
   * parameter, an assignment and a lookup, all kept in the same order.
   */
  private FragmentMusicBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnNext,
      @NonNull MaterialButton btnPrevious, @NonNull ConstraintLayout clEq,
      @NonNull ConstraintLayout clMusic, @NonNull FrameLayout flAdMob,
      @NonNull ShapeableImageView ivLeft, @NonNull ShapeableImageView ivRight,
      @NonNull ScrollView scrollView, @NonNull AppCompatToggleButton togglePlay,
      @NonNull MaterialTextView tvMusicName) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.clEq = clEq;
    this.clMusic = clMusic;
    this.flAdMob = flAdMob;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.scrollView = scrollView;
    this.togglePlay = togglePlay;
    this.tvMusicName = tvMusicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so LayoutParams can be generated; passing true would make inflate
    // return the parent, and bind would then search from it and cast it.
    View root = inflater.inflate(R.layout.fragment_music, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The lookups run top to bottom, and the first null jumps past the return. For example, if
    // both cl_music and toggle_play are absent, the exception names cl_music.
    missingId: {
      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      MaterialButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.cl_eq;
      ConstraintLayout clEq = ViewBindings.findChildViewById(rootView, id);
      if (clEq == null) {
        break missingId;
      }

      id = R.id.cl_music;
      ConstraintLayout clMusic = ViewBindings.findChildViewById(rootView, id);
      if (clMusic == null) {
        break missingId;
      }

      id = R.id.fl_ad_mob;
      FrameLayout flAdMob = ViewBindings.findChildViewById(rootView, id);
      if (flAdMob == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ShapeableImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ShapeableImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Declaring the variable as AppCompatToggleButton fixes the generic result type; a
      // toggle_play view of another class throws ClassCastException rather than reaching the null
      // check.
      id = R.id.toggle_play;
      AppCompatToggleButton togglePlay = ViewBindings.findChildViewById(rootView, id);
      if (togglePlay == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      MaterialTextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout. Arguments follow the constructor
      // order, where clEq and clMusic, and ivLeft and ivRight, share types and could be swapped
      // silently.
      return new FragmentMusicBinding((ConstraintLayout) rootView, btnNext, btnPrevious, clEq,
          clMusic, flAdMob, ivLeft, ivRight, scrollView, togglePlay, tvMusicName);
    }
    // id still holds the lookup that failed, and getResourceName converts it to a name such as
    // com.talrivan.internalspeakertester:id/btn_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
