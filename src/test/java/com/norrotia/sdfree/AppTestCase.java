package com.norrotia.sdfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.norrotia.sdfree.db.DBHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the app's tests. DBHelper keeps one static connection, which Robolectric would carry
 * from one test's database file into the next, so it is closed around each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

  @Before
  public void closeLeftoverDatabase() {
    DBHelper.cleanup();
  }

  @After
  public void closeDatabase() {
    DBHelper.cleanup();
  }

  protected static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  protected static <T extends Activity> T start(Class<T> theClass) {
    return start(theClass, new Intent());
  }

  protected static <T extends Activity> T start(Class<T> theClass, Intent theIntent) {
    ActivityController<T> aController = Robolectric.buildActivity(theClass, theIntent).setup();
    idle();
    return aController.get();
  }

  /** Starts the activity that theFrom started last, as Android would. */
  protected static Activity startNext(Activity theFrom) {
    return startIntent(shadowOf(theFrom).getNextStartedActivity());
  }

  /** Starts the activity that theIntent names, as Android would. */
  protected static Activity startIntent(Intent theIntent) {
    try {
      @SuppressWarnings("unchecked")
      Class<? extends Activity> aClass =
          (Class<? extends Activity>) Class.forName(theIntent.getComponent().getClassName());
      return start(aClass, theIntent);
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }
}
