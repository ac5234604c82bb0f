/*
 * Dialog that edits the target, position and round type of one round of the current session.
 * onCreate reads the round number from the "current_round" extra and loads the session and that
 * round through DBHelper. It then builds the three spinner lists and preselects each spinner from
 * the round's own value, falling back to the session's value. For a live, non-history session, the
 * session's target and position are first replaced with the last used ones from Prefs. Every
 * spinner selection is written to the database at once, so the OK button only has to close the
 * dialog.
 */
package com.norrotia.sdfree;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.norrotia.sdfree.db.DBHelper;
import com.norrotia.sdfree.db.dbobjects.DBPosition;
import com.norrotia.sdfree.db.dbobjects.DBRoundType;
import com.norrotia.sdfree.db.dbobjects.DBSession;
import com.norrotia.sdfree.db.dbobjects.DBTarget;
import com.norrotia.sdfree.db.dbobjects.SpinnerData;
import com.norrotia.sdfree.preferences.Prefs;
import com.norrotia.sdfree.util.MyImageSpinnerAdapter;
import com.norrotia.sdfree.util.MySpinnerAdapter;

import java.util.List;
import java.util.Locale;

public class ChangeConfigDialogActivity extends Activity implements View.OnClickListener
{

    /**
     * Spinner contents. Each list index equals the spinner position, which is what the
     * get*Position lookups rely on.
     */
    private List<SpinnerData> itsTargets;
    private List<SpinnerData> itsPositions;
    private List<SpinnerData> itsRoundTypes;
    
    
    /**
     * Round number taken from the intent. It is passed to every DBHelper setter together with
     * itsSessionId to pick the round being edited.
     */
    private int itsCurrentRoundNum;
    private Round itsCurrentRound;

    private DBSession itsSession;
    private long itsSessionId;
    /**
     * Read from Prefs in onCreate. It decides whether the session's stored target and position are
     * overridden by the last used ones.
     */
    private boolean isHistorySession = false;

	/** Called when the activity is first created. */
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        DBHelper.initDB( this );
        //Get the preferred language, and set it to be used in the app
    	String aLang = Prefs.getLanguage(this);
    	// The default locale and resource configuration are updated before setContentView, so the
    	// layout's strings resolve in the language stored in Prefs.
    	Locale locale = new Locale(aLang);
    	Locale.setDefault(locale);
    	Configuration config = new Configuration();
    	config.locale = locale;
    	getBaseContext().getResources().updateConfiguration(config,
    			getBaseContext().getResources().getDisplayMetrics());
    	

        setContentView( R.layout.change_config_dialog );

    	View okButton = findViewById( R.id.round_ok_button );
       	okButton.setOnClickListener( this );
       	
        // getExtras is used without a null check, so the starting intent must carry
        // "current_round".
        itsCurrentRoundNum = getIntent().getExtras().getInt("current_round");
      	itsSessionId = Prefs.getSessionId(this);
      	isHistorySession = Prefs.getHistorySession(this);
       	itsSession = DBHelper.getSession(itsSessionId);
       	
       	// a live session uses the last used target and position
       	if (!isHistorySession)
       	{
       		// These overrides exist only in memory. They matter only as the fallback selection
       		// when the round has no target or position of its own.
       		itsSession.itsTarget = Prefs.getLastUsedTarget(this.getBaseContext());
       		itsSession.itsPosition = Prefs.getLastUsedPosition(this.getBaseContext());
       	}

       	itsCurrentRound = DBHelper.getRound(itsSessionId,itsCurrentRoundNum);

       	initPositionData();
       	initRoundData();

       	//Fill targets array
       	itsTargets = DBHelper.getCustomTargets(false);

