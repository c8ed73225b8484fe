/*
 * Converts between lists of LatLng and the encoded polyline string format. Each coordinate is
 * rounded to 1e-5 degrees, stored as a change from the previous point, sign-folded, and written as
 * 5-bit groups offset by 63. decode reverses this by adding each change to running lat and lng
 * totals.
 */
package com.zenneren.mobile.ta.android.utilities;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PolylineEncoding {
    public static List<LatLng> decode(final String encodedPath) {
        int len = encodedPath.length();

        // Preallocate to an upper bound on the final length.
        final List<LatLng> path = new ArrayList<>(len / 2);
        int index = 0;
        int lat = 0;
        int lng = 0;

        while (index < len) {
            // Starting at 1 balances the extra -1 taken from every character: continuation bits
            // add 1<<5 per chunk, which cancels those subtractions. For example, 'E' gives b=5 and
            // result=6, which decodes to +3.
            int result = 1;
            int shift = 0;
            int b;
            do {
                b = encodedPath.charAt(index++) - 63 - 1;
                result += b << shift;
                shift += 5;
            } while (b >= 0x1f && index < len);
            lat += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);

            result = 1;
            shift = 0;
            if(index < len) {
                do {
                    b = encodedPath.charAt(index++) - 63 - 1;
                    result += b << shift;
                    shift += 5;
                } while (b >= 0x1f && index < len);
            }
            lng += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);

            path.add(new LatLng(lat * 1e-5, lng * 1e-5));
        }

        return path;
    }

    public static String encode(final List<LatLng> path) {
        long lastLat = 0;
        long lastLng = 0;

        final StringBuffer result = new StringBuffer();

        for (final LatLng point : path) {
            long lat = Math.round(point.latitude * 1e5);
            long lng = Math.round(point.longitude * 1e5);

            long dLat = lat - lastLat;
            long dLng = lng - lastLng;

            encode(dLat, result);
            encode(dLng, result);

            lastLat = lat;
            lastLng = lng;
        }
        return result.toString();
    }

    private static void encode(long v, StringBuffer result) {
        // Folds the sign into the lowest bit, for example 3 becomes 6, written as the character
        // 6+63 'E', and -1 becomes 1, written as '@'.
        v = v < 0 ? ~(v << 1) : v << 1;
        // Writes low 5-bit groups first and sets 0x20 on every group except the last to mark that
        // more follow.
        while (v >= 0x20) {
            result.append(Character.toChars((int) ((0x20 | (v & 0x1f)) + 63)));
            v >>= 5;
        }
        result.append(Character.toChars((int) (v + 63)));
    }

    public static String encode(LatLng[] path) {
        return encode(Arrays.asList(path));
    }
}
