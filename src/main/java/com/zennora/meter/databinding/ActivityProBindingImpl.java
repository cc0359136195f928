/*
 * Concrete binding for the upgrade layout, with no variables or expressions. A static table gives
 * each view id a slot, and mapBindings fills a twelve-element array from the view tree. The
 * private constructor passes those slots to the base class in its parameter order. Dirty flags
 * still drive rebinds, but executeBindings only clears them because nothing is bound.
 */
package com.zennora.meter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennora.meter.R;

public class ActivityProBindingImpl extends ActivityProBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root RelativeLayout, so the eleven ids use 1 to 11, and the array needs 12
        // entries.
        sViewsWithIds.put(R.id.im_close, 1);
        sViewsWithIds.put(R.id.im_logo, 2);
        sViewsWithIds.put(R.id.tv_upgrade_title, 3);
        sViewsWithIds.put(R.id.tv_upgrade_tip, 4);
        sViewsWithIds.put(R.id.tv_intro_1, 5);
        sViewsWithIds.put(R.id.tv_intro_2, 6);
        sViewsWithIds.put(R.id.tv_intro_3, 7);
        sViewsWithIds.put(R.id.lv_price, 8);
        sViewsWithIds.put(R.id.tv_price, 9);
        sViewsWithIds.put(R.id.tv_h_price, 10);
        sViewsWithIds.put(R.id.cv_upgrade_now, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityProBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityProBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the base constructor's alphabetical order, not the table order:
        // cvUpgradeNow is 11, imClose is 1, and tvUpgradeTitle comes last at 3. A wrong slot here
        // surfaces only at runtime, as a ClassCastException or a view in the wrong field.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 marks the binding dirty, and requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings runs after the last invalidation, since only that
            // method zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
