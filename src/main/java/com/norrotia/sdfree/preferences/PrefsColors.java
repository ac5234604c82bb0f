/*
 * Lets the user pick eight display colours and stores each one as a decimal string in the default
 * shared preferences. onCreate loads the colours screen and registers this activity as the click
 * listener. A click opens the colour picker activity for that preference key. The colorSelected
 * callback maps the key to a setter and then rebuilds the screen, so the custom colour preferences
 * bind again with the new values. The static getters serve the rest of the program and the
 * ColorPreference subclasses, which read them on each bind.
 */
package com.norrotia.sdfree.preferences;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.norrotia.sdfree.R;
import com.norrotia.sdfree.dialogs.ColourPickerDialogActivity;

/**
 * Implements ColourPickerDialog so this activity can be passed to
 * ColourPickerDialogActivity.newInstance as the receiver of the chosen colour; suppressing
 * deprecation covers the PreferenceActivity resource and lookup calls.
 */
@SuppressWarnings("deprecation")
public class PrefsColors extends PreferenceActivity implements Preference.OnPreferenceClickListener, ColourPickerDialogActivity.ColourPickerDialog {

  @Override
  protected void onCreate(Bundle theSavedInstanceState) {
    super.onCreate(theSavedInstanceState);
    // Each of the eight findPreference calls below needs a matching key in settings_colors; for a
    // missing key findPreference returns null and the chained call throws NullPointerException.
    addPreferencesFromResource(R.xml.settings_colors);

    findPreference("hole_color_key").setOnPreferenceClickListener(this);
    findPreference("hole_number_color_key").setOnPreferenceClickListener(this);
    findPreference("selected_hole_color_key").setOnPreferenceClickListener(this);
    findPreference("selected_hole_number_color_key").setOnPreferenceClickListener(this);
    findPreference("halo_color_key").setOnPreferenceClickListener(this);
    findPreference("score_color_key").setOnPreferenceClickListener(this);
    findPreference("text_graphic_color_key").setOnPreferenceClickListener(this);
    findPreference("spread_graphic_color_key").setOnPreferenceClickListener(this);
  }
  
  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public boolean onPreferenceClick(Preference thePreference) {
    // The clicked preference's key, such as hole_color_key, is handed to newInstance along with
    // this activity as the ColourPickerDialog; colorSelected switches on those same click keys.
    Intent anIntent = ColourPickerDialogActivity.newInstance(this.getBaseContext(), this, thePreference.getKey());
    this.startActivity(anIntent);
    return true;
  }
  
  @Override
  public void colorSelected(String thePreference, int theColor) {
    // Click keys carry a _key suffix while stored keys do not, and the selected hole colour is
    // stored under selected_shot_color, so this switch is the only link between the two sets of
    // names; an unknown key stores nothing but still rebuilds the screen.
    switch(thePreference) {
    case "hole_color_key":
      setHoleColor(this.getBaseContext(), theColor);
      break;
    case "hole_number_color_key":
      setHoleNumberColor(this.getBaseContext(), theColor);
      break;
    case "selected_hole_color_key":
      setSelectedHoleColor(this.getBaseContext(), theColor);
      break;
    case "selected_hole_number_color_key":
      setSelectedHoleNumberColor(this.getBaseContext(), theColor);
      break;
    case "halo_color_key":
      setHaloColor(this.getBaseContext(), theColor);
      break;
    case "score_color_key":
      setScoreColor(this.getBaseContext(), theColor);
      break;
    case "text_graphic_color_key":
      setTextGraphicColor(this.getBaseContext(), theColor);
      break;
    case "spread_graphic_color_key":
      setSpreadGraphicColor(this.getBaseContext(), theColor);
      break;
    default: break;
    }
    // Dropping and reloading the screen creates fresh Preference objects, whose onBindView in the
    // ColorPreference subclasses rereads the stored colour; the new objects have no click
    // listener, so all eight must be registered again exactly as in onCreate.
    this.setPreferenceScreen(null);
    addPreferencesFromResource(R.xml.settings_colors);
    findPreference("hole_color_key").setOnPreferenceClickListener(this);
    findPreference("hole_number_color_key").setOnPreferenceClickListener(this);
    findPreference("selected_hole_color_key").setOnPreferenceClickListener(this);
    findPreference("selected_hole_number_color_key").setOnPreferenceClickListener(this);
    findPreference("halo_color_key").setOnPreferenceClickListener(this);
    findPreference("score_color_key").setOnPreferenceClickListener(this);
    findPreference("text_graphic_color_key").setOnPreferenceClickListener(this);
    findPreference("spread_graphic_color_key").setOnPreferenceClickListener(this);
  }
  
  /**
   * Stored key and default for the hole colour; the default is a decimal string because the value
   * is kept as a string and parsed back with Integer.valueOf.
   */
  private static final String OPT_HOLE_COLOR = "hole_color";
  private static final String OPT_HOLE_COLOR_DEF = "-13388315";
  /**
   * Writes the colour as decimal text under the stored key, for example -5658199 becomes -5658199
   * as a string; commit writes before returning, and the other seven setters follow the same
   * pattern with their own key.
   */
  public static void setHoleColor(Context theContext, int theColor) {
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(theContext);
    SharedPreferences.Editor editor = settings.edit();
    editor.putString(OPT_HOLE_COLOR, "" + theColor);
    editor.commit();
  }

  public static int getHoleColor(Context theContext) {
    // Returns the default string when the key is absent; a stored null yields 0, and a non-numeric
    // string makes Integer.valueOf throw NumberFormatException, which is not caught here.
    String aValue = PreferenceManager.getDefaultSharedPreferences(theContext).getString(OPT_HOLE_COLOR, OPT_HOLE_COLOR_DEF);
    return (aValue == null) ? 0 : Integer.valueOf(aValue);
  }

