/*
 * Robolectric tests of the session screen. Each test opens it from the start screen's diary
 * button, switches among the four tabs of its TabHost, and drives the Config tab's spinners and
 * pickers or the Target tab's TargetView with synthesized touches. It then checks what the
 * database, the preferences and the drawn texts hold. Tap points are computed from TargetView's
 * private geometry fields, read by reflection, so the touches follow the view's own layout. Drawn
 * texts are caught by a Canvas subclass that records each drawText call. touch and showTab end
 * with idle(), so the asserts that follow run after the tap or tab change.
 */
package com.norrotia.sdfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.norrotia.sdfree.db.DBHelper;
import com.norrotia.sdfree.db.dbobjects.DBSession;
import com.norrotia.sdfree.db.dbobjects.DBWeapon;
import com.norrotia.sdfree.db.dbobjects.SpinnerData;
import com.norrotia.sdfree.preferences.Prefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The screens are laid out on a 480dp by 800dp display, so the TargetView geometry fields read
 * below come from that layout.
 */
@Config(qualifiers = "w480dp-h800dp")
public class SessionTest extends AppTestCase {

  /**
   * Starts the start screen, clicks its diary button and casts whatever activity that click
   * started; anything other than a SessionActivity fails the cast.
   */
  static SessionActivity openSession() {
    ShooterDiaryNativeActivity aStart = start(ShooterDiaryNativeActivity.class);
    aStart.findViewById(R.id.diary_button).performClick();
    return (SessionActivity) startNext(aStart);
  }

  /** Shows tab theIndex and returns the child activity its TabGroupActivity shows. */
  static Activity showTab(SessionActivity theSession, int theIndex) {
    TabHost aTabs = theSession.findViewById(R.id.tabhost);
    aTabs.setCurrentTab(theIndex);
    idle();
    // The tab content is an ActivityGroup held by the session's LocalActivityManager, and the
    // group's own manager holds the visible child, hence the two lookups.
    ActivityGroup aTab = (ActivityGroup) theSession.getLocalActivityManager().getCurrentActivity();
    return aTab.getLocalActivityManager().getCurrentActivity();
  }

