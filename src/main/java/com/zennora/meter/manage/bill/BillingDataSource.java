/*
 * Keeps one Play Billing connection per process and caches product details for the ids in SKUS.
 * getInstance builds the client on the application context and starts connecting; when setup
 * finishes OK, a details query for SKUS runs, and its response fills skuDetailsMap. getSkuPrice
 * reads that map under the same lock as the response handler writes it. Until the response
 * arrives, or if setup or the query does not return OK, every price reads as an empty string.
 */
package com.zennora.meter.manage.bill;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Connects to Play Billing once and keeps the details of the app's products.
 */
public class BillingDataSource implements BillingClientStateListener, SkuDetailsResponseListener, PurchasesUpdatedListener {

    /**
     * Queried as in-app products; getSkuPrice returns "" for any id not listed here.
     */
    private static final List<String> SKUS = Arrays.asList("signal_premium", "signal_premium_pro");

    private static BillingDataSource mInstance;

    private final BillingClient billingClient;

    private final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();

    private BillingDataSource(Context context) {
        // The billing library requires enablePendingPurchases before build; purchase updates are
        // reported to this object.
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(this);
    }

    /**
     * Synchronized so that two first calls cannot build two clients; only the context from the
     * first call is used.
     */
    public static synchronized BillingDataSource getInstance(Context context) {
        if (mInstance == null) {
            // The application context keeps the singleton from holding on to an activity.
            mInstance = new BillingDataSource(context.getApplicationContext());
        }
        return mInstance;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // On any other result no query is made, and nothing here retries, so prices stay empty.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.INAPP).setSkusList(SKUS).build();
            billingClient.querySkuDetailsAsync(params, this);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // A null list or a non-OK code leaves the map as it was.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            synchronized (skuDetailsMap) {
                for (SkuDetails skuDetails : skuDetailsList) {
                    // Keyed by product id; a repeated id replaces its earlier entry.
                    skuDetailsMap.put(skuDetails.getSku(), skuDetails);
                }
            }
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    }

    /**
     * The product's formatted price once known, else "".
     */
    public String getSkuPrice(String sku) {
        synchronized (skuDetailsMap) {
            SkuDetails skuDetails = skuDetailsMap.get(sku);
            return skuDetails == null ? "" : skuDetails.getPrice();
        }
    }
}
