/*
 * Holds one traffic reply: an alerts block with audio clip lists, an error block, incident and
 * polyline lists, a header message and color, and a travel time in minutes. Most members are plain
 * get/set pairs. The logic sits in a few places. setHeaderColor turns a prefixed hex string into
 * an int that is kept beside the text. Alerts lazily builds an id array, a street array and an
 * id-keyed table from its alert array, and caches each one on first call. Alert, MP3 and Text are
 * Serializable, so an alert can be written out together with its text lines and body clips.
 */
package com.zenneren.mobile.ta.android.json;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

public class TrafficResponse{

    private Alerts alerts;
    private Error error;
    private ArrayList<Polylines> polylines;

    /**
     * Returns the stored list itself, so changes made through it affect this response.
     */
    public ArrayList<Polylines> getPolylines() {
        return polylines;
    }

    public void setPolylines(ArrayList<Polylines> polylines) {
        this.polylines = polylines;
    }

    public String getHeaderMessage() {
        return headerMessage;
    }

    public void setHeaderMessage(String headerMessage) {
        this.headerMessage = headerMessage;
    }

    public String getHeaderColor() {
        return headerColor;
    }

    public void setHeaderColor(String headerColor) {
        // Drops the first two characters (a prefix such as 0x) and parses the rest as base 16, so
        // 0xFF8800 becomes 16746496. This runs before the string is stored. A value parseInt
        // rejects, such as one with non-hex digits or one above 7FFFFFFF, throws
        // NumberFormatException and leaves both fields unchanged; a null argument also throws
        // here.
        this.headerColorInt = Integer.parseInt(headerColor.substring(2),16);
        this.headerColor = headerColor;
    }

    public int getHeaderColorInt() {
        return headerColorInt;
    }

    /**
     * Sets only the int form; the stored header color string keeps its earlier value.
     */
    public void setHeaderColorInt(int headerColorInt) {
        this.headerColorInt = headerColorInt;
    }

    /**
     * headerColorInt is derived only inside setHeaderColor, and it stays 0 until one of the two
     * color setters runs.
     */
    private String headerMessage;
    private String headerColor;
    private int headerColorInt;

    public Alerts getAlerts() {
        return alerts;
    }
    public void setAlerts(Alerts alerts) {
        this.alerts = alerts;
    }
    public Error getError() {
        return error;
    }
    public void setError(Error error) {
        this.error = error;
    }
    /**
     * Keeps the caller's array reference rather than a copy, so later edits to that array show
     * through getIncidents.
     */
    public void setIncidents(Incidents[] incidents) {
        this.incidents = incidents;
    }
    public Incidents[] getIncidents() {
        return this.incidents;
    }

    private Incidents[] incidents;

    private int travelTimeMins;

    /**
     * Stored as given, with no range check, so zero or negative minutes pass through unchanged.
     */
    public void setTravelTimeMins(int travelTimeMins) {
        this.travelTimeMins = travelTimeMins;
    }
    public int getTravelTimeMins(){ return this.travelTimeMins; }

    /**
     * Error block of the reply: a code, a message and clip entries. Each getter returns the stored
     * array reference, so callers share it.
     */
    public static class Error {
        private String code;
        private String message;
        private MP3[] alert_mp3s;

        public String getCode() {
            return code;
        }
        public void setCode(String code) {
            this.code = code;
        }
        public String getMessage() {
            return message;
        }
        public void setMessage(String message) {
            this.message = message;
        }

        public MP3[] getAlert_mp3s() {
            return alert_mp3s;
        }

        public void setAlert_mp3s(MP3[] alert_mp3s) {
            this.alert_mp3s = alert_mp3s;
        }
    }

    /**
     * Groups a header clip list, the alert array and a footer clip list. The three derived views
     * below read alert_list and cache their result in package-private fields. setAlert_list does
     * not clear these caches, so each view reflects the array as it was when that view was first
     * built.
     */
    public static class Alerts {


        private MP3[] header_mp3;

        private Alert[] alert_list;

        private MP3[] footer_mp3;

        public MP3[] getHeader_mp3() {
            return header_mp3;
        }
        public void setHeader_mp3(MP3[] header_mp3) {
            this.header_mp3 = header_mp3;
        }


        public Alert[] getAlert_list() {
            return alert_list;
        }
        public void setAlert_list(Alert[] alert_list) {
            this.alert_list = alert_list;
        }
        public MP3[] getFooter_mp3() {
            return footer_mp3;
        }
        public void setFooter_mp3(MP3[] footer_mp3) {
            this.footer_mp3 = footer_mp3;
        }

        /**
         * Cached id array; it stays null until getAlertsIDList builds it.
         */
        String[] idList = null;

        public String[] getAlertsIDList(){
            // Builds only when nothing is cached and the array is non-empty. For an empty array
            // nothing is built, null is returned, and each later call checks again. Entry i holds
            // alert_list[i].id, so ids keep the alert order, with duplicates and nulls included.
            if(idList == null && alert_list.length > 0){
                idList = new String[alert_list.length];
                for(int i = 0; i < alert_list.length; i++){
                    idList[i] = alert_list[i].id;
                }
            }
            return idList;
        }
        String[] currentStreetList = null;

