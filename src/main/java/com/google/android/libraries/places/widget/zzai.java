/*
 * Kotlin Function1 callback that casts its argument to ImageView, passes it with the fragment
 * stored at construction to the static PlaceDetailsFragment.zze, and returns Unit.INSTANCE, the
 * value Kotlin expects from a function returning Unit.
 */
package com.google.android.libraries.places.widget;

import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Hands an image view over to the place details fragment.
final class zzai implements Function1 {
    private final PlaceDetailsFragment zza;

    @Override
    public final Object invoke(Object target) {
        PlaceDetailsFragment placeDetailsFragment = this.zza;
        // A non-ImageView argument throws ClassCastException here, before the fragment is called.
        ImageView imageView = (ImageView) target;
        int i = zzaj.zze;
        PlaceDetailsFragment.zze(placeDetailsFragment, imageView);
        return Unit.INSTANCE;
    }

    zzai(PlaceDetailsFragment placeDetailsFragment) {
        this.zza = placeDetailsFragment;
    }

}
