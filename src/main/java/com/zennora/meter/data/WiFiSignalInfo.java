package com.zennora.meter.data;

import java.io.Serializable;

/**
 * One scanned network; it travels to the signal info screen as an intent extra.
 */
public class WiFiSignalInfo implements Serializable {
    public String SSID;
    public String BSSID;
    public String security;
    public String ip;
    public int frequency;
    public int level;
    /**
     * True for the network this device is connected to.
     */
    public boolean isMine;
    public ChannelInfo channelInfo;
}
