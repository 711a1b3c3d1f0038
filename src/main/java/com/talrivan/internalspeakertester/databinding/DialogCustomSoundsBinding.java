/*
 * Wraps the dialog_custom_sounds layout, a CardView that holds one RecyclerView, and exposes that
 * list as a field. inflate builds the tree, and bind checks the single id before constructing,
 * throwing if it is absent.
 */
package com.talrivan.internalspeakertester.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivan.internalspeakertester.R;

public final class DialogCustomSoundsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView recyclerAllAudio;

  private DialogCustomSoundsBinding(@NonNull CardView rootView,
      @NonNull RecyclerView recyclerAllAudio) {
    this.rootView = rootView;
    this.recyclerAllAudio = recyclerAllAudio;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomSoundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomSoundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the CardView root itself. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_custom_sounds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomSoundsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // There is only one lookup, so id is always recyclerAllAudio when the block is left early.
      id = R.id.recyclerAllAudio;
      RecyclerView recyclerAllAudio = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAllAudio == null) {
        break missingId;
      }

      // A root that is not a CardView fails here with ClassCastException, after the list has
      // already been found.
      return new DialogCustomSoundsBinding((CardView) rootView, recyclerAllAudio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
