/*
 * Holds one alert's type code, message and voice text; set fills all three at once, and the
 * getters read them back.
 */
package com.calvebex.travelsafely.lib.models;

public class TsAlerts {
    public int getType() {
        return type;
    }

    public String getVoice() {
        return voice;
    }

    public String getMessage() {
        return message;
    }

    public int type;
    public String voice;
    public String message;
    public  void set(int type,String message, String voice){
        this.type=type;
        this.message=message;
        this.voice=voice;
    }
}
