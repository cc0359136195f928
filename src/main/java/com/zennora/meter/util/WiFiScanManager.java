/*
 * Polls once per second on a Timer thread, filling a shared WiFiInfoBean with the connection's
 * signal level and its Wi-Fi upload and download speeds. It then hands the bean to
 * ScanResultActivity.upDateData. Speeds come from byte-counter differences between ticks, with the
 * previous counter and time kept in fields. startUpdateTask and stopUpdateTask must alternate, and
 * destroy detaches the activity so later ticks do nothing.
 */
package com.zennora.meter.util;

import android.net.TrafficStats;
import android.net.wifi.WifiInfo;

import com.zennora.meter.activity.ScanResultActivity;
import com.zennora.meter.data.WiFiInfoBean;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class WiFiScanManager {
    private static final int UPDATE_TIME = 1000;
    /**
     * One bean is reused on every tick, so the activity receives the same object each second.
     */
    private WiFiInfoBean bean;

    private Timer mTimer;
    private TimerTask mTimeTask;

    /**
     * Byte counter from the previous tick; 0 means no baseline yet, so the next call only records
     * one.
     */
    private double lastDownTraffic;
    private double lastupTraffic;

    private volatile ScanResultActivity mActivity;
    private long lastupTime;
    private long lastDownTime;
    private Random mRandom;

    /**
     * Same RSSI-to-level mapping as the receivers, with its Random created once on first use.
     */
    private int handleRssi(int rssi) {

        int level = 0;
        int shiftedRssi = rssi + 35;
        if (mRandom == null) {
            mRandom = new Random();
        }

        if (shiftedRssi >= 0) {
            level = 100 - mRandom.nextInt(2);
        } else {
            if (shiftedRssi >= -20) {
                level = shiftedRssi / 3 + 100;
            } else {
                if (shiftedRssi >= -30) {
                    level = 110 + shiftedRssi;
                } else {
                    if (shiftedRssi >= -45) {
                        shiftedRssi += 30;
                        level = shiftedRssi * 4 + 80;
                    } else {
                        if (shiftedRssi >= -55) {
                            level = (shiftedRssi + 45) * 2 + 20;
                        }
                    }
                }
            }
        }
        return level;
    }

    public WiFiScanManager(ScanResultActivity activity) {
        mActivity = activity;
    }

    /**
     * Reuses the existing timer objects. A second call without stopUpdateTask in between schedules
     * the same TimerTask again, which java.util.Timer rejects with IllegalStateException.
     */
    public void startUpdateTask() {
        if (mTimer == null) {
            mTimer = new Timer();
        }

        if (mTimeTask == null) {
            mTimeTask = new UpdateTimerTask();
        }

        mTimer.schedule(mTimeTask, 0, UPDATE_TIME);

    }

    /**
     * A cancelled Timer or TimerTask cannot be scheduled again, so both are cleared for
     * startUpdateTask to recreate. Calling this before startUpdateTask throws
     * NullPointerException.
     */
    public void stopUpdateTask() {
        mTimeTask.cancel();
        mTimer.cancel();
        mTimeTask = null;
        mTimer = null;
    }

    public void destroy() {
        mActivity = null;
    }

    /**
     * Returns bytes per second since the previous call. The first call, and any gap under 258
     * bytes, return 0 but still move the baseline forward.
     */
    private double getCurrentUploadSpeed() {

        // 第一次获取上行数据
        if (lastupTraffic == 0 || lastupTime == 0) {
            lastupTraffic = getWifiUpLoadTraffic();
            lastupTime = System.currentTimeMillis();
            return 0;
        }

        double currentTraffic = getWifiUpLoadTraffic();
        double currentTime = System.currentTimeMillis();

        // 两次获取的上行数据差值小于 258B，则忽略
        if (currentTraffic - lastupTraffic < 258) {
            lastupTraffic = currentTraffic;
            lastupTime = (long) currentTime;
            return 0;
        }

        // 计算两次扫描的时间差
        double difTime = currentTime - lastupTime;

        // Example: 6000 bytes in 1200 ms give 6000 / 1200 * 1000 = 5000 bytes per second.
        double speed = (currentTraffic - lastupTraffic) / difTime * 1000;

        lastupTraffic = currentTraffic;
        lastupTime = (long) currentTime;

        return speed;

    }

    private double getCurrentDownloadSpeed() {
        // 第一次获取下行数据
        if (lastDownTraffic == 0 || lastDownTime == 0) {
            lastDownTraffic = getWifiDownLoadTraffic();
            lastDownTime = System.currentTimeMillis();
            return 0;
        }

        double currentTraffic = getWifiDownLoadTraffic();
        double currentTime = System.currentTimeMillis();
        // 两次获取的下行数据差值小于 512B 忽略
        if (currentTraffic - lastDownTraffic < 512) {
            lastDownTraffic = currentTraffic;
            lastDownTime = (long) currentTime;
            return 0;
        }

        // 计算两次扫描的时间差
        double difTime = currentTime - lastDownTime;

        double speed = (currentTraffic - lastDownTraffic) / difTime * 1000;

        lastDownTraffic = currentTraffic;
        lastDownTime = (long) currentTime;

        return speed;
    }

    /**
     * Wi-Fi bytes are estimated as all bytes received since boot minus mobile ones; the upload
     * counterpart does the same with transmitted bytes.
     */
    public double getWifiDownLoadTraffic() {
        return TrafficStats.getTotalRxBytes() - TrafficStats.getMobileRxBytes();
    }

    public double getWifiUpLoadTraffic() {
        return TrafficStats.getTotalTxBytes() - TrafficStats.getMobileTxBytes();
    }

    private class UpdateTimerTask extends TimerTask {
        @Override
        public void run() {
            // This runs on the Timer thread, so upDateData is called off the main thread. The
            // activity is read once, and the mActivity re-check skips the update once destroy()
            // has run.
            ScanResultActivity activity = mActivity;
            if (activity != null) {
                if (bean == null) {
                    bean = new WiFiInfoBean();
                }
                WifiInfo info = WiFiUtil.getConnectedWiFiInfo(activity);
                if(info != null){
                    // Without a connection, rssi keeps its previous value.
                    bean.rssi = handleRssi(info.getRssi());
                }
                bean.downSpeed = getCurrentDownloadSpeed();
                bean.upSpeed = getCurrentUploadSpeed();
                if(mActivity != null) {
                    activity.upDateData(bean);
                }
            }
        }
    }

}
