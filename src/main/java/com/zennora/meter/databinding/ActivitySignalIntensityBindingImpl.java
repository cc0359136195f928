/*
 * Builds the signal strength screen's binding from an inflated layout. mapBindings fills a 10-slot
 * array: slot 0 is the root LinearLayout, slot 1 the included view_title binding, and slots 2 to 9
 * the views whose ids appear in the static table. The private constructor casts each slot to its
 * field, links the title binding and schedules a first pass. Later passes only clear the local
 * flag and run the title binding, because the layout holds no variables.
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
public class ActivitySignalIntensityBindingImpl extends ActivitySignalIntensityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots, the same count that is handed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"view_title"},
            new int[] {1},
            new int[] {R.layout.view_title});
        // The slots follow this table's order, while the super call follows alphabetical field
        // order, so each cast must look its slot up here; for example, tv_title_5g is slot 7 and
        // tv_title_2g is slot 8, which the casts pass as tvTitle5g and tvTitle2g.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_connected_ssid, 2);
        sViewsWithIds.put(R.id.tv_intensity_ip, 3);
        sViewsWithIds.put(R.id.tv_intensity_channel, 4);
        sViewsWithIds.put(R.id.tv_intensity_speed, 5);
        sViewsWithIds.put(R.id.tv_title_ssid_count, 6);
        sViewsWithIds.put(R.id.tv_title_5g, 7);
        sViewsWithIds.put(R.id.tv_title_2g, 8);
        sViewsWithIds.put(R.id.rv_signal_intensity_list, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySignalIntensityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySignalIntensityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (ViewTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        setContainedBinding(this.toolbarHelp);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll sets the flag to 1, invalidates the title binding and requests a rebind,
        // so the first pass is scheduled as soon as the binding exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // True if either this binding or the title binding still has a pass pending.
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
        // There are no observed fields (the count is 0), so onFieldChange reports no change and
        // requests no rebind.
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
