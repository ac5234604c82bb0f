/*
 * Main menu screen. On create and again on every resume, it opens the database, loads the users
 * into a spinner with an extra "all users" entry of id -1 at the top, and restores the last chosen
 * user from Prefs. Picking a spinner entry stores that user's id in itsUserId and in Prefs. The
 * diary, analysis, history and email buttons pass this id to the next screen as the "userId"
 * extra. Back asks for confirmation, then cleans up the database and ends the process.
 */
package com.norrotia.sdfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.norrotia.sdfree.db.DBHelper;
import com.norrotia.sdfree.db.dbobjects.DBUser;
import com.norrotia.sdfree.db.dbobjects.SpinnerData;
import com.norrotia.sdfree.preferences.Prefs;
import com.norrotia.sdfree.util.AppRater;
import com.norrotia.sdfree.util.MySpinnerAdapter;
import com.norrotia.sdfree.util.Translations;

import java.util.List;

public class ShooterDiaryNativeActivity extends Activity implements View.OnClickListener {

  /**
   * Users shown in the spinner, reassigned by initUsersData. Index 0 is the inserted all-users
   * entry, so list indexes match spinner positions.
   */
  private List<SpinnerData> itsUsers;
  
  /**
   * Id of the selected user, or -1 for the all-users entry. It stays -1 only until onCreate reads
   * the saved value from Prefs.
   */
  private int itsUserId = -1;
  
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        
        // The database must be open before initUsersData queries it below.
        DBHelper.initDB(this);
        setContentView(R.layout.main);
        
        Button aDiaryButton = (Button)findViewById(R.id.diary_button);
        aDiaryButton.setOnClickListener(this);
        
        Button aAnalysisButton = (Button)findViewById(R.id.analysis_button);
        aAnalysisButton.setOnClickListener(this);
        
        Button aHistoryButton = (Button)findViewById(R.id.history_button);
        aHistoryButton.setOnClickListener(this);
        
        Button aExportImportButton = (Button)findViewById(R.id.export_import_button);
        aExportImportButton.setOnClickListener(this);
        
        Button aEmailButton = (Button)findViewById(R.id.email_button);
        aEmailButton.setOnClickListener(this);

        Button aCreateButton = (Button)findViewById(R.id.create_button);
        aCreateButton.setOnClickListener(this);
        
        Button aManualButton = (Button)findViewById(R.id.manual_button);
        aManualButton.setOnClickListener(this);
        
        Button aAboutButton = (Button)findViewById(R.id.about_button);
        aAboutButton.setOnClickListener(this);
        
        ImageButton aPrefsButton = (ImageButton)findViewById(R.id.settings_button);
        aPrefsButton.setOnClickListener(this);

        Button aPrefsButton2 = (Button)findViewById(R.id.settings_button_2);
        aPrefsButton2.setOnClickListener(this);
        
        // Read before the spinner is built, because initUserSpinner uses this id to pick the
        // initial position.
        itsUserId = Prefs.getLastUsedUser(getBaseContext());

        
        // Order matters: the list must be filled before the spinner adapter is created over it.
        initUsersData();
        initUserSpinner();
        
