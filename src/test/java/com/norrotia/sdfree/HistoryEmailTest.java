/*
 * Robolectric tests of the history list and the mail flow, run on a 480 by 800 dp screen.
 * recordSession records a real session through the diary screen and returns its id, and the tests
 * then open the history from the start screen. They check that rows are filtered by the last used
 * user and sorted newest first, that rows are coloured by type, that the row template can be
 * changed, and that a row can be opened or removed. They also check the contents of the mail
 * intent and its picture. State is shared through DBHelper and Prefs, which hold the last used
 * user and the current session id.
 */
package com.norrotia.sdfree;

import static com.norrotia.sdfree.SessionTest.find;
import static com.norrotia.sdfree.SessionTest.openSession;
import static com.norrotia.sdfree.SessionTest.showTab;
import static com.norrotia.sdfree.SessionTest.tapTarget;
import static com.norrotia.sdfree.SessionTest.targetView;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norrotia.sdfree.db.DBHelper;
import com.norrotia.sdfree.preferences.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;

/**
 * The qualifiers match the 480 by 800 size that row() lays the list out to.
 */
@Config(qualifiers = "w480dp-h800dp")
public class HistoryEmailTest extends AppTestCase {

  /**
   * Records a session through the diary screen: its type, notes, theShots shots in the centre and
   * one more shot below the centre for each of theMisses, as a share of the target's half width.
   */
  static long recordSession(int theTypePosition, String theNote, int theShots, float... theMisses) {
    SessionActivity aSession = openSession();
    // The id is read as soon as the session opens, from the session id that Prefs holds for the
    // current session.
    long anId = Prefs.getSessionId(aSession);
    ConfigActivity aConfig = (ConfigActivity) showTab(aSession, 0);
    ((Spinner) aConfig.findViewById(R.id.type_spinner)).setSelection(theTypePosition);
    ((TextView) aConfig.findViewById(R.id.commentNote)).setText(theNote);
    TargetView aTarget = targetView(aSession);
    for (int i = 0; i < theShots; i++) {
      tapTarget(aTarget, 0, 0);
    }
    for (float aMiss : theMisses) {
      // Each miss is a share of half the target area width, measured downward from the centre. For
      // example, 0.5 with a width of 400 puts the tap 100 pixels below the centre.
      tapTarget(aTarget, 0, aMiss * SessionTest.geometry(aTarget, "itsTargetAreaWidth") / 2);
    }
    showTab(aSession, 0);
    return anId;
  }

  private static TextView row(ListView theList, int theIndex) {
    // A ListView creates no child rows until it is measured and laid out, so this step is needed
    // before getChildAt. The index counts laid-out children, which match list positions while the
    // list sits at its top.
    theList.measure(0, 0);
    theList.layout(0, 0, 480, 800);
    return theList.getChildAt(theIndex).findViewById(R.id.time);
  }

  private static Activity openFromStart(int theButton) {
    // Resets DBHelper before each start screen is created.
    DBHelper.cleanup();
    ShooterDiaryNativeActivity aStart = start(ShooterDiaryNativeActivity.class);
    aStart.findViewById(theButton).performClick();
    return startNext(aStart);
  }

  @Test
  public void historyListsTheChosenUsersSessionsNewestFirstColouredByType() {
    long anAnn = StartScreenTest.addUser("Ann", "Archer");
    long aBo = StartScreenTest.addUser("Bo", "Bowman");
    Prefs.setLastUsedUser(RuntimeEnvironment.getApplication(), (int) anAnn);
    // Ann gets a type 0 session and then a type 1 session; Bo gets one, which the filtered list
    // must leave out.
    long aFirst = recordSession(0, "first", 1);
    long aSecond = recordSession(1, "second", 2);
    Prefs.setLastUsedUser(RuntimeEnvironment.getApplication(), (int) aBo);
    recordSession(0, "other user", 1);

    Prefs.setLastUsedUser(RuntimeEnvironment.getApplication(), (int) anAnn);
    HistoryActivity aHistory = (HistoryActivity) openFromStart(R.id.history_button);
    ListView aList = aHistory.getListView();
    assertEquals(2, aList.getCount());
    // The session recorded last comes first.
    assertEquals(aSecond, ((com.norrotia.sdfree.db.dbobjects.DBSession) aList.getItemAtPosition(0)).itsId);
    assertEquals(aFirst, ((com.norrotia.sdfree.db.dbobjects.DBSession) aList.getItemAtPosition(1)).itsId);
    // Both centre shots are inner tens, stored as 11.
    assertEquals(22, HistoryActivity.getSessionListItem(aSecond).itsRoundListItem.get(0).itsScore, 0);
    TextView aNewest = row(aList, 0);
    assertEquals(aList.getItemAtPosition(0).toString(), aNewest.getText().toString());
    int[] aColours = {aHistory.getResources().getColor(R.color.practice),
        aHistory.getResources().getColor(R.color.competition), aHistory.getResources().getColor(R.color.league)};
    int aSecondColour = ((ColorDrawable) aNewest.getBackground()).getColor();
    int aFirstColour = ((ColorDrawable) row(aList, 1).getBackground()).getColor();
    // Sessions of the two types must get different row colours, and each colour must be one of the
    // practice, competition or league colours.
    assertNotEquals(aFirstColour, aSecondColour);
    assertTrue(Arrays.toString(aColours).contains("" + aFirstColour));
    assertTrue(Arrays.toString(aColours).contains("" + aSecondColour));

    // A user id of -1 lists the sessions of every user, here all three.
    Prefs.setLastUsedUser(RuntimeEnvironment.getApplication(), -1);
    aHistory = (HistoryActivity) openFromStart(R.id.history_button);
    assertEquals(3, aHistory.getListView().getCount());
  }

