/*
 * Base type for the view-pager image item binding. It keeps the file record variable with a
 * getter, leaves the setter to the concrete subclass, and provides static factories that inflate
 * item_image_view_pager or bind a view already inflated from it. Each factory overload without a
 * component uses DataBindingUtil's default component. The inflate that takes only an inflater and
 * a component passes no parent and false, so the view it returns is detached.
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

public abstract class ItemImageViewPagerBinding extends ViewDataBinding {
  /**
   * Assigned only through the subclass setter; null until a record is supplied.
   */
  @Bindable
  protected FilePojo mFilePojo;

  protected ItemImageViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFilePojo(@Nullable FilePojo filePojo);

  @Nullable
  public FilePojo getFilePojo() {
    return mFilePojo;
  }

  @NonNull
  public static ItemImageViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is the common way to create this binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal gets this layout's id and returns the binding that matches
    // item_image_view_pager.
    return ViewDataBinding.<ItemImageViewPagerBinding>inflateInternal(inflater, R.layout.item_image_view_pager, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImageViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root itself.
    return ViewDataBinding.<ItemImageViewPagerBinding>inflateInternal(inflater, R.layout.item_image_view_pager, null, false, component);
  }

  public static ItemImageViewPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImageViewPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding type to create for the view.
    return (ItemImageViewPagerBinding)bind(component, view, R.layout.item_image_view_pager);
  }
}
