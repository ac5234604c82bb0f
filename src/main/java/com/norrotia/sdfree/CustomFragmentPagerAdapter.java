/*
 * Supplies the two pages of the custom target editor, each a CustomTargetFragment given the same
 * target id and its page index. A negative id passed to the constructor makes it insert an empty
 * DBCustomTarget at once, and the returned id replaces it, so both pages work on the same stored
 * record. Page 0 is titled Config and page 1 Preview.
 */
package com.norrotia.sdfree;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norrotia.sdfree.db.DBHelper;
import com.norrotia.sdfree.db.dbobjects.DBCustomTarget;
import com.norrotia.sdfree.util.SessionIdDatePair;

import java.util.List;

public class CustomFragmentPagerAdapter extends FragmentPagerAdapter {

	private long itsTargetId;
	
	private Context itsContext;
	
	private List<SessionIdDatePair>	itsSessionIds;
	
	public CustomFragmentPagerAdapter(Context theContext, FragmentManager fm, long theTargetId) {
		super(fm);
		itsContext = theContext;
		itsTargetId = theTargetId;
		if(itsTargetId < 0L) {
			//create new target in the DB
			DBCustomTarget aTarget = new DBCustomTarget();
			itsTargetId  = DBHelper.insertCustomTarget(aTarget);
		}
	}
	

	@Override
	public Fragment getItem(int position) {
		CustomTargetFragment myFragment = new CustomTargetFragment();
		Bundle data = new Bundle();
		data.putLong("target_id", itsTargetId);
		data.putInt("page", position);
		myFragment.setArguments(data);
		return myFragment;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if (position == 1) {
			return "Preview";
		}
		return "Config";

	}
}
