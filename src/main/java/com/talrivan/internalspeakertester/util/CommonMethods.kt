/*
 * Shared helpers used across screens: logging sent to both Logcat and Crashlytics, a one-second
 * click debounce, two modal dialogs, intents that open share, store and mail apps, unit and time
 * formatting, drawable tinting, and a per-day counter kept through SharedPrefManager. State lives
 * on the object itself: clickTime drives the debounce, and alertDialog and internetAlertDialog
 * hold the dialog currently shown so that its buttons, or a later call, can dismiss it. Most
 * helpers call log first, so each call also leaves a Crashlytics breadcrumb.
 */
package com.talrivan.internalspeakertester.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import com.talrivan.internalspeakertester.ApplicationGlobal
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.databinding.DialogInternetBinding
import com.talrivan.internalspeakertester.databinding.DialogOverlayPermissionBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CommonMethods {
    /**
     * Holds the dialog built by permissionDialog. Its buttons clear the field after dismissing,
     * and the next permissionDialog call dismisses any leftover instance before replacing it.
     */
    var alertDialog: AlertDialog? = null
    /**
     * A framework AlertDialog rather than the AppCompat one, created by internetDialog and cleared
     * by its OK button.
     */
    var internetAlertDialog: android.app.AlertDialog? = null

    /**
     * The elapsed-realtime stamp of the last accepted click. It starts at 0, so the first call
     * passes once the device has been up for more than a second.
     */
    private var clickTime = 0L
    var className = CommonMethods::class.java.simpleName

    /**
     * Logs to Logcat & Firebase crashlytics
     * @param msg : log message
     * @param t : log message throwable
     */
    fun log(msg: String, t:Throwable? = null) {
        // Every message is logged at error level, with the throwable's stack trace when one is
        // passed.
        Log.e(className, msg , t)
        // Uses Crashlytics' default instance when the application object is absent. Both
        // breadcrumbs carry the same "E/<tag>:" prefix.
        if (ApplicationGlobal.instance != null)
            ApplicationGlobal.instance.firebaseCrashlytics.log("E/$className: $msg")
        else
            FirebaseCrashlytics.getInstance().log("E/$className: $msg")
    }

    /**
     * Prevent Double Clicks in Short Timing
     */
    fun isValidClick() : Boolean {
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes. Example:
        // clicks at 5000 and 5600 ms give 600 < 1000, so the second is rejected and clickTime
        // stays 5000; a click at 6000 is then accepted.
        if (SystemClock.elapsedRealtime() - clickTime < 1000) {
            return false
        }
        clickTime = SystemClock.elapsedRealtime()
        return true
    }

    /**
     * Dialog For Overlay Permissions
     */
    fun permissionDialog(
        activity: Activity,
        title: String = "",
        msg: String = "",
        cancelable: Boolean = false,
        positive:(() -> Unit)? = null,
        negative:(() -> Unit)? = null,
        positiveText:String? = null,
        negativeText:String? = null,
    ) {
        // Dismisses a dialog still showing from an earlier call, because the field is about to be
        // overwritten.
        alertDialog?.dismiss()
        val binding = DialogOverlayPermissionBinding.inflate(activity.layoutInflater, null, false)
        binding.tvTitle.text = title
        binding.layout2.tvMsg.text = msg
        positiveText?.let { binding.btnPositive.text = it }
        negativeText?.let { binding.btnNegative.text = it }

        binding.btnNegative.setOnClickListener {
            // Both buttons dismiss and clear the field before running their callback, so a
            // callback that opens another permission dialog finds no stale instance.
            alertDialog?.dismiss()
            alertDialog = null
            negative?.let{ it()}
        }

        binding.btnPositive.setOnClickListener {
            alertDialog?.dismiss()
            alertDialog = null
            positive?.let{ it()}
        }

        // Unless cancelable, tapping outside or pressing back never closes this dialog; only the
        // two buttons do.
        alertDialog = AlertDialog.Builder(activity)
            .setCancelable(cancelable)
            .setView(binding.root)
            .create()
        // A transparent window background lets the inflated layout's own shape show without the
        // default dialog frame.
        alertDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog?.show()

        // The attributes are changed after show(), once the window exists. A dim amount of 0.8
        // strongly darkens the content behind the dialog.
        val lp: WindowManager.LayoutParams? = alertDialog?.window?.attributes
        lp?.dimAmount = 0.8f
        alertDialog?.window?.attributes = lp
        alertDialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
    }

    /**
     *  Firebase Events
     */
    fun firebaseEvent(name: String,bundle: Bundle? = null){
        // When the application object is absent, analytics events are dropped without any log.
        if (ApplicationGlobal.instance != null) {
            ApplicationGlobal.instance?.firebaseAnalytics?.logEvent(name, bundle)
        }
    }

    fun getVersionName(context: Context): String {
        log("getVersionName")
        // This literal survives only when the package lookup throws; the result is always prefixed
        // with "V ".
        var version: String? = "4.7.4"
        try {
            val pInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            version = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
        }
        version = "V $version"
        log("getVersionName : version = $version")
        return version
    }

    /**
     * for sharing url to others
     */
    fun invite(context: Context) {
        log("invite")
        try {
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.type = "text/plain"
            sendIntent.putExtra(
                Intent.EXTRA_TEXT,
                context.getString(R.string.invite_msg) + "\n\n" + "https://play.google.com/store/apps/details?id=com.talrivan.internalspeakertester"
            )
            // The chooser shows an app picker on every call. Any failure, including having no
            // handler, is only logged.
            context.startActivity(Intent.createChooser(sendIntent, "choose one"))
        } catch (e: Exception) {
            log("invite",e)
        }
    }

    /**
     * for open Google Play Store & Rate the app
     */
    fun rateUs(context: Context) {
        log("rateUs")
        try {
            // Tries the store app's market scheme first. If no app handles it, the web page for
            // the same listing opens instead.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.talrivan.internalspeakertester")))
        } catch (anfe: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.talrivan.internalspeakertester")))
        }
    }

    /**
     * for open mail
     */
    fun support(context: Context) {
        log("support")
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@mail.example"))
        intent.putExtra(Intent.EXTRA_SUBJECT, "SpeakerTester Support")
        intent.putExtra(Intent.EXTRA_TEXT, "")

        // Launches only when some app handles mailto, so on a device without a mail client the
        // call does nothing.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    /**
     * Open My Developer Account on Play Store
     */
    fun moreApps(context: Context) {
        log("moreApps")
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://dev?id=1000000000000000001")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/dev?id=1000000000000000001")
                )
            )
        }
    }


    /**
     * convert dp to pixel
     */
    fun dpToPx(context: Context, dp: Float): Int {
        // applyDimension multiplies dp by the display density, and toInt truncates. Example: 10 dp
        // at density 1.5 gives 15 px; 3 dp at 1.5 gives 4.5, which becomes 4.
        val value = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp,
            context.resources.displayMetrics
        ).toInt()
        log("dpToPixel : dp = $dp : pixel = $value")
        return value
    }

    fun dpToPx(context: Context, dp: Int): Int {
        val value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
        log("dpToPixel : dp = $dp : pixel = $value")
        return value
    }

    fun spToPx(context: Context, sp: Float): Int {
        // The SP unit also applies the user's font scale, so the result follows the system
        // text-size setting.
        val value = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, sp,
            context.resources.displayMetrics
        ).toInt()
        log("dpToPixel : sp = $sp : pixel = $value")
        return value
    }

    /**
     * Convert millisecond to date
     */
    fun timeStampToDate(millis:Long, format:String = "dd-MMM-yyyy") : String {
        // A new formatter is built on each call, and the default locale decides month names such
        // as those from "MMM".
        val formattedDate: String = SimpleDateFormat(format, Locale.getDefault()).format(Date(millis))
        log("timeStampToDate : millis = $millis : formattedDate = $formattedDate")
        return formattedDate
    }

    /**
     * Convert millisecond to time
     */
    fun millisToTime(durationInMillis:Long) : String {
        var result = ""
        // Zero or negative durations give an empty string rather than "00:00".
        if(durationInMillis > 0) {
            val minutes = TimeUnit.MILLISECONDS.toMinutes(durationInMillis)
            // Seconds left after whole minutes are removed; minutes are not wrapped at 60.
            // Example: 3,725,000 ms gives 62 minutes and 3725 - 3720 = 5 seconds, so "62:05".
            val seconds = TimeUnit.MILLISECONDS.toSeconds(durationInMillis) - TimeUnit.MINUTES.toSeconds(minutes)
            result = String.format("%02d:%02d", minutes, seconds)
        }
        return result
    }

    fun bytesToSize(sizeInBytes:Long): String {
        val txtBytes = " Bytes"
        val txtkb = " KB"
        val txtmb = " MB"
        val txtgb = " GB"
        val txttb = " TB"
        // The sign is removed and added back later so that the thresholds compare magnitude only.
        // Example: -2048 becomes "-2.00 KB".
        val isNegative = sizeInBytes < 0
        val negative = if (isNegative) "-" else ""
        val size = abs(sizeInBytes)

        // Each constant is the lower bound of the next unit and also that unit's divisor. bytes
        // (1024) starts KB, kilobytes (1,048,576) starts MB, megabytes starts GB, and gigabytes
        // starts TB.
        val bytes = 1024L
        val kilobytes = (1024 * bytes).toLong()
        val megabytes = (1024 * kilobytes).toLong()
        val gigabytes = (1024 * megabytes).toLong()

        return when {
            size < bytes -> "$negative$size$txtBytes"
            // Example: 1536 / 1024 gives "1.50 KB", and 5,242,880 gives "5.00 MB". String.format
            // uses the default locale, so the decimal separator may be a comma.
            size in bytes until kilobytes -> negative + String.format("%.2f", size.toDouble() / bytes) + txtkb
            size in kilobytes until megabytes -> negative + String.format("%.2f", size.toDouble() / kilobytes) + txtmb
            size in megabytes until gigabytes -> negative + String.format("%.2f", size.toDouble() / megabytes) + txtgb
            size >= gigabytes -> negative + String.format("%.2f", size.toDouble() / gigabytes) + txttb
            else -> "$negative$size$txtBytes"
        }
    }

    /**
     *  get display height & width in pixel
     *  then return to point object
     */
    fun displaySize(context: Context):Point {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val screenSize = Point()
        // Fills the point with the width in x and the height in y, in pixels.
        display.getSize(screenSize)
        return screenSize
    }

    /**
     * change image tint
     */
    fun changeDrawableTint(mContext: Context, drawableRes: Int, tintColor: Int):Drawable? {
        log("changeDrawableTint")
        val drawable = AppCompatResources.getDrawable(mContext, drawableRes)
        // The drawable is null when the resource can't be loaded; in that case null is returned
        // and no tint is attempted.
        if (drawable != null) {
            val wrappedDrawable = DrawableCompat.wrap(drawable)
            DrawableCompat.setTint(wrappedDrawable, tintColor)
        }
        return drawable
    }

    /**
     * Change tint programmatically shape background
     */
    fun setBackgroundTint(mContext: Context, view: View, tintColor: Int) {
        log("setBackgroundTint")
        // Tints the view's current background in place and assigns it back. The view must already
        // have a background.
        val drawable = view.background
        val wrappedDrawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(wrappedDrawable, tintColor)
        view.background = drawable
    }

    fun getNextDay() : Long {
        val cal = Calendar.getInstance()
        cal.time = Date()
        // Adds one calendar day to the current moment, keeping the time of day, and returns epoch
        // milliseconds.
        cal.add(Calendar.DATE, 1)
        return cal.time.time
    }

    /**
     * Limits how often the subscription screen appears per local calendar day. The day's first
     * call stores today's date with count 1 and returns true; each later call that day increments
     * the count and returns whether it is still within subsScreenCount. Example with a limit of 3:
     * the calls return true, true, true, false, and so on, until the date changes and the count
     * resets.
     */
    fun getSubsScreenPeriod(sharedPrefManager: SharedPrefManager, subsScreenCount: Long) : Boolean {
        val currentDate = Calendar.getInstance().time
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val strDate = format.format(currentDate)

        if(sharedPrefManager.contain("is_subs_screen_time_out")) {
            val timeOutDate = sharedPrefManager.getString("is_subs_screen_time_out")
            var counter = sharedPrefManager.getLong("currentCount", 1)
            if(strDate == timeOutDate) {
                // Counting continues past the limit, so once the limit is exceeded every later
                // call that day returns false.
                counter++
                sharedPrefManager.putLong("currentCount", counter)
                return counter <= subsScreenCount
            } else {
                // A stored date other than today starts a new day, resetting the count to 1 under
                // today's date.
                sharedPrefManager.putLong("currentCount", 1)
                sharedPrefManager.putString("is_subs_screen_time_out",strDate)
            }
        } else {
            sharedPrefManager.putString("is_subs_screen_time_out",strDate)
            sharedPrefManager.putLong("currentCount", 1)
        }
        return true
    }

    fun internetDialog(activity: Activity, callback:(() -> Unit)? = null) {
        val binding = DialogInternetBinding.inflate(activity.layoutInflater, null, false)

        binding.btnOk.setOnClickListener {
            internetAlertDialog?.dismiss()
            internetAlertDialog = null
            callback?.let{ it()}
        }

        // Not cancelable, so only the OK button closes this dialog.
        internetAlertDialog = android.app.AlertDialog.Builder(activity)
            .setCancelable(false)
            .setView(binding.root)
            .create()
        internetAlertDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Shown after a 500 ms delay and switched to the main thread, where dialogs must be shown.
        // The isFinishing check skips showing it over an activity that is closing.
        CoroutineScope(Dispatchers.IO).launch {
            delay(500)
            withContext(Dispatchers.Main) {
                if(!activity.isFinishing) internetAlertDialog?.show()
            }
        }
    }

}
