// Stand-in for the App Rock library's InAppManager (Play Billing): no store is reached, so the user
// stays unpaid: nothing is ever purchased or restored, the product list stays empty and the purchase
// callback (Utils.setPurchaseCallback) is never told anything. Java, because the app reads the list
// both as allProductList and as getAllProductList().
package com.mankirat.approck.lib.iap;

import android.app.Activity;

import com.mankirat.approck.lib.model.PurchaseModel;

import java.util.ArrayList;

public class InAppManager {

    private final ArrayList<PurchaseModel> allProductList = new ArrayList<>();

    public InAppManager(String base64Key, ArrayList<String> productIds, String productType) {
    }

    /** Would connect to the store and restore purchases: finds none. */
    public void setUpBillingClient(Activity activity) {
    }

    /** Would start the store's purchase flow: nothing is bought. */
    public void purchase(Activity activity, String productId) {
    }

    public void disconnectConnection() {
    }

    public ArrayList<PurchaseModel> getAllProductList() {
        return allProductList;
    }
}
