package com.calvebex.travelsafely.lib.interfaces;

/**
 * Defines callback methods for handling the results of a device finder API request.
 * Clients should implement this interface to handle both success and failure responses.
 */
public interface TsDeviceFinderCallback {

    /**
     * Called when the device finder operation is successful.
     */
    void getApiSuccessResponse();

    /**
     * Called when the device finder operation fails.
     *
     * @param error The error message describing the failure of the device finder operation.
     */
    void getApiFailedError(String error);
}
