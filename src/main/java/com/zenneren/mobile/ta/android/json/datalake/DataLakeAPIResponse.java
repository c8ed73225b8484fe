package com.zenneren.mobile.ta.android.json.datalake;

import java.util.ArrayList;

public class DataLakeAPIResponse {
    private ArrayList<DataLakeAPIHit> hits;
    private DataLakeAPIPagination pagination;

    public ArrayList<DataLakeAPIHit> getHits() {
        return hits;
    }

    public DataLakeAPIPagination getPagination() {
        return pagination;
    }
}
