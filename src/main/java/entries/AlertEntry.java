package entries;

/** A beacon zone alert seen in the current pass; the newest valid entry is the one shown. */
public class AlertEntry {
    public int deviceId;
    public int type;
    public int speed;
    public String message;
    public String intersectionName;
    public boolean metric;
    public short pedState;
    public boolean active = true;
    public long priority = System.currentTimeMillis();

    public AlertEntry(int deviceId, int type, int speed, String message, String intersectionName, boolean metric, short pedState) {
        this.deviceId = deviceId;
        this.type = type;
        this.speed = speed;
        this.message = message;
        this.intersectionName = intersectionName;
        this.metric = metric;
        this.pedState = pedState;
    }

    public String getDmsText() { return message == null ? "" : message; }
    public String getIntersectionName() { return intersectionName == null ? "" : intersectionName; }
    public short getPedState() { return pedState; }
    public boolean isMetric() { return metric; }
    public boolean isValid() { return active && deviceId > 0; }

    /** An entry of unknown map type that carries a sign text is a DMS (134) entry. */
    public void resolveType() { type = getDmsText().isEmpty() ? 0 : 134; }
}
