/*
 * Activity whose only setup is super.onCreate, holding a Handler on the creating thread's looper
 * and a Runnable that logs and reschedules itself.
 */
package com.norrotia.sdfree.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

public class MyAction extends Activity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  private Handler mHandler = new Handler();

  private Runnable mUpdateTask = new Runnable() {
    public void run() {
      Log.i("repeatBtn", "repeat click");
      // Each run posts itself again 100 ms after the current uptime, so once posted it repeats
      // until it is removed from the handler.
      mHandler.postAtTime(this, SystemClock.uptimeMillis() + 100l);
    }
  };
  
}
