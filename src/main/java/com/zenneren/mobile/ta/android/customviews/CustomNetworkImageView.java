package com.zenneren.mobile.ta.android.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

// Legend image loaded through Volley (item_legend).
public class CustomNetworkImageView extends NetworkImageView {
    public CustomNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
