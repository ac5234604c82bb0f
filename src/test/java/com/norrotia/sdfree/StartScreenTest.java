/*
 * Robolectric tests of the start screen: seeding the database on first start, the user spinner,
 * the intent each button starts, the quit dialog and the rate prompt. When a test starts the
 * screen again, it calls DBHelper.cleanup() before each new start. addUser is shared with
 * SessionTest, which uses it to create a session owner.
 */
package com.norrotia.sdfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.Spinner;

import com.norrotia.sdfree.db.DBHelper;
import com.norrotia.sdfree.db.dbobjects.DBUser;
import com.norrotia.sdfree.db.dbobjects.SpinnerData;
import com.norrotia.sdfree.preferences.Prefs;
import com.norrotia.sdfree.util.Translations;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.security.Permission;

public class StartScreenTest extends AppTestCase {

  /**
   * initDB runs first so the insert works even before any activity has started; the result is the
   * id insertUser returns.
   */
  static long addUser(String theFirst, String theLast) {
    DBHelper.initDB(RuntimeEnvironment.getApplication());
    DBUser aUser = new DBUser(RuntimeEnvironment.getApplication());
    aUser.setText(theFirst, theLast);
    aUser.setNote("");
    return DBHelper.insertUser(aUser);
  }

  @Test
  public void firstStartCreatesTheSeededDatabaseAndShowsTheScreen() {
    ShooterDiaryNativeActivity anActivity = start(ShooterDiaryNativeActivity.class);

    assertTrue(anActivity.getDatabasePath("diary.db").exists());
    assertEquals(22, DBHelper.getCalibers().size());
    assertEquals(3, DBHelper.getTypes().size());
    assertEquals(4, DBHelper.getPositions().size());
    // These counts are the seeded rows, and SessionTest relies on them when it picks types,
    // calibers and targets by index.
    assertEquals(32, DBHelper.getCustomTargets().size());

    Spinner aUsers = anActivity.findViewById(R.id.user_spinner);
    SpinnerData aFirst = (SpinnerData) aUsers.getItemAtPosition(0);
    assertEquals(-1, aFirst.getId());
    assertTrue(aFirst.getText().startsWith("All"));

    int[] aButtons = {R.id.diary_button, R.id.analysis_button, R.id.history_button,
        R.id.export_import_button, R.id.email_button, R.id.create_button, R.id.manual_button,
        R.id.about_button, R.id.settings_button_2};
    for (int anId : aButtons) {
      assertFalse(((Button) anActivity.findViewById(anId)).getText().toString().isEmpty());
    }
  }

  @Test
  public void aPickedUserIsSavedAndSelectedAgainOnTheNextStart() {
    long anId = addUser("Ann", "Archer");
    addUser("Bo", "Bowman");
    ShooterDiaryNativeActivity anActivity = start(ShooterDiaryNativeActivity.class);
    Spinner aUsers = anActivity.findViewById(R.id.user_spinner);
    // The search starts at 1 because position 0 is the "All" entry with id -1.
    int aPosition = 1;
    while (aUsers.getItemIdAtPosition(aPosition) != anId) {
      aPosition++;
    }
    aUsers.setSelection(aPosition);
    idle();
    assertEquals(anId, Prefs.getLastUsedUser(anActivity));

    DBHelper.cleanup();
    // The second start must select the saved user on its own.
    ShooterDiaryNativeActivity aNext = start(ShooterDiaryNativeActivity.class);
    Spinner aNextUsers = aNext.findViewById(R.id.user_spinner);
    assertEquals(anId, aNextUsers.getSelectedItemId());
  }

