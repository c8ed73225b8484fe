package holders;

import java.util.ArrayList;

/** Detector message (id 245) of one device: pedestrian presence per phase. */
public class DataListener {
    public int deviceId;
    public ArrayList<Boolean> detected = new ArrayList<>();
    public long timestamp;
}
