/*
 * Binds one file record to a bottom-list cell. Its uri goes to an image view, with a fixed
 * fallback drawable, and its selected state picks the background color of an overlay view.
 * setFilePojo sets flag 0 and requests a rebind. executeBindings takes the flags under the lock
 * and rewrites both views in one pass. The record itself is not observed, so a change to its
 * selection shows only after the setter or invalidateAll runs again.
 */
package com.example.sa.mirror.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.R;

public class ItemImageBottomListBindingImpl extends ItemImageBottomListBinding  {

    /**
     * Both stay null: the layout has no included layouts and no id table for mapBindings.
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
    private final android.widget.ImageView mboundView1;
    private final android.view.View mboundView2;

    public ItemImageBottomListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 views are mapped: index 0 the root layout, 1 the image view, 2 the overlay view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemImageBottomListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The cell is filled on the first pass even before any record is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 alone is a full invalidate: 0x2 & 0x3 is non-zero, so every block in
                // executeBindings runs.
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
        // Any other id returns false and changes nothing.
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
        // The reference is stored before the flag is set, so the pass the flag triggers reads this
        // record.
        this.mFilePojo = FilePojo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change is ever reported here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags together keeps a setter call made during this pass for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean boolean1 = false;
        android.net.Uri filePojoUri = null;
        com.example.sa.mirror.models.FilePojo filePojo = mFilePojo;
        boolean filePojoIsSelected = false;
        int mboundView2AndroidBooleanXfactor1CommonColorResource = 0;
        int mboundView2AndroidBooleanXfactor1MtrlNavigationItemHorizontalPadding = 0;

        // 0x3 matches the record flag or the full-invalidate flag; both views depend only on the
        // record.
        if ((dirtyFlags & 0x3L) != 0) {



                // read filePojo.uri
                filePojoUri = (filePojo != null) ? filePojo.getUri() : null;
            // A null record leaves the uri null and counts as not selected, which gives a
            // transparent background.
            if ((dirtyFlags & 0x3L) != 0) {

                    // read filePojo.isSelected
                    filePojoIsSelected = (filePojo != null) ? filePojo.isSelected() : false;
                if((dirtyFlags & 0x3L) != 0) {
                    // The branch taken is recorded in the local flag copy: 0x8 when selected, 0x4
                    // when not.
                    if(filePojoIsSelected) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read filePojo.isSelected ? true : false
                boolean1 = filePojoIsSelected ? true : false;
                // read filePojo.isSelected ? @color/design_default_color_primary : @android:color/transparent
                mboundView2AndroidBooleanXfactor1MtrlNavigationItemHorizontalPadding = boolean1 ? R.color.design_default_color_primary : android.R.color.transparent;
                // resolve the chosen resource as a color for mboundView2's background
                mboundView2AndroidBooleanXfactor1CommonColorResource = getColorFromResource(mboundView2, mboundView2AndroidBooleanXfactor1MtrlNavigationItemHorizontalPadding);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The fallback drawable is resolved from the image view's context on every pass and
            // passed to setImage along with the uri.
            com.example.sa.mirror.data_binding.BindingAdapters.setImage(this.mboundView1, filePojoUri, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), 2131231152));
            // The resolved color is wrapped as a drawable for the overlay's background: the
            // primary design color when selected, transparent otherwise.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView2AndroidBooleanXfactor1CommonColorResource));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): filePojo
        flag 1 (0x2L): null
        flag 2 (0x4L): filePojo.isSelected is false
        flag 3 (0x8L): filePojo.isSelected is true
    flag mapping end*/
}
