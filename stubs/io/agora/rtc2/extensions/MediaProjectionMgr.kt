// Stand-in for Agora's RTC SDK, which no registry serves: only the service class this app uses.
package io.agora.rtc2.extensions

import android.app.Service
import android.content.Intent
import android.os.IBinder

class MediaProjectionMgr {
  class LocalScreenSharingService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
  }
}
