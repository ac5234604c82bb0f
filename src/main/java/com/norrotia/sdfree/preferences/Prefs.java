/*
 * Stores and reads the app's settings in the default SharedPreferences, and also hosts the
 * settings screen. As an activity, it builds the screen from the settings XML and sends a tap on
 * the color settings entry to the PrefsColors activity. Its static getters and setters can be
 * called from anywhere that has a Context, and each one maps a single string key to a typed value.
 * Getters return a fixed default when the key is absent, and setters write their one key and
 * commit it at once. The framework's preference screen saves into this same default store, so a
 * value picked on screen is what the matching getter later reads, provided the key strings agree.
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

/**
 * Serves both as the settings activity and as a static accessor class. It keeps no instance state,
 * so the static methods work whether or not this activity has ever been created.
 */
public class Prefs extends PreferenceActivity implements Preference.OnPreferenceClickListener
{
	/**
	 * Storage keys. Each key must always hold one value type: a getter that asks for a different
	 * type than was stored throws ClassCastException, for example getInt on a key that holds a
	 * string. Changing a key string strands any value already saved under the old string, and the
	 * getters then fall back to their defaults.
	 */
	private static final String OPT_MEASUREMENT_LENGTH_UNIT     = "length_unit";
	private static final String OPT_DATE_FORMAT                 = "date_format";
	private static final String OPT_LANGUAGE                    = "language";
	private static final String OPT_WEATHER_PREFS               = "weather_prefs";
	private static final String OUTPUT_FILE                     = "output_File";
	private static final String SHOW_TARGET_NUMBERS             = "show_target_numbers";
	private static final String SHOW_DECIMAL_BUTTON             = "show_decimal_button";
	private static final String SHOW_LOCK_BUTTON                = "show_lock_button";
	private static final String SHOW_TEST_SERIES_BUTTON         = "show_test_series_button";
	private static final String SHOW_TARGET_BUTTON              = "show_target_button";
	private static final String SHOW_SPREAD_BUTTON              = "show_spread_button";
	private static final String CUSTOM_LIST_STRING              = "custom_list_string";
	private static final String NUM_OF_SHOTS                    = "num_of_shots";
	private static final String NUM_OF_SERIES                   = "num_of_series";
	private static final String SESSION_ID                      = "session_id";
	private static final String HISTORY_SESSION                 = "history_session";
	private static final String CHANGED_BY_USER                 = "changed_by_user";
	private static final String ZOOM_LEVEL                      = "zoom_level";
	private static final String LAST_USED_TYPE                  = "last_used_type";
	private static final String LAST_USED_WEAPON                = "last_used_weapon";
	private static final String LAST_USED_POSITION              = "last_used_position";
	private static final String LAST_USED_RULE                  = "last_used_rule";
	private static final String LAST_USED_MAX_SCORE_SESSION     = "last_used_max_score_session";
	private static final String LAST_USED_MAX_SCORE_SERIES      = "last_used_max_score_series";
	private static final String LAST_USED_MIN_SCORE_SESSION     = "last_used_min_score_session";
	private static final String LAST_USED_MIN_SCORE_SERIES      = "last_used_min_score_series";
	private static final String LAST_USED_USER                  = "last_used_user";
    private static final String SHOW_SPREAD_DATA                = "show_spread_data";
	private static final String LAST_USED_DISCIPLINE            = "last_used_discipline";
	private static final String LAST_USED_AMMUNITION            = "last_used_ammunition";
	private static final String LAST_USED_TARGET                = "last_used_target";
	private static final String FRACTIONAL                      = "fractional";
	private static final String FRACTIONAL_SHOW                 = "fractional_show";
	private static final String SHOW_HALO                       = "show_halo";
	private static final String ROUND_NUM                       = "round_num";
	private static final String COUNTDOWN_TIME                  = "countdown_time";
	private static final String TAB_VIEW_WIDTH                  = "target_width";
	private static final String SHOW_INNER_TEN                  = "show_inner_ten";
	private static final String LAST_USED_CALIBER               = "last_used_caliber";
	private static final String SHOW_ALL_SHOTS                  = "show_all_shots";
	