  private static final String OPT_HOLE_NUMBER_COLOR = "hole_number_color";
  private static final String OPT_HOLE_NUMBER_COLOR_DEF = "-1";
  public static void setHoleNumberColor(Context theContext, int theColor) {
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(theContext);
    SharedPreferences.Editor editor = settings.edit();
    editor.putString(OPT_HOLE_NUMBER_COLOR, "" + theColor);
    editor.commit();
  }

  public static int getHoleNumberColor(Context theContext) {
    String aValue = PreferenceManager.getDefaultSharedPreferences(theContext).getString(OPT_HOLE_NUMBER_COLOR, OPT_HOLE_NUMBER_COLOR_DEF);
    return (aValue == null) ? 0 : Integer.valueOf(aValue);
  }

  /**
   * Stored under selected_shot_color rather than a name matching the setter; colorSelected maps
   * the click key selected_hole_color_key to it.
   */
  private static final String OPT_SELECTED_HOLE_COLOR = "selected_shot_color";
  private static final String OPT_SELECTED_HOLE_COLOR_DEF = "-16724992";
  public static void setSelectedHoleColor(Context theContext, int theColor) {
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(theContext);
    SharedPreferences.Editor editor = settings.edit();
    editor.putString(OPT_SELECTED_HOLE_COLOR, "" + theColor);
    editor.commit();
  }

  public static int getSelectedHoleColor(Context theContext) {
    String aValue = PreferenceManager.getDefaultSharedPreferences(theContext).getString(OPT_SELECTED_HOLE_COLOR, OPT_SELECTED_HOLE_COLOR_DEF);
    return (aValue == null) ? 0 : Integer.valueOf(aValue);
  }

  private static final String OPT_SELECTED_HOLE_NUMBER_COLOR = "selected_hole_number_color";
  private static final String OPT_SELECTED_HOLE_NUMBER_COLOR_DEF = "-1";
  public static void setSelectedHoleNumberColor(Context theContext, int theColor) {
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(theContext);
    SharedPreferences.Editor editor = settings.edit();
    editor.putString(OPT_SELECTED_HOLE_NUMBER_COLOR, "" + theColor);
    editor.commit();
  }

  public static int getSelectedHoleNumberColor(Context theContext) {
    String aValue = PreferenceManager.getDefaultSharedPreferences(theContext).getString(OPT_SELECTED_HOLE_NUMBER_COLOR, OPT_SELECTED_HOLE_NUMBER_COLOR_DEF);
    return (aValue == null) ? 0 : Integer.valueOf(aValue);
  }

  /**
   * Hole, halo, text graphic and spread graphic colours share the same default value.
   */
  private static final String OPT_HALO_COLOR = "halo_color";
  private static final String OPT_HALO_COLOR_DEF = "-13388315";
  public static void setHaloColor(Context theContext, int theColor) {
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(theContext);
    SharedPreferences.Editor editor = settings.edit();
    editor.putString(OPT_HALO_COLOR, "" + theColor);
    editor.commit();
  }

  public static int getHaloColor(Context theContext) {
    String aValue = PreferenceManager.getDefaultSharedPreferences(theContext).getString(OPT_HALO_COLOR, OPT_HALO_COLOR_DEF);
    return (aValue == null) ? 0 : Integer.valueOf(aValue);
  }

  private static final String OPT_SCORE_COLOR = "score_color";
  private static final String OPT_SCORE_COLOR_DEF = "-5658199";
  public static void setScoreColor(Context theContext, int theColor) {
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(theContext);
    SharedPreferences.Editor editor = settings.edit();
    editor.putString(OPT_SCORE_COLOR, "" + theColor);
    editor.commit();
  }

  public static int getScoreColor(Context theContext) {
    String aValue = PreferenceManager.getDefaultSharedPreferences(theContext).getString(OPT_SCORE_COLOR, OPT_SCORE_COLOR_DEF);
    return (aValue == null) ? 0 : Integer.valueOf(aValue);
  }

  private static final String OPT_TEXT_GRAPHIC_COLOR = "text_graphic_color";
  private static final String OPT_TEXT_GRAPHIC_COLOR_DEF = "-13388315";
  public static void setTextGraphicColor(Context theContext, int theColor) {
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(theContext);
    SharedPreferences.Editor editor = settings.edit();
    editor.putString(OPT_TEXT_GRAPHIC_COLOR, "" + theColor);
    editor.commit();
  }

  public static int getTextGraphicColor(Context theContext) {
    String aValue = PreferenceManager.getDefaultSharedPreferences(theContext).getString(OPT_TEXT_GRAPHIC_COLOR, OPT_TEXT_GRAPHIC_COLOR_DEF);
    return (aValue == null) ? 0 : Integer.valueOf(aValue);
  }

  private static final String OPT_SPREAD_GRAPHIC_COLOR = "spread_graphic_color";
  private static final String OPT_SPREAD_GRAPHIC_COLOR_DEF = "-13388315";
  public static void setSpreadGraphicColor(Context theContext, int theColor) {
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(theContext);
    SharedPreferences.Editor editor = settings.edit();
    editor.putString(OPT_SPREAD_GRAPHIC_COLOR, "" + theColor);
    editor.commit();
  }

  public static int getSpreadGraphicColor(Context theContext) {
    String aValue = PreferenceManager.getDefaultSharedPreferences(theContext).getString(OPT_SPREAD_GRAPHIC_COLOR, OPT_SPREAD_GRAPHIC_COLOR_DEF);
    return (aValue == null) ? 0 : Integer.valueOf(aValue);
  }

}
