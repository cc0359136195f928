package com.zennora.meter.util;

import com.zennora.meter.data.ChannelInfo;

/**
 * Maps a frequency in MHz to its Wi-Fi channel.
 */
public class ChannelUtils {

    /**
     * Never null: 2.4 GHz gives (f - 2407) / 5 (2484 gives 14), 5 GHz gives (f - 5000) / 5, and any
     * other frequency channel 0 with no range.
     */
    public static ChannelInfo getChannelInfoByFrequency(int frequency) {
        ChannelInfo channelInfo = new ChannelInfo();
        if (frequency == 2484) {
            channelInfo.channel = 14;
            channelInfo.range = ChannelInfo.Ranges.Channel_2G;
        } else if (frequency >= 2412 && frequency < 2484) {
            channelInfo.channel = (frequency - 2407) / 5;
            channelInfo.range = ChannelInfo.Ranges.Channel_2G;
        } else if (frequency > 5000 && frequency < 5900) {
            channelInfo.channel = (frequency - 5000) / 5;
            channelInfo.range = ChannelInfo.Ranges.Channel_5G;
        }
        return channelInfo;
    }
}
