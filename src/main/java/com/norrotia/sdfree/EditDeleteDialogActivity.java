/*
 * Shows a small full-width dialog for one stored object, identified by the "type" and "objectId"
 * intent extras. It offers edit, remove, cancel and, for targets only, hide or show. Edit opens
 * the editor for that type, remove hands off to a confirmation dialog, and hide or show flips the
 * target's visibility through DBHelper. Every button except an unmatched view id closes the dialog
 * afterward.
 */
package com.norrotia.sdfree;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.norrotia.sdfree.db.DBHelper;
import com.norrotia.sdfree.preferences.Prefs;

import java.util.Locale;

public class EditDeleteDialogActivity  extends Activity implements View.OnClickListener {
    /**
     * Row id of the object being acted on, read from the "objectId" extra in onCreate and passed
     * on unchanged to the next screen or DBHelper call.
     */
    private long itsObjectId;
    /**
     * Object kind from the "type" extra; onCreate and onClick compare it against "weapon", "user",
     * "ammunition" and "target", so a missing extra would fail at the first equals call.
     */
    private String itsType;
	  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	    // Set the language before setting the content view
	    String aLang = Prefs.getLanguage(EditDeleteDialogActivity.this);
	    // The locale must be applied before setContentView so the inflated layout picks up strings
	    // in the language chosen in Prefs.
	    Locale locale = new Locale(aLang);
	    Locale.setDefault(locale);
	    Configuration config = new Configuration();
	    config.locale = locale;
	    getBaseContext().getResources().updateConfiguration(config, 
	    	    getBaseContext().getResources().getDisplayMetrics());
	    
		setContentView(R.layout.edit_delete_dialog);
		
		//Width
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		// Copying the current window attributes first keeps the dialog's other settings, so only
		// the width changes to fill the screen.
		lp.copyFrom(this.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		this.getWindow().setAttributes(lp);

		final View anEditButton = findViewById(R.id.edit_object_button);
		anEditButton.setOnClickListener(this);
		
		final View aRemoveButton = findViewById(R.id.remove_object_button);
		aRemoveButton.setOnClickListener(this);
		
		final View aHideButton = findViewById(R.id.hide_object_button);
		aHideButton.setOnClickListener(this);
		
		final View aShowButton = findViewById(R.id.show_object_button);
		aShowButton.setOnClickListener(this);
		
		final View aCancelButton = findViewById(R.id.cancel_create_button);
		aCancelButton.setOnClickListener(this);
		
		Bundle aExtras = getIntent().getExtras(); 
		itsType = aExtras.getString("type"); 
		itsObjectId = aExtras.getLong("objectId"); 

		// Both visibility buttons start hidden, so for any type other than "target" neither
		// appears.
		aHideButton.setVisibility(View.GONE);
		aShowButton.setVisibility(View.GONE);
		
		if (itsType.equals("target")) {
			// Exactly one of hide or show is offered: hide when the target is currently visible,
			// show when it is not.
			if (DBHelper.isCustomTargetVisible(itsObjectId)) {
				aHideButton.setVisibility(View.VISIBLE);				
			}
			else {
				aShowButton.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.edit_object_button:
				// Weapons and users share one editor, which needs the type to tell them apart; the
				// ammunition and target editors get only the id, and the target editor reads it
				// under the key "targetId".
				if (itsType.equals("weapon") || itsType.equals("user")) {
					Intent anEditIntent = new Intent(getApplicationContext(), CreateDialogActivity.class);
					anEditIntent.putExtra("objectId", itsObjectId);
					anEditIntent.putExtra("type", itsType);
					startActivity(anEditIntent);					
				}
				else if (itsType.equals("ammunition")) {
					Intent anEditIntent = new Intent(getApplicationContext(), CreateAmmunitionDialogActivity.class);
					anEditIntent.putExtra("objectId", itsObjectId);
					startActivity(anEditIntent);					
				}
				else if (itsType.equals("target")) {
					Intent anEditIntent = new Intent(getApplicationContext(), CustomTargetFragmentActivity.class);
					anEditIntent.putExtra("targetId", itsObjectId);
					startActivity(anEditIntent);					
				}
				
				// The dialog closes even when the type matched no branch and no editor was
				// started.
				finish();
		        break;
			case R.id.remove_object_button:
				// Removal is not done here; the id and type go to ConfirmDialogActivity, which
				// decides what to delete.
				Intent aConfirmIntent = new Intent(getApplicationContext(), ConfirmDialogActivity.class);
				aConfirmIntent.putExtra("objectId", itsObjectId);
				aConfirmIntent.putExtra("type", itsType);
				startActivity(aConfirmIntent);					
				
				finish();
		    	break;
			case R.id.hide_object_button:
				DBHelper.hideCustomTarget(itsObjectId);
				finish();
				break;
			case R.id.show_object_button:
				DBHelper.showCustomTarget(itsObjectId);
				finish();
				break;
			case R.id.cancel_create_button:
				finish();
		        break;
			default:
				break;
		}
	}
}
