package entries;

/** A lane point matched to the current position; ordered by distance. */
public class LaneMatch implements Comparable<LaneMatch> {
    public int deviceId;
    public int laneIndex;
    public int pointIndex;
    public int laneNumber;
    public double distance;

    @Override
    public int compareTo(LaneMatch o) { return Double.compare(distance, o.distance); }
}