  /**
   * Depth-first search in child order that returns the root itself when it matches, otherwise the
   * first match found below it, or null when the tree holds none; for example it returns the first
   * TextView inside a tab indicator.
   */
  static <T extends View> T find(View theRoot, Class<T> theClass) {
    if (theClass.isInstance(theRoot)) {
      return theClass.cast(theRoot);
    }
    if (theRoot instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) theRoot).getChildCount(); i++) {
        T aFound = find(((ViewGroup) theRoot).getChildAt(i), theClass);
        if (aFound != null) {
          return aFound;
        }
      }
    }
    return null;
  }

  /**
   * A tap is a DOWN and an UP at the same view-relative point, 10 ms apart, with no meta keys.
   */
  static void touch(View theView, float theX, float theY) {
    long aNow = SystemClock.uptimeMillis();
    theView.dispatchTouchEvent(MotionEvent.obtain(aNow, aNow, MotionEvent.ACTION_DOWN, theX, theY, 0));
    theView.dispatchTouchEvent(MotionEvent.obtain(aNow, aNow + 10, MotionEvent.ACTION_UP, theX, theY, 0));
    idle();
  }

  /**
   * Reads a private int field of the view by name, so these names must match TargetView's fields;
   * a missing field makes the reflection call fail rather than return a default.
   */
  static int geometry(View theView, String theField) {
    return ReflectionHelpers.<Integer>getField(theView, theField);
  }

  /**
   * The texts a view draws in one frame. The canvas stands for the hardware-accelerated one a
   * device draws views on, with the canvas rules of the app's target SDK (22), as ActivityThread
   * sets them when the app starts.
   */
  static List<String> drawnTexts(View theView) {
    List<String> aTexts = new ArrayList<>();
    draw(theView, aTexts);
    return aTexts;
  }

  /** Draws one frame of theView into a bitmap, adding the texts it draws to theTexts. */
  static Bitmap draw(View theView, final List<String> theTexts) {
    // This is a static setting on Canvas, so it also holds for every canvas created later in the
    // same process.
    ReflectionHelpers.callStaticMethod(Canvas.class, "setCompatibilityVersion",
        ReflectionHelpers.ClassParameter.from(int.class, 22));
    // The bitmap takes the view's laid-out size; a view with zero width or height makes
    // createBitmap throw instead of drawing.
    Bitmap aBitmap = Bitmap.createBitmap(theView.getWidth(), theView.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas aCanvas = new Canvas(aBitmap) {
      @Override
      public void drawText(String theText, float theX, float theY, Paint thePaint) {
        // The text is recorded before delegating so the frame is still drawn; only this drawText
        // overload is caught, and texts drawn through other overloads are not collected.
        theTexts.add(theText);
        super.drawText(theText, theX, theY, thePaint);
      }

      @Override
      public boolean isHardwareAccelerated() {
        return true;
      }
    };
    theView.draw(aCanvas);
    return aBitmap;
  }

  /**
   * Switching to tab 1 makes the Target tab current, then the first TargetView in its window is
   * returned, or null.
   */
  static TargetView targetView(SessionActivity theSession) {
    return find(showTab(theSession, 1).getWindow().getDecorView(), TargetView.class);
  }

  /** Taps the middle of the rectangle named by the fields Prefix+X1Pos, Y1Pos, X2Pos, Y2Pos. */
  static void tapButton(TargetView theView, String thePrefix) {
    // Example: with X1Pos 40 and X2Pos 100 the tap lands at x 70, and likewise for y.
    touch(theView, (geometry(theView, thePrefix + "X1Pos") + geometry(theView, thePrefix + "X2Pos")) / 2f,
        (geometry(theView, thePrefix + "Y1Pos") + geometry(theView, thePrefix + "Y2Pos")) / 2f);
  }

  /**
   * Score rows start one row height below the target area, since the row right under it is the one
   * tapNextSeries hits. Row r is therefore tapped at its middle, Y2 + rowHeight*(r+1.5), 5 px
   * inside the left edge. Example: Y2 480 and row height 30 give y 525 for row 0.
   */
  static void tapScoreRow(TargetView theView, int theRow) {
    touch(theView, geometry(theView, "itsTargetAreaX1") + 5,
        geometry(theView, "itsTargetAreaY2") + geometry(theView, "itsScoreAreaRowHeight") * (theRow + 1.5f));
  }

  /**
   * Same point as tapScoreRow, but the DOWN stays pending while the main looper advances one
   * second, long enough for the view to see a long press before the UP arrives.
   */
  static void longPressScoreRow(TargetView theView, int theRow) {
    long aNow = SystemClock.uptimeMillis();
    float anX = geometry(theView, "itsTargetAreaX1") + 5;
    float aRowY = geometry(theView, "itsTargetAreaY2") + geometry(theView, "itsScoreAreaRowHeight") * (theRow + 1.5f);
    theView.dispatchTouchEvent(MotionEvent.obtain(aNow, aNow, MotionEvent.ACTION_DOWN, anX, aRowY, 0));
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    theView.dispatchTouchEvent(MotionEvent.obtain(aNow, aNow + 1000, MotionEvent.ACTION_UP, anX, aRowY, 0));
  }

  /**
   * Half an arrow size right of the strip's left edge is the middle of its left arrow; y is the
   * middle of the strip.
   */
  static void tapFineAdjustLeft(TargetView theView) {
    touch(theView, geometry(theView, "itsFineAdjustX1") + geometry(theView, "itsFineAdjustArrowSize") / 2f,
        (geometry(theView, "itsFineAdjustY1") + geometry(theView, "itsFineAdjustY2")) / 2f);
  }

  /**
   * x is midway between half and full score area width, the middle of the right half; y is half a
   * row below the target, in the first row under it. Example: widths 240 and 480 give x 360.
   */
  static void tapNextSeries(TargetView theView) {
    touch(theView, (geometry(theView, "itsHalfScoreAreaWidth") + geometry(theView, "itsScoreAreaWidth")) / 2f,
        geometry(theView, "itsTargetAreaY2") + geometry(theView, "itsScoreAreaRowHeight") / 2f);
  }

  /**
   * The same centre value serves both axes, so the offsets are taken from the point (centre,
   * centre).
   */
  static void tapTarget(TargetView theView, float theDx, float theDy) {
    int aCentre = geometry(theView, "itsTargetAreaCenter");
    touch(theView, aCentre + theDx, aCentre + theDy);
  }

  /**
   * Returns null when no stored round has that number, so a caller's size() then throws.
   */
  static List<Shot> storedShots(long theSessionId, int theRound) {
    for (Round aRound : DBHelper.getRounds(theSessionId)) {
      if (aRound.itsNum == theRound) {
        return aRound.itsShots;
      }
    }
    return null;
  }

  @Test
  public void theDiaryButtonOpensANewSessionWithFourTabs() {
    long aUser = StartScreenTest.addUser("Ann", "Archer");
    Prefs.setLastUsedUser(RuntimeEnvironment.getApplication(), (int) aUser);
    SessionActivity aSession = openSession();

    long anId = Prefs.getSessionId(aSession);
    assertTrue(anId > 0);
    assertEquals(aUser, DBHelper.getSession(anId).itsUserId);

    // A new session opens on tab 0, and each of the four indicators must carry both a label and an
    // icon.
    TabHost aTabs = aSession.findViewById(R.id.tabhost);
    assertEquals(0, aTabs.getCurrentTab());
    String[] aLabels = {"Config", "Target", "Countdown", "Camera"};
    Class<?>[][] aContent = {{TabConfigActivity.class, ConfigActivity.class},
        {TabTargetActivity.class, TargetActivity.class},
        {TabCountdownActivity.class, CountdownActivity.class},
        {TabCameraActivity.class, CameraActivity.class}};
    for (int i = 0; i < 4; i++) {
      View anIndicator = aTabs.getTabWidget().getChildTabViewAt(i);
      assertEquals(aLabels[i], find(anIndicator, TextView.class).getText().toString());
      assertNotNull(find(anIndicator, ImageView.class).getDrawable());
      Activity aChild = showTab(aSession, i);
      // The child's parent is the tab's group activity, so this checks both levels of each tab.
      assertEquals(aContent[i][0], aChild.getParent().getClass());
      assertEquals(aContent[i][1], aChild.getClass());
    }
  }

  @Test
  public void theConfigTabStartsFromTheLastUsedValuesAndStoresChanges() {
    Context aContext = RuntimeEnvironment.getApplication();
    DBHelper.initDB(aContext);
    // Indexes 2 and 5 rely on the seeded lists holding at least 3 types and 6 calibers, as
    // StartScreenTest asserts.
    int aType = (int) DBHelper.getTypes().get(2).getId();
    int aCaliber = (int) DBHelper.getCalibers().get(5).getId();
    Prefs.setLastUsedType(aContext, aType);
    Prefs.setLastUsedCaliber(aContext, aCaliber);
    SessionActivity aSession = openSession();
    long anId = Prefs.getSessionId(aSession);
    ConfigActivity aConfig = (ConfigActivity) showTab(aSession, 0);

    assertEquals(aType, ((Spinner) aConfig.findViewById(R.id.type_spinner)).getSelectedItemId());
    assertEquals(aCaliber, ((Spinner) aConfig.findViewById(R.id.caliber_spinner)).getSelectedItemId());

    Spinner aPositions = aConfig.findViewById(R.id.position_spinner);
    // A new position is expected both on the session row and as the last used position for later
    // sessions.
    aPositions.setSelection(2);
    idle();
    int aPosition = (int) aPositions.getSelectedItemId();
    assertEquals(aPosition, DBHelper.getSession(anId).itsPosition);
    assertEquals(aPosition, Prefs.getLastUsedPosition(aContext));

    touch(aConfig.findViewById(R.id.editTextStartDate), 5, 5);
    DatePickerDialog aDate = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // Calendar months start at 0, so month 4 with day 17 is checked back as May 17 on the stored
    // start time.
    aDate.updateDate(2021, 4, 17);
    aDate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    touch(aConfig.findViewById(R.id.editTextEndtime), 5, 5);
    TimePickerDialog aTime = (TimePickerDialog) ShadowDialog.getLatestDialog();
    aTime.updateTime(21, 45);
    aTime.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    DBSession aStored = DBHelper.getSession(anId);
    assertEquals(2021, aStored.itsStartTime.get(Calendar.YEAR));
    assertEquals(4, aStored.itsStartTime.get(Calendar.MONTH));
    assertEquals(17, aStored.itsStartTime.get(Calendar.DAY_OF_MONTH));
    assertEquals(21, aStored.itsEndTime.get(Calendar.HOUR_OF_DAY));
    assertEquals(45, aStored.itsEndTime.get(Calendar.MINUTE));

    ((TextView) aConfig.findViewById(R.id.commentNote)).setText("windy");
    // The note is checked only after leaving the tab, which is when it is expected in the
    // database.
    showTab(aSession, 1);
    assertEquals("windy", DBHelper.getSession(anId).itsNote);

    aConfig = (ConfigActivity) showTab(aSession, 0);
    aConfig.findViewById(R.id.new_weapon).performClick();
    Intent aList = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(CreateListActivity.class.getName(), aList.getComponent().getClassName());
    assertEquals("weapon", aList.getStringExtra("type"));
    Spinner aWeapons = aConfig.findViewById(R.id.weapon_spinner);
    int aBefore = aWeapons.getCount();
    // The test does not run the list activity that was started; it inserts the weapon itself, then
    // switches away and back so the Config tab reloads its weapon spinner with one more entry.
    DBWeapon aWeapon = new DBWeapon(aContext);
    aWeapon.setText("Walther", "LP500");
    aWeapon.setNote("");
    DBHelper.insertWeapon(aWeapon);
    showTab(aSession, 1);
    showTab(aSession, 0);
    assertEquals(aBefore + 1, ((Spinner) aConfig.findViewById(R.id.weapon_spinner)).getCount());
  }

  @Test
  public void aTapStoresAScoredShotThatCanBeSelectedMovedAndRemoved() {
    SessionActivity aSession = openSession();
    long anId = Prefs.getSessionId(aSession);
    TargetView aView = targetView(aSession);

    tapTarget(aView, 0, 0);
    List<Shot> aShots = storedShots(anId, 0);
    assertEquals(1, aShots.size());
    // The centre is an inner ten: stored as 11, listed as 10.
    assertEquals(11, (int) aShots.get(0).itsScore);
    assertTrue(drawnTexts(aView).contains(": 10"));

    tapTarget(aView, 0, geometry(aView, "itsTargetAreaWidth") / 2f - 3);
    aShots = storedShots(anId, 0);
    assertEquals(2, aShots.size());
    assertTrue(aShots.get(1).itsScore < 10);

    tapScoreRow(aView, 0);
    // The round controller is a static field of MutualTarget, read by reflection to see which shot
    // the row tap selected.
    RoundController aRounds = ReflectionHelpers.getStaticField(MutualTarget.class, "itsRoundController");
    assertEquals(0, aRounds.getSelectedShotIndex());

    float anX = storedShots(anId, 0).get(0).itsXPos;
    tapFineAdjustLeft(aView);
    assertTrue(storedShots(anId, 0).get(0).itsXPos < anX);

    longPressScoreRow(aView, 1);
    AlertDialog aDialog = ShadowAlertDialog.getLatestAlertDialog();
    // Row 1 is the second shot, and the confirmation names it counting from 1; confirming leaves
    // only the centre shot.
    assertTrue(shadowOf(aDialog).getMessage().toString().endsWith(" 2 ?"));
    aDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    aShots = storedShots(anId, 0);
    assertEquals(1, aShots.size());
    assertEquals(11, (int) aShots.get(0).itsScore);
  }

  @Test
  public void removingTheSelectedShotLeavesTheNextOneWhereItIs() {
    SessionActivity aSession = openSession();
    long anId = Prefs.getSessionId(aSession);
    TargetView aView = targetView(aSession);
    tapTarget(aView, 0, 0);
    // Removing selected shot 0 moves the second shot to index 0. The fine-adjust tap afterwards
    // must leave its x exactly unchanged (delta 0), so no shot may stay selected.
    tapTarget(aView, 0, 20);
    tapScoreRow(aView, 0);

    longPressScoreRow(aView, 0);
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    float anX = storedShots(anId, 0).get(0).itsXPos;
    tapFineAdjustLeft(aView);
    assertEquals(1, storedShots(anId, 0).size());
    assertEquals(anX, storedShots(anId, 0).get(0).itsXPos, 0);
  }

  @Test
  public void aTappedShotHasItsCappedScoreAndTheRoundKeepsItsPositionOnceItsTargetIsBuilt() {
    SessionActivity aSession = openSession();
    Spinner aPositions = showTab(aSession, 0).findViewById(R.id.position_spinner);
    // The position is chosen before the first tap, and the round built by that tap must take it.
    aPositions.setSelection(2);
    idle();
    tapTarget(targetView(aSession), 0, 0);
    RoundController aRounds = ReflectionHelpers.getStaticField(MutualTarget.class, "itsRoundController");
    // The centre shot is stored as an inner ten (11), yet its capped score is 10.
    assertEquals(10, aRounds.getShot(0).itsScoreNoInnerTen);
    assertNotNull(aRounds.getCurrentTarget());
    assertEquals(aPositions.getSelectedItemId(), aRounds.getCurrentPosition());
  }

  @Test
  public void seriesArrowsAddRoundsUpToTheLimitAndATestSeriesLeavesTheTotal() {
    // -1 is the id of the "All" user entry, and the series limit is stored as a string preference.
    Prefs.setLastUsedUser(RuntimeEnvironment.getApplication(), -1);
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        .edit().putString("num_of_series", "2").commit();
    SessionActivity aSession = openSession();
    long anId = Prefs.getSessionId(aSession);
    TargetView aView = targetView(aSession);

    tapTarget(aView, 0, 0);
    tapNextSeries(aView);
    assertEquals(2, DBHelper.getRounds(anId).size());
    tapTarget(aView, 0, 0);
    // Two centre shots, each counted as 10, give a total of 20 over the two series.
    assertTrue(drawnTexts(aView).contains("Series: 10 Total: 20"));
    tapNextSeries(aView);
    // A third tap on the series arrow at a limit of 2 adds no round.
    assertEquals(2, DBHelper.getRounds(anId).size());

    tapButton(aView, "itsTestSerie");
    // Round number 1 is the second series. Marking it a test series removes its 10 from the total,
    // and a second tap restores it.
    assertTrue(DBHelper.getTestSerie(DBHelper.getRound(anId, 1).itsId));
    assertTrue(drawnTexts(aView).contains("Series: 10 Total: 10"));
    tapButton(aView, "itsTestSerie");
    assertTrue(drawnTexts(aView).contains("Series: 10 Total: 20"));
  }

  @Test
  public void zoomDecimalAndSpreadButtonsChangeTheView() {
    SessionActivity aSession = openSession();
    TargetView aView = targetView(aSession);
    Context aContext = RuntimeEnvironment.getApplication();

    int aZoomY = geometry(aView, "itsTargetAreaHeight") / 2;
    // The tap is in the middle of the zoom strip's x range, at half the target area height.
    touch(aView, (geometry(aView, "itsTargetZoomX1") + geometry(aView, "itsTargetZoomX2")) / 2f, aZoomY);
    assertEquals(5, Prefs.getZoomLevel(aContext));

    // The decimal button cycles through three states: show-only, then fractional, then neither.
    tapButton(aView, "itsDecimal");
    assertTrue(Prefs.getFractionalShow(aContext));
    assertFalse(Prefs.getFractional(aContext));
    tapButton(aView, "itsDecimal");
    assertTrue(Prefs.getFractional(aContext));
    assertFalse(Prefs.getFractionalShow(aContext));
    tapButton(aView, "itsDecimal");
    assertFalse(Prefs.getFractional(aContext));
    assertFalse(Prefs.getFractionalShow(aContext));

    assertFalse(drawnTexts(aView).contains("Max Spread"));
    tapButton(aView, "itsSpreadButton");
    assertTrue(Prefs.getShowSpreadData(aContext));
    assertTrue(drawnTexts(aView).contains("Max Spread"));
  }

  @Test
  public void theRoundDialogStoresTargetPositionAndTypeOnTheRoundAndKeepsAFinal() {
    SessionActivity aSession = openSession();
    long anId = Prefs.getSessionId(aSession);
    TargetView aView = targetView(aSession);
    // The series arrow creates round 1, so the target button's intent names current_round 1.
    tapNextSeries(aView);

    tapButton(aView, "itsTargetButton");
    Intent anIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(1, anIntent.getIntExtra("current_round", -1));
    // The dialog is started by hand with the intent the button produced, since the started intent
    // is only recorded.
    ChangeConfigDialogActivity aDialog = start(ChangeConfigDialogActivity.class, anIntent);
    Spinner aTargets = aDialog.findViewById(R.id.round_target_spinner);
    aTargets.setSelection(3);
    Spinner aPositions = aDialog.findViewById(R.id.round_position_spinner);
    aPositions.setSelection(2);
    Spinner aTypes = aDialog.findViewById(R.id.round_type_spinner);
    aTypes.setSelection(1);
    idle();
    aDialog.findViewById(R.id.round_ok_button).performClick();
    assertTrue(aDialog.isFinishing());

    Round aRound = DBHelper.getRound(anId, 1);
    assertEquals(aTargets.getSelectedItemId(), aRound.itsTargetId);
    assertEquals(aPositions.getSelectedItemId(), aRound.itsPositionId);
    assertEquals(1, aRound.itsRoundType);
    // Round 0 keeps -1 as its target id, so the dialog changes only the round it was opened for.
    assertEquals(-1, DBHelper.getRound(anId, 0).itsTargetId);

    // Opening the dialog again must show the stored type and leave it stored, not reset it.
    aDialog = start(ChangeConfigDialogActivity.class, anIntent);
    assertEquals(1, ((Spinner) aDialog.findViewById(R.id.round_type_spinner)).getSelectedItemId());
    assertEquals(1, DBHelper.getRound(anId, 1).itsRoundType);
  }

  @Test
  public void everySeededTargetHasItsIcon() {
    SessionActivity aSession = openSession();
    Spinner aTargets = showTab(aSession, 0).findViewById(R.id.target_spinner);
    assertEquals(32, aTargets.getCount());
    for (int i = 0; i < aTargets.getCount(); i++) {
      // Each dropdown row is built fresh, and the assert message is the target's key, so a failure
      // names the target without an icon.
      View aRow = aTargets.getAdapter().getDropDownView(i, null, aTargets);
      assertNotNull(((SpinnerData) aTargets.getItemAtPosition(i)).getKey(),
          ((ImageView) aRow.findViewById(R.id.image)).getDrawable());
    }
  }
}
