/*
 * Hosts the spread analysis pages. It rebuilds the session filter from the intent into itsSession,
 * opens the database, then fills a ViewPager with one SpreadFragment per session id pair. Each
 * SpreadAnalysisView reads itsSession through its context, so the field is set before the pager
 * creates views. The database is reopened in onResume and released in onPause.
 */
package com.norrotia.sdfree;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.norrotia.sdfree.db.DBHelper;
import com.norrotia.sdfree.db.dbobjects.DBSession;
import com.norrotia.sdfree.util.SessionIdDatePair;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SpreadFragmentActivity extends FragmentActivity {

    public DBSession itsSession;
	public float itsCaliberRadius;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
	    Bundle aExtras = getIntent().getExtras();
	    
	    // Set up the data for the session we're going to analyze
        itsSession = new DBSession(this);
        
        Calendar aStartCalendar = Calendar.getInstance();
        Calendar aEndCalendar = Calendar.getInstance();
                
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
		itsSession.itsPosition = aExtras.getInt("position");
        itsSession.itsRoundType = aExtras.getInt("series_type");
        itsSession.itsUserId = aExtras.getInt("userId");
		
		// The database has to be open before getCaliber is called on the next line.
		DBHelper.initDB(this);
		itsCaliberRadius = DBHelper.getCaliber(itsSession.itsCaliber).getRadius();

		setContentView(R.layout.spread_fragment_activity);
		ViewPager pager = (ViewPager)findViewById(R.id.pager);
		FragmentManager fm = getSupportFragmentManager();
        List<SessionIdDatePair> aSessionIds = new ArrayList<SessionIdDatePair>();
        
        int aType = aExtras.getInt("show_type");
        // ***** All shots *****
        if (aType == 0) {
            // All-shots mode uses a single placeholder pair with ids -1. This gives one page whose
            // view receives session id -1 and round id -1.
            SessionIdDatePair aSessionIdDatePair = new SessionIdDatePair("", -1, -1);
            aSessionIds.add(aSessionIdDatePair);    
        }
        // ***** Per session *****
        else if (aType == 1) {
            // For per session and per series, show_type is passed to DBHelper, which returns the
            // pairs. Any other show_type leaves the list empty, so the pager has no pages.
            aSessionIds = DBHelper.getSessionIds(itsSession, aType);
        }
        // ***** Per series *****
        else if (aType == 2) {
            aSessionIds = DBHelper.getSessionIds(itsSession, aType);
        }
        
        SpreadFragmentPagerAdapter pagerAdapter = new SpreadFragmentPagerAdapter(this, fm, aType, aSessionIds);
		pager.setAdapter(pagerAdapter);
    }
	
	@Override
	protected void onResume() {
		super.onResume();
        DBHelper.initDB(this);
       
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the initDB call in onResume.
		DBHelper.cleanup();
	}
	
}
