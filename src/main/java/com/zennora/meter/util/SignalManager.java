/*
 * Wraps WifiManager as a process-wide singleton that turns scan results and the current connection
 * into WiFiSignalInfo lists, scores channel crowding and pushes updates to registered listeners.
 * The first listener registers WiFiStateChangeReceiver on the application context; its broadcasts
 * trigger a fresh getWiFiSignalInfos and a setData call on every listener. While Wi-Fi is
 * disconnected, the receiver runs a five-second timer that posts to the handler, which rescans and
 * notifies, until a connected broadcast stops it. getInstance must run before other members, since
 * they read the static context and manager it sets.
 */
package com.zennora.meter.util;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zennora.meter.data.ChannelInfo;
import com.zennora.meter.data.WiFiSignalInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * WIFI信息管理器
 */
public class SignalManager {
    /**
     * Singleton created on the first getInstance call; later calls keep it together with the
     * context stored at that time.
     */
    private static SignalManager mWiFiSignalManager;
    private static WifiManager mWifiManager;
    private WiFiStateChangeReceiver mWiFiStateChangeReceiver;
    private static Context mContext;
    /**
     * Null until the first listener is added and again after removeAllListener; being null also
     * marks that no receiver is registered.
     */
    private List<WiFiStateChangeListener> listeners;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates SignalManager. Ticks
     * posted from the receiver's Timer thread (what == 1) are therefore rescanned and delivered on
     * that thread, always with hasWifi false.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                List<WiFiSignalInfo> scanResult = getWiFiSignalInfos();
                if(scanResult != null && listeners != null){
                    Iterator<WiFiStateChangeListener> iterator = listeners.iterator();
                    while (iterator.hasNext()) {
                        WiFiStateChangeListener listener = iterator.next();
                        listener.setData(scanResult,false);
                    }
                }
            }
        }
    };

    /**
     * Lazily fetches the system Wi-Fi service from the application context and caches it in the
     * static field.
     */
    private WifiManager getWifiManager() {
        if(mWifiManager == null){
            mWifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        return mWifiManager;
    }

    private SignalManager() {

    }

    /**
     * Only the first call's context is stored; later contexts are used just for the permission
     * request. On API 23 and above without fine location permission, context is cast to Activity
     * and request code 101 is used, so a non-Activity context throws ClassCastException there.
     */
    public static SignalManager getInstance(Context context) {
        if (mWiFiSignalManager == null) {
            mWiFiSignalManager = new SignalManager();
            mContext = context;
        }
        // 获取位置信息授权(如果没有则弹出授权弹框)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
            }
        }
        if(mWifiManager == null){
            mWifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        return mWiFiSignalManager;
    }

    /**
     * True only when an active network exists and is of type Wi-Fi; no active network gives false.
     */
    public boolean isWifiConnected(){
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * startScan only requests a scan, so getScanResults returns the latest results the system
     * already holds. getWifiManager also fills the field read on the next line, and any exception
     * leaves the result null.
     */
    private List<ScanResult> getWiFiScanresult() {
        List<ScanResult> scanResults = null;
        try {
            getWifiManager().startScan();
            scanResults = mWifiManager.getScanResults();
        } catch (Exception e) {
        }
        return scanResults;
    }

    /**
     * Builds one entry per non-null scan result. The entry matching the current connection comes
     * from getConnectedWiFiSignalInfo, so it carries isMine, IP and channel. Returns an empty
     * list, not null, when no scan results are available.
     */
    public List<WiFiSignalInfo> getWiFiSignalInfos() {
        List<WiFiSignalInfo> wiFiSignalInfos = new ArrayList<>();
        WiFiSignalInfo wiFiSignalInfo;

        List<ScanResult> scanResultList = getWiFiScanresult();
        WifiInfo connectionInfo = mWifiManager.getConnectionInfo();
        if (scanResultList != null) {
            for (ScanResult sr : scanResultList) {
                if (sr == null) {
                    continue;
                }
                wiFiSignalInfo = new WiFiSignalInfo();
                try {
                    // The match needs both BSSID and SSID; getSSID loses its first and last
                    // characters, the surrounding quotes, so "\"Home\"" compares as Home.
                    if (connectionInfo != null && sr.BSSID.equalsIgnoreCase(connectionInfo.getBSSID()) && sr.SSID.equalsIgnoreCase(connectionInfo.getSSID().substring(1, connectionInfo.getSSID().length() - 1))) {
                        wiFiSignalInfo = getConnectedWiFiSignalInfo();
                        //区分开放网络WiFi
                        if (!TextUtils.isEmpty(sr.capabilities)) {
                            // Any capabilities string containing wpa, such as one listing
                            // WPA2-PSK, maps to WPA/WPA2 PSK. WEP is checked next, anything else
                            // is NONE, and an empty string leaves security unset.
                            if (sr.capabilities.toLowerCase().contains("wpa")) {
                                wiFiSignalInfo.security = "WPA/WPA2 PSK";
                            } else if (sr.capabilities.toLowerCase().contains("wep")) {
                                wiFiSignalInfo.security = "WEP";
                            } else {
                                wiFiSignalInfo.security = "NONE";
                            }
                        }
                        wiFiSignalInfos.add(wiFiSignalInfo);
                        //过滤周围WiFi信息汇总中已连接的WiFi
                        continue;
                    }
                } catch (Exception e) {
                    // An exception in the match block is printed, and the entry is then filled
                    // from the scan result below as an ordinary network.
                    e.printStackTrace();
                }
                wiFiSignalInfo.SSID = sr.SSID;
                wiFiSignalInfo.BSSID = sr.BSSID;
                wiFiSignalInfo.frequency = sr.frequency;
                wiFiSignalInfo.level = sr.level;
                //区分开放网络WiFi
                if (!TextUtils.isEmpty(sr.capabilities)) {
                    if (sr.capabilities.toLowerCase().contains("wpa")) {
                        wiFiSignalInfo.security = "WPA/WPA2 PSK";
                    } else if (sr.capabilities.toLowerCase().contains("wep")) {
                        wiFiSignalInfo.security = "WEP";
                    } else {
                        wiFiSignalInfo.security = "NONE";
                    }
                }
                // Channel details are derived from the scan frequency in MHz through ChannelUtils.
                wiFiSignalInfo.channelInfo = ChannelUtils.getChannelInfoByFrequency(sr.frequency);
                wiFiSignalInfos.add(wiFiSignalInfo);
            }
        }

        return wiFiSignalInfos;
    }

    /**
     * Scores how free a channel is as 10 minus the number of scanned networks on it, counting the
     * connected one, so 3 networks on channel 6 give 7. Ten or more networks, or no scan results,
     * give 0.
     */
    public int rateChannel(int channel) {
        List<ScanResult> scanResultList = getWiFiScanresult();
        if (scanResultList != null) {
            int number = 0;
            for (ScanResult sr : scanResultList) {
                int scanChannel = ChannelUtils.getChannelInfoByFrequency(sr.frequency).channel;
                if (scanChannel == channel) {
                    number++;
                }
            }
            if (number < 10) {
                return 10 - number;
            }
        }
        return 0;
    }

    /**
     * Must follow addWiFiLevelChangeListener, since it dereferences the receiver. The receiver's
     * timer is stopped before unregistering, and clearing listeners lets the next add register a
     * new receiver.
     */
    public void removeAllListener() {
        mWiFiStateChangeReceiver.destroy();
        mContext.getApplicationContext().unregisterReceiver(mWiFiStateChangeReceiver);

        mWiFiStateChangeReceiver = null;
        listeners = null;
    }

    /**
     * Returns null when there is no connection info; otherwise returns the channel derived from
     * the connection's frequency.
     */
    public ChannelInfo getConnectedChannelInfo() {
        WifiInfo connectionInfo = mWifiManager.getConnectionInfo();
        if (connectionInfo == null) {
            return null;
        }
        WiFiSignalInfo wiFiSignalInfo = getConnectedWiFiSignalInfo();
        return wiFiSignalInfo != null ? wiFiSignalInfo.channelInfo : null;
    }

    /**
     * The receiver is registered once, with the first listener, for RSSI, network-state,
     * Wi-Fi-state and scan-result actions. A listener added twice is notified twice.
     */
    public void addWiFiLevelChangeListener(WiFiStateChangeListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            mWiFiStateChangeReceiver = new WiFiStateChangeReceiver();
            mContext.getApplicationContext().registerReceiver(mWiFiStateChangeReceiver, intentFilter);
        }
        listeners.add(listener);
    }

    /**
     * Describes the current connection from WifiInfo: SSID without quotes, RSSI as level,
     * frequency, IPv4 text and channel. Returns null when getConnectionInfo gives null.
     */
    public WiFiSignalInfo getConnectedWiFiSignalInfo() {
        WifiInfo connectionInfo = mWifiManager.getConnectionInfo();
        WiFiSignalInfo connectedWiFiSignalInfo = new WiFiSignalInfo();
        if (connectionInfo == null) {
            return null;
        }
        connectedWiFiSignalInfo.SSID = removeDoubleQuotes(connectionInfo.getSSID());
        connectedWiFiSignalInfo.BSSID = connectionInfo.getBSSID();
        connectedWiFiSignalInfo.isMine = true;
        connectedWiFiSignalInfo.level = connectionInfo.getRssi();

        // Before API 21 the frequency is taken from the scan entry matching BSSID and SSID; a
        // thrown exception, for example from a null scan list, sets it to 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {
                List<ScanResult> wifiScanList = getWiFiScanresult();
                for (ScanResult sr : wifiScanList) {
                    if (sr.BSSID.equalsIgnoreCase(connectionInfo.getBSSID()) && sr.SSID.equalsIgnoreCase(connectionInfo.getSSID().substring(1, connectionInfo.getSSID().length() - 1))) {
                        connectedWiFiSignalInfo.frequency = sr.frequency;
                    }
                }
            } catch (Exception e) {
                connectedWiFiSignalInfo.frequency = 0;
            }
        } else {
            connectedWiFiSignalInfo.frequency = connectionInfo.getFrequency();
        }
        // The int holds the address lowest byte first, so 0x0100A8C0 gives 192.168.0.1. The & 0xFF
        // after the last shift clears sign-extended bits, and a value of 0 is stored as a null ip.
        int IP = connectionInfo.getIpAddress();
        if (IP == 0) {
            connectedWiFiSignalInfo.ip = null;
        } else {
            connectedWiFiSignalInfo.ip = ((IP & 0xFF) + "." + ((IP >> 8) & 0xFF) + "." + ((IP >> 16) & 0xFF) + "." + (IP >> 24 & 0xFF));
        }
        connectedWiFiSignalInfo.channelInfo = ChannelUtils.getChannelInfoByFrequency(connectedWiFiSignalInfo.frequency);
        return connectedWiFiSignalInfo;
    }

    /**
     * Strips one pair of surrounding double quotes, so "\"Home\"" becomes Home. Null, empty, a
     * lone quote or an unquoted string is returned unchanged.
     */
    public static String removeDoubleQuotes(String str) {
        if (!TextUtils.isEmpty(str)) {
            int length = str.length();
            if ((length > 1) && (str.charAt(0) == '"') && (str.charAt(length - 1) == '"')) {
                return str.substring(1, length - 1);
            }
        }
        return str;
    }

    /**
     * WiFi信号改变通知
     */
    public interface WiFiStateChangeListener {
        /**
         * hasWifi is true after a connected broadcast and false from the disconnected-state timer;
         * for the other registered actions it is the result of isWifiConnected().
         */
        void setData(List<WiFiSignalInfo> scanResult,boolean hasWifi);
    }

    /**
     * 监听系统广播，再通知到相关监听器
     */
    class WiFiStateChangeReceiver extends BroadcastReceiver {
        /**
         * Non-null only while the disconnected-state polling runs; a repeated DISCONNECTED
         * broadcast sees it set and returns without starting a second timer.
         */
        private Timer timer;
        private TimerTask timerTask;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Network-state changes go to receiveStateIntent; RSSI, Wi-Fi-state and scan-result
            // broadcasts rescan at once and notify every listener.
            if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                receiveStateIntent(intent);
            }else{
                List<WiFiSignalInfo> scanResult = getWiFiSignalInfos();
                boolean isWifiConnected = isWifiConnected();
                Iterator<WiFiStateChangeListener> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    WiFiStateChangeListener listener = iterator.next();
                    listener.setData(scanResult,isWifiConnected);
                }
            }
        }

        private void receiveStateIntent(Intent intent) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if(info == null){
                return;
            }
            // Only DISCONNECTED and CONNECTED act; other states, such as connecting, are ignored.
            if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                if(timer != null || timerTask != null){
                    return;
                }
                // 实现一个定时器，每隔5S扫描一次数据,持续扫描,通知界面刷新数据
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(1);
                    }
                };
                // A daemon Timer does not keep the process alive. The first tick fires
                // immediately, then one every 5000 ms, and each only posts message 1 so the scan
                // runs on the handler's thread.
                timer = new Timer(true);
                timer.schedule(timerTask, 0, 5000);
            } else if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                // Dropping queued ticks first keeps a stale hasWifi-false update from arriving
                // after the true one sent below.
                handler.removeCallbacksAndMessages(null);
                if(timerTask != null){
                    timerTask.cancel();
                    timerTask = null;
                }
                if(timer != null){
                    timer.cancel();
                    timer = null;
                }
                List<WiFiSignalInfo> scanResult = getWiFiSignalInfos();
                //通知界面刷新数据
                Iterator<WiFiStateChangeListener> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    WiFiStateChangeListener listener = iterator.next();
                    listener.setData(scanResult,true);
                }
            }
        }


        /**
         * Cancels and clears the polling timer; removeAllListener calls it before unregistering so
         * no tick outlives the receiver.
         */
        public void destroy(){
            try {
                if(timerTask != null){
                    timerTask.cancel();
                }
                if(timer != null){
                    timer.cancel();
                }
                timerTask = null;
                timer = null;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
