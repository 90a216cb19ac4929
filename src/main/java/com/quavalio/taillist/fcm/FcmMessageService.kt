/*
 * Receives Firebase Cloud Messaging pushes, converts their data payload into FcmData and posts a
 * notification that opens SchemaActivity, carrying the push URL when it is usable. handleIntent
 * strips the notification markers so each push reaches onMessageReceived rather than being shown
 * by the system. The notification builder is filled on the calling thread, while the optional
 * image download and the post run in a coroutine. The channel is created lazily the first time a
 * notification is posted. New tokens are handed to a TokenRepository resolved from Koin.
 */
package com.quavalio.taillist.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.webkit.URLUtil
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.quavalio.taillist.R
import com.quavalio.taillist.presentation.deeplink.SchemaActivity
import com.quavalio.taillist.repository.TokenRepository
import app.common.Logger
import app.push.FcmData
import app.bridge.isAppScheme
import app.task.BackgroundTask
import share.UrlDataConverter
import org.koin.android.ext.android.getKoin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking


class FcmMessageService : FirebaseMessagingService() {

    companion object {
        const val CHANNEL_ID = "ch_taillist"
        const val NOTIFICATION_ICON = R.drawable.taillist_icon
    }

    private var backgroundTask: BackgroundTask? = null

    private val dataConverter = UrlDataConverter()

    private val tokenRepository: TokenRepository by lazy { getKoin().get() }

    private val notificationManager: NotificationManager by lazy {
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).apply {
            // Runs only on first access of the lazy manager, which guarantees the channel exists
            // before the first notify on Android 8 and above.
            createNotificationChannel(NotificationChannel(CHANNEL_ID, "테일리스트", NotificationManager.IMPORTANCE_DEFAULT))
        }
    }

    override fun handleIntent(intent: Intent) {
        // 알림 필드가 있으면 onMessageReceived 가 호출되지 않으므로 관련 extra를 제거함.
        intent.removeExtra("gcm.n.e")
        intent.removeExtra("gcm.notification.e")
        super.handleIntent(intent)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = dataConverter.map(remoteMessage.data)
        Logger.infoTagged(this, "onMessageReceived($data)")
        showNotification(data)
    }


    override fun onDestroy() {
        backgroundTask?.stop()
        super.onDestroy()
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.infoTagged(this, "onNewToken($token)")

        tokenRepository.saveToken(token)
    }

    private fun buildContentIntent(data: FcmData): PendingIntent {
        val intent = Intent(applicationContext, SchemaActivity::class.java)
        // Truncating the current time to Int gives each push its own request code, so
        // FLAG_UPDATE_CURRENT does not overwrite the intent of an earlier, still visible
        // notification.
        val requestCode = System.currentTimeMillis().toInt()
        // Only a valid web URL or an app-scheme URL becomes the intent data; otherwise
        // SchemaActivity starts with no data.
        if (URLUtil.isValidUrl(data.url) || data.url.isAppScheme()) {
            intent.data = Uri.parse(data.url)
        }
        // FLAG_IMMUTABLE is required for PendingIntents on apps targeting Android 12 and above.
        return PendingIntent.getActivity(applicationContext, requestCode, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }


    private fun showNotification(data: FcmData) {
        val builder = NotificationCompat.Builder(this@FcmMessageService, CHANNEL_ID)
            .setSmallIcon(NOTIFICATION_ICON)
            .setContentTitle(data.title)
            .setContentText(data.content)
            .setContentIntent(buildContentIntent(data))
            .setColor(Color.WHITE)
            .setWhen(System.currentTimeMillis())
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setStyle(NotificationCompat.BigTextStyle().bigText(data.content))

        GlobalScope.launch {
            // When an image URL is present, the coroutine blocks on the IO dispatcher until Glide
            // returns the bitmap; a failed load leaves the BigTextStyle set above in place.
            if (data.img.isNullOrBlank().not()) {
                runBlocking(Dispatchers.IO) {
                    try {
                        val image = Glide.with(this@FcmMessageService).asBitmap().load(data.img).submit().get()
                        builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(image))
                    } catch (e: Exception) {
                        //NO OP
                    }
                }
            }
            // A time-based id makes each push a separate notification instead of replacing the
            // previous one.
            val notificationId = System.currentTimeMillis().toInt()
            notificationManager.notify(notificationId, builder.build())
        }
    }

}
