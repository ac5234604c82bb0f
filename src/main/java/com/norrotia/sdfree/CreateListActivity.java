/*
 * Shows the stored records of one kind, chosen by the "type" extra (weapon, ammunition, user or
 * target), with a create button and row handlers that edit a record or move it up or down.
 * onCreate applies the saved language and reveals the create button that matches the type.
 * onResume opens the database and rebuilds the list through showSession, so records changed in the
 * launched dialog activities appear on return. The row handlers find the tapped row from the
 * clicked view's parents, swap stored sort positions, then rebuild the list and restore the scroll
 * offset.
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
import com.norrotia.sdfree.db.dbobjects.SpinnerData;
import com.norrotia.sdfree.preferences.Prefs;
import com.norrotia.sdfree.util.Translations;

import java.util.List;
import java.util.Locale;

public class CreateListActivity extends ListActivity implements View.OnClickListener {

	/**
	 * Record kind from the launching intent; any value other than the four literals hides both
	 * buttons and sets no list adapter.
	 */
	private String itsType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The launching intent must carry extras with a "type" string; without extras this line
		// throws, and without the key the equals calls below throw.
		itsType = getIntent().getExtras().getString("type");
		
		// set language
		String aLang = Prefs.getLanguage(this);
		// The locale is set before setContentView so the layout inflated below takes its strings
		// in the saved language.
		Locale locale = new Locale(aLang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		
		setContentView(R.layout.create_list);
		Button aCreateButton = (Button)findViewById(R.id.create_button);
		aCreateButton.setOnClickListener(this);
		Button aCreateTargetButton = (Button)findViewById(R.id.create_target_button);
		aCreateTargetButton.setOnClickListener(this);
		
		// Both buttons start hidden and at most one is revealed; targets get their own button
		// because they open the target editor rather than a create dialog.
		aCreateTargetButton.setVisibility(View.GONE);
		aCreateButton.setVisibility(View.GONE);
		if(itsType.equals("weapon")) {
			aCreateButton.setVisibility(View.VISIBLE);
			aCreateButton.setText(Translations.getInstance().get(this, Translations.ADD_WEAPON));
		}
		else if(itsType.equals("ammunition")) {
			aCreateButton.setVisibility(View.VISIBLE);
			aCreateButton.setText(Translations.getInstance().get(this, Translations.ADD_AMMUNITION));
		}
		else if(itsType.equals("user")) {
			aCreateButton.setVisibility(View.VISIBLE);
			aCreateButton.setText(Translations.getInstance().get(this, Translations.ADD_USER));
		}
		else if(itsType.equals("target")) {
			aCreateTargetButton.setVisibility(View.VISIBLE);
			aCreateTargetButton.setText(Translations.getInstance().get(this, Translations.ADD_TARGET));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case (R.id.create_target_button):
			Intent aTargetIntent = new Intent(getApplicationContext(), CustomTargetFragmentActivity.class);
			// A negative id stands for a target not yet stored; CustomFragmentPagerAdapter inserts
			// a new custom target whenever it is given a negative id.
			aTargetIntent.putExtra("targetId", -1L);
			startActivity(aTargetIntent);
			break;
			
		case (R.id.create_button):
			// Ammunition has its own creation dialog, while weapons and users share
			// CreateDialogActivity; objectId 0 is put as an int.
			if(itsType.equals("ammunition")) {
				Intent aCreateIntent = new Intent(getApplicationContext(), CreateAmmunitionDialogActivity.class);
				aCreateIntent.putExtra("type", itsType);
				aCreateIntent.putExtra("objectId", 0);
				startActivity(aCreateIntent);
			}
			else {
				Intent aCreateIntent = new Intent(getApplicationContext(), CreateDialogActivity.class);
				aCreateIntent.putExtra("type", itsType);
				aCreateIntent.putExtra("objectId", 0);
				startActivity(aCreateIntent);
			}
			break;
			
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only the first, so the list is rebuilt after returning from a
		// create, edit or target screen.
		DBHelper.initDB(this);
		showSession();
	}

	@Override
	protected void onPause() {
		super.onPause();
		
	}

	/**
	 * Each call builds a fresh adapter from the database, which is how the up and down handlers
	 * redraw the list after a swap.
	 */
	private void showSession() {
		
		List<SpinnerData> aDataList = null;
		if(itsType.equals("weapon")) {
			aDataList = DBHelper.getWeapons();
		}
		else if(itsType.equals("ammunition")) {
			aDataList = DBHelper.getAmmunitions();
		}
		else if(itsType.equals("user")) {
			aDataList = DBHelper.getUsers();
		}
		else if(itsType.equals("target")) {
			aDataList = DBHelper.getCustomTargets();
		}
		
		if(aDataList != null) {	        
			MySimpleArrayAdapter adapter = new MySimpleArrayAdapter(this, aDataList);
			setListAdapter(adapter);
		}
		
	}
	
	/**
	 * The clicked view must sit directly inside the row LinearLayout, and the row directly inside
	 * the ListView, or the casts fail.
	 */
	public void targetClickHandler(View v) {
		LinearLayout parentRow = (LinearLayout)v.getParent();
		ListView listView = (ListView)parentRow.getParent();
		final int position = listView.getPositionForView(parentRow);
		SpinnerData aSpinnerData = (SpinnerData)this.getListView().getItemAtPosition(position);
		
		if(itsType.equals("weapon") || itsType.equals("ammunition") ||
					itsType.equals("user") || itsType.equals("target")) {
			Intent anEditIntent = new Intent(getApplicationContext(), EditDeleteDialogActivity.class);
			anEditIntent.putExtra("type", itsType);
			anEditIntent.putExtra("objectId", aSpinnerData.getId());
			startActivity(anEditIntent);
		}

	}
	
	public void upClickHandler(View v) {
		
		LinearLayout parentRow = (LinearLayout)v.getParent();
		ListView listView = (ListView)parentRow.getParent();
		
		// Setting a new adapter in showSession resets the scroll, so the first visible position is
		// saved here and restored at the end.
		final int aSelectedPos = listView.getFirstVisiblePosition();

		final int position = listView.getPositionForView(parentRow);
		// The top row cannot move up. Example: if row 2 holds sort position 4 and row 3 holds 7,
		// row 2's record gets 7 and row 3's gets 4; nothing is swapped unless both positions are
		// positive.
		if(position > 0) {
			//swap sortindex
			SpinnerData aSpinnerDataBefore = (SpinnerData)this.getListView().getItemAtPosition(position - 1);
			int aBeforeSortPos = DBHelper.getSortPos(aSpinnerDataBefore.getId());
			SpinnerData aSpinnerData = (SpinnerData)this.getListView().getItemAtPosition(position);
			int aSortPos = DBHelper.getSortPos(aSpinnerData.getId());
			if(aBeforeSortPos > 0 && aSortPos > 0) {
				DBHelper.changeSortPos(aSpinnerDataBefore.getId(), aSortPos);
				DBHelper.changeSortPos(aSpinnerData.getId(), aBeforeSortPos);
			}
		}
		//redraw list
		showSession();
		parentRow.refreshDrawableState();
		//keep the previous scroll position
		listView.setSelection(aSelectedPos);
	}

	public void downClickHandler(View v) {
		
		LinearLayout parentRow = (LinearLayout)v.getParent();
		ListView listView = (ListView)parentRow.getParent();
		final int aSelectedPos = listView.getFirstVisiblePosition();

		final int position = listView.getPositionForView(parentRow);
		// The bottom row cannot move down; the swap otherwise mirrors upClickHandler using the
		// next row.
		if(position < listView.getCount() - 1) {
			//swap sortindex
			SpinnerData aSpinnerDataNext = (SpinnerData)this.getListView().getItemAtPosition(position + 1);
			int aNextSortPos = DBHelper.getSortPos(aSpinnerDataNext.getId());
			SpinnerData aSpinnerData = (SpinnerData)this.getListView().getItemAtPosition(position);
			int aSortPos = DBHelper.getSortPos(aSpinnerData.getId());
			
			if(aNextSortPos > 0 && aSortPos > 0) {
				DBHelper.changeSortPos(aSpinnerDataNext.getId(), aSortPos);
				DBHelper.changeSortPos(aSpinnerData.getId(), aNextSortPos);
			}
		}
		//redraw list
		showSession();
		parentRow.refreshDrawableState();
		//keep the previous scroll position
		listView.setSelection(aSelectedPos);
	}

	
	/**
	 * Target rows use item_sortable and all others use item; both layouts must contain a TextView
	 * with id time. Visible targets get a black background and hidden ones dark red. A new row
	 * view is inflated on each call, without reusing convertView.
	 */
	class MySimpleArrayAdapter extends ArrayAdapter<SpinnerData> {
	  private final Context context;
	  private final List<SpinnerData> values;
	
	  public MySimpleArrayAdapter(Context context, List<SpinnerData> values) {
	    // The layout id given to super only matters to ArrayAdapter's own getView, which is
	    // overridden below.
	    super(context, R.layout.item_sortable, values);
	    this.context = context;
	    this.values = values;
	  }
	
	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
	    LayoutInflater inflater = (LayoutInflater) context
	        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    
	    
	    View rowView = null;
	    
	    if(itsType.equals("target")) {
	    	rowView = inflater.inflate(R.layout.item_sortable, parent, false);
	    }
	    else {
		    rowView = inflater.inflate(R.layout.item, parent, false);
	    }	    
	    TextView textView = (TextView) rowView.findViewById(R.id.time);  
	    SpinnerData aSpinnerData = values.get(position);	    
	    String aText = aSpinnerData.toString();	    
	    textView.setText(aText);
	    
	    if(itsType.equals("target")) {
	    	if(aSpinnerData.isVisible()) {	    		
	    		textView.setBackgroundColor(getResources().getColor(R.color.black));
	    	}
	    	else {
	    		textView.setBackgroundColor(getResources().getColor(R.color.dark_red));
	    	}    	
	    }

	    // Inflating with the parent but not attaching it gives the row layout params, so they are
	    // never null here, and the row is stretched to the list's width.
	    rowView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
	    
	    return rowView;
	  }

	}
}
