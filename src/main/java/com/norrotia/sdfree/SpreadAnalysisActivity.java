/*
 * Screen that rebuilds a session from intent extras: start and end times in milliseconds, plus
 * type, weapon, caliber, ammunition, target and discipline ids. It stores them in a new DBSession,
 * opens the database, reads the caliber's radius, then shows the spread_analysis layout. The
 * database is cleaned up on each pause and reopened on resume.
 */
package com.norrotia.sdfree;

import android.app.Activity;
import android.os.Bundle;

import com.norrotia.sdfree.db.DBHelper;
import com.norrotia.sdfree.db.dbobjects.DBSession;

import java.util.Calendar;

public class SpreadAnalysisActivity extends Activity {

  public DBSession itsSession;
  public float itsCaliberRadius;
  
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    Bundle aExtras = getIntent().getExtras();
    
    itsSession = new DBSession(this);
    
    Calendar aStartCalendar = Calendar.getInstance();
    Calendar aEndCalendar = Calendar.getInstance();

    // A missing numeric key reads as 0 from the Bundle.
    aStartCalendar.setTimeInMillis(aExtras.getLong("starttime"));
    aEndCalendar.setTimeInMillis(aExtras.getLong("endtime"));

    itsSession.itsStartTime = aStartCalendar;
    itsSession.itsEndTime = aEndCalendar;

    itsSession.itsType = aExtras.getInt("type");
    
    itsSession.itsWeapon = aExtras.getInt("weapon");

    itsSession.itsCaliber = aExtras.getInt("caliber");

    itsSession.itsAmmunition = aExtras.getInt("ammunition");

    itsSession.itsTarget = aExtras.getInt("target");

    itsSession.itsDiscipline = aExtras.getInt("discipline");

    
    DBHelper.initDB(this);
    
    // initDB must come first, since this lookup queries the database.
    itsCaliberRadius = DBHelper.getCaliber(itsSession.itsCaliber).getRadius();
    
    
    setContentView(R.layout.spread_analysis);
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    DBHelper.initDB(this);
    
  }
  
  @Override
  protected void onPause() {
    super.onPause();
    DBHelper.cleanup();
  }
  
}
