package com.google.android.libraries.places.widget;

import androidx.viewpager2.widget.ViewPager2;

// Notifies the place details fragment when a new page is selected.
public final class zzah extends ViewPager2.OnPageChangeCallback {
    zzah(PlaceDetailsFragment placeDetailsFragment) {
        this.zza = placeDetailsFragment;
    }

    final PlaceDetailsFragment zza;

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        // Runs on every page selection and passes the owning fragment to the fragment's static
        // hook.
        PlaceDetailsFragment.zzc(zza);
    }

}
