/*
 * Gives every screen one fixed start-up order, shared handling of the up button and a reusable
 * loading dialog. onCreate inflates the subclass layout into dataBinding, calls readIntent, then
 * sets up the optional toolbar. Only after that does it call initControls and setListeners, so
 * both can rely on the binding and on the intent data.
 */
package com.zennora.meter.activity.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennora.meter.R;
import com.zennora.meter.listener.OnLoadingListener;

/**
 * Base of every screen: binds the layout, sets up the title bar, and owns the loading dialog.
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity implements OnLoadingListener, Toolbar.OnMenuItemClickListener {

    /**
     * Assigned in onCreate before any subclass hook runs, and null until then.
     */
    protected T dataBinding;

    private ProgressDialog loadingDialog;

    protected abstract String getActivityTitle();

    /**
     * The title bar that becomes the action bar, or null for a screen without one.
     */
    protected abstract Toolbar getActivityToolBar();

    protected abstract int getLayoutId();

    protected abstract void readIntent();

    protected abstract void initControls(Bundle savedInstanceState);

    protected abstract void setListeners();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        readIntent();
        Toolbar toolbar = getActivityToolBar();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // The title and up arrow are applied only when the screen supplies a toolbar; a screen
            // that returns null gets neither.
            getSupportActionBar().setTitle(getActivityTitle());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        initControls(savedInstanceState);
        setListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Other items go first to onMenuItemClick, which returns false unless a subclass overrides
        // it, and then fall back to the default handling.
        return onMenuItemClick(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void showLoadingDialog(String msg) {
        // The dialog is created once and reused; later calls only change its message, and show it
        // again if it was hidden.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
