// Stand-in for React Native's Android runtime (it cannot run on this JVM): only what this app calls.
package com.facebook.react.uimanager

abstract class ViewManager
