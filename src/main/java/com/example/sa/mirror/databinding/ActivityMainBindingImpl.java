/*
 * Binds a MainVM to the main screen: it wires seven click listeners to view model actions, sets up
 * the navigation menu and the version text from the root context, and shows or hides three views
 * from removeAdsVisibility. mapBindings finds slots 0 to 11 by their tags and slots 12 to 21
 * through the id table in sViewsWithIds. Changes set bits in mDirtyFlags: 0x1 for the view model,
 * 0x2 for removeAdsVisibility and 0x4 for a full refresh. executeBindings applies only what the
 * bits ask for. Clicks come back through _internalCallbackOnClick, which reads mViewModel at click
 * time.
 */
package com.example.sa.mirror.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMainBindingImpl extends ActivityMainBinding implements com.example.sa.mirror.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten entries; each key is a view id that mapBindings looks up, and each value is the slot
        // in the bindings array where that view goes (12 to 21).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362449, 12);
        sViewsWithIds.put(2131362282, 13);
        sViewsWithIds.put(2131361946, 14);
        sViewsWithIds.put(2131362477, 15);
        sViewsWithIds.put(2131361945, 16);
        sViewsWithIds.put(2131362466, 17);
        sViewsWithIds.put(2131362045, 18);
        sViewsWithIds.put(2131361948, 19);
        sViewsWithIds.put(2131362467, 20);
        sViewsWithIds.put(2131362291, 21);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: 0 to 11 are found by tag and 12 to 21 by id, and every slot must match a cast
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.example.sa.mirror.util.views.FileButton) bindings[7]
            , (com.example.sa.mirror.util.views.FileButton) bindings[5]
            , (com.example.sa.mirror.util.views.FileButton) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.GridView) bindings[18]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (com.google.android.material.navigation.NavigationView) bindings[9]
            , (com.google.android.material.navigation.NavigationView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            );
        // Tags are cleared only on the views found by tag (slots 0 to 11); the views found by id
        // keep theirs.
        this.clSearch.setTag(null);
        this.drawerLayout.setTag(null);
        this.fbAudio.setTag(null);
        this.fbPhoto.setTag(null);
        this.fbVideo.setTag(null);
        this.flAdMobNative.setTag(null);
        this.flAdMobNativeNav.setTag(null);
        this.ivDrawer.setTag(null);
        this.mbCast.setTag(null);
        // The image view in slot 2 has no public field, so it is held here for its click listener
        // and visibility.
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.nvStart.setTag(null);
        this.tvVersionName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.example.sa.mirror.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.example.sa.mirror.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.example.sa.mirror.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.example.sa.mirror.generated.callback.OnClickListener(this, 7);
        mCallback5 = new com.example.sa.mirror.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.example.sa.mirror.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.example.sa.mirror.generated.callback.OnClickListener(this, 1);
        // Forces a first pass that sets the listeners, the menu, the version text and the
        // visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both masks, 0x7 and 0x4, so it alone triggers every write in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8: viewModel
        if (8 == variableId) {
            setViewModel((com.example.sa.mirror.activities.main.MainVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.example.sa.mirror.activities.main.MainVM ViewModel) {
        // Makes this view model the one observed in slot 0; its property changes arrive in
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 matches mask 0x7 but not 0x4, so a new view model refreshes only the
            // visibilities, and the listeners stay in place.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.example.sa.mirror.activities.main.MainVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.example.sa.mirror.activities.main.MainVM ViewModel, int fieldId) {
        // Example: field id 6 sets 0x2; 0x2 & 0x7 is nonzero but 0x2 & 0x4 is zero, so the next
        // pass only updates the three visibilities.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other field ids set no bits and return false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under one lock so changes made during the pass are kept for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelRemoveAdsVisibility = null;
        com.example.sa.mirror.activities.main.MainVM viewModel = mViewModel;
        int safeUnboxViewModelRemoveAdsVisibility = 0;
        android.content.Context viewModelAndroidContentContext = null;
        android.content.Context nvStartAndroidContentContext = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null view model leaves the Integer null, and safeUnbox turns it into 0, which
                // is View.VISIBLE.
                if (viewModel != null) {
                    // read viewModel.removeAdsVisibility
                    viewModelRemoveAdsVisibility = viewModel.getRemoveAdsVisibility();
                }


                // read safeUnbox(viewModel.removeAdsVisibility)
                safeUnboxViewModelRemoveAdsVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRemoveAdsVisibility);
        }
        // Runs only on a full refresh, since the listeners look up mViewModel when clicked rather
        // than holding it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.clSearch.setOnClickListener(mCallback4);
            this.fbAudio.setOnClickListener(mCallback7);
            this.fbPhoto.setOnClickListener(mCallback5);
            this.fbVideo.setOnClickListener(mCallback6);
            this.ivDrawer.setOnClickListener(mCallback1);
            this.mbCast.setOnClickListener(mCallback3);
            this.mboundView2.setOnClickListener(mCallback2);
            { // localize variables for thread safety
                // getRoot().getContext()
                nvStartAndroidContentContext = getRoot().getContext();

            }
            // getRoot().getContext()
            viewModelAndroidContentContext = nvStartAndroidContentContext;
            // Both adapters get the root view's context, not anything from the view model, so they
            // do not depend on setViewModel.
            com.example.sa.mirror.data_binding.BindingAdapters.setNavMenuListener(this.nvStart, viewModelAndroidContentContext);
            com.example.sa.mirror.data_binding.BindingAdapters.setVersionName(this.tvVersionName, viewModelAndroidContentContext);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // One value drives all three views, so they are always shown or hidden together.
            this.flAdMobNative.setVisibility(safeUnboxViewModelRemoveAdsVisibility);
            this.flAdMobNativeNav.setVisibility(safeUnboxViewModelRemoveAdsVisibility);
            this.mboundView2.setVisibility(safeUnboxViewModelRemoveAdsVisibility);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mViewModel into a local and does nothing if it is null, so a click
        // before setViewModel is ignored.
        switch(sourceId) {
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.example.sa.mirror.activities.main.MainVM viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // fbVideo passes 2; fbPhoto passes 1 and fbAudio passes 3 in their cases.
                    viewModel.goToFolderScreen(2);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.example.sa.mirror.activities.main.MainVM viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // clSearch and mboundView2 (case 2) both lead to openPremiumPurchase.
                    viewModel.openPremiumPurchase();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.example.sa.mirror.activities.main.MainVM viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openPremiumPurchase();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.example.sa.mirror.activities.main.MainVM viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.goToFolderScreen(3);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.example.sa.mirror.activities.main.MainVM viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.goToFolderScreen(1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.example.sa.mirror.activities.main.MainVM viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from mbCast through listener 3.
                    viewModel.goToCastScreen();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.example.sa.mirror.activities.main.MainVM viewModel = mViewModel;
                // getRoot().getContext()
                android.content.Context nvStartAndroidContentContext = null;

                // The context is fetched only when there is a view model to pass it to.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                        {
                            // localize variables for thread safety
                            // getRoot().getContext()
                            nvStartAndroidContentContext = getRoot().getContext();

                        }

                    // Passes the root view's context and a fixed resource number that is passed
                    // here unchanged.
                    viewModel.openDrawer(nvStartAndroidContentContext, 2131361999);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