        public String[] getCurrentStreetList(){
            // Same pattern as the id list: entry i is the current street of alert i, and an empty
            // alert array yields null.
            if(currentStreetList == null && alert_list.length > 0){
                currentStreetList = new String[alert_list.length];
                for(int i = 0; i < alert_list.length; i++){
                    currentStreetList[i] = alert_list[i].currentStreet;
                }
            }
            return currentStreetList;
        }
        Hashtable<String, Alert> alertsHash;
        public Hashtable<String, Alert> getAlertsHash(){
            // Unlike the two arrays, a null alert_list is handled here: the table is still created
            // and cached, but empty.
            if(alertsHash == null){
                alertsHash = new Hashtable<>();
                if(alert_list != null){
                    for(Alert _alert : alert_list){
                        // Keys are alert ids, so if two alerts share an id only the later one
                        // stays. Hashtable accepts no null keys, so each alert needs a non-null
                        // id.
                        alertsHash.put(_alert.getId(), _alert);
                    }
                }
            }
            return alertsHash;
        }
    }

    /**
     * Alert is Serializable, and its Text and MP3 arrays hold Serializable types, so an alert can
     * be serialized whole with its lines and body clips.
     */
    public static class Alert implements Serializable {
        private String alertText;
        private String alert_icon;
        private String alert_title;
        private String alert_desc;
        private int 	alert_dissmissal_time;
        private String sponsor_text;
        private String sponsor_icon;
        private String cookie;
        private String currentStreet;
        private String id;
        private String bgcolor;
        private String bgimage;
        private Text[] text;
        private MP3[] body_mp3;
        private String identifier;
        private String privacy;

        public String getCookie() {
            return cookie;
        }
        public void setCookie(String cookie) {
            this.cookie = cookie;
        }

        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getBgimage() {
            return bgimage;
        }
        public void setBgimage(String bgimage) {
            this.bgimage = bgimage;
        }

        public Text[] getText() {
            return text;
        }
        public void setText(Text[] text) {
            this.text = text;
        }
        public MP3[] getBody_mp3() {
            return body_mp3;
        }
        public void setBody_mp3(MP3[] body_mp3) {
            this.body_mp3 = body_mp3;
        }
        public String getIdentifier() {
            return identifier;
        }
        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public void setCurrentStreet(String currentStreet) {
            this.currentStreet = currentStreet;
        }
        public String getCurrentStreet() {
            return this.currentStreet;
        }

        public void setAlertText(String alertText) { this.alertText = alertText; }
        public String getAlertText() { return this.alertText; }

        public String getBgcolor() {
            // The stored form keeps the 0x prefix. The getter swaps each 0x for #, so 0xFF8800 is
            // returned as #FF8800 while the field itself is unchanged.
            return bgcolor.replace("0x","#");
        }

        public void setBgcolor(String bgcolor) {
            this.bgcolor = bgcolor;
        }

        public String getAlert_icon() {
            return alert_icon;
        }

        public void setAlert_icon(String alert_icon) {
            this.alert_icon = alert_icon;
        }

        public String getAlert_title() {
            return alert_title;
        }

        public void setAlert_title(String alert_title) {
            this.alert_title = alert_title;
        }

        public String getAlert_desc() {
            return alert_desc;
        }

        public void setAlert_desc(String alert_desc) {
            this.alert_desc = alert_desc;
        }

        public int getAlert_dissmissal_time() {
            return alert_dissmissal_time;
        }

        public void setAlert_dissmissal_time(int alert_dissmissal_time) {
            this.alert_dissmissal_time = alert_dissmissal_time;
        }

        public String getSponsor_text() {
            return sponsor_text;
        }

        public void setSponsor_text(String sponsor_text) {
            this.sponsor_text = sponsor_text;
        }

        public String getSponsor_icon() {
            return sponsor_icon;
        }

        public void setSponsor_icon(String sponsor_icon) {
            this.sponsor_icon = sponsor_icon;
        }

        @Override
        public String toString() {
            // Builds a one-line summary of the icon, title, description, dismissal time and
            // sponsor text. Every part ends with a comma and a space, so the result ends with one
            // too. Id, text lines, colors and cookie are left out.
            String strOut = "alert_icon = " + alert_icon + ", ";
            strOut += "alert_title = " + alert_title + ", ";
            strOut += "alert_desc = " + alert_desc + ", ";
            strOut += "alert_dissmissal_time = " + alert_dissmissal_time + ", ";
            strOut += "sponsor_text = " + sponsor_text + ", ";

            // Iterates body_mp3 directly and adds one mp3 entry per clip, so the array must be
            // set, even if empty, before toString is called.
            for(MP3 mp3: body_mp3) {
                strOut += "mp3 = " + mp3.getMp3() + ", ";
            }

            return strOut;
        }

        public String getPrivacy() {
            return privacy;
        }

        public void setPrivacy(String privacy) {
            this.privacy = privacy;
        }
    }

    /**
     * Wraps a single clip string; it is Serializable so it can be written out with the alert or
     * error that holds it.
     */
    public static class MP3 implements Serializable{
        private String mp3;

        public String getMp3() {
            return mp3;
        }

        public void setMp3(String mp3) {
            this.mp3 = mp3;
        }
    }
    public static class Text implements Serializable{
        private String line;

        public String getLine() {
            return line;
        }

        public void setLine(String line) {
            this.line = line;
        }
    }
}
