/*
 * Binds the folders screen's views to a FoldersVM. setViewModel and property callbacks mark dirty
 * bits and request a rebind. executeBindings then reads the toolbar title and folder adapter that
 * those bits select and applies them to a text view and the folder RecyclerView. Back-arrow and
 * image clicks pass through _internalCallbackOnClick to the current view model.
 */
package com.example.sa.mirror.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.sa.mirror.R;

public class ActivityFoldersBindingImpl extends ActivityFoldersBinding implements com.example.sa.mirror.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar and banner are reached by ID and land in slots 5 and 6, after the tagged
        // views in slots 0 to 4.
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.flAdMobBanner, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback4;

    public ActivityFoldersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 7 views indexed by binding tag or by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityFoldersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, which is the view model.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        this.imageView.setTag(null);
        this.ivBack.setTag(null);
        // The root ConstraintLayout in slot 0 has no field in the base class, so this class keeps
        // it privately in order to clear its tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rvFolders.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.example.sa.mirror.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.example.sa.mirror.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 is enough for a full pass, because both the 0x7 and 0x5 masks
                // include it.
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
            setViewModel((com.example.sa.mirror.activities.folder.FoldersVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.example.sa.mirror.activities.folder.FoldersVM ViewModel) {
        // Moves the listener for local field 0 to the new view model; a null argument just removes
        // the old one.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 8, the view model, changed.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists; returning true makes the framework schedule a rebind.
                return onChangeViewModel((com.example.sa.mirror.activities.folder.FoldersVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.example.sa.mirror.activities.folder.FoldersVM ViewModel, int fieldId) {
        // 0: any property, 7: toolbarTitle
        if (fieldId == 0) {
            // Property id 0 means any property may have changed, so both the title and the adapter
            // get refreshed.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    // Bit 0x2 refreshes the title only, because it lies outside the 0x5 mask that
                    // guards the adapter.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under one lock keeps a change made during the pass
            // from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.example.sa.mirror.activities.folder.FoldersVM viewModel = mViewModel;
        java.lang.String viewModelToolbarTitle = null;
        com.example.sa.mirror.adapter.FolderAdapter viewModelFolderAdapter = null;

        // Example: after invalidateAll the flags are 0x4. 0x4 & 0x7 and 0x4 & 0x5 are both
        // non-zero, so the title and adapter are read and the listeners are also set.
        if ((dirtyFlags & 0x7L) != 0) {



                // A null view model leaves both values null, and those nulls are then applied to
                // the views.
                if (viewModel != null) {
                    // read viewModel.toolbarTitle
                    viewModelToolbarTitle = viewModel.getToolbarTitle();
                }


                if ((dirtyFlags & 0x5L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.folderAdapter
                            viewModelFolderAdapter = viewModel.getFolderAdapter();
                        }
                }
        }
        // Only invalidateAll sets 0x4, so the listeners and the fixed margin argument 3 for
        // rvFolders are applied on full passes only.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageView.setOnClickListener(mCallback5);
            this.ivBack.setOnClickListener(mCallback4);
            com.example.sa.mirror.data_binding.BindingAdaptersRecyclerView.setItemMargin(this.rvFolders, 3);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelToolbarTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The adapter is re-applied only when the view model itself changed or a full pass
            // runs.
            com.example.sa.mirror.data_binding.BindingAdaptersRecyclerView.setFolderAdapter(this.rvFolders, viewModelFolderAdapter);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.example.sa.mirror.activities.folder.FoldersVM viewModel = mViewModel;



        // The view model is read into a local once; if it is null, the click does nothing,
        // whichever id arrives.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBackPress(getRoot().getContext());
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openCast();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.toolbarTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
