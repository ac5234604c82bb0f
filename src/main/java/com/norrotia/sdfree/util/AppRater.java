/*
 * Decides on each app start whether to ask for a store rating, keeping its counters in the
 * "apprater" shared preferences. app_launched counts launches and stamps the first launch time,
 * then shows the dialog once both limits are reached. The dialog's buttons later either stop all
 * prompting or restart the count. The editor from app_launched is shared with the dialog's click
 * handlers, which commit their own changes.
 */
package com.norrotia.sdfree.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the app's launches and remembers the day of the first one. Once enough launches and days
 * have passed, asks the user to rate the app in the store.
 */
public class AppRater {
	private static final String PREFS_NAME = "apprater";
	private static final String LAUNCH_COUNT = "launch_count";
	private static final String FIRST_LAUNCH = "date_firstlaunch";
	private static final String DONT_SHOW_AGAIN = "dontshowagain";

	private static final int DAYS_UNTIL_PROMPT = 3;
	private static final int LAUNCHES_UNTIL_PROMPT = 7;

	public static void app_launched(Context theContext) {
		SharedPreferences aPrefs = theContext.getSharedPreferences(PREFS_NAME, 0);
		// Once either rate or no thanks sets this flag, launches are no longer even counted.
		if (aPrefs.getBoolean(DONT_SHOW_AGAIN, false)) {
			return;
		}
		SharedPreferences.Editor anEditor = aPrefs.edit();

		long aLaunchCount = aPrefs.getLong(LAUNCH_COUNT, 0) + 1;
		anEditor.putLong(LAUNCH_COUNT, aLaunchCount);

		long aFirstLaunch = aPrefs.getLong(FIRST_LAUNCH, 0);
		// 0 means no first launch has been recorded yet.
		if (aFirstLaunch == 0) {
			aFirstLaunch = System.currentTimeMillis();
			anEditor.putLong(FIRST_LAUNCH, aFirstLaunch);
		}

		// Both limits must hold: for example, a seventh launch two days after the first shows
		// nothing, while an eighth launch after three full days prompts.
		if (aLaunchCount >= LAUNCHES_UNTIL_PROMPT
				&& System.currentTimeMillis() >= aFirstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
			showRateDialog(theContext, anEditor);
		}
		// The dialog does not block, so this commit runs right after it is shown and saves the new
		// count either way.
		anEditor.commit();
	}

	private static void showRateDialog(final Context theContext, final SharedPreferences.Editor theEditor) {
		Translations aTranslations = Translations.getInstance();
		AlertDialog.Builder aBuilder = new AlertDialog.Builder(theContext);
		aBuilder.setTitle(aTranslations.get(theContext, Translations.RATE_SD))
			.setMessage(aTranslations.get(theContext, Translations.ENJOY_APP))
			.setPositiveButton(aTranslations.get(theContext, Translations.RATE_SD), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					theContext.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + theContext.getPackageName())));
					theEditor.putBoolean(DONT_SHOW_AGAIN, true).commit();
				}
			})
			.setNeutralButton(aTranslations.get(theContext, Translations.REMIND_LATER), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// Restarts both limits from this moment.
					theEditor.putLong(LAUNCH_COUNT, 0).putLong(FIRST_LAUNCH, System.currentTimeMillis()).commit();
				}
			})
			.setNegativeButton(aTranslations.get(theContext, Translations.NO_THANKS), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					theEditor.putBoolean(DONT_SHOW_AGAIN, true).commit();
				}
			});
		aBuilder.create().show();
	}
}
