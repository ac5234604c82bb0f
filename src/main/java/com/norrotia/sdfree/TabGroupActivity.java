package com.norrotia.sdfree;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import java.util.ArrayList;

/**
 * A tab's content that keeps a stack of child activities in its LocalActivityManager and shows
 * the top child's window. When a child finishes the one below it shows again; when the last one
 * finishes, the tab itself finishes.
 */
public class TabGroupActivity extends ActivityGroup {

	private ArrayList<String> itsIdList = new ArrayList<String>();

	/**
	 * Starts the child under this id and shows its window as this activity's content.
	 */
	public void startChildActivity(String theId, Intent theIntent) {
		Window aWindow = getLocalActivityManager().startActivity(theId,
				theIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		if (aWindow != null) {
			itsIdList.remove(theId);
			itsIdList.add(theId);
			setContentView(aWindow.getDecorView());
		}
	}

	@Override
	public void finishFromChild(Activity theChild) {
		LocalActivityManager aManager = getLocalActivityManager();
		int anIndex = itsIdList.size() - 1;
		if (anIndex < 1) {
			finish();
			return;
		}
		aManager.destroyActivity(itsIdList.remove(anIndex), true);
		String aLastId = itsIdList.get(anIndex - 1);
		Intent aLastIntent = aManager.getActivity(aLastId).getIntent();
		Window aWindow = aManager.startActivity(aLastId, aLastIntent);
		setContentView(aWindow.getDecorView());
	}

	/**
	 * Back goes to the child on top, whose default is to finish and so show the one below it.
	 */
	@Override
	public void onBackPressed() {
		Activity aTop = getLocalActivityManager().getCurrentActivity();
		if (aTop != null) {
			aTop.onBackPressed();
		} else {
			super.onBackPressed();
		}
	}
}
