package listener;

public interface UbloxEventListener {
    void onMtuSizeChanged(int size);
    void onPacketSizeChanged(int size);
}
