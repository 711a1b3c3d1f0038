/*
 * Abstract base of the image-viewer binding. It exposes the thumbnail RecyclerView and the
 * ViewPager2 as public final fields and holds the bindable ImageOpenVM. Static factories inflate
 * R.layout.activity_image_open or bind an already inflated view, and a subclass implements
 * setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.sa.mirror.R;
import com.example.sa.mirror.activities.open_image.ImageOpenVM;

public abstract class ActivityImageOpenBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvImages;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * This stays null until a subclass's setViewModel assigns it, and getViewModel returns it as
     * is.
     */
    @Bindable
    protected ImageOpenVM mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; each view argument
     * is stored once.
     */
    protected ActivityImageOpenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rvImages, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvImages = rvImages;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable ImageOpenVM viewModel);

    @Nullable
    public ImageOpenVM getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component. With attachToRoot false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static ActivityImageOpenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Each inflate overload ends in inflateInternal with R.layout.activity_image_open; this one
     * takes an explicit component.
     */
    @NonNull
    @Deprecated
    public static ActivityImageOpenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityImageOpenBinding>inflateInternal(inflater, R.layout.activity_image_open, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityImageOpenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityImageOpenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityImageOpenBinding>inflateInternal(inflater, R.layout.activity_image_open, null, false, bindingComponent);
    }

    /**
     * The view must be the root of an inflated activity_image_open layout; the resulting binding
     * is cast to this type.
     */
    @NonNull
    public static ActivityImageOpenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses the given component instead of the default one; otherwise it behaves like bind(View).
     */
    @NonNull
    @Deprecated
    public static ActivityImageOpenBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (ActivityImageOpenBinding)bind(bindingComponent, view, R.layout.activity_image_open);
    }
}
