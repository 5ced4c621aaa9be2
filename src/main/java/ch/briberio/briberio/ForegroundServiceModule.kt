/*
 * Exposes ForegroundService to JavaScript. start and stop forward to the companion functions and
 * resolve the promise with null at once, before the service has actually started or stopped.
 * ForegroundServicePackage registers the module.
 */
package ch.briberio.briberio

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class ForegroundServiceModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  @ReactMethod
  fun start(promise: Promise) {
    ForegroundService.start(reactApplicationContext);
    promise.resolve(null);
  }
  @ReactMethod
  fun stop(promise: Promise) {
    ForegroundService.stop(reactApplicationContext);
    promise.resolve(null);
  }

  /**
   * JavaScript looks the module up by this name.
   */
  override fun getName() = "ForegroundService"
}

class ForegroundServicePackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
    listOf(ForegroundServiceModule(reactContext))
}
