/*
 * Abstract base of the files-video binding. It exposes the layout's ID-bearing views as public
 * final fields and holds the bindable FilesVideoVM. Static factories either inflate
 * R.layout.activity_files_video or bind an already inflated view. ActivityFilesVideoBindingImpl
 * fills the view fields through the protected constructor and implements setViewModel, while
 * callers only see this base type.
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
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sa.mirror.R;
import com.example.sa.mirror.activities.files_video.FilesVideoVM;

public abstract class ActivityFilesVideoBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flAdMobBanner;

    @NonNull
    public final FrameLayout flParent;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final MediaRouteButton mediaRouteButton;

    @NonNull
    public final RecyclerView rvFiles;

    @NonNull
    public final ConstraintLayout toolbar;

    /**
     * Assigned by setViewModel in the subclass; it is null until a view model is supplied, and
     * both the rebind pass and the click callbacks read it.
     */
    @Bindable
    protected FilesVideoVM mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. Each
     * view argument arrives already cast from the mapped bindings array, and each public field is
     * assigned exactly once here.
     */
    protected ActivityFilesVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout flAdMobBanner, FrameLayout flParent, ImageView imageView, ImageView ivBack,
        MediaRouteButton mediaRouteButton, RecyclerView rvFiles, ConstraintLayout toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flAdMobBanner = flAdMobBanner;
        this.flParent = flParent;
        this.imageView = imageView;
        this.ivBack = ivBack;
        this.mediaRouteButton = mediaRouteButton;
        this.rvFiles = rvFiles;
        this.toolbar = toolbar;
    }

    /**
     * The implementation stores the view model, observes its property changes and schedules a
     * rebind.
     */
    public abstract void setViewModel(@Nullable FilesVideoVM viewModel);

    @Nullable
    public FilesVideoVM getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component. With attachToRoot false, root only supplies layout
     * parameters and the new view is not added to it.
     */
    @NonNull
    public static ActivityFilesVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The overload that takes an explicit component; like every other inflate overload here, it
     * ends in inflateInternal with the same layout resource.
     */
    @NonNull
    @Deprecated
    public static ActivityFilesVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityFilesVideoBinding>inflateInternal(inflater, R.layout.activity_files_video, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFilesVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFilesVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // With no parent, the inflated view gets no layout parameters from a container and is not
        // attached anywhere.
        return ViewDataBinding.<ActivityFilesVideoBinding>inflateInternal(inflater, R.layout.activity_files_video, null, false, bindingComponent);
    }

    /**
     * The view must be the root of an inflated activity_files_video layout; the resulting binding
     * is cast to this type.
     */
    @NonNull
    public static ActivityFilesVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFilesVideoBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (ActivityFilesVideoBinding)bind(bindingComponent, view, R.layout.activity_files_video);
    }
}
