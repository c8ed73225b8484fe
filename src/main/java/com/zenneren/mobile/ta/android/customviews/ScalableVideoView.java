package com.zenneren.mobile.ta.android.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

// Camera video view that fills the size its layout gives it instead of keeping the video's aspect ratio.
public class ScalableVideoView extends VideoView {
    public ScalableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
