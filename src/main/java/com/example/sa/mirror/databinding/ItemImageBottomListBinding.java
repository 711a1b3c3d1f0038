/*
 * Base type for the bottom-list image item binding. It holds the file record variable, returns it
 * through a getter, and offers static factories that inflate the item_image_bottom_list layout or
 * bind an existing view to it. The setter is left to the concrete subclass. Each factory without a
 * component argument forwards to its counterpart with DataBindingUtil's default component. The
 * inflate that takes only an inflater and a component passes a null parent and false, so that view
 * is not attached.
 */
package com.example.sa.mirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.sa.mirror.R;
import com.example.sa.mirror.models.FilePojo;

public abstract class ItemImageBottomListBinding extends ViewDataBinding {
  /**
   * Only the subclass setter assigns this, and it stays null until a record is given.
   */
  @Bindable
  protected FilePojo mFilePojo;

  protected ItemImageBottomListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFilePojo(@Nullable FilePojo filePojo);

  @Nullable
  public FilePojo getFilePojo() {
    return mFilePojo;
  }

  @NonNull
  public static ItemImageBottomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the usual entry point; it forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageBottomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is handed this layout's id, so the binding it returns matches
    // item_image_bottom_list.
    return ViewDataBinding.<ItemImageBottomListBinding>inflateInternal(inflater, R.layout.item_image_bottom_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImageBottomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageBottomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the view is created detached, and the caller adds it to a parent.
    return ViewDataBinding.<ItemImageBottomListBinding>inflateInternal(inflater, R.layout.item_image_bottom_list, null, false, component);
  }

  public static ItemImageBottomListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImageBottomListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets bind build the binding that matches this layout for the given view.
    return (ItemImageBottomListBinding)bind(component, view, R.layout.item_image_bottom_list);
  }
}
