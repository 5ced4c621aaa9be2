/*
 * Registers React Native packages for the app: the foreground-service module and the splash-screen
 * package, which the host hands to the runtime when it loads.
 */
package ch.briberio.briberio

import android.app.Application
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import org.devio.rn.splashscreen.SplashScreenReactPackage

class MainApplication : Application(), ReactApplication {
  override val reactNativeHost: ReactNativeHost = object : ReactNativeHost(this) {
    override fun getPackages(): List<ReactPackage> = listOf(ForegroundServicePackage(), SplashScreenReactPackage())
  }
}
