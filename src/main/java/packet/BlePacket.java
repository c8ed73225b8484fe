package packet;

public class BlePacket {
    public int type, mode, timestamp;
    public float latitude, longitude, speed;
    public short status;
    public Float accuracy, bearing;
}
