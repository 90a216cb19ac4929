/*
 * Lets a debug build choose which server the app talks to: either a fixed list of named servers or
 * one URL typed in by the user. The choice is kept in the default shared preferences, and the init
 * block reads it back. Every public method returns early, or returns null, unless
 * CcAppContext.isDebug() is true. Choosing a server saves it with commit and restarts the app. An
 * ongoing notification shows the current server and holds pending intents into
 * CcServerSwitcherActivity for choosing, closing and adding a URL.
 */
package app.monitor

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.text.InputType
import android.webkit.URLUtil
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import app.common.CcAppContext
import app.common.UiUtils
import com.zendelio.module.common.tools.CcServerSwitcherActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

class ServerSwitcher(private val context: Context, private val iconResId: Int, val list : List<Server>)  {
    data class Server(val name:String, val url:String)

    /**
     * Servers keep their insertion order. A saved index points into that order, so reordering the
     * addServer calls changes which server a stored index selects.
     */
    class Builder(private val context: Context, private val iconResId: Int) {
        private val servers: MutableList<Server> = ArrayList()

        fun addServer(name: String, url: String): Builder {
            servers.add(Server(name, url))
            return this
        }

        fun build() : ServerSwitcher {
            return ServerSwitcher(context, iconResId, servers)
        }
    }

    /**
     * Index into list, or NO_INDEX when the added URL is chosen. It is 0 when nothing has been
     * stored.
     */
    private var selectedIndex : Int
    private var addedUrl : String

    /**
     * commit writes synchronously, so the index is already stored when restart ends the process
     * right afterwards.
     */
    @SuppressLint("ApplySharedPref")
    private fun setSelectedIndex(value : Int) {
        selectedIndex = value
        prefs.edit().putInt(KEY_SERVER_INDEX, value).commit()
    }

    /**
     * Saving a new URL replaces the one before, so only one added URL exists at a time.
     */
    @SuppressLint("ApplySharedPref")
    private fun setAddedUrl(value : String) {
        addedUrl = value
        prefs.edit().putString(KEY_SERVER_ADD, value).commit()
    }

    /**
     * The init block reads this, and initializers run in source order, so it must stay declared
     * above init.
     */
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    init {
        selectedIndex = prefs.getInt(KEY_SERVER_INDEX, 0)
        addedUrl = prefs.getString(KEY_SERVER_ADD, "") ?: ""
        // The companion's instance is overwritten on each construction, so it holds the switcher
        // built most recently.
        instance = this
    }

    private fun isAvailable() : Boolean {
        return CcAppContext.isDebug()
    }

    // Listed servers are shown by name, the added URL by its host
    fun getServerHost() : String? {
        if(!isAvailable()) {
            return null
        }

        // A stored index past the end of the list, for example 3 with three servers, falls to the
        // toast branch and yields null.
        return if (selectedIndex == NO_INDEX) {
            Uri.parse(addedUrl).host!!
        } else if (selectedIndex < list.size) {
            val server = list[selectedIndex]
            server.name
        } else {
            UiUtils.showToast("server is empty")
            null
        }
    }

    fun getServerUrl(): String? {
        if(!isAvailable()) {
            return null
        }

        return if (selectedIndex == NO_INDEX) {
            addedUrl
        } else if (selectedIndex < list.size) {
            val server = list[selectedIndex]
            server.url
        } else {
            UiUtils.showToast("server is empty")
            null
        }
    }

    // Finds this app's own main activity so it can be launched in a fresh task
    private fun getLaunchIntent(): Intent? {
        // NEW_TASK together with CLEAR_TASK starts the activity in a task emptied of the current
        // activities.
        val mainIntent = Intent(Intent.ACTION_MAIN)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The query uses only ACTION_MAIN, so the results are filtered to this package and the
        // first match is used. The result is null when nothing matches.
        val info = context.packageManager.queryIntentActivities(mainIntent, 0)
            .firstOrNull { it.activityInfo.packageName == context.packageName }
        return info?.let { mainIntent.setComponent(ComponentName(context.packageName, it.activityInfo.name)) }
    }

