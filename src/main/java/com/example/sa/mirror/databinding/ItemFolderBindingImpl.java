/*
 * Binds one folder row: a view model and a folder record are pushed into an image view and two
 * text views. The setters and the view-model change callback record which input changed as bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, reads both inputs, and writes only the views whose bits were set. The view model supplies
 * the placeholder drawable, and the folder record supplies the name, the file count and the uri of
 * its first file. Every read and write of the flags is synchronized on the instance, so bits set
 * from another thread during a rebind are kept for the next pass.
 */
package com.example.sa.mirror.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemFolderBindingImpl extends ItemFolderBinding  {

    /**
     * Both stay null, so mapBindings gets no included layouts and no id table for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemFolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views into the array the private constructor reads: index 0 the
        // root layout, 1 the image view, 2 and 3 the two text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemFolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Only the view model, at slot 0, is
        // watched; the folder record is not.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The tags were only needed by mapBindings to find the views, so they are cleared once the
        // references are held.
        this.ivFolder.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCount.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // The first pass fills every view even if no variable has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 alone is a full invalidate: 0x4 & 0x7 and 0x4 & 0x6 are both non-zero, so
                // the image and both texts are rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This is true while any bit is set, including the all-ones start value before the first
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id leaves the state untouched and returns false, so the caller can tell the
        // variable was ignored.
        boolean variableSet = true;
        // 8: viewModel, 5: folderPojo
        if (8 == variableId) {
            setViewModel((com.example.sa.mirror.activities.folder.FoldersVM) variable);
        }
        else if (5 == variableId) {
            setFolderPojo((com.example.sa.mirror.models.FolderPojo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.example.sa.mirror.activities.folder.FoldersVM ViewModel) {
        // Registering at local field 0 routes this view model's change notifications to
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setFolderPojo(@Nullable com.example.sa.mirror.models.FolderPojo FolderPojo) {
        // The folder record is not observed, so edits inside it only show after this setter or
        // invalidateAll runs again.
        this.mFolderPojo = FolderPojo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.example.sa.mirror.activities.folder.FoldersVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.example.sa.mirror.activities.folder.FoldersVM ViewModel, int fieldId) {
        // 0: any property of the view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step means bits set during this pass start
        // a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable viewModelPlaceholderGetResult = null;
        android.net.Uri folderPojoFileListGet0Uri = null;
        java.lang.String countInt = null;
        java.lang.String folderPojoBucketName = null;
        com.example.sa.mirror.activities.folder.FoldersVM viewModel = mViewModel;
        com.example.sa.mirror.models.FolderPojo folderPojo = mFolderPojo;
        java.util.ArrayList<com.example.sa.mirror.models.FilePojo> folderPojoFileList = null;

        // 0x7 matches any of the three flags. The view model is read even on a folder-only change,
        // because the image needs both inputs.
        if ((dirtyFlags & 0x7L) != 0) {



            if (viewModel != null) {
                // read viewModel.getPlaceholder()
                viewModelPlaceholderGetResult = viewModel.getPlaceholder();
            }

                // read folderPojo.fileList
                folderPojoFileList = (folderPojo != null) ? folderPojo.getFileList() : null;
            // 0x6 leaves out flag 0, so a view-model-only change (0x1) skips the count. For
            // example, a list of 3 files gives "(3)", while a null list or a null folder gives
            // "(0)".
            if ((dirtyFlags & 0x6L) != 0) {


                    // read ("(") + (folderPojo.fileList.size)
                    countInt = ("(") + ((folderPojoFileList != null) ? (folderPojoFileList.size()) : (0));


                    // read (("(") + (folderPojo.fileList.size)) + (")")
                    countInt = countInt + (")");
            }
        }

        // With no folder set, the name stays null.
        if ((dirtyFlags & 0x6L) != 0) {

                // read folderPojo.bucketName
                folderPojoBucketName = (folderPojo != null) ? folderPojo.getBucketName() : null;
        }

        if ((dirtyFlags & 0x7L) != 0) {

                // read folderPojo.fileList.get(0)
                folderPojoFileListGet0Uri = null;
            // A null or empty list, or a null first item, leave the uri null.
            if (folderPojoFileList != null && !folderPojoFileList.isEmpty()) {
                // read folderPojo.fileList.get(0)
                com.example.sa.mirror.models.FilePojo folderPojoFileListGet0 = folderPojoFileList.get(0);

                    // read folderPojo.fileList.get(0).uri
                    folderPojoFileListGet0Uri = ((folderPojoFileListGet0) != null) ? folderPojoFileListGet0.getUri() : null;
            }
        }
        // The image is rebound on any flag, with the first file's uri and the view model's
        // placeholder, either of which may be null.
        if ((dirtyFlags & 0x7L) != 0) {

            com.example.sa.mirror.data_binding.BindingAdapters.setImage(this.ivFolder, folderPojoFileListGet0Uri, viewModelPlaceholderGetResult);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both texts share the 0x6 test, so a view-model-only change leaves them as they are.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, countInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, folderPojoBucketName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): folderPojo
        flag 2 (0x4L): null
    flag mapping end*/
}
