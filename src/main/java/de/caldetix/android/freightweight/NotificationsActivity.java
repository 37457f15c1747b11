package de.caldetix.android.freightweight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Activity to receive notifications from the notification manager.
 * <p>
 * Brings the app to front; if the app is not running yet, the main activity is started in a new task.
 */
public class NotificationsActivity extends Activity {
  private final static String TAG = NotificationsActivity.class.getSimpleName();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    Log.v(TAG,"Notifications clicked, bring app to front");

    super.onCreate(savedInstanceState);

    // This activity being the task root means no app activity sits beneath it. In that case the
    // main activity has to be launched.
    if (isTaskRoot()) {
      // app not started, start now
      Log.v(TAG,"APP not started, starting from notifications");

      Intent i2 = new Intent(getApplicationContext(), MainFragmentActivity.class);

      // The launch goes through the application context, not an activity, so a new task is
      // required.
      i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(i2);
    }

    // It finishes in both cases, so an already running app simply reappears in front.
    finish();
  }

}
