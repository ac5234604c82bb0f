/*
 * Robolectric tests that reach the export/import, settings, colour, manual and about screens from
 * the start screen and check what each one does. Each test opens its screen with openFromStart and
 * then checks the database file and its backup copy, toasts, alert dialogs, preference defaults
 * and the helpers that read them, a colour picked through the picker, and the text on the page.
 * The tests rely on the start, startNext and idle helpers from AppTestCase, and on
 * SessionTest.find to locate a view by its class.
 */
package com.norrotia.sdfree;

import static com.norrotia.sdfree.SessionTest.find;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norrotia.sdfree.db.ExportImportDB;
import com.norrotia.sdfree.dialogs.ColourPickerDialogActivity;
import com.norrotia.sdfree.preferences.Prefs;
import com.norrotia.sdfree.preferences.PrefsColors;
import com.norrotia.sdfree.util.Converter;
import com.norrotia.sdfree.util.Translations;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class ExportSettingsTest extends AppTestCase {

  /**
   * Creates the start screen, clicks the given button, and returns the activity that startNext
   * builds from the start of the next activity.
   */
  private static Activity openFromStart(int theButton) {
    ShooterDiaryNativeActivity aStart = start(ShooterDiaryNativeActivity.class);
    aStart.findViewById(theButton).performClick();
    return startNext(aStart);
  }

  @Test
  public void exportCopiesTheDatabaseAfterTheWarning() throws Exception {
    ExportImportActivity anExport = (ExportImportActivity) openFromStart(R.id.export_import_button);
    File aCopy = new File(Environment.getExternalStorageDirectory(), "shooters_diary/shooters_diary_db.sqlite");
    Translations aTexts = Translations.getInstance();
    File aDatabase = anExport.getDatabasePath("diary.db");
    // Keeps the database bytes from before the import, so the test can show that a failed import
    // leaves the file as it was.
    byte[] aStored = Files.readAllBytes(aDatabase.toPath());
    // The import runs before any export has written the backup copy, and the test expects an error
    // toast and no change to the database.
    ExportImportDB.startImport(anExport);
    assertEquals("Error! Import Unsuccesfull!", ShadowToast.getTextOfLatestToast());
    assertArrayEquals(aStored, Files.readAllBytes(aDatabase.toPath()));

    anExport.findViewById(R.id.export_button).performClick();
    AlertDialog aWarning = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(aTexts.get(anExport, Translations.EXPORT_WARNING), shadowOf(aWarning).getMessage().toString());
    assertEquals(aTexts.get(anExport, Translations.CANCEL), aWarning.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    aWarning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    // Runs the queued main-looper work, so any export posted by the click would have finished
    // before the check that no copy exists.
    idle();
    assertFalse(aCopy.exists());

    anExport.findViewById(R.id.export_button).performClick();
    aWarning = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(aTexts.get(anExport, Translations.OK), aWarning.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    aWarning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    // The database is read again here, so the copy is compared with the file as it stands after
    // the export.
    assertArrayEquals(Files.readAllBytes(anExport.getDatabasePath("diary.db").toPath()), Files.readAllBytes(aCopy.toPath()));
    assertEquals("Backup Done Succesfully!", ShadowToast.getTextOfLatestToast());

    anExport.findViewById(R.id.google_play).performClick();
    assertEquals("market://details?id=com.norrotia.sd", shadowOf(anExport).getNextStartedActivity().getDataString());
    // From here on, Robolectric throws ActivityNotFoundException for an intent that no activity
    // resolves, so the second store click takes the error path and shows the toast.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    anExport.findViewById(R.id.google_play).performClick();
    assertEquals("No app can open the store!", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void eachSettingHasItsRowAndAChangeIsUsedAtOnce() {
    Prefs aPrefs = (Prefs) openFromStart(R.id.settings_button_2);
    // Each of these checkbox keys defaults to checked; show_all_shots and show_inner_ten default
    // to unchecked.
    String[] aChecks = {"show_target_numbers", "show_decimal_button", "show_lock_button",
        "show_test_series_button", "show_target_button", "show_spread_button", "show_halo"};
    for (String aKey : aChecks) {
      assertTrue(aKey, ((CheckBoxPreference) aPrefs.findPreference(aKey)).isChecked());
    }
    assertFalse(((CheckBoxPreference) aPrefs.findPreference("show_all_shots")).isChecked());
    assertFalse(((CheckBoxPreference) aPrefs.findPreference("show_inner_ten")).isChecked());
    assertEquals("100", ((EditTextPreference) aPrefs.findPreference("num_of_shots")).getText());
    assertEquals("100", ((EditTextPreference) aPrefs.findPreference("num_of_series")).getText());
    assertEquals("yyyy-MM-dd", ((ListPreference) aPrefs.findPreference("date_format")).getValue());

    ((ListPreference) aPrefs.findPreference("language")).setValue("se");
    assertEquals("Ja", Translations.getInstance().get(aPrefs, Translations.YES));
    ((ListPreference) aPrefs.findPreference("length_unit")).setValue("inch");
    // Once the unit is inch, 25.4 is shown as 1.0, which is the factor between millimetres and
    // inches.
    assertEquals("1.0", Converter.getLengthString(aPrefs, 25.4f));
    ((EditTextPreference) aPrefs.findPreference("num_of_shots")).setText("5");
    assertEquals(5, Prefs.getNumOfShots(aPrefs));
    ((CheckBoxPreference) aPrefs.findPreference("show_halo")).setChecked(false);
    assertFalse(Prefs.getUseHalo(aPrefs));
  }

  @Test
  public void aPickedColourIsStoredAndShownOnItsRow() {
    Prefs aPrefs = (Prefs) openFromStart(R.id.settings_button_2);
    // The colour row's key comes from a string resource, not from a literal.
    Preference aColours = aPrefs.findPreference(aPrefs.getString(R.string.color_settings));
    // Calls the row's click listener directly, as a tap on the row in the list would.
    aColours.getOnPreferenceClickListener().onPreferenceClick(aColours);
    PrefsColors aColourScreen = (PrefsColors) startNext(aPrefs);

    String[] aKeys = {"hole_color_key", "hole_number_color_key", "selected_hole_color_key",
        "selected_hole_number_color_key", "halo_color_key", "score_color_key",
        "text_graphic_color_key", "spread_graphic_color_key"};
    for (String aKey : aKeys) {
      assertNotNull(aKey, aColourScreen.findPreference(aKey));
    }
    Preference aHole = aColourScreen.findPreference("hole_color_key");
    aHole.getOnPreferenceClickListener().onPreferenceClick(aHole);
    // The colour row does not open the picker itself; it starts it with an intent that carries the
    // preference key under "key", and the test builds the picker from that intent.
    Intent aPickerIntent = shadowOf(aColourScreen).getNextStartedActivity();
    assertEquals("hole_color_key", aPickerIntent.getStringExtra("key"));
    ColourPickerDialogActivity aPicker = start(ColourPickerDialogActivity.class, aPickerIntent);
    ViewGroup aPalette = (ViewGroup) ((ViewGroup) aPicker.findViewById(android.R.id.content)).getChildAt(0);
    // Walks the picker's layout: the first child of the content view is the palette, its second
    // child is a row, and that row's first button is expected to be red.
    Button aRed = (Button) ((ViewGroup) aPalette.getChildAt(1)).getChildAt(0);
    aRed.performClick();
    assertTrue(aPicker.isFinishing());
    // 0xFFFF0000 is opaque red, stored under hole_color_key once the button is clicked.
    assertEquals(0xFFFF0000, PrefsColors.getHoleColor(aColourScreen));

    aHole = aColourScreen.findPreference("hole_color_key");
    // Builds the row view again from the fetched preference, with a ListView as parent, so the
    // swatch shows the stored colour rather than an older one.
    View aRow = aHole.getView(null, new ListView(aColourScreen));
    Bitmap aSwatch = ((BitmapDrawable) ((ImageView) aRow.findViewById(R.id.color_swatch)).getDrawable()).getBitmap();
    // The swatch bitmap's top-left pixel must equal the stored colour.
    assertEquals(0xFFFF0000, aSwatch.getPixel(0, 0));
  }

  @Test
  public void theManualAndAboutPagesOpenWithTheirText() {
    Activity aManual = openFromStart(R.id.manual_button);
    String aText = find(aManual.getWindow().getDecorView().findViewById(android.R.id.content), TextView.class).getText().toString();
    assertTrue(aText.contains("Diary"));
    assertTrue(aText.contains("Export"));

    // Resets DBHelper before the start screen is created a second time, as openFromStart in
    // HistoryEmailTest does before each start.
    com.norrotia.sdfree.db.DBHelper.cleanup();
    Activity anAbout = openFromStart(R.id.about_button);
    aText = find(anAbout.getWindow().getDecorView().findViewById(android.R.id.content), TextView.class).getText().toString();
    assertTrue(aText.contains(anAbout.getString(R.string.app_name)));
    assertTrue(aText.contains("1.0"));
  }
}
