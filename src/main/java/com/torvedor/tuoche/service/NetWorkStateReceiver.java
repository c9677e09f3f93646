package com.torvedor.tuoche.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.Toast;

/**
 * 网络状态变化的广播接收者
 */

public class NetWorkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("网络状态发生变化");
        // Below API 21 only the fixed Wi-Fi and mobile entries are checked; from API 21 on, every
        // Network reported by the system is walked.
        if (Build.VERSION.SDK_INT < 21) {
            boolean netWorkState;
            ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo gprsInfo = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Taken together the three clauses are true exactly when Wi-Fi or mobile is connected,
            // in any combination.
            boolean wifiConnected = wifiInfo != null && wifiInfo.isConnected();
            boolean gprsConnected = gprsInfo != null && gprsInfo.isConnected();
            netWorkState = wifiConnected && gprsConnected ||  // 判断“无线”,“蜂窝”同时连接的情况.
                    wifiConnected && !(gprsConnected) ||   //判断“ 无线”连接的情况
                    !(wifiConnected) && gprsConnected;     //判断“蜂窝”连接的情况;
            if (netWorkState != true) {
                Toast.makeText(context, "网络已断开，请打开网络", Toast.LENGTH_SHORT).show();
            }
        } else {
            System.out.println("API level 大于21");
            boolean netWorkState = false;
            ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = connectionManager.getAllNetworks();
            StringBuilder sbDebug = new StringBuilder();
            // With no networks at all, the disconnected toast is shown from the else branch.
            if (networks.length != 0) {
                for (int i = 0; i < networks.length; i++) {
                    NetworkInfo networkInfo = connectionManager.getNetworkInfo(networks[i]);
                    // A network with a null NetworkInfo is skipped and the remaining networks are
                    // still checked.
                    if (networkInfo == null) {
                        continue;
                    }
                    // The first connected Wi-Fi or mobile network shows its toast and stops the
                    // loop. Other types are only appended to sbDebug.
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) {
                        Toast.makeText(context, "WIFI已连接,移动数据已连接", Toast.LENGTH_SHORT).show();
                        netWorkState = true;
                        break;
                    }
                    if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected()) {
                        Toast.makeText(context, "WIFI已断开,移动数据已连接", Toast.LENGTH_SHORT).show();
                        netWorkState = true;
                        break;
                    }
                    sbDebug.append(networkInfo.getTypeName() + " connect is " + networkInfo.isConnected());
                    netWorkState = false;
                }
                // Reached with false only when no connected Wi-Fi or mobile network was found.
                if (netWorkState != true) {
                    Toast.makeText(context, "网络已断开，请打开网络", Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(context, "网络已断开，请打开网络", Toast.LENGTH_SHORT).show();
            }
        }


    }
}
