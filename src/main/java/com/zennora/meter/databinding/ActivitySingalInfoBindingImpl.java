/*
 * Maps the inflated signal info layout into a 6-slot array: slot 0 is the root LinearLayout, slot
 * 1 the included view_title binding, and slots 2 to 5 the views with ids. The constructor casts
 * the slots into the parent's fields, links the title binding, tags the root and schedules a first
 * pass. Each later pass just clears the dirty flag and runs the title binding.
 */
package com.zennora.meter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennora.meter.R;

/**
 * Concrete binding; slot 0 is the root LinearLayout, slot 1 the included toolbar_help title bar.
 */
public class ActivitySingalInfoBindingImpl extends ActivitySingalInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root, the include and four views with ids, matching the count passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"view_title"},
            new int[] {1},
            new int[] {R.layout.view_title});
        // The casts below use these slot numbers; for example, btn_test_now is slot 5 and is
        // passed first as btnTestNow, and cv_ad_container is slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_ad_container, 2);
        sViewsWithIds.put(R.id.fl_ad_container, 3);
        sViewsWithIds.put(R.id.cv_app_ad, 4);
        sViewsWithIds.put(R.id.btn_test_now, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySingalInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySingalInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (ViewTitleBinding) bindings[1]
            );
        setContainedBinding(this.toolbarHelp);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set to 1 rather than all ones; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        toolbarHelp.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return toolbarHelp.hasPendingBindings();
    }

    /**
     * No layout variables, so assignments are accepted and ignored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarHelp);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
