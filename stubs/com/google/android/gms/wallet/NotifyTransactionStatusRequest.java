// Stands in for Google Play services (not rebuilt here): the status of a transaction told to Wallet.
package com.google.android.gms.wallet;

public final class NotifyTransactionStatusRequest {
}
