/*
 * Stand-in for the store's in-app billing service, which can't be had here. It answers unpaid:
 * no purchase is listed and the buy intent goes nowhere, unless a test's own call to
 * setProPurchased(true) marks the Pro item bought.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public final class BillingServiceStandIn extends IInAppBillingService.Stub {
    /** The store's response codes used here. */
    static final int RESULT_OK = 0, RESULT_BILLING_UNAVAILABLE = 3, RESULT_ITEM_UNAVAILABLE = 4,
            RESULT_ITEM_ALREADY_OWNED = 7;
    /** The one item on sale. */
    public static final String PRO_SKU = "pro_license";

    private static volatile boolean proPurchased = false;
    private final Context context;

    public BillingServiceStandIn(Context context) {
        this.context = context;
    }

    /** Only tests call this, to play a purchase made earlier. */
    public static void setProPurchased(boolean purchased) {
        proPurchased = purchased;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && "inapp".equals(type) ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle result = new Bundle();
        int response = isBillingSupported(apiVersion, packageName, type);
        if (response == RESULT_OK && !PRO_SKU.equals(sku)) {
            response = RESULT_ITEM_UNAVAILABLE;
        } else if (response == RESULT_OK && proPurchased) {
            response = RESULT_ITEM_ALREADY_OWNED;
        }
        if (response == RESULT_OK) {
            // No activity answers this intent: the purchase goes nowhere.
            Intent buy = new Intent("com.android.vending.billing.PURCHASE")
                    .putExtra("packageName", packageName)
                    .putExtra("sku", sku)
                    .putExtra("developerPayload", developerPayload);
            result.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, buy,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        result.putInt("RESPONSE_CODE", response);
        return result;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle result = new Bundle();
        int response = isBillingSupported(apiVersion, packageName, type);
        result.putInt("RESPONSE_CODE", response);
        if (response == RESULT_OK) {
            ArrayList<String> items = new ArrayList<String>();
            ArrayList<String> data = new ArrayList<String>();
            if (proPurchased) {
                items.add(PRO_SKU);
                // The purchase data holds only packageName, productId and purchaseState, unlike
                // the store's, which also carries orderId, purchaseTime and purchaseToken.
                data.add("{\"packageName\":\"" + packageName + "\",\"productId\":\"" + PRO_SKU + "\",\"purchaseState\":0}");
            }
            result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
            result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            // The signature list stays empty even while a purchase is listed, unlike the store,
            // which gives one signature for each purchase data entry.
            result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
        }
        return result;
    }
}
