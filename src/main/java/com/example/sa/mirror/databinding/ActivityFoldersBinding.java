/*
 * Abstract base of the folders binding. It exposes the banner container, two image views, the
 * folder list and the toolbar as public final fields, and holds the bindable FoldersVM. Static
 * factories inflate R.layout.activity_folders or bind an existing view. ActivityFoldersBindingImpl
 * supplies the views through the constructor and implements setViewModel, and callers use this
 * type.
 */
package com.example.sa.mirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sa.mirror.R;
import com.example.sa.mirror.activities.folder.FoldersVM;

public abstract class ActivityFoldersBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flAdMobBanner;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView rvFolders;

    @NonNull
    public final ConstraintLayout toolbar;

    /**
     * Assigned by setViewModel in the subclass; it stays null until a view model is supplied.
     */
    @Bindable
    protected FoldersVM mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
     * arrive in the same order as the constructor's parameters and are stored once.
     */
    protected ActivityFoldersBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout flAdMobBanner, ImageView imageView, ImageView ivBack, RecyclerView rvFolders,
        ConstraintLayout toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flAdMobBanner = flAdMobBanner;
        this.imageView = imageView;
        this.ivBack = ivBack;
        this.rvFolders = rvFolders;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable FoldersVM viewModel);

    @Nullable
    public FoldersVM getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component. With attachToRoot false, root only lends layout
     * parameters.
     */
    @NonNull
    public static ActivityFoldersBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Each inflate overload ends in inflateInternal with R.layout.activity_folders; this one lets
     * the caller choose the component.
     */
    @NonNull
    @Deprecated
    public static ActivityFoldersBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityFoldersBinding>inflateInternal(inflater, R.layout.activity_folders, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFoldersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFoldersBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // With no parent, the new view is neither attached nor given a container's layout
        // parameters.
        return ViewDataBinding.<ActivityFoldersBinding>inflateInternal(inflater, R.layout.activity_folders, null, false, bindingComponent);
    }

    /**
     * The view must be the root of an inflated activity_folders layout; the resulting binding is
     * cast to this type.
     */
    @NonNull
    public static ActivityFoldersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFoldersBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (ActivityFoldersBinding)bind(bindingComponent, view, R.layout.activity_folders);
    }
}
