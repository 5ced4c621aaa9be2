/*
 * Robolectric tests that launch MainActivity, read back its React delegate and drive the
 * ForegroundService native module, the service itself and a notification helper. The service keeps
 * a running state between calls, so each scenario calls stop first before it expects a start to be
 * recorded. Notification checks go through the shared NotificationManager, where id 1 holds the
 * service notification and a repost after six seconds replaces it. Each test idles the main looper
 * itself, because posted work such as the splash dialog and the repost runs only then.
 */
package ch.briberio.briberio

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.graphics.drawable.ColorDrawable
import android.os.Looper.getMainLooper
import android.view.ViewGroup
import com.facebook.react.bridge.Promise
import io.agora.rtc2.extensions.MediaProjectionMgr.LocalScreenSharingService
import io.sentry.`SentryWrapper$$ExternalSyntheticApiModelOutline0`
import java.time.Duration.ofSeconds
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.Robolectric.buildService
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog.getLatestDialog

@RunWith(RobolectricTestRunner::class)
class AppTest {
  private val app = getApplication()
  private val notifications = app.getSystemService(NotificationManager::class.java)!!

  /**
   * setup runs create through resume, and idling then runs work posted to the main thread, such as
   * showing the splash dialog.
   */
  private fun launch() = buildActivity(MainActivity::class.java).setup().get().reactActivityDelegate.also {
    shadowOf(getMainLooper()).idle()
  }

  @Test
  fun launchShowsSplashScreenAndLoadsMainComponent() {
    assertEquals("briberio", launch().mainComponentName)
    assertTrue(getLatestDialog().isShowing)
    val content = getLatestDialog().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
    // The literal is a Long because it exceeds the Int range, and toInt keeps its 32 ARGB bits for
    // comparison with the drawable's color.
    assertEquals(0xFF1E3A5F.toInt(), (content.background as ColorDrawable).color)
  }

  @Test
  fun javascriptStartsAndStopsForegroundServiceAndHidesSplashScreen() {
    ForegroundService.stop(app)
    val modules = launch().nativeModules
    val module = modules.getValue("ForegroundService")
    var resolved = 0
    // Invokes a module method by name with a Promise that counts resolutions. All four calls below
    // resolve, including the start that launches nothing.
    fun call(method: String) = module.javaClass.getMethod(method, Promise::class.java).invoke(module, Promise { resolved++ })
    // Pops the oldest recorded service start, or gives null when none is left.
    fun started() = shadowOf(app).nextStartedService?.component?.className
    // Only startService throws here. The assertion below needs start to reach the service through
    // another call, which this wrapper passes on to app.
    ForegroundService.start(object : android.content.ContextWrapper(app) {
      override fun startService(service: android.content.Intent?) = throw IllegalStateException("app is in background")
    })
    assertEquals(ForegroundService::class.java.name, started())
    ForegroundService.stop(app)
    call("start")
    assertEquals(ForegroundService::class.java.name, started())
    call("start")
    assertNull(started())
    call("stop")
    assertEquals(ForegroundService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    call("start")
    assertEquals(ForegroundService::class.java.name, started())
    assertEquals(4, resolved)
    modules.getValue("SplashScreen").let { it.javaClass.getMethod("hide").invoke(it) }
    shadowOf(getMainLooper()).idle()
    assertFalse(getLatestDialog().isShowing)
  }

  private fun startCommand(): Notification {
    ForegroundService.stop(app)
    ForegroundService.start(app)
    val intent = shadowOf(app).nextStartedService
    val service = buildService(ForegroundService::class.java, intent).create().get()
    // Feeds the recorded intent to a built service, which must not ask to be restarted and must
    // run in the foreground with notification id 1.
    assertEquals(Service.START_NOT_STICKY, service.onStartCommand(intent, 0, 1))
    assertEquals(1, shadowOf(service).lastForegroundNotificationId)
    return shadowOf(service).lastForegroundNotification
  }

  @Test
  fun serviceRunsInForegroundAndRenotifiesSixSecondsLater() {
    val notification = startCommand()
    assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel("briberio").importance)
    assertNotEquals(0, notification.flags and Notification.FLAG_ONGOING_EVENT)
    with(notification) {
      assertEquals(
        listOf("briberio Notifications", "During briberio record", R.mipmap.ic_launcher_foreground, "briberio"),
        listOf(extras.getString(Notification.EXTRA_TITLE), extras.getString(Notification.EXTRA_TEXT), smallIcon.resId, channelId)
      )
    }
    val tap = shadowOf(notification.contentIntent).savedIntent
    assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(tap, 0)!!.activityInfo.targetActivity)
    // Five seconds in, id 1 still holds the first notification. At six seconds a new one replaces
    // it.
    shadowOf(getMainLooper()).idleFor(ofSeconds(5))
    assertSame(notification, shadowOf(notifications).getNotification(1))
    shadowOf(getMainLooper()).idleFor(ofSeconds(1))
    assertNotSame(notification, shadowOf(notifications).getNotification(1))
  }

  @Test
  fun existingChannelStaysAndStopWithinSixSecondsSkipsRenotify() {
    // Creates the channel beforehand with another name and low importance, and the service is
    // expected to keep that name.
    notifications.createNotificationChannel(NotificationChannel("briberio", "old", NotificationManager.IMPORTANCE_LOW))
    val notification = startCommand()
    assertEquals("old", notifications.getNotificationChannel("briberio").name)
    // Stopping before six seconds pass must cancel the pending repost.
    ForegroundService.stop(app)
    shadowOf(getMainLooper()).idleFor(ofSeconds(6))
    assertSame(notification, shadowOf(notifications).getNotification(1))
  }

  @Test
  fun sentryStartsServiceInForegroundWithType() {
    val service = buildService(LocalScreenSharingService::class.java).create().get()
    val notification = Notification()
    // The helper must pass id 7, the notification and type 32 through to startForeground.
    `SentryWrapper$$ExternalSyntheticApiModelOutline0`.m(service, 7, notification, 32)
    assertSame(notification, shadowOf(service).lastForegroundNotification)
    assertEquals(7, shadowOf(service).lastForegroundNotificationId)
    assertEquals(32, service.foregroundServiceType)
  }
}
