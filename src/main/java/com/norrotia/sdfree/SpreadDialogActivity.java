/*
 * Shows a dialog that lets the user pick the spread analysis scope for a session selection.
 * onCreate applies the saved language, widens the window and copies the filter values from the
 * launching intent into fields. Each of the three buttons then starts SpreadFragmentActivity with
 * those same values plus a show_type of 0, 1 or 2, and closes the dialog.
 */
package com.norrotia.sdfree;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.norrotia.sdfree.preferences.Prefs;

import java.util.Locale;

public class SpreadDialogActivity extends Activity implements View.OnClickListener {
	
	private long itsSessionId;
	private long itsStartTime;
	private long itsEndTime;
	/**
	 * These filter fields are only held to be forwarded unchanged in onClick.
	 */
	private int itsType;
	private int itsWeapon;
	private int itsCaliber;
	private int itsAmmunition;
	private int itsTarget;
	private int itsDiscipline;
	private int itsPosition;
    private int itsRoundType;
    private int itsUserId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Set language
    	String aLang = Prefs.getLanguage(this);
    	// The locale is applied before setContentView, so strings in the inflated layout use the
    	// chosen language.
    	Locale locale = new Locale(aLang);
	    Locale.setDefault(locale);
	    Configuration config = new Configuration();
	    config.locale = locale;
	    getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        setContentView(R.layout.spread_dialog);
 
        // Copies the current window attributes and changes only the width, so the dialog spans the
        // full screen width while everything else stays as it was.
        WindowManager.LayoutParams aParams = new WindowManager.LayoutParams();
    	aParams.copyFrom(getWindow().getAttributes());
    	aParams.width = WindowManager.LayoutParams.FILL_PARENT;
    	getWindow().setAttributes(aParams);

    	View anAllShotsButton = findViewById(R.id.all_session_button);
 	    anAllShotsButton.setOnClickListener(this);
 	    
 	    View aPerSessionButton = findViewById(R.id.per_session_button);
 	    aPerSessionButton.setOnClickListener(this);

 	    View aPerSeriesButton = findViewById(R.id.per_series_button);
 	    aPerSeriesButton.setOnClickListener(this);

 	    // getExtras returns null when the intent has no extras, so this activity must be started
 	    // with them. Each getter below falls back to 0 for an absent key.
 	    Bundle aExtras = getIntent().getExtras();

 	    TextView aSessionTextView = (TextView) findViewById(R.id.session_textView);
	    // The session text is only displayed and is not passed on to the next activity.
	    aSessionTextView.setText(aExtras.getString("session"));

		itsStartTime = aExtras.getLong("starttime");
		itsEndTime = aExtras.getLong("endtime");
		itsType = aExtras.getInt("type");
	    itsWeapon = aExtras.getInt("weapon");
		itsCaliber = aExtras.getInt("caliber");
		itsAmmunition = aExtras.getInt("ammunition");
		itsTarget = aExtras.getInt("target");
		itsDiscipline = aExtras.getInt("discipline");
		itsPosition = aExtras.getInt("position");
        itsRoundType = aExtras.getInt("series_type");
        itsUserId = aExtras.getInt("userId");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.all_session_button:
			// *** All shots ***
			Intent anIntentAllShots = new Intent(this.getApplicationContext(), SpreadFragmentActivity.class);

			// show_type selects the page set in SpreadFragmentActivity; 0 gives a single all-shots
			// page.
			anIntentAllShots.putExtra("show_type", 0);
			
			// These keys must match the ones SpreadFragmentActivity reads in onCreate.
			anIntentAllShots.putExtra("starttime", itsStartTime);
			anIntentAllShots.putExtra("endtime", itsEndTime);
			anIntentAllShots.putExtra("type", itsType);
			anIntentAllShots.putExtra("weapon", itsWeapon);
			anIntentAllShots.putExtra("caliber", itsCaliber);
			anIntentAllShots.putExtra("ammunition", itsAmmunition);
			anIntentAllShots.putExtra("target", itsTarget);
			anIntentAllShots.putExtra("discipline", itsDiscipline);
			anIntentAllShots.putExtra("position", itsPosition);
			anIntentAllShots.putExtra("series_type", itsRoundType);
			anIntentAllShots.putExtra("userId", itsUserId);
			
			startActivity(anIntentAllShots);

			// finish removes the dialog, so going back from the analysis does not return to it.
			finish();
			break;
			
		case R.id.per_session_button:
			// *** Per session ***
			Intent anIntentPerSession = new Intent(this.getApplicationContext(), SpreadFragmentActivity.class);

			// 1 gives one page per session pair returned by DBHelper.getSessionIds.
			anIntentPerSession.putExtra("show_type", 1);

			anIntentPerSession.putExtra("starttime", itsStartTime);
			anIntentPerSession.putExtra("endtime", itsEndTime);
			anIntentPerSession.putExtra("type", itsType);
			anIntentPerSession.putExtra("weapon", itsWeapon);
			anIntentPerSession.putExtra("caliber", itsCaliber);
			anIntentPerSession.putExtra("ammunition", itsAmmunition);
			anIntentPerSession.putExtra("target", itsTarget);
			anIntentPerSession.putExtra("discipline", itsDiscipline);
			anIntentPerSession.putExtra("position", itsPosition);
			anIntentPerSession.putExtra("series_type", itsRoundType);
			anIntentPerSession.putExtra("userId", itsUserId);
		
			startActivity(anIntentPerSession);

			finish();
			break;
			
		case R.id.per_series_button:
			// *** Per series ***
			Intent anIntentPerSeries = new Intent(this.getApplicationContext(), SpreadFragmentActivity.class);

			// 2 gives one page per session and round pair returned by DBHelper.getSessionIds.
			anIntentPerSeries.putExtra("show_type", 2);

			anIntentPerSeries.putExtra("starttime", itsStartTime);
			anIntentPerSeries.putExtra("endtime", itsEndTime);
			anIntentPerSeries.putExtra("type", itsType);
			anIntentPerSeries.putExtra("weapon", itsWeapon);
			anIntentPerSeries.putExtra("caliber", itsCaliber);
			anIntentPerSeries.putExtra("ammunition", itsAmmunition);
			anIntentPerSeries.putExtra("target", itsTarget);
			anIntentPerSeries.putExtra("discipline", itsDiscipline);
			anIntentPerSeries.putExtra("position", itsPosition);
			anIntentPerSeries.putExtra("series_type", itsRoundType);
			anIntentPerSeries.putExtra("userId", itsUserId);
		
			startActivity(anIntentPerSeries);

			finish();
			break;
		}
	}
}
