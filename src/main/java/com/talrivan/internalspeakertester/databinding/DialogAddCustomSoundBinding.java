/*
 * Gives typed access to the two buttons, the text field and the label of the
 * dialog_add_custom_sound layout, whose root is a CardView. The inflate methods create the tree
 * and pass it to bind. bind checks all four ids in order before the private constructor runs, and
 * any missing id ends in an exception.
 */
package com.talrivan.internalspeakertester.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivan.internalspeakertester.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public final class DialogAddCustomSoundBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText edtPresetName;

  @NonNull
  public final MaterialTextView txtCustom;

  /**
   * Called only from bind, after every view has been found, so no field is ever null.
   */
  private DialogAddCustomSoundBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnSave,
      @NonNull TextInputEditText edtPresetName, @NonNull MaterialTextView txtCustom) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.edtPresetName = edtPresetName;
    this.txtCustom = txtCustom;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddCustomSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent itself when attachToParent is true.
   * In that case parent must be non-null.
   */
  @NonNull
  public static DialogAddCustomSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_custom_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CardView. The cast happens only after all four lookups succeed, so a
   * missing id is reported before a wrong root type is.
   */
  @NonNull
  public static DialogAddCustomSoundBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The order decides the message. With btnCancel and txtCustom both missing, the exception
      // names btnCancel.
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edtPresetName;
      TextInputEditText edtPresetName = ViewBindings.findChildViewById(rootView, id);
      if (edtPresetName == null) {
        break missingId;
      }

      id = R.id.txtCustom;
      MaterialTextView txtCustom = ViewBindings.findChildViewById(rootView, id);
      if (txtCustom == null) {
        break missingId;
      }

      return new DialogAddCustomSoundBinding((CardView) rootView, btnCancel, btnSave, edtPresetName,
          txtCustom);
    }
    // Converts the numeric id into its package:id/name form for the message, so the missing view
    // can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
