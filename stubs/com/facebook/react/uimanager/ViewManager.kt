// Stand-in for React Native's Android runtime, which can't run on this JVM.
package com.facebook.react.uimanager

/**
 * Has no members or type parameters, unlike React Native's.
 */
abstract class ViewManager