    private fun restart(activity: Activity) {
        val restartIntent = getLaunchIntent()
        if (restartIntent != null) {
            activity.startActivity(restartIntent)
            activity.finish()
            // The process exits after the launch is requested, so the next launch builds a new
            // instance whose init reads the index just saved.
            Runtime.getRuntime().exit(0)
        }
        else {
            UiUtils.showToast("restart failed")
        }
    }

    fun showServerChooser(activity: Activity, onDismiss: () -> Unit){
        if(!isAvailable()) {
            return
        }

        // The rows are the server names, followed by the added URL's host when one exists. For
        // example, three servers plus a URL give four rows: row 3 stores NO_INDEX, and row 1
        // stores 1.
        var titles = this.list.map { server -> server.name }.toTypedArray()
        if (addedUrl.isNotEmpty()) {
            val url = Uri.parse(addedUrl)
            val host = url.host!!
            titles = titles.plus(host)
        }

        AlertDialog.Builder(activity)
            .setTitle("서버변경")
            .setItems(titles) { dialog, index ->
                setSelectedIndex(
                    if (list.size == index!!) {
                        // added index
                        NO_INDEX
                    } else {
                        index!!
                    }
                )
                // The restart happens right after any row is picked, even the one already
                // selected.
                restart(activity)
            }
            .setOnDismissListener {
                onDismiss()
            }
            .show()


    }

    fun showAddUrlDialog(activity: Activity, onDismiss: () -> Unit){
        if(!isAvailable()) {
            return
        }

        val urlInputText = EditText(activity).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
            hint = "1개만 입력 가능"
        }
        AlertDialog.Builder(activity)
            .setTitle("직접추가")
            .setView(urlInputText)
            .setPositiveButton("저장") { dialog, which ->
                var url = urlInputText.text.toString()
                if (URLUtil.isValidUrl(url)) {
                    setAddedUrl(url)
                }
                else if (URLUtil.isValidUrl("http://$url")) {
                    url = "http://$url"
                    setAddedUrl(url)
                }
                else {
                    UiUtils.showToast("url 형식을 입력해주십시오.")
                }
            }
            .setOnDismissListener {
                onDismiss()
            }
            .show()
    }

    fun showNotification() {
        if(!isAvailable()) {
            return
        }

        // getServerHost returns null for an out-of-range index, in which case no notification is
        // posted.
        val title = getServerHost()
        if (title != null) {
            val content = "변경하려면 클릭하세요"

            // The notification is ongoing, so it cannot be swiped away. Each pending intent gets
            // its own request code, which keeps the three intents distinct.
            val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(iconResId)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(CcServerSwitcherActivity.chooserPendingIntent(context, 5050))
                .addAction(0, "닫기", CcServerSwitcherActivity.closePendingIntent(context, 5051))
                .addAction(1, "직접입력", CcServerSwitcherActivity.addUrlPendingIntent(context, 5052))
                .setOngoing(true)
                .build()

            notificationManager.notify(NOTIFICATION_ID, notification)
        }
    }

    fun cancelNotification() {
        if(!isAvailable()) {
            return
        }

        // This goes through NotificationManagerCompat, so cancelling never triggers the lazy
        // manager below or its channel creation.
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
    }

    /**
     * The channel is created on first use, which is the first notify from showNotification.
     */
    private val notificationManager by lazy {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).also { notificationManager ->
            NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW).also {
                    notificationManager.createNotificationChannel(it)
            }
        }
    }

    companion object {
        private const val KEY_SERVER_INDEX = "cc_server_index"
        private const val KEY_SERVER_ADD = "cc_server_add"

        /**
         * Stored in selectedIndex when the added URL, rather than a listed server, is the
         * selection.
         */
        const val NO_INDEX = -1
        const val CHANNEL_ID = "cc_server"
        const val CHANNEL_NAME = "서버변경"
        const val NOTIFICATION_ID = 5050

        var instance : ServerSwitcher? = null
    }
}
