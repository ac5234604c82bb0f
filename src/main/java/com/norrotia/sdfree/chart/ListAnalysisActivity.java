/*
 * Lists text rows for one filtered set of sessions. onCreate rebuilds a DBSession filter from the
 * intent extras (time range, type, weapon, caliber, ammunition, target, discipline and user),
 * applies the language preference and sets the history layout. onResume opens the database, and
 * showSession asks DBHelper.getListData for strings built from that filter. MySimpleArrayAdapter
 * then shows those strings one per row. onPause calls DBHelper.cleanup, so each resume reopens the
 * database before it queries.
 */
package com.norrotia.sdfree.chart;

import android.app.ListActivity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norrotia.sdfree.R;
import com.norrotia.sdfree.db.DBHelper;
import com.norrotia.sdfree.db.dbobjects.DBSession;
import com.norrotia.sdfree.preferences.Prefs;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ListAnalysisActivity extends ListActivity
{
	public DBSession itsSession;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle aExtras = getIntent().getExtras();
		itsSession = new DBSession(this);
		Calendar aStartCalendar = Calendar.getInstance();
		Calendar aEndCalendar = Calendar.getInstance();
		// Bundle.getLong returns 0 for a missing key, which would set that bound to the epoch.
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
		itsSession.itsUserId = aExtras.getInt("userId");
		
		String aLang = Prefs.getLanguage(this);
        Locale locale = new Locale(aLang); 
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		
		DBHelper.initDB(this);
		setContentView(R.layout.history);
	}
	
	@Override
	protected void onListItemClick(ListView l, View view, int position, long id)
	{
		String itemAtPosition = (String)getListView().getItemAtPosition(position);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		DBHelper.initDB(this);		
		showSession();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		DBHelper.cleanup();
	}

	private void showSession()
	{	
		// This runs on every resume, so the rows reflect the database as it stands each time the
		// activity returns.
		List<String> aDataList = DBHelper.getListData(itsSession);
		MySimpleArrayAdapter<String> adapter = new MySimpleArrayAdapter<String>(this, aDataList); 
		setListAdapter(adapter);
	}
	
	/**
	 * Each row uses R.layout.item and shows one list string in the view with id time. The adapter
	 * keeps the same list it hands to ArrayAdapter, so getView reads the entries the superclass
	 * counts.
	 */
	class MySimpleArrayAdapter<T> extends ArrayAdapter<T> {
		  private final Context context;
		  private final List<T> values;

		  public MySimpleArrayAdapter(Context context, List<T> values)
		  {
			super(context, R.layout.item, values);
		    this.context = context;
		    this.values = values;
		  }

		  @Override
		  public View getView(int position, View convertView, ViewGroup parent)
		  {
		     LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		     View rowView = inflater.inflate(R.layout.item, parent, false);
		     TextView textView = (TextView) rowView.findViewById(R.id.time);
		     // The cast assumes T is String; any other element type throws ClassCastException.
		     String aText = (String)values.get(position);
		     textView.setText(aText);
		     return rowView;
		   }

		}
}
