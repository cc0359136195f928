/*
 * Routes process lifecycle events to WiFiSignalApplication, forwarding only ON_START, to
 * onMoveToForeground.
 */
package com.zennora.meter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class WiFiSignalApplication_LifecycleAdapter implements GeneratedAdapter {
  final WiFiSignalApplication mReceiver;

  WiFiSignalApplication_LifecycleAdapter(WiFiSignalApplication receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The onAny pass makes no calls, because the receiver handles no catch-all event.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // With a logger, approveCall lets this method run at most once per event; without one it
      // runs directly.
      if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
        mReceiver.onMoveToForeground();
      }
      return;
    }
  }
}
