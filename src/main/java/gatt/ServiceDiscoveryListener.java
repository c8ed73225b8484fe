package gatt;

public interface ServiceDiscoveryListener {
    void onServicesDiscovered();
}
