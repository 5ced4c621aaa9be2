// Stand-in for React Native's Android runtime, which can't run on this JVM.
package com.facebook.react

import android.app.Activity
import android.app.Application
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

open class ReactActivityDelegate(private val activity: Activity, val mainComponentName: String?) {
  val nativeModules = mutableMapOf<String, NativeModule>()

  /**
   * React Native's loadApp starts JavaScript and renders the root view; this one only maps each
   * package's native modules by name.
   */
  fun loadApp() {
    val context = ReactApplicationContext(activity)
    (activity.application as ReactApplication).reactNativeHost.getPackages()
      .flatMap { it.createNativeModules(context) }
      .associateByTo(nativeModules) { it.getName() }
  }
}

interface ReactApplication {
  val reactNativeHost: ReactNativeHost
}

abstract class ReactNativeHost(application: Application) {
  abstract fun getPackages(): List<ReactPackage>
}

interface ReactPackage {
  fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule>
  fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager> = emptyList()
}