  @Test
  public void eachButtonStartsItsScreenWithTheUser() {
    long anId = addUser("Ann", "Archer");
    Prefs.setLastUsedUser(RuntimeEnvironment.getApplication(), (int) anId);
    ShooterDiaryNativeActivity anActivity = start(ShooterDiaryNativeActivity.class);

    Object[][] aCases = {
        {R.id.diary_button, SessionActivity.class},
        {R.id.analysis_button, AnalysisActivity.class},
        {R.id.history_button, HistoryActivity.class},
        {R.id.export_import_button, ExportImportActivity.class},
        {R.id.email_button, HistoryActivity.class},
        {R.id.create_button, CreateActivity.class},
        {R.id.manual_button, ManualActivity.class},
        {R.id.about_button, AboutActivity.class},
        {R.id.settings_button_2, com.norrotia.sdfree.preferences.Prefs.class}};
    for (Object[] aCase : aCases) {
      anActivity.findViewById((Integer) aCase[0]).performClick();
      Intent anIntent = shadowOf(anActivity).getNextStartedActivity();
      assertEquals(((Class<?>) aCase[1]).getName(), anIntent.getComponent().getClassName());
      if (aCase[1] == SessionActivity.class) {
        // The int extra widens to long for the comparison with the user id; 0 is returned when the
        // extra is absent.
        assertEquals(anId, anIntent.getIntExtra("userId", 0));
        assertFalse(anIntent.getBooleanExtra("isHistory", true));
      } else if (aCase[1] == AnalysisActivity.class) {
        assertEquals(anId, anIntent.getIntExtra("userId", 0));
      } else if (aCase[1] == HistoryActivity.class) {
        assertEquals(anId, anIntent.getIntExtra("userId", 0));
        assertEquals(aCase[0].equals(R.id.email_button), anIntent.getBooleanExtra("email", false));
      }
    }

    // Settings can also be reached through the options menu opened by the other settings button.
    anActivity.findViewById(R.id.settings_button).performClick();
    assertTrue(shadowOf(anActivity).clickMenuItem(R.id.settings));
    assertEquals(com.norrotia.sdfree.preferences.Prefs.class.getName(),
        shadowOf(anActivity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void backAsksToQuitAndYesClosesTheDatabaseAndEndsTheApp() throws Exception {
    ShooterDiaryNativeActivity anActivity = start(ShooterDiaryNativeActivity.class);
    Translations aTexts = Translations.getInstance();

    anActivity.onBackPressed();
    AlertDialog aDialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(aTexts.get(anActivity, Translations.QUIT), shadowOf(aDialog).getMessage().toString());
    aDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    idle();
    assertFalse(aDialog.isShowing());
    // "No" must keep the activity and a working database, shown by the types still reading 3.
    assertFalse(anActivity.isFinishing());
    assertEquals(3, DBHelper.getTypes().size());

    anActivity.onBackPressed();
    aDialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(aTexts.get(anActivity, Translations.YES), aDialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    SecurityManager aPrevious = System.getSecurityManager();
    // This security manager permits everything but turns System.exit into an exception carrying
    // the status, so the test sees exit 0 without the JVM stopping; the previous manager is put
    // back in finally.
    System.setSecurityManager(new SecurityManager() {
      @Override public void checkPermission(Permission thePermission) {}
      @Override public void checkExit(int theStatus) {
        throw new SecurityException("exit " + theStatus);
      }
    });
    try {
      aDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      idle();
      fail("Yes should end the app");
    } catch (SecurityException anExit) {
      assertEquals("exit 0", anExit.getMessage());
    } finally {
      System.setSecurityManager(aPrevious);
    }
    // After quitting, DBHelper's static db field must be null, read by reflection.
    Field aDb = DBHelper.class.getDeclaredField("db");
    aDb.setAccessible(true);
    assertNull(aDb.get(null));
  }

  @Test
  public void theRatePromptComesOnlyAfterEnoughLaunchesAndDays() {
    SharedPreferences aRater = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
    for (int i = 0; i < 6; i++) {
      DBHelper.cleanup();
      start(ShooterDiaryNativeActivity.class);
    }
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    // Six launches in, but still on the first day: the seventh launch asks nothing yet.
    DBHelper.cleanup();
    start(ShooterDiaryNativeActivity.class);
    assertNull(ShadowAlertDialog.getLatestAlertDialog());

    // Backdating the first launch by 4L*24*3600*1000 = 345,600,000 ms, four days, makes the next
    // start show the prompt.
    aRater.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 4L * 24 * 3600 * 1000).commit();
    DBHelper.cleanup();
    ShooterDiaryNativeActivity anActivity = start(ShooterDiaryNativeActivity.class);
    Translations aTexts = Translations.getInstance();
    AlertDialog aDialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(aTexts.get(anActivity, Translations.ENJOY_APP), shadowOf(aDialog).getMessage().toString());
    assertEquals(aTexts.get(anActivity, Translations.REMIND_LATER), aDialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());

    // Remind later starts the count again.
    aDialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    idle();
    assertEquals(0, aRater.getLong("launch_count", -1));

    // Rate opens the store page and stops the prompt.
    aRater.edit().putLong("launch_count", 10).putLong("date_firstlaunch", 1).commit();
    DBHelper.cleanup();
    anActivity = start(ShooterDiaryNativeActivity.class);
    aDialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(aTexts.get(anActivity, Translations.RATE_SD), aDialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    aDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    Intent aStore = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, aStore.getAction());
    assertEquals("market://details?id=com.norrotia.sdfree", aStore.getDataString());
    assertTrue(aRater.getBoolean("dontshowagain", false));

    // No thanks, too, stops it for good.
    aRater.edit().clear().putLong("launch_count", 10).putLong("date_firstlaunch", 1).commit();
    DBHelper.cleanup();
    anActivity = start(ShooterDiaryNativeActivity.class);
    aDialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(aTexts.get(anActivity, Translations.NO_THANKS), aDialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    aDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    idle();
    assertTrue(aRater.getBoolean("dontshowagain", false));
  }
}