  @Test
  public void aSavedTemplateChangesTheRows() {
    recordSession(0, "windy", 2);
    // The history is opened directly, with email off and all users, through a controller so it can
    // be paused and resumed later.
    Intent aHistoryIntent = new Intent().putExtra("email", false).putExtra("userId", -1);
    ActivityController<HistoryActivity> aController =
        Robolectric.buildActivity(HistoryActivity.class, aHistoryIntent).setup();
    HistoryActivity aHistory = aController.get();
    aHistory.findViewById(R.id.customize_list_button).performClick();
    CustomizeDialogActivity aCustomize = (CustomizeDialogActivity) startNext(aHistory);
    EditText aTemplate = find(aCustomize.getWindow().getDecorView(), EditText.class);
    assertEquals(Prefs.getCustomListString(aCustomize), aTemplate.getText().toString());
    // With the note "windy" and two shots, this template gives "windy 2 shots", so [N] is replaced
    // by the note and [NS] by the shot count.
    aTemplate.setText("[N] [NS] shots");
    find(aCustomize.getWindow().getDecorView(), Button.class).performClick();
    assertTrue(aCustomize.isFinishing());

    // Pausing and resuming makes the list rebuild with the saved template.
    aController.pause().resume();
    assertEquals("windy 2 shots", row(aHistory.getListView(), 0).getText().toString());
  }

  @Test
  public void aRowOpensTheStoredSessionOrRemovesIt() {
    long anId = recordSession(1, "kept notes", 3);
    HistoryActivity aHistory = (HistoryActivity) openFromStart(R.id.history_button);
    row(aHistory.getListView(), 0).performClick();
    SessionDialogActivity aDialog = (SessionDialogActivity) startNext(aHistory);
    assertEquals(aHistory.getListView().getItemAtPosition(0).toString(),
        ((TextView) aDialog.findViewById(R.id.session_textView)).getText().toString());

    aDialog.findViewById(R.id.open_session_button).performClick();
    SessionActivity anOld = (SessionActivity) startNext(aDialog);
    assertEquals(anId, Prefs.getSessionId(anOld));
    // A session opened from history is flagged as a history session in Prefs.
    assertTrue(Prefs.getHistorySession(anOld));
    ConfigActivity aConfig = (ConfigActivity) showTab(anOld, 0);
    assertEquals("kept notes", ((TextView) aConfig.findViewById(R.id.commentNote)).getText().toString());
    // The spinner must show the type recorded at position 1, that is, the second type from
    // DBHelper.
    assertEquals(DBHelper.getTypes().get(1).getId(), ((Spinner) aConfig.findViewById(R.id.type_spinner)).getSelectedItemId());
    assertTrue(SessionTest.drawnTexts(targetView(anOld)).contains(": 10"));

    aHistory = (HistoryActivity) openFromStart(R.id.history_button);
    row(aHistory.getListView(), 0).performClick();
    aDialog = (SessionDialogActivity) startNext(aHistory);
    aDialog.findViewById(R.id.remove_session_button).performClick();
    ConfirmDialogActivity aConfirm = (ConfirmDialogActivity) startNext(aDialog);
    assertEquals("session", aConfirm.getIntent().getStringExtra("type"));
    aConfirm.findViewById(R.id.cancel_remove_session_button).performClick();
    assertNotNull(DBHelper.getSession(anId));

    // The confirm screen is started again from the same intent after the cancel click.
    aConfirm = start(ConfirmDialogActivity.class, aConfirm.getIntent());
    aConfirm.findViewById(R.id.ok_to_remove_session_button).performClick();
    assertNull(DBHelper.getSession(anId));
    // Removing a session deletes its rounds as well.
    assertTrue(DBHelper.getRounds(anId).isEmpty());
  }

  @Test
  public void theMailCarriesTheChosenSessionsScoresAndItsPicture() {
    long anId = recordSession(0, "mail me", 2);
    recordSession(0, "not this one", 1);
    // Clears the current session id before the email history opens.
    Prefs.setSessionId(RuntimeEnvironment.getApplication(), -1);
    HistoryActivity aHistory = (HistoryActivity) openFromStart(R.id.email_button);
    ListView aList = aHistory.getListView();
    // The row is found by its id, so the test does not depend on which of the two sessions is
    // listed first.
    int aPosition = ((com.norrotia.sdfree.db.dbobjects.DBSession) aList.getItemAtPosition(0)).itsId == anId ? 0 : 1;
    row(aList, aPosition).performClick();
    EmailDialogActivity aDialog = (EmailDialogActivity) startNext(aHistory);
    File aPicture = new File(Environment.getExternalStorageDirectory(), "session.jpg");
    assertFalse(aPicture.exists());
    // The mail dialog starts EmailActivity, which must write session.jpg and finish itself.
    EmailActivity aPainter = (EmailActivity) startNext(aDialog);
    assertTrue(aPainter.isFinishing());
    assertTrue(aPicture.length() > 0);

    aDialog.findViewById(R.id.email_button).performClick();
    Intent aChooser = shadowOf(aDialog).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, aChooser.getAction());
    // The send intent is wrapped in a chooser and read from its EXTRA_INTENT.
    Intent aMail = aChooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, aMail.getAction());
    String aBody = aMail.getStringExtra(Intent.EXTRA_TEXT);
    assertTrue(aBody, aBody.contains("mail me"));
    assertFalse(aBody.contains("not this one"));
    assertTrue(aBody, aBody.contains("20"));
    assertTrue(aMail.getStringExtra(Intent.EXTRA_SUBJECT).length() > 0);
    // The attached stream must point to the picture that EmailActivity wrote.
    assertEquals(aPicture.getAbsolutePath(), ((Uri) aMail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
  }
}
