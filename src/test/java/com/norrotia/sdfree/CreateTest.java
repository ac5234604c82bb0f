/*
 * Robolectric tests of the create screens for users, weapons, ammunition and targets. openList
 * walks from the start screen through the create menu to one list. fields and fill find a dialog's
 * EditTexts in layout order, type values into the first ones and press the first button; rowAction
 * taps a list row, presses a button on the edit/remove dialog and starts whatever that dialog
 * opens next. Results are checked in the database through DBHelper, and lists are paused and
 * resumed before being read again.
 */
package com.norrotia.sdfree;

import static com.norrotia.sdfree.SessionTest.find;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norrotia.sdfree.db.DBHelper;
import com.norrotia.sdfree.db.dbobjects.DBAmmunition;
import com.norrotia.sdfree.db.dbobjects.DBCustomTarget;
import com.norrotia.sdfree.db.dbobjects.DBUser;
import com.norrotia.sdfree.db.dbobjects.DBWeapon;
import com.norrotia.sdfree.db.dbobjects.SpinnerData;
import com.norrotia.sdfree.preferences.Prefs;
import com.norrotia.sdfree.util.Translations;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@Config(qualifiers = "w480dp-h800dp")
public class CreateTest extends AppTestCase {

  /** Start screen → create → the list of theIndex (0 users, 1 weapons, 2 ammunition, 3 targets). */
  private static ActivityController<CreateListActivity> openList(int theIndex) {
    // The static connection is closed first, so the screens about to start open their own.
    DBHelper.cleanup();
    ShooterDiaryNativeActivity aStart = start(ShooterDiaryNativeActivity.class);
    aStart.findViewById(R.id.create_button).performClick();
    CreateActivity aCreate = (CreateActivity) startNext(aStart);
    ListView aChoices = aCreate.getListView();
    // The row index picks the kind of list; the started intent carries it in the "type" extra.
    shadowOf(aChoices).performItemClick(theIndex);
    Intent aList = shadowOf(aCreate).getNextStartedActivity();
    // Built from the intent instead of through startNext, so the test keeps a controller to pause
    // and resume the list.
    ActivityController<CreateListActivity> aController = Robolectric.buildActivity(CreateListActivity.class, aList).setup();
    idle();
    return aController;
  }

  private static List<EditText> fields(Activity theDialog) {
    List<EditText> aFields = new ArrayList<>();
    // Collected depth first in child order, so index i is the i-th field of the layout.
    collect(theDialog.findViewById(android.R.id.content), aFields);
    return aFields;
  }

