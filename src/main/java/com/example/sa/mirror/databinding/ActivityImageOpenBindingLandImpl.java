/*
 * Binds an ImageOpenVM to a ConstraintLayout root holding a ViewPager2 and a RecyclerView, with
 * the same slots, flags and masks as ActivityImageOpenBindingImpl. Each change sets a bit in
 * mDirtyFlags: 0x1 for the view model itself, 0x2 for the current item, 0x4 for the bottom
 * visibility and 0x8 for a full refresh. A later executeBindings pass reads the bits, fetches only
 * the properties whose masks match, and writes them to the views. Every read and write of
 * mDirtyFlags is done under synchronized(this).
 */
package com.example.sa.mirror.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.sa.mirror.adapter.ImagesBottomAdapter;
import com.example.sa.mirror.adapter.ImagesPagerAdapter;

public class ActivityImageOpenBindingLandImpl extends ActivityImageOpenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityImageOpenBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: 0 the root, 1 the ViewPager2 and 2 the RecyclerView; no views
        // are looked up by id, since sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityImageOpenBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 observable slot to the base class, the one setViewModel registers.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The views are now held in fields, so the tags mapBindings used to find them are cleared.
        this.mboundView0.setTag(null);
        this.rvImages.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // Forces the first pass to write every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside all three masks (0xd, 0x9, 0xb), so this one bit re-reads and
                // rewrites every property.
                mDirtyFlags = 0x8L;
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
        // Only variable id 8, the view model, is accepted; any other id returns false.
        boolean variableSet = true;
        // 8: viewModel
        if (8 == variableId) {
            setViewModel((com.example.sa.mirror.activities.open_image.ImageOpenVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.example.sa.mirror.activities.open_image.ImageOpenVM ViewModel) {
        // Registering on slot 0 drops the listener on any earlier view model, so only the current
        // one can set dirty bits.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the whole view model dirty, which matches every mask in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.example.sa.mirror.activities.open_image.ImageOpenVM) object, fieldId);
        }
        return false;
    }
    /**
     * Maps field ids to bits: 0 to 0x1, 3 to 0x2 (read under mask 0xb with currentItem), 1 to 0x4
     * (read under mask 0xd with bottomVisibility). Example: field id 1 sets 0x4, so only
     * bottomVisibility is re-read and only rvImages.setVisibility runs.
     */
    private boolean onChangeViewModel(com.example.sa.mirror.activities.open_image.ImageOpenVM ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Unknown field ids return false and set no bits.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and zeroing them in one locked step keeps changes that arrive during the
        // pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelCurrentItem = null;
        int safeUnboxViewModelCurrentItem = 0;
        ImagesBottomAdapter viewModelImagesBottomAdapter = null;
        java.lang.Integer viewModelBottomVisibility = null;
        int safeUnboxViewModelBottomVisibility = 0;
        ImagesPagerAdapter viewModelImagesPagerAdapter = null;
        androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback viewModelOnPageChangeCallback = null;
        // Reads mViewModel once, so the whole pass uses the same view model even if setViewModel
        // runs meanwhile.
        com.example.sa.mirror.activities.open_image.ImageOpenVM viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {

                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.bottomVisibility
                        viewModelBottomVisibility = viewModel.getBottomVisibility();
                    }
                    // read safeUnbox(viewModel.bottomVisibility)
                    safeUnboxViewModelBottomVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBottomVisibility);
                }
                // The three objects share mask 0x9, so a change to currentItem or bottomVisibility
                // alone does not reattach the adapters or the callback.
                if ((dirtyFlags & 0x9L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.imagesPagerAdapter
                        viewModelImagesPagerAdapter = viewModel.getImagesPagerAdapter();
                        // read viewModel.onPageChangeCallback
                        viewModelOnPageChangeCallback = viewModel.getOnPageChangeCallback();
                        // read viewModel.imagesBottomAdapter
                        viewModelImagesBottomAdapter = viewModel.getImagesBottomAdapter();
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.currentItem
                        viewModelCurrentItem = viewModel.getCurrentItem();
                    }
                    // read safeUnbox(viewModel.currentItem)
                    safeUnboxViewModelCurrentItem = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCurrentItem);
                }
        }
        // Runs before the setCurrentItem block, so a full pass attaches the adapters first.
        if ((dirtyFlags & 0x9L) != 0) {

            com.example.sa.mirror.data_binding.BindingAdaptersRecyclerView.setImageBottomAdapter(this.rvImages, viewModelImagesBottomAdapter);
            com.example.sa.mirror.data_binding.BindingAdaptersRecyclerView.setImagePagerAdapter(this.viewPager, viewModelImagesPagerAdapter);
            com.example.sa.mirror.data_binding.BindingAdaptersRecyclerView.setPageChangeListener(this.viewPager, viewModelOnPageChangeCallback);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Both views get the same index; a null currentItem becomes 0 through safeUnbox.
            com.example.sa.mirror.data_binding.BindingAdaptersRecyclerView.setCurrentItem(this.rvImages, safeUnboxViewModelCurrentItem);
            com.example.sa.mirror.data_binding.BindingAdaptersRecyclerView.setCurrentItem(this.viewPager, safeUnboxViewModelCurrentItem);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null bottomVisibility unboxes to 0, which is View.VISIBLE.
            this.rvImages.setVisibility(safeUnboxViewModelBottomVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