       	//Add views to spinner
       	initTargetSpinner();
       	initPositionSpinner();
       	initRoundTypeSpinner();       	
     }
    
    
    private void initPositionData()
    {
    	itsPositions = DBHelper.getPositions();
    	// A placeholder "-" entry with id -1 is put at index 0. Choosing it stores -1 as the
    	// round's position, and any id not found in the list maps to it.
    	DBPosition aDBPosition = new DBPosition(this.getBaseContext());
    	aDBPosition.setId(-1);
    	aDBPosition.setText("-","");
    	itsPositions.add(0, aDBPosition);
    }



    private void initRoundData()
    {
    	itsRoundTypes = DBHelper.getRoundTypes();
    }

    private void initTargetSpinner()
    {
        MyImageSpinnerAdapter aSpinnerAdapter = new MyImageSpinnerAdapter(this,R.layout.row,itsTargets);
        Spinner aSpinner = (Spinner)findViewById(R.id.round_target_spinner);
        aSpinner.setAdapter(aSpinnerAdapter);
        // The listener writes the choice straight into the round. Android also reports the initial
        // selection made below, so opening the dialog writes the preselected target back as well.
        aSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        	@Override
        	public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
        			int position, long id) {
        		DBTarget aSelectedItem = (DBTarget) parentView.getItemAtPosition(position);
        		DBHelper.setTargetInRound(itsSessionId,itsCurrentRoundNum,(int)aSelectedItem.getId());

        	}

        	@Override
        	public void onNothingSelected(AdapterView<?> parentView) {
        		
        	}

        });

        // if a target is set to current round, set that as current target in the dialog
        if (itsCurrentRound.itsTargetId >= 0)
        {
        	// A negative id means the round has no target of its own, so the else branch uses the
        	// session's target.
        	aSpinner.setSelection(getTargetPosition(itsCurrentRound.itsTargetId));
        }
        // else set session target as current
        else
        {
        	aSpinner.setSelection(getTargetPosition(itsSession.itsTarget));
        }
    }
    
    /**
     * Linear search for the list index of a target id. With ids [2, 5, 9], id 9 gives 2; an id not
     * present gives 0, so the first target is shown.
     */
    private int getTargetPosition(int theTargetId)
    {
    	int j = 0;
    	for (int i = 0; i < itsTargets.size();i++)
    	{
    		if (itsTargets.get(i).getId() == theTargetId)
    		{
    			j = i;
    			break;
    		}
    	}
    	return j;
    }

    private void initPositionSpinner()
    {
             
        MySpinnerAdapter aSpinnerAdapter = new MySpinnerAdapter(this,itsPositions);
        Spinner aSpinner = (Spinner)findViewById(R.id.round_position_spinner);
        aSpinner.setAdapter(aSpinnerAdapter);
        aSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        	@Override
        	public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
        			int position, long id) 
        	{
        		DBPosition aSelectedItem = (DBPosition) parentView.getItemAtPosition(position);
        		DBHelper.setPositionInRound(itsSessionId,itsCurrentRoundNum,(int)aSelectedItem.getId());
        	}
        	@Override
        	public void onNothingSelected(AdapterView<?> parentView) {
        		
        	}

        });

        // if a position is set to current round, set that as current position in the dialog
        if (itsCurrentRound.itsPositionId >= 0)
        {
        	// With the placeholder at index 0, a stored id that is not in the list shows "-"
        	// rather than a real position.
        	aSpinner.setSelection(getPositionPosition(itsCurrentRound.itsPositionId));
        }
        // else set session position as current
        else
        {
        	aSpinner.setSelection(getPositionPosition(itsSession.itsPosition));
        }
    }
    
    
    /**
     * Same search as getTargetPosition over itsPositions. A miss returns 0, which is the "-"
     * placeholder added in initPositionData.
     */
    private int getPositionPosition(int thePositionId)
    { 
    	int j = 0;
    	for (int i = 0; i < itsPositions.size();i++)
    	{
    		if (itsPositions.get(i).getId() == thePositionId)
    		{
    			j = i;
    			break;
    		}
    	}
    	return j;
    }	
    
    private void initRoundTypeSpinner()
    {
        MySpinnerAdapter aSpinnerAdapter = new MySpinnerAdapter(this,itsRoundTypes);
        Spinner aSpinner = (Spinner)findViewById(R.id.round_type_spinner);
        aSpinner.setAdapter(aSpinnerAdapter);
        aSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
        {
        	@Override
        	public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
        			int position, long id) {
        		DBRoundType aSelectedItem = (DBRoundType) parentView.getItemAtPosition(position);
        		DBHelper.setRoundTypeInRound(itsSessionId,itsCurrentRoundNum,(int)aSelectedItem.getId());
        	}
        	@Override
        	public void onNothingSelected(AdapterView<?> parentView) {
        		
        	}
        });

        // set the round's own type
        aSpinner.setSelection(getRoundTypePosition(itsCurrentRound.itsRoundType));
    }
    
	/**
	 * Round types have no placeholder, so a type id that is not found selects the first round type
	 * in the list.
	 */
	private int getRoundTypePosition(int theRoundTypeId)
    {
    	int j = 0;
    	for (int i = 0; i < itsRoundTypes.size();i++)
    	{
    		if (itsRoundTypes.get(i).getId() == theRoundTypeId)
    		{
    			j = i;
    			break;
    		}
    	}
    	return j;
    }

	@Override
	protected void onResume()
	{
		super.onResume();
        // Runs on every resume as well as in onCreate, so the database setup is repeated whenever
        // the dialog comes back to the foreground.
        DBHelper.initDB( this );
	}    			

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.round_ok_button:
				// Nothing is saved here, because each spinner change was already written by its
				// listener.
				finish();
			break;
			default:
			break;
		}
	}

	/**
	 * One-method callback contract for something that must learn when a config dialog has been
	 * closed.
	 */
	public interface ConfigDialog
	{
	    void dialogClosed();
	}	
	
}
