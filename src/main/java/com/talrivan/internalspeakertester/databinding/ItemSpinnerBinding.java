/*
 * Binds the item_spinner layout to an object holding its name text, the root layout itself, three
 * image views and an edit text. bind looks up the children by id in order and throws on the first
 * one missing. The root is taken by a cast instead of a lookup, so the item field and getRoot
 * return the same ConstraintLayout. Instances are built only by bind, through the private
 * constructor.
 */
package com.talrivan.internalspeakertester.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivan.internalspeakertester.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView eqName;

  /**
   * This is the same object as rootView, so anything set through item applies to the root.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final ShapeableImageView itemDelete;

  @NonNull
  public final ShapeableImageView itemDone;

  @NonNull
  public final ShapeableImageView itemEdit;

  @NonNull
  public final AppCompatEditText itemEditName;

  private ItemSpinnerBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView eqName,
      @NonNull ConstraintLayout item, @NonNull ShapeableImageView itemDelete,
      @NonNull ShapeableImageView itemDone, @NonNull ShapeableImageView itemEdit,
      @NonNull AppCompatEditText itemEditName) {
    this.rootView = rootView;
    this.eqName = eqName;
    this.item = item;
    this.itemDelete = itemDelete;
    this.itemDone = itemDone;
    this.itemEdit = itemEdit;
    this.itemEditName = itemEditName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. It is attached below when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    missingId: {
      id = R.id.eq_name;
      MaterialTextView eqName = ViewBindings.findChildViewById(rootView, id);
      if (eqName == null) {
        break missingId;
      }

      // There is no lookup or null check here because the root itself is used as item. If the root
      // is not a ConstraintLayout, this cast throws ClassCastException before item_delete and the
      // later ids are searched.
      ConstraintLayout item = (ConstraintLayout) rootView;

      id = R.id.item_delete;
      ShapeableImageView itemDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.item_done;
      ShapeableImageView itemDone = ViewBindings.findChildViewById(rootView, id);
      if (itemDone == null) {
        break missingId;
      }

      id = R.id.item_edit;
      ShapeableImageView itemEdit = ViewBindings.findChildViewById(rootView, id);
      if (itemEdit == null) {
        break missingId;
      }

      id = R.id.item_edit_name;
      AppCompatEditText itemEditName = ViewBindings.findChildViewById(rootView, id);
      if (itemEditName == null) {
        break missingId;
      }

      // rootView is cast again here, giving the same object already held in item.
      return new ItemSpinnerBinding((ConstraintLayout) rootView, eqName, item, itemDelete, itemDone,
          itemEdit, itemEditName);
    }
    // id holds the last id assigned; for example, if item_done is missing, the message names
    // item_done and item_edit is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
