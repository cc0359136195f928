/*
 * Maps the inflated scan result layout into a 10-slot array and casts each slot into the parent's
 * fields. Slot 0 is the root LinearLayout, slot 1 is the binding of the included view_title
 * layout, and slots 2 to 9 are the views with ids. Rebinding does no local work: executeBindings
 * only clears the dirty flag and runs the included binding, and invalidateAll and
 * hasPendingBindings also forward to it.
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
public class ActivityScanResultBindingImpl extends ActivityScanResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to 10 to match the count passed to mapBindings in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"view_title"},
            new int[] {1},
            new int[] {R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts below; for example, signal_chart is slot 4 and becomes
        // signalChart, and traffic_chart is slot 6 and becomes trafficChart.
        sViewsWithIds.put(R.id.tv_wifi_name, 2);
        sViewsWithIds.put(R.id.cv_signal_strength, 3);
        sViewsWithIds.put(R.id.signal_chart, 4);
        sViewsWithIds.put(R.id.cv_traffic, 5);
        sViewsWithIds.put(R.id.traffic_chart, 6);
        sViewsWithIds.put(R.id.lv_device_detail, 7);
        sViewsWithIds.put(R.id.cv_ad_container, 8);
        sViewsWithIds.put(R.id.fl_ad_container, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityScanResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityScanResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (com.github.mikephil.charting.charts.LineChart) bindings[4]
            , (ViewTitleBinding) bindings[1]
            , (com.github.mikephil.charting.charts.LineChart) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Registers the title binding as contained in this one so that the two rebind together.
        setContainedBinding(this.toolbarHelp);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // The binding's own flag is read under the instance lock; if it is clear, the answer
            // comes from the included title binding.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the lock; with no variables there are no view updates
            // here, only the title binding's pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarHelp);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
