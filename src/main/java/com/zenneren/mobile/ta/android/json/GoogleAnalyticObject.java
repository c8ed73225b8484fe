package com.zenneren.mobile.ta.android.json;

public class GoogleAnalyticObject {
    private int id;
    private String dimension;
    private String category;
    private String action;
    private String label;

    public GoogleAnalyticObject(int id, String dimension, String category, String action, String label) {
        this.id = id;
        this.dimension = dimension;
        this.category = category;
        this.action = action;
        this.label = label;
    }

    public String getDimension() {
        return dimension;
    }

    public String getCategory() {
        return category;
    }

    public String getAction() {
        return action;
    }

    public String getLabel() {
        return label;
    }
}
