package com.zennora.meter.data;

/**
 * One reading of the scan result screen: signal percent and speeds in bytes per second.
 */
public class WiFiInfoBean {
    public int rssi;
    public double downSpeed;
    public double upSpeed;
}
