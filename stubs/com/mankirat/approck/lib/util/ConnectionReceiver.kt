// Stand-in for the App Rock library's ConnectionReceiver: on each connectivity broadcast it tells
// the one listener set on the class whether the active network reaches the internet.
package com.mankirat.approck.lib.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.mankirat.approck.lib.Utils

class ConnectionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        listener?.onNetworkChange(Utils.isConnected(context))
    }

    interface ReceiverListener {
        fun onNetworkChange(isConnected: Boolean)
    }

    companion object {
        private var listener: ReceiverListener? = null

        fun setInternetListener(listener: ReceiverListener?) {
            this.listener = listener
        }
    }
}
