/*
 * Confirmation dialog for deleting one record, chosen by the intent extras "objectId" and "type".
 * onCreate applies the stored language, stretches the window to full width and picks a headline
 * for the type. The OK button calls the DBHelper delete method for that type and then finishes,
 * while cancel just finishes. The type strings "weapon", "ammunition", "session", "user" and
 * "target" are checked separately in onCreate and onClick, so the two chains must stay in step.
 */
package com.norrotia.sdfree;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.norrotia.sdfree.db.DBHelper;
import com.norrotia.sdfree.preferences.Prefs;
import com.norrotia.sdfree.util.Translations;

import java.util.Locale;

public class ConfirmDialogActivity extends Activity implements View.OnClickListener
{

    private long itsId;
    private String itsType;
    
	/** Called when the activity is first created. */
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

    	//Get the preferred language, and set it to be used in the app
    	String aLang = Prefs.getLanguage(this);
    	// The locale is applied before setContentView so that the R.string headlines chosen below
    	// come from the stored language.
    	Locale locale = new Locale(aLang);
    	Locale.setDefault(locale);
    	Configuration config = new Configuration();
    	config.locale = locale;
    	getBaseContext().getResources().updateConfiguration(config,
    			getBaseContext().getResources().getDisplayMetrics());
    	

        setContentView( R.layout.confirm_dialog );

    	WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
    	// Copying the current attributes first keeps every other window setting and changes only
    	// the width.
    	lp.copyFrom(this.getWindow().getAttributes());
    	lp.width = WindowManager.LayoutParams.FILL_PARENT; 
    	this.getWindow().setAttributes(lp);

    	View anOkButton = findViewById( R.id.ok_to_remove_session_button );
       	anOkButton.setOnClickListener( this );
       	
    	View aCancelButton = findViewById( R.id.cancel_remove_session_button );
       	aCancelButton.setOnClickListener( this );

       	Bundle aExtras = getIntent().getExtras();
       	// Both extras are read without checks. A missing "type" makes the equals calls below
       	// throw.
       	itsId = aExtras.getLong("objectId");
       	itsType = aExtras.getString("type");
       	
    	TextView aHeadlineView = (TextView)findViewById(R.id.confirm_delete_textView);

    	// An unrecognised type leaves this empty, so the dialog shows no headline, and OK then
    	// deletes nothing.
    	String aHeadline = "";
    	if (itsType.equals("weapon"))
    	{
           	aHeadline = Translations.getInstance().get(this,Translations.REMOVE_WEAPON);
    	}
    	else if (itsType.equals("ammunition"))
    	{
           	aHeadline = Translations.getInstance().get(this,Translations.REMOVE_AMMUNITION);
    	}
    	else if (itsType.equals("session"))
    	{
           	aHeadline = this.getResources().getString(R.string.remove_session);
    	}
    	else if (itsType.equals("user"))
    	{
           	aHeadline = this.getResources().getString(R.string.remove_user);
    	}
    	else if (itsType.equals("target"))
    	{
           	aHeadline = this.getResources().getString(R.string.remove_target);
    	}
       	aHeadlineView.setText(aHeadline);
     }
    
	@Override
	protected void onResume()
	{
		super.onResume();
        DBHelper.initDB( this );
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.ok_to_remove_session_button:
	       	    if (itsType.equals("session"))
	       	    {
	       	    	DBHelper.deleteSession(itsId);
	       	    }
	    	    else if (itsType.equals("weapon"))
	       	    {
	       	    	DBHelper.deleteWeapon(itsId);
	       	    }
	    	    else if (itsType.equals("ammunition"))
	       	    {
	       	    	DBHelper.deleteAmmunition(itsId);
	       	    }
	    	    else if (itsType.equals("user"))
	       	    {
	    	    	// A negative return from deleteUser is treated as failure. Any other value,
	    	    	// including zero, counts as success.
	    	    	if (DBHelper.deleteUser(itsId) < 0)
	    	    	{
	    		        Toast.makeText(this, "Error deleting user!", Toast.LENGTH_LONG).show();
	    	    	}
	    	    	else
	    	    	{
	    	    		Toast.makeText(this, "User deleted!", Toast.LENGTH_SHORT).show();
	    	    	}
	       	    }
	    	    else if (itsType.equals("target"))
	       	    {
	    	    	// A negative result is reported as a target still used by sessions, and the
	    	    	// target is kept.
	    	    	if (DBHelper.deleteCustomTarget(itsId) < 0)
	    	    	{
	    		        Toast.makeText(this, "Error deleting target! You must first remove all associated sessions.", Toast.LENGTH_LONG).show();
	    	    	}
	    	    	else
	    	    	{
	    	    		Toast.makeText(this, "Target deleted!", Toast.LENGTH_SHORT).show();
	    	    	}
	       	    }
		        
	       	    // Reached for every type, including unknown ones and failed deletes, so the dialog
	       	    // always closes after OK.
	       	    finish();
			break;
			case R.id.cancel_remove_session_button:
		        finish();
			break;
			default:
			break;
		}
	}
	
	
}
