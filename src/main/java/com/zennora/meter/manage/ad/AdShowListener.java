/*
 * Reports whether an ad was shown (true) or none was available (false).
 */
package com.zennora.meter.manage.ad;

public interface AdShowListener {

    void onAction(boolean isShow);
}
