/*
 * Connectivity checks through the system ConnectivityManager, plus a null-or-empty test for lists.
 */
package com.dradato.overseasstudy.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;

public class NetworkUtils {
    /**
     * Looks only at the active network: false when there is none, or when it is cellular even if
     * Wi-Fi is also up.
     */
    public static boolean isWifi(Context context) {
        boolean isWifi = false;

        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = manager.getActiveNetworkInfo();

        if (networkinfo != null) {
            isWifi = networkinfo.getType() == ConnectivityManager.TYPE_WIFI;
        }

        return isWifi;
    }

    /**
     * True when any interface reports CONNECTED, not only the active one; false when the manager
     * or the list is unavailable.
     */
    public static boolean isConnected(Context context) {
        boolean isConnected = false;

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return isConnected;
        }

        NetworkInfo[] networkInfos = cm.getAllNetworkInfo();

        if (networkInfos != null) {
            for (NetworkInfo info : networkInfos) {
                if (NetworkInfo.State.CONNECTED == info.getState()) {
                    isConnected = true;
                    break;
                }
            }
        }

        return isConnected;
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
