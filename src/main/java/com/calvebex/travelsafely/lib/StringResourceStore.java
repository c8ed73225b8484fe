package com.calvebex.travelsafely.lib;

import android.content.Context;

import app.alert.PrefsStore;

/**
 * Stores string resources in the preferences
 */
public abstract class StringResourceStore {

    /**
     * store resource string
     * @param mContext       context used to resolve the resource
     * @param stringResource resource id
     * @param prefs          <code>PrefsStore</code> instance
     * @param key            key for preference
     */
    public static void saveResourceString(Context mContext, int stringResource, PrefsStore prefs, String key) {
        // Resolved in the context's current locale; the stored text does not follow a later locale
        // change.
        PrefsStore.putString(key, mContext.getString(stringResource));
    }

}
