/*
 * Finds this screen's views once and hands them to ActivityWifiInfoBinding. mapBindings walks the
 * inflated tree into a 17-slot array: slot 0 is the root, slot 1 the included title bar binding,
 * and slots 2 to 16 the views whose ids the static table lists. The constructor casts each slot
 * into its field, makes the title bar a contained binding and marks everything dirty. With no
 * variables or observed fields, a rebind only clears the dirty flag and runs the title bar's
 * bindings, so this binding is pending whenever its own flag or the title bar's is set.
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
public class ActivityWifiInfoBindingImpl extends ActivityWifiInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 must match the slot count given to mapBindings and cover slots 0 to 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The layout at slot 0 includes view_title once, tagged view_title, and its binding lands
        // in slot 1.
        sIncludes.setIncludes(0,
            new String[] {"view_title"},
            new int[] {1},
            new int[] {R.layout.view_title});
        // Maps view ids to slots; the constructor below reads these slot numbers, so a changed
        // slot here needs its cast changed there, e.g. btn_test_now at 16 is read as bindings[16]
        // into btnTestNow.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_wifi_gateway, 2);
        sViewsWithIds.put(R.id.tv_wifi_netmask, 3);
        sViewsWithIds.put(R.id.tv_wifi_dns1, 4);
        sViewsWithIds.put(R.id.tv_wifi_dns2, 5);
        sViewsWithIds.put(R.id.tv_wifi_mac, 6);
        sViewsWithIds.put(R.id.tv_wifi_frequency, 7);
        sViewsWithIds.put(R.id.tv_wifi_channel, 8);
        sViewsWithIds.put(R.id.tv_device_ip, 9);
        sViewsWithIds.put(R.id.tv_device_mac, 10);
        sViewsWithIds.put(R.id.tv_wifi_broadcast_address, 11);
        sViewsWithIds.put(R.id.tv_net_ip, 12);
        sViewsWithIds.put(R.id.cv_ad_container, 13);
        sViewsWithIds.put(R.id.fl_ad_container, 14);
        sViewsWithIds.put(R.id.cv_app_ad, 15);
        sViewsWithIds.put(R.id.btn_test_now, 16);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWifiInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityWifiInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order, which is why
        // bindings[16], the button, comes first.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (android.widget.FrameLayout) bindings[14]
            , (ViewTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Makes this binding the container of the title bar binding, which invalidateAll and
        // executeBindings below then drive.
        setContainedBinding(this.toolbarHelp);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root view once mapBindings has used it to find the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty so the first rebind pass runs executeBindings for this binding and the
        // title bar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; setting it means everything needs a rebind.
                mDirtyFlags = 0x1L;
        }
        // The title bar keeps its own dirty flag, so it has to be invalidated separately.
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
        // Even with this flag clear, a pending rebind in the title bar still counts.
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
        // No observed fields, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The title bar is the only binding with work to run.
        executeBindingsOn(toolbarHelp);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
