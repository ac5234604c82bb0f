/*
 * Lists a user's sessions from the database, tints each row by session type, and opens an email or
 * session dialog when a row's target is tapped. onCreate reads the email flag and user id from the
 * intent extras and applies the stored language before building the layout. onResume opens the
 * database and rebuilds the list, and onPause releases it. showSession also caches session scores
 * in a static list that getSessionListItem searches, so that lookup depends on showSession having
 * run first.
 */
package com.norrotia.sdfree;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norrotia.sdfree.db.DBHelper;
import com.norrotia.sdfree.db.dbobjects.DBSession;
import com.norrotia.sdfree.preferences.Prefs;
import com.norrotia.sdfree.util.SessionListItem;

import java.util.List;
import java.util.Locale;

public class HistoryActivity extends ListActivity implements View.OnClickListener {

	private boolean isEMail = false;
	private int itsUserId = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle aExtras = getIntent().getExtras();
		// The launching intent must carry extras; a missing key gives false here and 0 for the
		// user id, not the field's initial -1.
		isEMail = aExtras.getBoolean("email");
		itsUserId = aExtras.getInt("userId");
		String aLang = Prefs.getLanguage(this);
		// The locale is set before setContentView so the inflated layout resolves its strings in
		// the stored language.
		Locale locale = new Locale(aLang); 
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		setContentView(R.layout.history);
		
        Button aCustomizeButton = (Button) findViewById(R.id.customize_list_button);
        // The activity is its own listener, and onClick picks the action by view id.
        aCustomizeButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
	    switch(v.getId()) {
			case R.id.customize_list_button: {
                Intent aCustomizeIntent = new Intent(getApplicationContext(), CustomizeDialogActivity.class);
                startActivity(aCustomizeIntent);
			    break;
			}
	    }
	}
	
	public void targetClickHandler(View view) {
		// Climbs from the tapped view to its row and then to the ListView to find the row's
		// position, so the view must sit directly in a LinearLayout row that is a direct child of
		// the list.
		LinearLayout parentRow = (LinearLayout) view.getParent();
		ListView listView = (ListView)parentRow.getParent();
		int position = listView.getPositionForView(parentRow);
		DBSession aSession = (DBSession)getListView().getItemAtPosition(position);
		Intent aDialogIntent;
		// Both paths store the chosen session, which EmailView draws through MutualTarget.init.
		Prefs.setSessionId(this, aSession.itsId);
		// Both branches send the same session text and id and differ only in which dialog activity
		// opens.
		if (isEMail) {
			aDialogIntent = new Intent(getApplicationContext(), EmailDialogActivity.class);
			aDialogIntent.putExtra("session",aSession.toString());
			aDialogIntent.putExtra("sessionId",aSession.itsId);
			startActivity(aDialogIntent);
		} else {
			aDialogIntent = new Intent(getApplicationContext(), SessionDialogActivity.class);
			aDialogIntent.putExtra("session",aSession.toString());
			aDialogIntent.putExtra("sessionId",aSession.itsId);
			startActivity(aDialogIntent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		DBHelper.initDB(this);
		// showSession must follow initDB because it reads sessions and scores through DBHelper.
		showSession();
	}

	@Override
	protected void onPause() {
		super.onPause();
		DBHelper.cleanup();
	}

	  private static List<SessionListItem> itsSessionScores;
	  
	  /**
	   * Scans the cached scores in order and returns the first match, or a new item for id 0 when
	   * none matches, so callers never get null.
	   */
	  public static SessionListItem getSessionListItem(long theSessionId) {
		  for (SessionListItem aSessionItem : itsSessionScores) {
			  if (aSessionItem.itsSessionId == theSessionId) {
				  return aSessionItem;
			  }
		  }
		  return new SessionListItem(0L);
	  }
	  
	  private void showSession() {
		  itsSessionScores = DBHelper.getSessionScores();
	    List<DBSession> aSessions = DBHelper.getSessions(itsUserId);
	    MySimpleArrayAdapter adapter = new MySimpleArrayAdapter(this, aSessions);
	    setListAdapter(adapter);
	  }

	  class MySimpleArrayAdapter extends ArrayAdapter<DBSession> {
	    private final Context context;
	    private final List<DBSession> values;

	    public MySimpleArrayAdapter(Context context, List<DBSession> values) {
	      super(context, R.layout.item, values);
	      this.context = context;
	      this.values = values;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	      LayoutInflater inflater = (LayoutInflater) context
	          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	      // Each call inflates a fresh row and fills its time field with the session's toString
	      // text.
	      View rowView = inflater.inflate(R.layout.item, parent, false);
	      TextView textView = (TextView) rowView.findViewById(R.id.time);
	      String aText = values.get(position).toString();
          textView.setText(aText);
          // Row colour depends on the session type, matched by its localized name
          if (aText.contains("Practice") || aText.contains("Träning") || aText.contains("Entrainement") || aText.contains("Training")) {
					textView.setBackgroundColor(getResources().getColor(
							R.color.practice));
				} else if (aText.contains("League") || aText.contains("Liga") || aText.contains("Ligue") || aText.contains("Liga")) {
					textView.setBackgroundColor(getResources().getColor(
							R.color.league));
				} else {
					textView.setBackgroundColor(getResources().getColor(
							R.color.competition));
				}
	      return rowView;
	    }
	  }
	  
	  
}
