package com.zennora.meter.data;

import java.io.Serializable;

/**
 * A Wi-Fi channel: its number and band. The channel spans 10 MHz either side of its centre
 * frequency (channel 1: 2402 to 2422 MHz).
 */
public class ChannelInfo implements Serializable {

    public int channel;

    /**
     * Null when the frequency lies in neither band.
     */
    public Ranges range;

    public int getChannelLeft() {
        return getCentreFrequency() - 10;
    }

    public int getChannelRight() {
        return getCentreFrequency() + 10;
    }

    private int getCentreFrequency() {
        if (Ranges.Channel_2G.equals(range)) {
            return channel == 14 ? 2484 : 2407 + channel * 5;
        }
        if (Ranges.Channel_5G.equals(range)) {
            return 5000 + channel * 5;
        }
        return 0;
    }

    public enum Ranges {
        Channel_2G, Channel_5G
    }
}
