/*
 * Receives the final outcome of a payment from PaymentHelper and its helpers.
 */
package me.beldavia.utility;

public interface PaymentCallback {
    void onSuccess();
    void onFailure();
}
