/*
 * Binds the files-image screen's views to a FilesImageVM. setViewModel and the view model's
 * property callbacks only set bits in mDirtyFlags and request a rebind. The later executeBindings
 * pass uses those bits to decide what to read from the view model, then pushes the toolbar title
 * into a text view and the adapter into the RecyclerView. Back-arrow and image clicks pass through
 * two listener objects into _internalCallbackOnClick, which forwards them to whatever view model
 * is current at click time.
 */
package com.example.sa.mirror.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.sa.mirror.R;

/**
 * Implementing the generated click Listener lets both OnClickListener instances call back into
 * this object, each carrying its own source id.
 */
public class ActivityFilesImageBindingImpl extends ActivityFilesImageBinding implements com.example.sa.mirror.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached by ID rather than by binding tag are mapped to their slot in the array
        // that mapBindings fills: the toolbar to slot 5 and the banner container to slot 6,
        // matching the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.flAdMobBanner, 6);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;

    public ActivityFilesImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns 7 views, indexed by binding tag or
        // by sViewsWithIds; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityFilesImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only the view model is observed, registered
        // as field 0 in setViewModel.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        // The binding tags on these views were only needed by mapBindings, so clearing them frees
        // each view's tag; setRootTag then records this binding on the root view.
        this.flParent.setTag(null);
        this.imageView.setTag(null);
        this.ivBack.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rvFiles.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.example.sa.mirror.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.example.sa.mirror.generated.callback.OnClickListener(this, 2);
        // The constructor always ends here, so the first rebind pass is a full one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the field's all-ones start value with just 0x4. That one bit is
                // enough for a full pass because every mask tested in executeBindings (0x7, 0x5,
                // 0x4) includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do; zero means the views match
            // the last pass.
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
            // A value of the wrong type makes this cast throw ClassCastException rather than
            // return false.
            setViewModel((com.example.sa.mirror.activities.files_image.FilesImageVM) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.example.sa.mirror.activities.files_image.FilesImageVM ViewModel) {
        // Moves the property listener for local field 0 from the old view model to the new one, so
        // that onFieldChange sees this object's changes; a null argument only removes the old
        // registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 falls inside both the 0x7 and 0x5 masks, so the next pass re-reads both the
            // title and the adapter.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that variable 8, the view model, changed.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists. Returning true makes the framework schedule a rebind; false
        // means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.example.sa.mirror.activities.files_image.FilesImageVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.example.sa.mirror.activities.files_image.FilesImageVM ViewModel, int fieldId) {
        // 0: any property, 7: toolbarTitle
        if (fieldId == 0) {
            // Property id 0 means any property may have changed, so the whole view-model bit is
            // set.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    // A toolbarTitle change sets only 0x2. The title is refreshed, but because 0x2
                    // lies outside 0x5 the adapter is left alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other property ids do not affect this layout.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under one lock means a change that arrives while the
        // views are being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.example.sa.mirror.activities.files_image.FilesImageVM viewModel = mViewModel;
        java.lang.String viewModelToolbarTitle = null;
        com.example.sa.mirror.adapter.FilesImageAdapter viewModelFilesAdapter = null;

        // Example: after a toolbarTitle change the flags are 0x2. 0x2 & 0x7 is non-zero, so the
        // title is read; 0x2 & 0x5 is zero, so the adapter stays null and is not applied.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model both values stay null, and null is what gets pushed to
                // the text view and the RecyclerView.
                if (viewModel != null) {
                    // read viewModel.toolbarTitle
                    viewModelToolbarTitle = viewModel.getToolbarTitle();
                }


                if ((dirtyFlags & 0x5L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.filesAdapter
                            viewModelFilesAdapter = viewModel.getFilesAdapter();
                        }
                }
        }
        // In the shown code only invalidateAll sets 0x4, so the click listeners and the fixed
        // margin argument 6 are applied on full passes and not on every property change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageView.setOnClickListener(mCallback5);
            this.ivBack.setOnClickListener(mCallback4);
            com.example.sa.mirror.data_binding.BindingAdaptersRecyclerView.setItemMargin(this.rvFiles, 6);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelToolbarTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.example.sa.mirror.data_binding.BindingAdaptersRecyclerView.setFileAdapter(this.rvFiles, viewModelFilesAdapter);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.example.sa.mirror.activities.files_image.FilesImageVM viewModel = mViewModel;



        // Id 1 comes from the back arrow and calls onBackPress with the root view's context; id 2
        // comes from the image view and calls openCast. The view model is read into a local once,
        // and if it is null the click does nothing.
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
