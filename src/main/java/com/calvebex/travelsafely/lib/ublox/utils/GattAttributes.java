package com.calvebex.travelsafely.lib.ublox.utils;

public class GattAttributes {
    private static final String UUID_MASK = "0000%s-0000-1000-8000-00805f9b34fb";
    public static final String UUID_CHARACTERISTIC_ACC_RANGE = String.format(UUID_MASK, "ffa2");
    public static final String UUID_CHARACTERISTIC_ACC_X = String.format(UUID_MASK, "ffa3");
    public static final String UUID_CHARACTERISTIC_ACC_Y = String.format(UUID_MASK, "ffa4");
    public static final String UUID_CHARACTERISTIC_ACC_Z = String.format(UUID_MASK, "ffa5");
    public static final String UUID_CHARACTERISTIC_BATTERY_LEVEL = String.format(UUID_MASK, "2a19");
    public static final String UUID_CHARACTERISTIC_TEMP_VALUE = String.format(UUID_MASK, "ffe1");
    public static final String UUID_CHARACTERISTIC_FIFO = "2456e1b9-26e2-8f83-e744-f34f01e9d703";
}
