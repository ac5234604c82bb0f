/*
 * Opens one session in a four-tab container holding config, target, countdown and camera
 * activities. Before building the tabs it resets the stored round number, applies the language
 * saved in Prefs and initialises the database. It then loads an existing session when the
 * isHistory extra is true, or inserts a new session for the given user. The session id and the
 * history flag are saved in Prefs before any tab is created.
 */
package com.norrotia.sdfree;

import android.app.ActivityGroup;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;

import com.norrotia.sdfree.db.DBHelper;
import com.norrotia.sdfree.db.dbobjects.DBSession;
import com.norrotia.sdfree.preferences.Prefs;

import java.util.Locale;

public class SessionActivity extends ActivityGroup {

	private long itsSessionId;
	private TabHost tabs;
	private int	itsUserId	= -1;
	private DBSession itsSession;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// RoundController reads this value as its starting round index, so each opened session
		// begins at the first round.
		Prefs.setRoundNum(this, 0);

		// The locale is applied before setContentView so that the layout and tab labels are built
		// with the chosen language.
		String aLang = Prefs.getLanguage(this);
		Locale locale  = new Locale(aLang); 
		Locale.setDefault(locale); 
		Configuration config = new Configuration(); 
		config.locale = locale; 
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

		setContentView(R.layout.diarytabs);

		// Must run before the DBHelper calls below that load or insert the session.
		DBHelper.initDB(this);

		// The extras must be present. Missing keys give Bundle's defaults: false for isHistory and
		// 0 for userId and objectId.
		Bundle aExtras = this.getIntent().getExtras();

		boolean isHistorySession = aExtras.getBoolean("isHistory");
		itsUserId = aExtras.getInt("userId");

		if(isHistorySession) {
			itsSessionId	= aExtras.getLong("objectId");
			itsSession = DBHelper.getSession(itsSessionId);
		} else {
			itsSession = new DBSession(this);
			itsSession.itsUserId = itsUserId;
			itsSessionId = DBHelper.insertSession(itsSession);
		}

		Prefs.setSessionId(this, itsSessionId);
		Prefs.setHistorySession(this, isHistorySession);

		Resources res = getResources(); // Resource object to get Drawables
		tabs = (TabHost)findViewById(R.id.tabhost);
		// setup with the local activity manager is needed because each tab's content is an Intent
		// that starts an embedded activity.
		tabs.setup(getLocalActivityManager());

		// Config_tab
		TabHost.TabSpec spec = tabs.newTabSpec("tag1");
		spec.setContent(new Intent(this, TabConfigActivity.class));
		spec.setIndicator(this.getString(R.string.config_tab), res.getDrawable(R.drawable.tab_config));
		tabs.addTab(spec);

		// Target_tab
		spec = tabs.newTabSpec("tag2");
		spec.setContent(new Intent(this, TabTargetActivity.class));
		spec.setIndicator(this.getString(R.string.target_tab), res.getDrawable(R.drawable.tab_target));
		tabs.addTab(spec);

		// Countdown_tab
		spec = tabs.newTabSpec("tag3");
		spec.setContent(new Intent(this, TabCountdownActivity.class));
		spec.setIndicator(this.getString(R.string.countdown_tab), res.getDrawable(R.drawable.tab_countdown));
		tabs.addTab(spec);
		
		// Camera_tab
		spec = tabs.newTabSpec("tag4");
		spec.setContent(new Intent(this, TabCameraActivity.class));
		spec.setIndicator(this.getString(R.string.camera_tab), res.getDrawable(R.drawable.tab_camera));
		tabs.addTab(spec);

		tabs.setCurrentTab(0);
		tabs.setOnTabChangedListener(new TabHost.OnTabChangeListener(){  
			public void onTabChanged(String tabId) {    
				tabs.getCurrentTab();    
			}  
		});

	}

	@Override
	protected void onResume() {
		super.onResume();

		// The database is initialised again on every resume, not only on creation.
		DBHelper.initDB(this);
	}

	@Override
	protected void onPause() {

		super.onPause();
	}

}