	/**
	 * Defaults returned when the store has no value for the matching key. They are never written
	 * back, so the key stays absent until something sets it.
	 */
	private final static String    OPT_MEASUREMENT_LENGTH_UNIT_DEF = "mm";
	private final static String    OPT_DATE_FORMAT_DEF             = "yyyy-MM-dd";
	private final static String    OPT_LANGUAGE_DEF                = "en";
	private final static String    OPT_WEATHER_PREFS_DEF           = "C";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Builds the preference hierarchy from the settings XML. The framework saves each change
		// made on this screen into the default SharedPreferences that the static methods below
		// read.
		addPreferencesFromResource(R.xml.settings);
		// The XML must contain a preference whose key equals the color_settings string. Otherwise
		// findPreference returns null and the next line throws NullPointerException as soon as the
		// screen opens.
		Preference aPref = findPreference(getString(R.string.color_settings)); 
		aPref.setOnPreferenceClickListener(this);
	}
	
	/**
	 * Only the color settings entry is given this listener, so the clicked preference is not
	 * checked before PrefsColors is launched. Returning true tells the framework that the click
	 * has been handled.
	 */
	public boolean onPreferenceClick(Preference thePreference)
	{
		Intent aColorsIntent = new Intent(this, PrefsColors.class);
		startActivity(aColorsIntent);
		return true;
	}
	
	public static String getWeatherPrefs(Context theContext)
	{
		// Any Context can be passed, because the default store is shared by the whole app. It is
		// fetched again on every call rather than held in a field.
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// Returns "C" until a weather setting has been stored.
		String            aValue = aPrefs.getString(OPT_WEATHER_PREFS, OPT_WEATHER_PREFS_DEF);
		
		return aValue;
	}

	public static String getLanguage(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// Returns "en" until a language has been stored.
		String            aValue = aPrefs.getString(OPT_LANGUAGE, OPT_LANGUAGE_DEF);
		
		return aValue;
	}

	/**
	 * Stores the pattern exactly as given, with no check of its syntax, so a malformed pattern
	 * only shows up when a caller tries to use it.
	 */
	public static void setDateFormat(Context theContext, String theDateFormat)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		SharedPreferences.Editor aEditor = aPrefs.edit();

		aEditor.putString(OPT_DATE_FORMAT, theDateFormat);
		// commit writes to disk synchronously on the calling thread. Its boolean success result is
		// ignored, so a failed write goes unreported.
		aEditor.commit();
	}
	
	public static String getDateFormat(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// With nothing stored, this returns the "yyyy-MM-dd" default.
		String            aValue = aPrefs.getString(OPT_DATE_FORMAT, OPT_DATE_FORMAT_DEF);
		
		return aValue;
	}
	
	public static String getLengthUnit(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// With nothing stored, this returns "mm".
		String            aValue = aPrefs.getString(OPT_MEASUREMENT_LENGTH_UNIT, OPT_MEASUREMENT_LENGTH_UNIT_DEF);
		
		return aValue;
	}

	public static void setOutputFile(Context theContext, String theOutputFile)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		SharedPreferences.Editor aEditor = aPrefs.edit();

		aEditor.putString(OUTPUT_FILE, theOutputFile);
		aEditor.commit();
	}
	
	public static String getOutputFile(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// Returns an empty string rather than null when no output file has been stored, so callers
		// should test for emptiness.
		String            aValue = aPrefs.getString(OUTPUT_FILE, "");
		
		return aValue;
	}

	public static void setCustomListString(Context theContext, String theCustomListString)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		SharedPreferences.Editor aEditor = aPrefs.edit();

		// The text is stored verbatim. Newlines inside it are kept, which lets the value span
		// several lines.
		aEditor.putString(CUSTOM_LIST_STRING, theCustomListString);
		aEditor.commit();
	}
	
	public static String getCustomListString(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// The default is a two-line template of bracketed tokens separated by a newline. It is
		// returned only while the key has never been set.
		String            aValue = aPrefs.getString(CUSTOM_LIST_STRING, "[D] [ST]\n[Ty] [C] [T]");
		
		return aValue;
	}
	
	/**
	 * This getter and the five button getters below it all default to true, so each of those
	 * controls shows until the settings screen stores false for it. The class offers no setter for
	 * any of them.
	 */
	public static boolean getShowTargetNumbers(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		boolean           aValue = aPrefs.getBoolean(SHOW_TARGET_NUMBERS, true);
		
		return aValue;
	}
	
	public static boolean getShowDecimal(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		boolean           aValue = aPrefs.getBoolean(SHOW_DECIMAL_BUTTON, true);
		
		return aValue;
	}
	
	public static boolean getShowLock(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		boolean           aValue = aPrefs.getBoolean(SHOW_LOCK_BUTTON, true);
		
		return aValue;
	}
	
	public static boolean getShowTestSerie(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		boolean           aValue = aPrefs.getBoolean(SHOW_TEST_SERIES_BUTTON, true);
		
		return aValue;
	}
	
	
	public static boolean getShowTargetButton(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		boolean           aValue = aPrefs.getBoolean(SHOW_TARGET_BUTTON, true);
		
		return aValue;
	}
	
	
	public static boolean getShowSpreadButton(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		boolean           aValue = aPrefs.getBoolean(SHOW_SPREAD_BUTTON, true);
		
		return aValue;
	}


	/**
	 * Unlike the button toggles, this flag has a setter and defaults to false, so spread data
	 * stays hidden until this method stores true.
	 */
	public static void setShowSpreadData(Context theContext, boolean theShowSpreadData)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		SharedPreferences.Editor aEditor = aPrefs.edit();

		aEditor.putBoolean(SHOW_SPREAD_DATA, theShowSpreadData);
		aEditor.commit();
	}

	public static boolean getShowSpreadData(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		boolean           aValue = aPrefs.getBoolean(SHOW_SPREAD_DATA, false);
		
		return aValue;
	}
	
	/**
	 * The value is kept as a string, as preference-screen text and list entries are, and it is
	 * parsed here. With nothing stored, the "100" default parses to 100.
	 */
	public static int getNumOfShots(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		String            aValue = aPrefs.getString(NUM_OF_SHOTS, "100");
		
		// Integer.valueOf throws NumberFormatException for text that is not a whole number, such
		// as "10.5" or an empty entry, and the Integer result is unboxed into the int return.
		return ((aValue == null) ? 0 : Integer.valueOf(aValue));
	}
	
	/**
	 * Reads and parses the value exactly as getNumOfShots does, and it also defaults to "100",
	 * giving 100.
	 */
	public static int getNumOfSeries(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		String            aValue = aPrefs.getString(NUM_OF_SERIES, "100");
		
		return ((aValue == null) ? 0 : Integer.valueOf(aValue));
	}
	
	/**
	 * Each setter creates and commits its own editor. Saving several settings in a row therefore
	 * means several separate synchronous writes, and a failure partway through leaves the earlier
	 * values already stored.
	 */
	public static void setSessionId(Context theContext, long theSessionId)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		SharedPreferences.Editor aEditor = aPrefs.edit();

		aEditor.putLong(SESSION_ID, theSessionId);
		aEditor.commit();
	}
	
	public static long getSessionId(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// Returns -1 when no session id has been stored. The value is a long, so it has to be
		// written with setSessionId, which uses putLong.
		long aValue = aPrefs.getLong(SESSION_ID, -1);
		
		return aValue;
	}
	
	public static void setHistorySession(Context theContext, boolean theHistorySession)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		SharedPreferences.Editor aEditor = aPrefs.edit();

		aEditor.putBoolean(HISTORY_SESSION, theHistorySession);
		aEditor.commit();
	}
	
	public static boolean getHistorySession(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// Defaults to false, the same value as a stored false.
		boolean aValue = aPrefs.getBoolean(HISTORY_SESSION, false);
		
		return aValue;
	}
	
	public static void setChangedByUser(Context theContext, boolean theChangedByUser)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		SharedPreferences.Editor aEditor = aPrefs.edit();

		aEditor.putBoolean(CHANGED_BY_USER, theChangedByUser);
		aEditor.commit();
	}
	
	public static boolean getChangedByUser(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// Defaults to false until setChangedByUser stores true.
		boolean aValue = aPrefs.getBoolean(CHANGED_BY_USER, false);
		
		return aValue;
	}
	
	public static void setZoomLevel(Context theContext, int theZoomLevel)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		SharedPreferences.Editor aEditor = aPrefs.edit();

		aEditor.putInt(ZOOM_LEVEL, theZoomLevel);
		aEditor.commit();
	}
	
	public static int getZoomLevel(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// Zoom defaults to 0 when unset.
		int aValue = aPrefs.getInt(ZOOM_LEVEL, 0);
		
		return aValue;
	}
	
	public static void setLastUsedType(Context theContext, int theLastUsedType)
	{
		SharedPreferences         aPrefs 	= PreferenceManager.getDefaultSharedPreferences(theContext);
		SharedPreferences.Editor aEditor 	= aPrefs.edit();

		aEditor.putInt(LAST_USED_TYPE, theLastUsedType);
		aEditor.commit();
	}
	
	public static int getLastUsedType(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// Defaults to 0, so a stored type of 0 cannot be told apart from a type that was never
		// set.
		int aValue = aPrefs.getInt(LAST_USED_TYPE, 0);
		
		return aValue;
	}

	public static void setLastUsedWeapon(Context theContext, int theLastUsedWeapon)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		SharedPreferences.Editor aEditor = aPrefs.edit();

		aEditor.putInt(LAST_USED_WEAPON, theLastUsedWeapon);
		aEditor.commit();
	}
	
	public static int getLastUsedWeapon(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// Returns -1 when nothing is stored. The ammunition, discipline, position, user and the
		// four score getters also use -1 this way. Type, caliber, target, rule, zoom, round number
		// and width default to 0 instead.
		int aValue = aPrefs.getInt(LAST_USED_WEAPON, -1);
		
		return aValue;
	}


	public static void setLastUsedAmmunition(Context theContext, int theLastUsedAmmunition)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		SharedPreferences.Editor aEditor = aPrefs.edit();

		aEditor.putInt(LAST_USED_AMMUNITION, theLastUsedAmmunition);
		aEditor.commit();
	}

	public static int getLastUsedAmmunition(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		int aValue = aPrefs.getInt(LAST_USED_AMMUNITION, -1);

		return aValue;
	}

	public static void setLastUsedCaliber(Context theContext, int theLastUsedCaliber)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		SharedPreferences.Editor aEditor = aPrefs.edit();

		aEditor.putInt(LAST_USED_CALIBER, theLastUsedCaliber);
		aEditor.commit();
	}

	public static int getLastUsedCaliber(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// Caliber defaults to 0 rather than -1, unlike weapon and ammunition.
		int aValue = aPrefs.getInt(LAST_USED_CALIBER, 0);

		return aValue;
	}

	public static void setLastUsedTarget(Context theContext, int theLastUsedTarget)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		SharedPreferences.Editor aEditor = aPrefs.edit();

		aEditor.putInt(LAST_USED_TARGET, theLastUsedTarget);
		aEditor.commit();
	}

	public static int getLastUsedTarget(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// Defaults to 0 when no target has been stored.
		int aValue = aPrefs.getInt(LAST_USED_TARGET, 0);

		return aValue;
	}

	public static void setLastUsedDiscipline(Context theContext, int theLastUsedDiscipline)
	{
		SharedPreferences aPrefs 	= PreferenceManager.getDefaultSharedPreferences(theContext);
		SharedPreferences.Editor aEditor 	= aPrefs.edit();

		aEditor.putInt(LAST_USED_DISCIPLINE, theLastUsedDiscipline);
		aEditor.commit();
	}
	
	public static int getLastUsedDiscipline(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// Returns -1 until a discipline has been stored.
		int aValue = aPrefs.getInt(LAST_USED_DISCIPLINE, -1);
		
		return aValue;
	}

	public static void setLastUsedPosition(Context theContext, int theLastUsedPosition)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		SharedPreferences.Editor aEditor = aPrefs.edit();

		aEditor.putInt(LAST_USED_POSITION, theLastUsedPosition);
		aEditor.commit();
	}
	
	public static int getLastUsedPosition(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// Returns -1 until a position has been stored.
		int aValue = aPrefs.getInt(LAST_USED_POSITION, -1);
		
		return aValue;
	}
	
	public static void setLastUsedRule(Context theContext, int theLastUsedRule)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		SharedPreferences.Editor aEditor = aPrefs.edit();

		aEditor.putInt(LAST_USED_RULE, theLastUsedRule);
		aEditor.commit();
	}
	
	public static int getLastUsedRule(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// Rule defaults to 0 when nothing has been stored.
		int aValue = aPrefs.getInt(LAST_USED_RULE, 0);
		
		return aValue;
	}

	/**
	 * The four score limits are stored and read as independent keys. Nothing here checks that a
	 * minimum stays below its matching maximum, or that the series limits fit within the session
	 * limits.
	 */
	public static void setLastUsedMinScoreSeries(Context theContext, int theLastUsedMinScoreSeries)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		SharedPreferences.Editor aEditor = aPrefs.edit();

		aEditor.putInt(LAST_USED_MIN_SCORE_SERIES, theLastUsedMinScoreSeries);
		aEditor.commit();
	}
	
	public static int getLastUsedMinScoreSeries(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// Returns -1 when no series minimum has been stored.
		int aValue = aPrefs.getInt(LAST_USED_MIN_SCORE_SERIES, -1);
		
		return aValue;
	}

	public static void setLastUsedMinScoreSession(Context theContext, int theLastUsedMinScoreSession)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		SharedPreferences.Editor aEditor = aPrefs.edit();

		aEditor.putInt(LAST_USED_MIN_SCORE_SESSION, theLastUsedMinScoreSession);
		aEditor.commit();
	}
	
	public static int getLastUsedMinScoreSession(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// Returns -1 when no session minimum has been stored.
		int aValue = aPrefs.getInt(LAST_USED_MIN_SCORE_SESSION, -1);
		
		return aValue;
	}

	public static void setLastUsedMaxScoreSeries(Context theContext, int theLastUsedMaxScoreSeries)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		SharedPreferences.Editor aEditor = aPrefs.edit();

		aEditor.putInt(LAST_USED_MAX_SCORE_SERIES, theLastUsedMaxScoreSeries);
		aEditor.commit();
	}
	
	public static int getLastUsedMaxScoreSeries(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// Returns -1 when no series maximum has been stored.
		int aValue = aPrefs.getInt(LAST_USED_MAX_SCORE_SERIES, -1);
		
		return aValue;
	}

	public static void setLastUsedMaxScoreSession(Context theContext, int theLastUsedMaxScoreSession)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		SharedPreferences.Editor aEditor = aPrefs.edit();

		aEditor.putInt(LAST_USED_MAX_SCORE_SESSION, theLastUsedMaxScoreSession);
		aEditor.commit();
	}
	
	public static int getLastUsedMaxScoreSession(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// Returns -1 when no session maximum has been stored.
		int aValue = aPrefs.getInt(LAST_USED_MAX_SCORE_SESSION, -1);
		
		return aValue;
	}
	
	/**
	 * FRACTIONAL and FRACTIONAL_SHOW are separate keys, each written by its own setter. Setting
	 * one never changes the other.
	 */
	public static void setFractional(Context theContext, boolean theFractional)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		SharedPreferences.Editor aEditor = aPrefs.edit();

		aEditor.putBoolean(FRACTIONAL, theFractional);
		aEditor.commit();
	}
	
	public static boolean getFractional(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// Defaults to false until setFractional stores true.
		boolean aValue = aPrefs.getBoolean(FRACTIONAL, false);
		
		return aValue;
	}
	
	public static void setFractionalShow(Context theContext, boolean theFractionalShow)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		SharedPreferences.Editor aEditor = aPrefs.edit();

		aEditor.putBoolean(FRACTIONAL_SHOW, theFractionalShow);
		aEditor.commit();
	}
	
	public static boolean getFractionalShow(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// Defaults to false until setFractionalShow stores true.
		boolean aValue = aPrefs.getBoolean(FRACTIONAL_SHOW, false);
		
		return aValue;
	}
	
	public static void setLastUsedUser(Context theContext, int theLastUsedUser)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		SharedPreferences.Editor aEditor = aPrefs.edit();

		aEditor.putInt(LAST_USED_USER, theLastUsedUser);
		aEditor.commit();
	}
	
	public static int getLastUsedUser(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// Returns -1 until a user has been stored.
		int aValue = aPrefs.getInt(LAST_USED_USER, -1);
		
		return aValue;
	}


	public static boolean getUseHalo(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// Reads the show_halo key. It defaults to true, and the class has no setter for it.
		boolean aValue = aPrefs.getBoolean(SHOW_HALO, true);

		return aValue;
	}

	public static boolean getShowAllShots(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// Defaults to false, and the class has no setter for this key.
		boolean aValue = aPrefs.getBoolean(SHOW_ALL_SHOTS, false);

		return aValue;
	}

	public static boolean getShowInnerTen(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// Defaults to false, and the class has no setter for this key.
		boolean aValue = aPrefs.getBoolean(SHOW_INNER_TEN, false);

		return aValue;
	}

	public static void setRoundNum(Context theContext, int theRoundNum)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		SharedPreferences.Editor aEditor = aPrefs.edit();

		aEditor.putInt(ROUND_NUM, theRoundNum);
		aEditor.commit();
	}

	public static int getRoundNum(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// Round number defaults to 0 when unset.
		int aValue = aPrefs.getInt(ROUND_NUM, 0);

		return aValue;
	}

	/**
	 * The value is stored as a long, so it must be read back with getLong, as getCountdownTime
	 * does.
	 */
	public static void setCountdownTime(Context theContext, long theCountdownTime)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		SharedPreferences.Editor aEditor = aPrefs.edit();

		aEditor.putLong(COUNTDOWN_TIME, theCountdownTime);
		aEditor.commit();
	}

	public static long getCountdownTime(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// The default is 6 * 60 * 1000 = 360000, which is six minutes if the value is counted in
		// milliseconds. The L suffix makes the product a long literal.
		long aValue = aPrefs.getLong(COUNTDOWN_TIME, 6 * 60 * 1000L);

		return aValue;
	}

	/**
	 * The value is stored under the key string "target_width". getTabViewWidth reads that same
	 * key, so the pair stays consistent.
	 */
	public static void setTabViewWidth(Context theContext, int theTargetWidth)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		SharedPreferences.Editor aEditor = aPrefs.edit();

		aEditor.putInt(TAB_VIEW_WIDTH, theTargetWidth);
		aEditor.commit();
	}

	public static int getTabViewWidth(Context theContext)
	{
		SharedPreferences aPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// Defaults to 0 when no width has been stored.
		int aValue = aPrefs.getInt(TAB_VIEW_WIDTH, 0);

		return aValue;
	}
}
