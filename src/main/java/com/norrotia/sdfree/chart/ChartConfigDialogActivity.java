/*
 * Shows a full-width dialog where the user edits the minimum and maximum score for a chart's
 * y-axis and stores them as preferences. onCreate reads the dialog type and the starting min and
 * max from the launching intent's extras, applies the language preference to the resources, and
 * fills the two fields. On save, onClick parses both fields and writes them to the series or the
 * session preference pair, chosen by the type. NewScoreSeriesChart reads the series pair again in
 * its onResume, so a saved range reaches that chart once the dialog closes.
 */
package com.norrotia.sdfree.chart;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.norrotia.sdfree.R;
import com.norrotia.sdfree.preferences.Prefs;

import java.util.Locale;

public class ChartConfigDialogActivity extends Activity implements View.OnClickListener
{
	private String itsTypeOfDialog = null;
	private int itsMinScore = 0;
	private int itsMaxScore = 500;
	private EditText itsMinScoreEditText;
	private EditText itsMaxScoreEditText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{ 
		super.onCreate(savedInstanceState);
		
		// The launcher must supply "type", "min" and "max"; Bundle.getInt gives 0 for a missing
		// key.
		Bundle aExtras = getIntent().getExtras();
		itsTypeOfDialog = aExtras.getString("type");
		itsMinScore = aExtras.getInt("min");
		itsMaxScore = aExtras.getInt("max");
		
		// The locale is applied before setContentView so that the layout's strings resolve in the
		// chosen language.
		String aLang = Prefs.getLanguage(this);
        Locale locale = new Locale(aLang); 
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		
		setContentView(R.layout.chart_config_dialog);
		
		// The current window attributes are copied first so that only the width changes and the
		// dialog spans the screen width.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(this.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		this.getWindow().setAttributes(lp);
		
		findViewById(R.id.chart_config_cancel_button).setOnClickListener(this);
		findViewById(R.id.chart_config_save_button).setOnClickListener(this);
		
		itsMinScoreEditText = (EditText) findViewById(R.id.score_per_session_min);
		itsMaxScoreEditText = (EditText) findViewById(R.id.score_per_session_max);
		// Appending "" turns the int into the text the field needs.
		itsMinScoreEditText.setText(itsMinScore+"");
		itsMaxScoreEditText.setText(itsMaxScore+"");
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.chart_config_cancel_button:
		{
			finish();
		}
		break;
		case R.id.chart_config_save_button:
		{			
			if(itsTypeOfDialog.equals("series"))
			{
				// Both values are stored only when both parse. Otherwise a toast says so and the
				// dialog stays open.
				try
				{
					String aMin = itsMinScoreEditText.getText().toString(); 
					int aMinScore = Integer.parseInt(aMin);
					String aMax = itsMaxScoreEditText.getText().toString();
					int aMaxScore = Integer.parseInt(aMax);
					Prefs.setLastUsedMinScoreSeries(this, aMinScore);
					Prefs.setLastUsedMaxScoreSeries(this, aMaxScore);
				}
				catch(Exception e) {
					Toast.makeText(this, "Min and max must be whole numbers!", Toast.LENGTH_LONG).show();
					return;
				}
			}
			else if(itsTypeOfDialog.equals("session"))
			{
				try
				{
					String aMin = itsMinScoreEditText.getText().toString(); 
					int aMinScore = Integer.parseInt(aMin);
					String aMax = itsMaxScoreEditText.getText().toString();
					int aMaxScore = Integer.parseInt(aMax);
					Prefs.setLastUsedMinScoreSession(this, aMinScore);
					Prefs.setLastUsedMaxScoreSession(this, aMaxScore);
				}
				catch(Exception e) {
					Toast.makeText(this, "Min and max must be whole numbers!", Toast.LENGTH_LONG).show();
					return;
				}
			}
			// Closes once saved. A type other than "series" or "session" stores nothing.
			finish();
		}
		break;
		}
	}
	
}
