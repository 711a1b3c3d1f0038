/*
 * Holds public references to 21 views of the main screen and a bindable MainVM, and offers static
 * ways to create them. The inflate overloads build a new view tree, and the bind overloads attach
 * to a view that already exists. The overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies the views through the
 * protected constructor and implements setViewModel.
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

import com.example.sa.mirror.activities.main.MainVM;

public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clBrowser;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clCast;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMedia;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSearch;
    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    @NonNull
    public final com.example.sa.mirror.util.views.FileButton fbAudio;
    @NonNull
    public final com.example.sa.mirror.util.views.FileButton fbPhoto;
    @NonNull
    public final com.example.sa.mirror.util.views.FileButton fbVideo;
    @NonNull
    public final android.widget.FrameLayout flAdMobNative;
    @NonNull
    public final android.widget.FrameLayout flAdMobNativeNav;
    @NonNull
    public final android.widget.GridView gvApps;
    @NonNull
    public final android.widget.ImageView ivDrawer;
    @NonNull
    public final com.google.android.material.button.MaterialButton mbCast;
    @NonNull
    public final androidx.core.widget.NestedScrollView nestedScroll;
    @NonNull
    public final com.google.android.material.navigation.NavigationView nvStart;
    @NonNull
    public final com.google.android.material.navigation.NavigationView nvStartParent;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout toolbar;
    @NonNull
    public final android.widget.TextView tvCast;
    @NonNull
    public final android.widget.TextView tvCastLocal;
    @NonNull
    public final android.widget.TextView tvScreenMirror;
    @NonNull
    public final android.widget.TextView tvVersionName;
    /**
     * Written only by the subclass's setViewModel and read back by getViewModel and the click
     * handlers there; null until a view model is set.
     */
    @Bindable
    protected MainVM mViewModel;

    /**
     * The subclass passes each view cast from its bindings array, so the argument order here must
     * match the order of the casts there exactly.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout clBrowser,
        androidx.constraintlayout.widget.ConstraintLayout clCast,
        androidx.constraintlayout.widget.ConstraintLayout clMedia,
        androidx.constraintlayout.widget.ConstraintLayout clSearch,
        androidx.drawerlayout.widget.DrawerLayout drawerLayout,
        com.example.sa.mirror.util.views.FileButton fbAudio,
        com.example.sa.mirror.util.views.FileButton fbPhoto,
        com.example.sa.mirror.util.views.FileButton fbVideo,
        android.widget.FrameLayout flAdMobNative,
        android.widget.FrameLayout flAdMobNativeNav,
        android.widget.GridView gvApps,
        android.widget.ImageView ivDrawer,
        com.google.android.material.button.MaterialButton mbCast,
        androidx.core.widget.NestedScrollView nestedScroll,
        com.google.android.material.navigation.NavigationView nvStart,
        com.google.android.material.navigation.NavigationView nvStartParent,
        androidx.constraintlayout.widget.ConstraintLayout toolbar,
        android.widget.TextView tvCast,
        android.widget.TextView tvCastLocal,
        android.widget.TextView tvScreenMirror,
        android.widget.TextView tvVersionName) {
        // _localFieldCount is how many observable slots the base class allocates for
        // updateRegistration.
        super(_bindingComponent, _root, _localFieldCount);
        this.clBrowser = clBrowser;
        this.clCast = clCast;
        this.clMedia = clMedia;
        this.clSearch = clSearch;
        this.drawerLayout = drawerLayout;
        this.fbAudio = fbAudio;
        this.fbPhoto = fbPhoto;
        this.fbVideo = fbVideo;
        this.flAdMobNative = flAdMobNative;
        this.flAdMobNativeNav = flAdMobNativeNav;
        this.gvApps = gvApps;
        this.ivDrawer = ivDrawer;
        this.mbCast = mbCast;
        this.nestedScroll = nestedScroll;
        this.nvStart = nvStart;
        this.nvStartParent = nvStartParent;
        this.toolbar = toolbar;
        this.tvCast = tvCast;
        this.tvCastLocal = tvCastLocal;
        this.tvScreenMirror = tvScreenMirror;
        this.tvVersionName = tvVersionName;
    }

    /**
     * Implementations must also register the view model as observable so its property changes
     * cause rebinding.
     */
    public abstract void setViewModel(@Nullable MainVM ViewModel);
    @Nullable
    public MainVM getViewModel() {
        // Returns null until setViewModel has been called.
        return mViewModel;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the overload it calls does the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate and bind path passes the same constant, so all of them must be changed
        // together.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, 2131558435, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller has to attach the root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null and false for the parent, so layout parameters from a parent are not
        // applied.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, 2131558435, null, false, component);
    }
    public static ActivityMainBinding bind(@NonNull View view) {
        // Attaches to an already inflated view with the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from the same layout as the inflate overloads
        // use.
        return (ActivityMainBinding)bind(component, view, 2131558435);
    }
}
