/*
 * Lists the four localized kinds of record; a tap opens CreateListActivity with the matching kind
 * in the "type" extra.
 */
package com.norrotia.sdfree;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Chooser of the lists that CreateListActivity handles: users, weapons, ammunition and targets.
 */
public class CreateActivity extends ListActivity {

	/**
	 * Kept in the same order as the labels built in onCreate, because the tapped position indexes
	 * this array directly.
	 */
	private static final String[] TYPES = {"user", "weapon", "ammunition", "target"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] aLabels = {getString(R.string.users), getString(R.string.weapons),
				getString(R.string.ammunition), getString(R.string.targets)};
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, aLabels));
	}

	@Override
	protected void onListItemClick(ListView theList, View theView, int thePosition, long theId) {
		Intent anIntent = new Intent(getApplicationContext(), CreateListActivity.class);
		anIntent.putExtra("type", TYPES[thePosition]);
		startActivity(anIntent);
	}
}
