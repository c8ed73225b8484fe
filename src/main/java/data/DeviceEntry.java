package data;

/** Common base of the per-device records (SpatData, BeaconSpatData, MapFileStatusData) searched by TravelSafely.findIndex. */
public abstract class DeviceEntry {
}
