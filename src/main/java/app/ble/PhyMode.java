package app.ble;

public enum PhyMode {
    PHY_1M, PHY_2M
}
