/*
 * Groups one route's id, its lengthKM double, its travelTimeMinsNoTraffic int, a Polyline and a
 * list of Description_Mp3s, each read and written through a plain getter and setter with no
 * checks, so nulls and zeros pass through unchanged.
 */
package com.zenneren.mobile.ta.android.json;

import java.util.ArrayList;

public class Route {
    private int travelTimeMinsNoTraffic;
    private double lengthKM;
    private String id;
    private Polyline polyline;
    /**
     * Null until a list is set, and the getter returns this same list, so changes made through it
     * affect the route.
     */
    private ArrayList<Description_Mp3s> description_mp3s;
 
    public ArrayList<Description_Mp3s> getDescription_mp3s() {
        return description_mp3s;
    }

    public void setDescription_mp3s(ArrayList<Description_Mp3s> description_mp3s) {
        this.description_mp3s = description_mp3s;
    }



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getLengthKM() {
        return lengthKM;
    }

    public void setLengthKM(double lengthKM) {
        this.lengthKM = lengthKM;
    }

    public Polyline getPolyline() {
        return polyline;
    }

    public void setPolyline(Polyline polyline) {
        this.polyline = polyline;
    }


    public int getTravelTimeMinsNoTraffic() {
        return travelTimeMinsNoTraffic;
    }

    public void setTravelTimeMinsNoTraffic(int travelTimeMinsNoTraffic) {
        this.travelTimeMinsNoTraffic = travelTimeMinsNoTraffic;
    }

   

}
