// Stand-in for the IronSource SDK's IronSource: no SDK runs, so the lifecycle hooks do nothing.
package com.ironsource.mediationsdk

import android.app.Activity

object IronSource {

    @JvmStatic
    fun onResume(activity: Activity) {}

    @JvmStatic
    fun onPause(activity: Activity) {}
}