        AppRater.app_launched(this);
        
        
    }
    
    private void initUsersData(){
    	// The field is reassigned from getUsers on each call before the extra entry is inserted.
    	// The add at index 0 needs the returned list to be modifiable.
    	this.itsUsers = DBHelper.getUsers();
  	
    	// Extra entry with id -1 placed at the top of the user list
    	DBUser aDBUser = new DBUser(getBaseContext());
    	aDBUser.setId(-1);
        // The label of the extra entry is built from the translated ALL and USERS strings.
        aDBUser.setText(Translations.getInstance().get(this, Translations.ALL), Translations.getInstance().get(this, Translations.USERS));
        // At index 0 this entry is also the fallback position that getUserPosition returns.
        this.itsUsers.add(0, aDBUser);
    }
    
    private void initUserSpinner(){
    	
    
    	MySpinnerAdapter aSpinnerAdapter;
        
    
        // A new adapter over the current itsUsers is built on every call, so a rebuilt list
        // replaces the old one.
        aSpinnerAdapter =
            new MySpinnerAdapter(this, this.itsUsers);
    

    	Spinner aSpinner = (Spinner)findViewById(R.id.user_spinner);
    	aSpinner.setAdapter(aSpinnerAdapter);
    	// The listener is attached before setSelection below, so the initial selection can also
    	// reach it. For an existing user, that only writes the same id back to Prefs.
    	aSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parentView,	View selectedItemView, int position, long id) {
				DBUser aSelectedItem = (DBUser)parentView.getItemAtPosition(position);
				// The id is narrowed to int, the type of itsUserId and of the userId extras.
				itsUserId = (int)aSelectedItem.getId();
				
				// Saving at once means the next onCreate restores this user, even though the quit
				// dialog ends the process with System.exit.
				Prefs.setLastUsedUser(getBaseContext(), itsUserId);
				

			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {

				
			}
    		
    	});

    	// Example: if saved id 7 sits at index 3, the result is 3. If that user no longer exists,
    	// the result is 0, and the listener then stores -1.
    	int aPosition = getUserPosition(itsUserId);

    	aSpinner.setSelection(aPosition, true);
    	
    }
    
    /**
     * Linear scan that returns the first index whose id equals theUserId. It falls back to 0, the
     * all-users entry, when nothing matches.
     */
    private int getUserPosition(int theUserId){
    	for (int i=0; i<itsUsers.size(); i++){
    		if (itsUsers.get(i).getId() == theUserId){
    			return i;
    		}
    	}
    	
    	return 0;
    }

	@Override
	public void onClick(View v) {
	  
	  // Diary, analysis, history and email send the current itsUserId as "userId". Export/import,
	  // create, manual, about and the second settings button start their screens with no extras.
	  switch (v.getId()){

      case (R.id.diary_button):
      {
        Intent aSessionIntent = new Intent(getApplicationContext(), SessionActivity.class);
        aSessionIntent.putExtra("userId", itsUserId);
        aSessionIntent.putExtra("isHistory", false);
        startActivity(aSessionIntent);
            
        
        break;
      }
      
      case (R.id.analysis_button):
      {
        Intent anAnalysisIntent = new Intent(getApplicationContext(), AnalysisActivity.class);
        anAnalysisIntent.putExtra("userId", itsUserId);
        startActivity(anAnalysisIntent);
            
        
        break;
      }
      
      case(R.id.history_button):
      {
        Intent aHistoryIntent = new Intent(getApplicationContext(), HistoryActivity.class);
        aHistoryIntent.putExtra("email", false);
        aHistoryIntent.putExtra("userId", itsUserId);
        
        startActivity(aHistoryIntent);
        break;
      }
      
      case(R.id.export_import_button):
      {
        Intent anExportImportIntent = new Intent(getApplicationContext(), ExportImportActivity.class);
        
        startActivity(anExportImportIntent);
        break;
      }
      
      case(R.id.email_button):
      {
        // Email reuses HistoryActivity. Only the "email" extra, true here and false for the
        // history button, differs between the two.
        Intent anEmailIntent = new Intent(getApplicationContext(), HistoryActivity.class);
        anEmailIntent.putExtra("email", true);
        anEmailIntent.putExtra("userId", itsUserId);
        startActivity(anEmailIntent);
        break;
      }

      case(R.id.create_button):
      {
        Intent aCreateIntent = new Intent(getApplicationContext(), CreateActivity.class);
        startActivity(aCreateIntent);
        break;
      }
      
      case(R.id.manual_button):
      {
        Intent aManualIntent = new Intent(getApplicationContext(), ManualActivity.class);
        startActivity(aManualIntent);
        break;
      }
      
      case(R.id.about_button):
      {
        Intent aAboutIntent = new Intent(getApplicationContext(), AboutActivity.class);
        startActivity(aAboutIntent);
        break;
      }
      
      
      case(R.id.settings_button_2):
      {
        Intent aPrefsIntent = new Intent(getApplicationContext(), Prefs.class);
        startActivity(aPrefsIntent);
        break;
      }
      
      case(R.id.settings_button):
      {
        // The image button only opens the options menu, whose settings item starts Prefs in
        // onOptionsItemSelected. settings_button_2 starts Prefs directly.
        openOptionsMenu();
        break;
      }

      
      default:
	      break;  
	    }
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    // Only delegates to the superclass; no state is rebuilt here.
	    super.onConfigurationChanged(newConfig);
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        
        // Any item other than settings returns false, leaving it to the normal menu handling.
        boolean aHandled = true;

        switch (item.getItemId()) {
            case R.id.settings:
                startActivity(new Intent(this, Prefs.class));
                break;
            default:
                aHandled = false;
                break;
        }
        return aHandled;
    }
	
	@Override
    protected void onResume() {
      super.onResume();
      
      // Reopens the database and rebuilds the list and spinner on every resume. Other screens,
      // such as SpreadAnalysisActivity, call DBHelper.cleanup in onPause, and users changed
      // elsewhere appear on return.
      DBHelper.initDB(this);
      initUsersData();
      initUserSpinner();
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    super.onCreateOptionsMenu(menu);
	    MenuInflater aMenuInflater = getMenuInflater();
	    // Returning true below lets the inflated menu be shown.
	    aMenuInflater.inflate (R.menu.menu, menu);
        
	    return true;
	}
	
    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly. It shows a non-cancelable yes/no dialog with
        // translated texts.
        String aMessage = Translations.getInstance().get(this, Translations.QUIT);
        String aOKButtonText = Translations.getInstance().get(this, Translations.YES);
        String aCancelButtonText = Translations.getInstance().get(this, Translations.NO);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(aMessage)
               .setCancelable(false)
               .setPositiveButton(aOKButtonText, new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                	   Log.d("FINISH", "Finishing app/Closing DB");
                	   // The database is cleaned up first, because System.exit(0) ends the whole
                	   // process instead of finishing this activity.
                	   DBHelper.cleanup();
                	   System.exit(0);
                   }
               })
               .setNegativeButton(aCancelButtonText, new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                        // "No" only closes the dialog, and the user stays on this screen.
                        dialog.cancel();
                   }
               });
        AlertDialog alert = builder.create();
        alert.show();
    }
    
}
