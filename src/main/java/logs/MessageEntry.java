package logs;

/** A recorded routing-agent message replayed by PlaybackHandler. */
public class MessageEntry {
    public byte[] payload;
    public long timestamp;
}
