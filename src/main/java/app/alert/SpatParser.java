/*
 * Decodes fixed-offset, big-endian binary messages into PSM_BSMSpatData, and strips bracket markup
 * from display text. The two parsers read similar fields at different offsets. parseSpat takes the
 * mode from its own byte, while parsePsmBsm reads extra fields and takes the mode from the speed
 * word. Each parser stamps its result with the local clock and swallows any exception, so a short
 * or malformed buffer yields an object holding only the fields set before the failure.
 */
package app.alert;

import com.calvebex.travelsafely.lib.models.BeaconSpatData;
import com.calvebex.travelsafely.lib.models.PSM_BSMSpatData;
import com.calvebex.travelsafely.lib.models.SpatData;

import holders.DataListener;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SpatParser {
    
    public DataListener detectorData;
    /**
     * Each parse call replaces this with a fresh object, so it always refers to the latest result.
     */
    public PSM_BSMSpatData psmBsm;

    public SpatData spatData;

    public BeaconSpatData beacon;


    /**
     * Layout: msgID at 0, mode at 1, secmark at 2–3, count at 4, vehicle ID at 5–8, latitude at
     * 9–12, longitude at 13–16, altitude at 17–18, accuracy at 19–22, speed at 23–24 and heading
     * at 25–26.
     */
    public PSM_BSMSpatData parseSpat(byte[] data) {
        this.psmBsm = new PSM_BSMSpatData();
        try {
            int temp1 = ByteUtils.instance().readUnits8(ByteBuffer.wrap(ByteUtils.slice(data,0,1)).order(ByteOrder.BIG_ENDIAN).get());
             this.psmBsm.setMsgID(temp1);
             this.psmBsm.setMode_type(ByteUtils.instance().readUnits8(ByteBuffer.wrap(ByteUtils.slice(data,1,1)).order(ByteOrder.BIG_ENDIAN).get()));
             this.psmBsm.setSecmark(ByteBuffer.wrap(ByteUtils.slice(data,2,2)).order(ByteOrder.BIG_ENDIAN).getShort());
             this.psmBsm.setMessageCount(ByteUtils.instance().readUnits8(ByteBuffer.wrap(ByteUtils.slice(data,4,1)).order(ByteOrder.BIG_ENDIAN).get()));
             this.psmBsm.setVehicleID(ByteBuffer.wrap(ByteUtils.slice(data,5,4)).order(ByteOrder.BIG_ENDIAN).getInt());
             this.psmBsm.setIntLat(ByteBuffer.wrap(ByteUtils.slice(data,9,4)).order(ByteOrder.BIG_ENDIAN).getInt());
             // The raw value is scaled by 1e-7, so 450000000 becomes 45.0.
             this.psmBsm.setDblat(this.psmBsm.getIntLat() / 10000000.0);
             this.psmBsm.setIntLong(ByteBuffer.wrap(ByteUtils.slice(data,13,4)).order(ByteOrder.BIG_ENDIAN).getInt());
             this.psmBsm.setDbLng(this.psmBsm.getIntLong() / 10000000.0);
             // Integer division truncates toward zero: a raw 1234 gives 123 and -15 gives -1.
             this.psmBsm.setAltitude((short) (ByteBuffer.wrap(ByteUtils.slice(data,17,2)).order(ByteOrder.BIG_ENDIAN).getShort() / 10));
             this.psmBsm.setAccuracy(ByteBuffer.wrap(ByteUtils.slice(data,19,4)).order(ByteOrder.BIG_ENDIAN).getInt());
             this.psmBsm.setShortSpeed(ByteBuffer.wrap(ByteUtils.slice(data,23,2)).order(ByteOrder.BIG_ENDIAN).getShort());
             // Only the low 13 bits carry speed, in steps of 0.02. A raw 0x2064 keeps 0x64 = 100,
             // which gives 2.0.
             this.psmBsm.setSpeed((this.psmBsm.getShortSpeed() & 0x1fff) * 0.02f);
             this.psmBsm.setHeading(ByteBuffer.wrap(ByteUtils.slice(data,25,2)).order(ByteOrder.BIG_ENDIAN).getShort());
             this.psmBsm.setTime_inmills(System.currentTimeMillis());
             // Headings above 360 are divided by 80, so 28800 becomes 360; values up to 360 pass
             // through unchanged.
             if (this.psmBsm.getHeading() > 360) {
                 this.psmBsm.setHeading((short) (this.psmBsm.getHeading() / 80));
             }
        }catch (Exception e){

        }
        return  this.psmBsm;
    }


    /**
     * Replaces each bracketed marker with separator text: [nl3] becomes a comma, [np becomes a
     * period, and other markers become a space. For example, "Stop[nl3]Go[np]Now" becomes "Stop,
     * Go. Now". A null input throws before the try block.
     */
    public static String stripMarkup(String str){
        // text with "[g" markers yields an empty result
        if (str.contains("[g")){
            return "";
        }

        try{
            int index = str.indexOf("[");
            while(index > -1 ){
                // With no closing bracket, bEnd is 0 and a substring call throws, either here or
                // on the next pass when the marker sat at index 0. The catch then ends the loop
                // with the text reduced so far.
                int bEnd = str.indexOf("]",index) + 1;
                String tail = "";
                if (bEnd < str.length()){
                    tail = str.substring(bEnd);
                }
                String rep  = " ";
                String marker = str.substring(index, bEnd);
                // [nl3] must be tested first, because it also matches the broader [nl check.
                if( marker.contains("[nl3]")) {
                    rep = ", ";
                }else if (marker.contains("[nl")){
                    // we don't comply with the new line
                }else if (marker.contains("[np")){
                    rep = ". ";
                }
                str = str.substring(0,index ) + rep + tail;
                index = str.indexOf("[");
            }
        }catch(Exception ignore){
        }
        return str.trim().replaceAll(" +", " ");
    }


    /**
     *  Reads a big-endian uint16 whose high byte is at pos and low byte at posNxt.
     */
    public static int readWord(byte[] buffer, int pos, int posNxt){
        // For example, 0x12 at pos and 0x34 at posNxt give 0x1234, which is 4660.
        return  ( ByteUtils.instance().readUnits8(ByteBuffer.wrap(ByteUtils.slice(buffer,pos,1)).order(ByteOrder.BIG_ENDIAN).get())  << 8 ) |
        ( ByteUtils.instance().readUnits8(ByteBuffer.wrap(ByteUtils.slice(buffer,posNxt,1)).order(ByteOrder.BIG_ENDIAN).get())  );
    }

    /**
     * The layout differs from parseSpat: count at 1, vehicle ID at 2–5, secmark at 6–7 and
     * position from 8. Then come the angle at 26, a 7-byte acceleration set at 27, brakes at 34, a
     * 3-byte size at 36 and, for mode 7, a type byte at 39.
     */
    public PSM_BSMSpatData parsePsmBsm(byte[] data) {
        this.psmBsm = new PSM_BSMSpatData();
        try {
            this.psmBsm.setMsgID(ByteUtils.instance().readUnits8(ByteBuffer.wrap(ByteUtils.slice(data,0,1)).order(ByteOrder.BIG_ENDIAN).get()));
            this.psmBsm.setMessageCount(ByteUtils.instance().readUnits8(ByteBuffer.wrap(ByteUtils.slice(data,1,1)).order(ByteOrder.BIG_ENDIAN).get()));
            this.psmBsm.setVehicleID(ByteBuffer.wrap(ByteUtils.slice(data,2,4)).order(ByteOrder.BIG_ENDIAN).getInt());
            this.psmBsm.setSecmark(ByteBuffer.wrap(ByteUtils.slice(data,6,2)).order(ByteOrder.BIG_ENDIAN).getShort());
            this.psmBsm.setIntLat(ByteBuffer.wrap(ByteUtils.slice(data,8,4)).order(ByteOrder.BIG_ENDIAN).getInt());
            this.psmBsm.setDblat(this.psmBsm.getIntLat() / 10000000.0);
            this.psmBsm.setIntLong(ByteBuffer.wrap(ByteUtils.slice(data,12,4)).order(ByteOrder.BIG_ENDIAN).getInt());
            this.psmBsm.setDbLng(this.psmBsm.getIntLong() / 10000000.0);
            this.psmBsm.setAltitude((short) (ByteBuffer.wrap(ByteUtils.slice(data,16,2)).order(ByteOrder.BIG_ENDIAN).getShort() / 10));
            this.psmBsm.setAccuracy(ByteBuffer.wrap(ByteUtils.slice(data,18,4)).order(ByteOrder.BIG_ENDIAN).getInt());
            this.psmBsm.setShortSpeed(ByteBuffer.wrap(ByteUtils.slice(data,22,2)).order(ByteOrder.BIG_ENDIAN).getShort());
            this.psmBsm.setSpeed((this.psmBsm.getShortSpeed() & 0x1fff) * 0.02f);
            this.psmBsm.setHeading(ByteBuffer.wrap(ByteUtils.slice(data,24,2)).order(ByteOrder.BIG_ENDIAN).getShort());
            this.psmBsm.setAngle(ByteUtils.instance().readUnits8(ByteBuffer.wrap(ByteUtils.slice(data,26,1)).order(ByteOrder.BIG_ENDIAN).get()));
            this.psmBsm.setAccelerationSet(ByteBuffer.wrap(ByteUtils.slice(data,27,7)).order(ByteOrder.BIG_ENDIAN).array());
            this.psmBsm.setBrakes(ByteBuffer.wrap(ByteUtils.slice(data,34,2)).order(ByteOrder.BIG_ENDIAN).getShort());
            this.psmBsm.setSize(ByteBuffer.wrap(ByteUtils.slice(data,36,3)).order(ByteOrder.BIG_ENDIAN).array());
            if (this.psmBsm.getHeading() > 360) {
                this.psmBsm.setHeading((short) (this.psmBsm.getHeading() / 80));
            }
            this.psmBsm.setTime_inmills(System.currentTimeMillis());
            // The top 3 bits of the speed word give the mode. A raw 0xE064 yields 7 here and a
            // speed of 2.0 above; the & 0xffff already makes the value non-negative.
            int modeType = Math.abs(this.psmBsm.getShortSpeed() & 0xffff) >> 13;
            // Only modes 5 to 7 are stored; any other value leaves the mode the new object started
            // with.
            if (modeType == 5 || modeType == 6 || modeType == 7) {
                this.psmBsm.setMode_type(modeType);
            }
            // On a buffer too short for byte 39, the read throws and the catch swallows it,
            // keeping the fields already set.
            if(this.psmBsm.getMode_type()==7){
                // 0x7 == 111 == extended
                this.psmBsm.setExtended_type(Array.getByte(data,39));
            }
        }catch (Exception e){

        }
        return this.psmBsm;
    }

}
