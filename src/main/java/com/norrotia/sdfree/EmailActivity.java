/*
 * Loads the session named by the "sessionId" extra and the radius of that session's caliber into
 * public fields, then shows the email layout.
 */
package com.norrotia.sdfree;

import android.app.Activity;
import android.os.Bundle;

import com.norrotia.sdfree.db.DBHelper;
import com.norrotia.sdfree.db.dbobjects.DBSession;

public class EmailActivity extends Activity {
	private long itsSessionId;
	public float itsCaliberRadius;

	public DBSession itsSession;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The database is initialized first because both lookups below depend on it.
		DBHelper.initDB(this);
	    
	    Bundle aExtras = getIntent().getExtras(); 
	    itsSessionId = aExtras.getLong("sessionId"); 
		    
	    itsSession = DBHelper.getSession(itsSessionId);
	    itsCaliberRadius = DBHelper.getCaliber(itsSession.itsCaliber).getRadius();
		setContentView(R.layout.email);
	}  	
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected  void onPause() {
		super.onPause();
	}
}
