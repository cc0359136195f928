/*
 * Lets callers ask a screen to show or dismiss a loading dialog.
 */
package com.zennora.meter.listener;

public interface OnLoadingListener {
    void showLoadingDialog();

    void showLoadingDialog(String msg);

    void dismissLoadingDialog();
}
