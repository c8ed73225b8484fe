/*
 * Holds one AutocompleteSupportFragment given at construction and, on each click of the attached
 * view, passes null to that fragment's setText.
 */
package com.google.android.libraries.places.widget;

import android.view.View;

// Clears the autocomplete text when clicked.
final class zzd implements View.OnClickListener {
    private final AutocompleteSupportFragment zza;

    @Override
    public final void onClick(View view) {
        this.zza.setText(null);
    }

    zzd(AutocompleteSupportFragment autocompleteSupportFragment) {
        this.zza = autocompleteSupportFragment;
    }
}
