/*
 * Data binding class for the activity_splash1 layout: at construction it maps the layout's views
 * to typed public fields, and it offers inflate and bind factories. The static table gives each
 * view id a slot index that mapBindings fills, and the constructor then casts each slot to its
 * widget type. The layout declares no variables, so the dirty-flag cycle only marks a rebind as
 * pending and then clears it without touching any view.
 */
package com.zennora.meter.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennora.meter.R;
import com.youdao.material.views.WYProgressView;

public class ActivitySplash1Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, which has no entry
     * here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView imLogo;
    public final LinearLayout lvBottomContent;
    public final FrameLayout lvContainer;
    /**
     * Nonzero means a rebind is pending; invalidateAll sets it to 1 and executeBindings resets it
     * to 0.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;
    public final WYProgressView progressWheel;
    public final TextView tvAppName;
    public final TextView tvAppTip;

    static {
        sViewsWithIds.put(R.id.im_logo, 1);
        sViewsWithIds.put(R.id.tv_app_name, 2);
        sViewsWithIds.put(R.id.tv_app_tip, 3);
        sViewsWithIds.put(R.id.progress_wheel, 4);
        sViewsWithIds.put(R.id.lv_container, 5);
        sViewsWithIds.put(R.id.lv_bottom_content, 6);
    }

    public ActivitySplash1Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Length 7 covers the root plus the six ids, and the casts below must use the same indices
        // as the static table: R.id.tv_app_name is slot 2, so it is read into tvAppName.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.imLogo = (ImageView) bindings[1];
        this.lvBottomContent = (LinearLayout) bindings[6];
        this.lvContainer = (FrameLayout) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked, now that the views are mapped.
        this.rootLayout.setTag(null);
        this.progressWheel = (WYProgressView) bindings[4];
        this.tvAppName = (TextView) bindings[2];
        this.tvAppTip = (TextView) bindings[3];
        setRootTag(root);
        // Marks the binding dirty and requests a rebind so that a first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reading and zeroing the flags under the lock is the whole pass, since no view value
            // depends on a variable.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivitySplash1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySplash1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivitySplash1Binding) DataBindingUtil.inflate(inflater, R.layout.activity_splash1, root, attachToRoot, bindingComponent);
    }

    public static ActivitySplash1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySplash1Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root's tag is still
        // checked.
        return bind(inflater.inflate(R.layout.activity_splash1, null, false), bindingComponent);
    }

    public static ActivitySplash1Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySplash1Binding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged by data binding for this layout; any other view fails with a
        // RuntimeException that shows its tag.
        if ("layout/activity_splash1_0".equals(view.getTag())) {
            return new ActivitySplash1Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
