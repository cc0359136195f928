/*
 * Turns an inflated main screen layout into a binding. mapBindings walks the view tree once and
 * places each view in an array slot chosen by the static tables; the private constructor then
 * casts those slots into the parent's fields. The layout has no variables or observed fields, so
 * the only rebinding work is forwarding to the included title binding. invalidateAll,
 * hasPendingBindings and executeBindings each consult that binding after the local dirty flag.
 */
package com.zennora.meter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennora.meter.R;

/**
 * Concrete binding; slot 0 is the root LinearLayout, slot 1 the included view_title title bar.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to 14 to match the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Within the root (slot 0), the include tagged view_title fills slot 1 and is inflated
        // from R.layout.view_title.
        sIncludes.setIncludes(0,
            new String[] {"view_title"},
            new int[] {1},
            new int[] {R.layout.view_title});
        // Views with ids take slots 2 to 13, and each number must match the bindings index cast
        // below; for example, av_progress_signal goes to slot 4, which becomes avProgressSignal.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_dot, 2);
        sViewsWithIds.put(R.id.tv_wifi_ssid, 3);
        sViewsWithIds.put(R.id.av_progress_signal, 4);
        sViewsWithIds.put(R.id.tv_signal_percent, 5);
        sViewsWithIds.put(R.id.tv_signal, 6);
        sViewsWithIds.put(R.id.tv_current_signal, 7);
        sViewsWithIds.put(R.id.tv_mac, 8);
        sViewsWithIds.put(R.id.tv_speed, 9);
        sViewsWithIds.put(R.id.tv_frequency, 10);
        sViewsWithIds.put(R.id.tv_channel, 11);
        sViewsWithIds.put(R.id.tv_ip, 12);
        sViewsWithIds.put(R.id.lv_app_ad, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (devlight.io.library.ArcProgressStackView) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            , (ViewTitleBinding) bindings[1]
            );
        // Links the included binding to this one so that it is executed as part of this binding.
        setContainedBinding(this.viewTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        // Sets the dirty flag to 1 and schedules the first execution.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        viewTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return viewTitle.hasPendingBindings();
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
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