  private static void collect(View theView, List<EditText> theFields) {
    if (theView instanceof EditText) {
      theFields.add((EditText) theView);
    } else if (theView instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) theView).getChildCount(); i++) {
        collect(((ViewGroup) theView).getChildAt(i), theFields);
      }
    }
  }

  /**
   * Sets only as many fields as values are given, leaving the rest as they were, then presses the
   * first Button found and expects the dialog to finish.
   */
  private static void fill(Activity theDialog, String... theValues) {
    List<EditText> aFields = fields(theDialog);
    for (int i = 0; i < theValues.length; i++) {
      aFields.get(i).setText(theValues[i]);
    }
    find(theDialog.findViewById(android.R.id.content), Button.class).performClick();
    assertTrue(theDialog.isFinishing());
  }

  private static View row(ListView theList, int theIndex) {
    // A ListView has no row views until it is measured and laid out; the tall layout gives room
    // for the rows the tests touch.
    theList.measure(0, 0);
    theList.layout(0, 0, 480, 4000);
    return theList.getChildAt(theIndex);
  }

  /** Taps row theIndex and picks theButton on the edit / remove dialog. */
  private static Activity rowAction(CreateListActivity theList, int theIndex, int theButton) {
    // Tapping the row's time view opens the edit/delete dialog.
    row(theList.getListView(), theIndex).findViewById(R.id.time).performClick();
    EditDeleteDialogActivity aDialog = (EditDeleteDialogActivity) startNext(theList);
    aDialog.findViewById(theButton).performClick();
    assertTrue(aDialog.isFinishing());
    Intent aNext = shadowOf(aDialog).getNextStartedActivity();
    // Null when the pressed button starts nothing, as hide and show do.
    return aNext == null ? null : startIntent(aNext);
  }


  @Test
  public void theCreateScreenOpensEachOfTheFourLists() {
    String[] aTypes = {"user", "weapon", "ammunition", "target"};
    for (int i = 0; i < 4; i++) {
      // Menu rows 0 to 3 open the user, weapon, ammunition and target lists.
      assertEquals(aTypes[i], openList(i).get().getIntent().getStringExtra("type"));
    }
  }

  @Test
  public void usersAndWeaponsAreCreatedAndEditedThroughTheirDialog() {
    ActivityController<CreateListActivity> aUsers = openList(0);
    aUsers.get().findViewById(R.id.create_button).performClick();
    CreateDialogActivity aDialog = (CreateDialogActivity) startNext(aUsers.get());
    // A new object is opened with objectId 0.
    assertEquals(0, aDialog.getIntent().getIntExtra("objectId", -1));
    assertEquals(Translations.getInstance().get(aDialog, Translations.ADD_USER), aDialog.getTitle().toString());
    // Three fields in order: first name, last name, note.
    fill(aDialog, "Ann", "Archer", "left-handed");
    // The list is paused and resumed before it is read, so it shows the new user.
    aUsers.pause().resume();
    ListView aList = aUsers.get().getListView();
    assertEquals(1, aList.getCount());
    DBUser aUser = DBHelper.getUser(((SpinnerData) aList.getItemAtPosition(0)).getId());
    assertEquals("Ann", aUser.getFirstName());
    assertEquals("Archer", aUser.getLastName());
    assertEquals("left-handed", aUser.getNote());

    CreateDialogActivity anEdit = (CreateDialogActivity) rowAction(aUsers.get(), 0, R.id.edit_object_button);
    assertEquals("Ann", fields(anEdit).get(0).getText().toString());
    // Only the first field is retyped; the edit must change the same user and leave one user.
    fill(anEdit, "Anna");
    assertEquals("Anna", DBHelper.getUser(aUser.getId()).getFirstName());
    assertEquals(1, DBHelper.getUsers().size());

    ActivityController<CreateListActivity> aWeapons = openList(1);
    aWeapons.get().findViewById(R.id.create_button).performClick();
    fill(startNext(aWeapons.get()), "Walther", "LP500", "club gun");
    aWeapons.pause().resume();
    long aWeaponId = ((SpinnerData) aWeapons.get().getListView().getItemAtPosition(0)).getId();
    anEdit = (CreateDialogActivity) rowAction(aWeapons.get(), 0, R.id.edit_object_button);
    assertEquals("LP500", fields(anEdit).get(1).getText().toString());
    // Brand and model are retyped; the note field is untouched and must keep its value.
    fill(anEdit, "Walther", "LP400");
    DBWeapon aWeapon = DBHelper.getWeapon(aWeaponId);
    assertEquals("Walther", aWeapon.getBrand());
    assertEquals("LP400", aWeapon.getModel());
    assertEquals("club gun", aWeapon.getNote());
  }

  @Test
  public void ammunitionKeepsEveryFieldAndItsLengthInMillimetres() {
    // Lengths are typed in inches while the database keeps millimetres.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        .edit().putString("length_unit", "inch").commit();
    ActivityController<CreateListActivity> aList = openList(2);
    aList.get().findViewById(R.id.create_button).performClick();
    Activity aDialog = startNext(aList.get());
    // Thirteen fields in order: two name parts, powder maker, type and weight, bullet maker, type
    // and weight, primer, case maker, case uses, overall length, note.
    assertEquals(13, fields(aDialog).size());
    fill(aDialog, "RWS", "R10", "Vihtavuori", "N320", "3.5", "Hornady", "HP", "158",
        "CCI", "Lapua", "4", "1.25", "match lot");
    aList.pause().resume();
    long anId = ((SpinnerData) aList.get().getListView().getItemAtPosition(0)).getId();
    DBAmmunition anAmmo = DBHelper.getAmmunition(anId);
    // The two name fields are stored joined by a space.
    assertEquals("RWS R10", anAmmo.getText());
    assertEquals("Vihtavuori", anAmmo.getPowderManuf());
    assertEquals("N320", anAmmo.getPowderType());
    assertEquals(3.5f, anAmmo.getPowderWeight(), 0.001);
    assertEquals("Hornady", anAmmo.getBulletManuf());
    assertEquals("HP", anAmmo.getBulletType());
    assertEquals(158f, anAmmo.getBulletWeight(), 0.001);
    assertEquals("CCI", anAmmo.getPrimer());
    assertEquals("Lapua", anAmmo.getCaseManuf());
    assertEquals(4, anAmmo.getCaseNumTimes());
    // 1.25 in × 25.4 = 31.75 mm.
    assertEquals(31.75f, anAmmo.getOverallLength(), 0.01);
    assertEquals("match lot", anAmmo.getNote());

    Activity anEdit = rowAction(aList.get(), 0, R.id.edit_object_button);
    // Field 11 shows the length in inches again, 1.25.
    assertEquals("1.25", fields(anEdit).get(11).getText().toString());
    fields(anEdit).get(11).setText("1.5");
    fill(anEdit);
    // 1.5 in × 25.4 = 38.1 mm, and the case maker, left untouched, keeps its value.
    assertEquals(38.1f, DBHelper.getAmmunition(anId).getOverallLength(), 0.01);
    assertEquals("Lapua", DBHelper.getAmmunition(anId).getCaseManuf());
  }

  @Test
  public void removeDeletesAUserWithItsSessionsButNotATargetInUse() {
    long aUser = StartScreenTest.addUser("Ann", "Archer");
    Prefs.setLastUsedUser(RuntimeEnvironment.getApplication(), (int) aUser);
    // The session of this user puts one custom target in use.
    long aSession = HistoryEmailTest.recordSession(0, "", 1);
    int aTargetInUse = DBHelper.getSession(aSession).itsTarget;

    ActivityController<CreateListActivity> aUsers = openList(0);
    ConfirmDialogActivity aConfirm = (ConfirmDialogActivity) rowAction(aUsers.get(), 0, R.id.remove_object_button);
    assertEquals(aConfirm.getString(R.string.remove_user),
        ((TextView) aConfirm.findViewById(R.id.confirm_delete_textView)).getText().toString());
    // Removing the user also removes its session.
    aConfirm.findViewById(R.id.ok_to_remove_session_button).performClick();
    assertNull(DBHelper.getUser(aUser));
    assertNull(DBHelper.getSession(aSession));

    // A new session puts a target in use again, since the first one was deleted with the user.
    long aNewSession = HistoryEmailTest.recordSession(0, "", 1);
    ActivityController<CreateListActivity> aTargets = openList(3);
    ListView aList = aTargets.get().getListView();
    int anIndex = 0;
    // Finds the list row of that session's target by id.
    while (((SpinnerData) aList.getItemAtPosition(anIndex)).getId() != DBHelper.getSession(aNewSession).itsTarget) {
      anIndex++;
    }
    aConfirm = (ConfirmDialogActivity) rowAction(aTargets.get(), anIndex, R.id.remove_object_button);
    aConfirm.findViewById(R.id.ok_to_remove_session_button).performClick();
    // A target used by a session is not removed; a toast reports the error and the target is still
    // stored.
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error deleting target!"));
    assertNotNull(DBHelper.getCustomTarget(DBHelper.getSession(aNewSession).itsTarget));

    // Any other row, here 1 when the used target is row 0, is expected to be unused and removable.
    int anUnused = anIndex == 0 ? 1 : 0;
    long anUnusedId = ((SpinnerData) aList.getItemAtPosition(anUnused)).getId();
    aConfirm = (ConfirmDialogActivity) rowAction(aTargets.get(), anUnused, R.id.remove_object_button);
    aConfirm.findViewById(R.id.ok_to_remove_session_button).performClick();
    assertNull(DBHelper.getCustomTarget(anUnusedId));
    assertTrue(aTargetInUse >= 0);
  }

  @Test
  public void aHiddenTargetTurnsDarkRedAndLeavesTheSessionSpinner() {
    ActivityController<CreateListActivity> aTargets = openList(3);
    long anId = ((SpinnerData) aTargets.get().getListView().getItemAtPosition(0)).getId();
    // Hide starts nothing, so rowAction returns null.
    assertNull(rowAction(aTargets.get(), 0, R.id.hide_object_button));
    assertFalse(DBHelper.isCustomTargetVisible(anId));
    aTargets.pause().resume();
    TextView aRow = row(aTargets.get().getListView(), 0).findViewById(R.id.time);
    // After reloading, the hidden row's background is dark red.
    assertEquals(aTargets.get().getResources().getColor(R.color.dark_red), ((ColorDrawable) aRow.getBackground()).getColor());

    SessionActivity aSession = SessionTest.openSession();
    Spinner aSessionTargets = SessionTest.showTab(aSession, 0).findViewById(R.id.target_spinner);
    // The session's target spinner lists 31 targets, none of them the hidden one.
    assertEquals(31, aSessionTargets.getCount());
    for (int i = 0; i < aSessionTargets.getCount(); i++) {
      assertNotEquals(anId, aSessionTargets.getItemIdAtPosition(i));
    }

    aTargets = openList(3);
    // Show makes the target visible again.
    assertNull(rowAction(aTargets.get(), 0, R.id.show_object_button));
    assertTrue(DBHelper.isCustomTargetVisible(anId));
  }

  @Test
  public void upAndDownSwapATargetWithItsNeighbour() {
    ActivityController<CreateListActivity> aTargets = openList(3);
    ListView aList = aTargets.get().getListView();
    long aFirst = ((SpinnerData) aList.getItemAtPosition(0)).getId();
    long aSecond = ((SpinnerData) aList.getItemAtPosition(1)).getId();
    // Sort positions are read before the swap.
    int aFirstPos = DBHelper.getSortPos(aFirst);
    int aSecondPos = DBHelper.getSortPos(aSecond);

    // Up on row 1 swaps the sort positions of the first two targets, and the list then shows the
    // second one first.
    row(aList, 1).findViewById(R.id.up_button).performClick();
    assertEquals(aSecondPos, DBHelper.getSortPos(aFirst));
    assertEquals(aFirstPos, DBHelper.getSortPos(aSecond));
    // The list view is fetched again after the change.
    aList = aTargets.get().getListView();
    assertEquals(aSecond, ((SpinnerData) aList.getItemAtPosition(0)).getId());

    // Down on the new first row swaps them back.
    row(aList, 0).findViewById(R.id.down_button).performClick();
    assertEquals(aFirstPos, DBHelper.getSortPos(aFirst));
    assertEquals(aFirst, ((SpinnerData) aTargets.get().getListView().getItemAtPosition(0)).getId());
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void theTargetEditorSavesEveryFieldAndThePreviewDrawsIt() {
    ActivityController<CreateListActivity> aTargets = openList(3);
    List<Long> anOld = new ArrayList<>();
    // Ids before creation, so the target the editor adds can be found.
    for (SpinnerData aTarget : DBHelper.getCustomTargets()) {
      anOld.add(aTarget.getId());
    }
    // Opening the editor already stores a new target, before anything is saved.
    aTargets.get().findViewById(R.id.create_target_button).performClick();
    CustomTargetFragmentActivity anEditor = (CustomTargetFragmentActivity) startNext(aTargets.get());
    long aNewId = -1;
    for (SpinnerData aTarget : DBHelper.getCustomTargets()) {
      if (!anOld.contains(aTarget.getId())) {
        aNewId = aTarget.getId();
      }
    }
    assertEquals(anOld.size() + 1, DBHelper.getCustomTargets().size());
    ViewPager aPager = anEditor.findViewById(R.id.custom_target_pager);
    // The configuration page is the ScrollView in the pager.
    View aConfig = find(aPager, ScrollView.class);

    ((EditText) aConfig.findViewById(R.id.customTargetName)).setText("Club target");
    ((EditText) aConfig.findViewById(R.id.customWidthHeight)).setText("170");
    ((CheckBox) aConfig.findViewById(R.id.enableRing1)).setChecked(true);
    ((EditText) aConfig.findViewById(R.id.Ring1Radius)).setText("80");
    ((CheckBox) aConfig.findViewById(R.id.enableRing10)).setChecked(true);
    ((EditText) aConfig.findViewById(R.id.Ring10Radius)).setText("8");
    ((Spinner) aConfig.findViewById(R.id.line_thickness_spinner)).setSelection(2);
    ((Spinner) aConfig.findViewById(R.id.number_size_spinner)).setSelection(3);
    ((CheckBox) aConfig.findViewById(R.id.showLeftNumbers)).setChecked(false);
    // Lets spinner and checkbox listeners run before the colour button is pressed.
    idle();
    aConfig.findViewById(R.id.Ring10ColorButton).performClick();
    idle();
    Dialog aPicker = ShadowDialog.getLatestDialog();
    // The palette is two levels above its first button; the first cell of its second row is
    // picked, which must save as opaque red.
    ViewGroup aPalette = (ViewGroup) find(aPicker.getWindow().getDecorView(), Button.class).getParent().getParent();
    ((ViewGroup) aPalette.getChildAt(1)).getChildAt(0).performClick();
    idle();
    aConfig.findViewById(R.id.custom_target_save).performClick();
    assertEquals("Target saved!", ShadowToast.getTextOfLatestToast());

    DBCustomTarget aSaved = DBHelper.getCustomTarget(aNewId);
    assertEquals("Club target", aSaved.itsName);
    assertEquals(170f, aSaved.itsWidth, 0.01);
    // Ring n is stored at index n-1: ring 1 radius 80 at 0, ring 10 radius 8 at 9, and the unused
    // ring 5 stays 0.
    assertEquals(80f, aSaved.itsRingRadius[0], 0.01);
    assertEquals(8f, aSaved.itsRingRadius[9], 0.01);
    assertEquals(0f, aSaved.itsRingRadius[4], 0.01);
    assertEquals(0xFFFF0000, aSaved.itsRingColors[9]);
    // Spinner position 2 saves a line thickness of 3, and position 3 a font size of 12.
    assertEquals(3, aSaved.itsLineThickness);
    assertEquals(12f, aSaved.itsFontSize, 0.01);
    assertFalse(aSaved.isLeftNumberShown);
    // Top numbers keep their default of shown.
    assertTrue(aSaved.isTopNumberShown);

    // Page 1 is the preview.
    aPager.setCurrentItem(1);
    idle();
    CustomTargetView aPreview = find(aPager, CustomTargetView.class);
    // Laid out at 480 x 700 so the preview has a size to draw at.
    aPreview.layout(0, 0, 480, 700);
    List<String> aTexts = new ArrayList<>();
    Bitmap aPicture = SessionTest.draw(aPreview, aTexts);
    int aCentre = SessionTest.geometry(aPreview, "itsTargetAreaCenter");
    // Ring 10 (radius 8 of 170) is red around the centre, where its number is not written.
    boolean isRed = false;
    // Samples 36 points 15 px from the centre in 10° steps; one red pixel among them is enough.
    for (int anAngle = 0; anAngle < 360; anAngle += 10) {
      isRed |= aPicture.getPixel(aCentre + (int) (15 * Math.cos(Math.toRadians(anAngle))),
          aCentre + (int) (15 * Math.sin(Math.toRadians(anAngle)))) == 0xFFFF0000;
    }
    assertTrue(isRed);
    // The preview also writes both warning lines.
    assertTrue(aTexts.contains(anEditor.getString(R.string.custom_target_warning_1)));
    assertTrue(aTexts.contains(anEditor.getString(R.string.custom_target_warning_2)));
  }
}
