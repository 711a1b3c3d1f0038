/*
 * Shows one file record in a view-pager page: the record's uri is handed to an image view together
 * with a fixed fallback drawable. setFilePojo sets flag 0 and requests a rebind. executeBindings
 * snapshots and clears the flags under the lock, then rebinds the image whenever any flag was set.
 * Nothing is observed, so the page updates only when the setter or invalidateAll is called.
 */
package com.example.sa.mirror.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemImageViewPagerBindingImpl extends ItemImageViewPagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.ImageView mboundView1;

    public ItemImageViewPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 views are mapped: index 0 the root frame and 1 the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemImageViewPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 alone is a full invalidate; 0x2 & 0x3 is non-zero, so the image is
                // rebound.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false and leaves the binding unchanged.
        boolean variableSet = true;
        // 4: filePojo
        if (4 == variableId) {
            setFilePojo((com.example.sa.mirror.models.FilePojo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFilePojo(@Nullable com.example.sa.mirror.models.FilePojo FilePojo) {
        // The record is stored before the flag, so the pass the flag triggers sees it.
        this.mFilePojo = FilePojo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step keeps changes that arrive mid-pass for
        // a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.net.Uri filePojoUri = null;
        com.example.sa.mirror.models.FilePojo filePojo = mFilePojo;

        // A null record gives a null uri, so setImage gets only the fallback drawable.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read filePojo.uri
                    filePojoUri = ((filePojo) != null) ? filePojo.getUri() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The fallback drawable is looked up from the image view's context on each pass.
            com.example.sa.mirror.data_binding.BindingAdapters.setImage(this.mboundView1, filePojoUri, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), 2131231152));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): filePojo
        flag 1 (0x2L): null
    flag mapping end*/
}
