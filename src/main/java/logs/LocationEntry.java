package logs;

/** A recorded location replayed by PlaybackHandler. */
public class LocationEntry {
    public double latitude;
    public double longitude;
    public float speed;
    public float bearing;
    public long timestamp;
}
