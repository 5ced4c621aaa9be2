// Stand-in for React Native's Android runtime, which can't run on this JVM.
package com.facebook.react.bridge

import android.app.Activity
import android.content.ContextWrapper

interface NativeModule {
  fun getName(): String
}

interface JavaScriptModule

/**
 * React Native's Promise also has reject methods, and this one can only resolve.
 */
fun interface Promise {
  fun resolve(value: Any?)
}

annotation class ReactMethod

class ReactApplicationContext(val currentActivity: Activity) : ContextWrapper(currentActivity.applicationContext)

abstract class ReactContextBaseJavaModule(val reactApplicationContext: ReactApplicationContext) : NativeModule {
  val currentActivity get() = reactApplicationContext.currentActivity
}
