/*
 * Shows an ongoing, high-importance notification through an Android foreground service that
 * callers start and stop from the companion functions. A companion flag, shared by those functions
 * and the service instance, stops a second start while one is already running. onStartCommand
 * makes sure the notification channel exists, builds a notification that reopens TopActivity,
 * promotes the service to the foreground, and re-posts the notification after a delay if the flag
 * is still set.
 */
package ch.briberio.briberio

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

class ForegroundService : Service() {
  companion object {
    /**
     * Set as soon as a start is requested, not when the service actually runs; cleared by stop and
     * onDestroy.
     */
    private var isRunning = false
    private const val NOTIFICATION_ID: Int = 1
    private const val CHANNEL_ID: String = "briberio"
    private const val NOTIFICATION_TITLE: String = "briberio Notifications"
    private const val NOTIFICATION_TEXT: String = "During briberio record"
    private const val CHANNEL_NAME: String = "briberio Notifications"
    /**
     * 1000 * 6 = 6000 ms before the notification is re-posted.
     */
    private const val REPLACE_TIME = 1000L * 6

    fun start(context: Context) {
      if (isRunning) {
        return;
      }
      // startForegroundService requires the service to call startForeground soon after, which
      // onStartCommand does.
      ContextCompat.startForegroundService(context, Intent(context, ForegroundService::class.java))
      isRunning = true
    }

    fun stop(context: Context) {
      isRunning = false
      context.stopService(Intent(context, ForegroundService::class.java))
    }
  }

  override fun onDestroy() {
    isRunning = false
    super.onDestroy()
  }

  override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      // 通知チャンネルが存在しない場合は作成
      if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
        // Runs only when the channel is missing, so this importance applies only the first time
        // the channel is created.
        val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
        notificationManager.createNotificationChannel(channel)
      }
    }
    val openAppIntent = Intent(Intent.ACTION_VIEW)
    openAppIntent.setClassName(packageName, "$packageName.activity.TopActivity")
    openAppIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    // FLAG_IMMUTABLE is required when targeting Android 12 and later; with request code 0,
    // FLAG_UPDATE_CURRENT updates any existing matching PendingIntent.
    val contentIntent = PendingIntent.getActivity(
      this,
      0,
      openAppIntent,
      PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )
    // フォアグランドで起動
    val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
      .setOngoing(true)
      .setContentTitle(NOTIFICATION_TITLE)
      .setContentText(NOTIFICATION_TEXT)
      .setOnlyAlertOnce(true)
      .setSmallIcon(R.mipmap.ic_launcher_foreground)
      .setContentIntent(contentIntent)
    startForeground(NOTIFICATION_ID, notificationBuilder.build())

    // 6秒後、実行中であれば通知のテキストを更新
    Handler(Looper.getMainLooper()).postDelayed({
      // Skips the re-post once stop or onDestroy has cleared the flag.
      if (isRunning) {
        notificationBuilder.setContentText(NOTIFICATION_TEXT)

        // 通知を更新して内容を反映
        NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, notificationBuilder.build())
      }
    }, REPLACE_TIME)
    // The system will not recreate the service after killing it.
    return START_NOT_STICKY
  }

  override fun onBind(intent: Intent): IBinder? {
    return null;
  }
}
