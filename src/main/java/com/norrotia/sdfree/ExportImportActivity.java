/*
 * Shows a screen with an export button and a store-link button. onCreate initialises the database
 * helper, applies the saved language to the base context's resources, then inflates the layout and
 * registers the activity as click listener. Export goes through a confirmation dialog whose OK
 * button starts ExportImportDB.startExport; the store button fires a market link view intent.
 */
package com.norrotia.sdfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.norrotia.sdfree.db.DBHelper;
import com.norrotia.sdfree.db.ExportImportDB;
import com.norrotia.sdfree.preferences.Prefs;
import com.norrotia.sdfree.util.Translations;

import java.util.Locale;

/**
 * Activity for exporting the database and linking to the full version
 */

public class ExportImportActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Type codes passed to showWarning and captured by its OK listener to choose the action.
	 */
	private final int EXPORT 	= 0;
	private final int IMPORT	= 1;
	
	public ExportImportActivity() {
	}

	/** The onCreate() method serves a similar purpose to the main() 
	 * in a normal Java application.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// DBHelper.initDB runs before the layout and listeners are set up, so the database helper
		// is ready before any click can start an export.
		DBHelper.initDB(this);
		
		// The locale is applied before setContentView so the inflated layout resolves strings in
		// that language; Locale.setDefault also changes the process-wide default.
		String aLang = Prefs.getLanguage(this);
		Locale aLocale = new Locale(aLang); 
		Locale.setDefault(aLocale); 
		Configuration aConfig = new Configuration(); 
		aConfig.locale = aLocale; 
		getBaseContext().getResources().updateConfiguration(aConfig, getBaseContext().getResources().getDisplayMetrics());

		setContentView(R.layout.exportimport);

		View aExportButton = findViewById(R.id.export_button);
		aExportButton.setOnClickListener(this);
		
		View aGooglePlayButton = findViewById(R.id.google_play);
		aGooglePlayButton.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch(v.getId()){
			case R.id.export_button:
				showWarning(EXPORT, Translations.getInstance().get(this, Translations.EXPORT_WARNING),
						Translations.getInstance().get(this, Translations.OK), Translations.getInstance().get(this, Translations.CANCEL));
				break;
			case R.id.import_button:
				showWarning(IMPORT, Translations.getInstance().get(this, Translations.IMPORT_WARNING),
						Translations.getInstance().get(this, Translations.OK), Translations.getInstance().get(this, Translations.CANCEL));
				break;			
			case R.id.google_play:
				// This opens the store listing. If no app handles market links, a toast says so.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.norrotia.sd"));
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(this, "No app can open the store!", Toast.LENGTH_LONG).show();
				}
				break;			

		}
	}

	/**
	 * The dialog cannot be dismissed by back or an outside tap, so one button must be chosen;
	 * theType is final so the inner listener can read it.
	 */
	private void showWarning(final int theType, String theWarning, String theOKButton, String theCancelButton) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(theWarning)
	           .setCancelable(false)
	           .setPositiveButton(theOKButton, new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {
	            	   Log.d("FINISH", "Finishing app/Closing DB");
	            	   // Only EXPORT starts an action; for any other type OK just closes the
	            	   // dialog.
	            	   switch(theType){
	            	   		case EXPORT:
			            	   	ExportImportDB.startExport(ExportImportActivity.this);
			            	   	break;
	            	   }
	               }
	           })
	           .setNegativeButton(theCancelButton, new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {
	                    // Cancelling closes the dialog and changes nothing else.
	                    dialog.cancel();
	               }
	           });
	    AlertDialog alert = builder.create();
	    alert.show();
	}
}
