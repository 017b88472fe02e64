package com.brilalin.bizplay.collabo.comm.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * Network state of the device, from the active network.
 */
class NetworkUtils {

    companion object {

        @Suppress("DEPRECATION")
        private fun activeNetwork(context: Context?) =
            (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo

        /** True when a network is connected or connecting, so a request can be sent. */
        @Suppress("DEPRECATION")
        fun isNetworkAvailable(context: Context?): Boolean =
            activeNetwork(context)?.isConnectedOrConnecting == true

        /** True when a network is connected. */
        @Suppress("DEPRECATION")
        fun isNetworkConnected(context: Context?): Boolean =
            activeNetwork(context)?.isConnected == true

        /** True when the connected network is Wi-Fi. */
        @Suppress("DEPRECATION")
        fun isWifiConnected(context: Context?): Boolean {
            val info = activeNetwork(context)
            return info != null && info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
        }
    }
}
