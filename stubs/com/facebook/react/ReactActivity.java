// Stand-in for React Native's Android runtime, which can't run on this JVM.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public abstract class ReactActivity extends Activity {
  private ReactActivityDelegate mDelegate;

  protected abstract String getMainComponentName();

  protected abstract ReactActivityDelegate createReactActivityDelegate();

  public ReactActivityDelegate getReactActivityDelegate() {
    return mDelegate;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mDelegate = createReactActivityDelegate();
    // Unlike React Native's activity, this one passes no lifecycle calls to the delegate.
    mDelegate.loadApp();
  }
}
