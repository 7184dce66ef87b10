// Stand-in for Google Play's in-app billing service interface (its AIDL is not in the repo).
// Google Play billing is not rebuilt: Stub.asInterface gives a binder that answers
// "billing unavailable" (3) to every call, so nothing is ever sold, bought or owned.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken)
            throws RemoteException;

    abstract class Stub {
        public static IInAppBillingService asInterface(IBinder binder) {
            return binder == null ? null : new Unavailable(binder);
        }
    }

    final class Unavailable implements IInAppBillingService {
        private static final int BILLING_UNAVAILABLE = 3;
        private final IBinder binder;

        Unavailable(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return BILLING_UNAVAILABLE;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                String developerPayload) {
            return unavailable();
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type,
                String continuationToken) {
            return unavailable();
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            return BILLING_UNAVAILABLE;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        private static Bundle unavailable() {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
            return bundle;
        }
    }
}
