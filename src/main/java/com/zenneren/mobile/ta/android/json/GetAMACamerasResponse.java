/*
 * Gson target for a camera list reply in which each array entry wraps one Cameras object under its
 * own "cameras" key. The JSON shape is therefore {"cameras":[{"cameras":{...}}]}, and a missing
 * outer key leaves the list null.
 */
package com.zenneren.mobile.ta.android.json;

import java.util.ArrayList;

public class GetAMACamerasResponse {
    private ArrayList<Cameras> cameras;

    public ArrayList<Cameras> getCameras() {
        return cameras;
    }

    public void setCameras(ArrayList<Cameras> cameras) {
        this.cameras = cameras;
    }

    public static class Cameras {
        /**
         * The nested class shadows the package-level Cameras type inside this file, so this field
         * must use the fully qualified name to refer to the package type.
         */
        private com.zenneren.mobile.ta.android.json.Cameras cameras;

        public com.zenneren.mobile.ta.android.json.Cameras getCameras() {
            return cameras;
        }

        public void setCameras(com.zenneren.mobile.ta.android.json.Cameras cameras) {
            this.cameras = cameras;
        }
    }
}
