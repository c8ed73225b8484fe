package com.calvebex.travelsafely.lib.interfaces;

/**
 * Defines callback methods for handling the results of an account deletion API request.
 * Clients should implement this interface to handle both success and failure scenarios.
 */
public interface TsDeleteAccountAPICallback {

    /**
     * Called when the account deletion operation is successful.
     */
    void success();

    /**
     * Called when the account deletion operation fails.
     *
     * @param error The error message describing the failure of the account deletion operation.
     */
    void failed(String error);
}
