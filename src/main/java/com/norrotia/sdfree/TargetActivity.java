/*
 * Shows the target layout. On pause it sets the current session's end time to now, unless prefs
 * mark the session as changed by the user or as a history session.
 */
package com.norrotia.sdfree;

import android.os.Bundle;

import com.norrotia.sdfree.db.DBHelper;
import com.norrotia.sdfree.db.dbobjects.DBSession;
import com.norrotia.sdfree.preferences.Prefs;

import java.util.Calendar;

public class TargetActivity extends TabGroupActivity {
	public DBSession itsSession;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.target);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The layout is inflated again on every resume, replacing the views created in onCreate.
		setContentView(R.layout.target);
		}

	@Override
	protected void onPause() {
		super.onPause();
		
		// Unless changed by the user or viewing a history session, update the session end time
		if (!Prefs.getChangedByUser(this) && !Prefs.getHistorySession(this)) {
			// The session is reloaded by the id stored in prefs, then written back with its end
			// time set to the current time.
			itsSession = DBHelper.getSession(Prefs.getSessionId(this));
			itsSession.itsEndTime = Calendar.getInstance();
			DBHelper.updateSession(itsSession);
		}
	}
}
