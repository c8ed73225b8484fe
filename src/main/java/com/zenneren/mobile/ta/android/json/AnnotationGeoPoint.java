package com.zenneren.mobile.ta.android.json;

public class AnnotationGeoPoint {
}
