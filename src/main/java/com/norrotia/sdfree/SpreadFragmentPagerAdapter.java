/*
 * Supplies the pages for the ViewPager in SpreadFragmentActivity, one per SessionIdDatePair.
 * getItem packs the type and the pair's session and round ids into fragment arguments, which
 * SpreadFragment reads back under the same keys. getPageTitle builds a tab title for each scope.
 */
package com.norrotia.sdfree;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norrotia.sdfree.util.SessionIdDatePair;
import com.norrotia.sdfree.util.Translations;

import java.util.List;

public class SpreadFragmentPagerAdapter extends FragmentPagerAdapter {

	private Context itsContext;
	private int itsType;
	private List<SessionIdDatePair> itsSessionIds;
   
	public SpreadFragmentPagerAdapter(Context theContext, FragmentManager fm, int theType, List<SessionIdDatePair> theSessionIds) {
		super(fm);
		itsContext = theContext;
		itsType = theType;
		itsSessionIds = theSessionIds;
	}

	@Override
	public Fragment getItem(int position) {
		SpreadFragment myFragment = new SpreadFragment();
        Bundle data = new Bundle();
        data.putInt("type", itsType);
        // Key names must match the ones SpreadFragment.onCreate reads.
        data.putInt("session_id", itsSessionIds.get(position).itsSessionId);
        data.putInt("round_id", itsSessionIds.get(position).itsRoundId);
        myFragment.setArguments(data);
		return myFragment;
	}

	@Override
	public int getCount() {
        return itsSessionIds.size();
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		String aTitle = "";
		switch (itsType) {
		case 1: // per session
			// String.valueOf appends the pair's toString result after the translated session word.
			aTitle = Translations.getInstance().get(itsContext, Translations.SESSION)
			     +" "+String.valueOf(itsSessionIds.get(position));
			break;
		case 2: // per series
			aTitle = Translations.getInstance().get(itsContext, Translations.SESSION)
	                 + " "+String.valueOf(itsSessionIds.get(position))
	                 + " series "+itsSessionIds.get(position).itsRoundNum;
			break;
		// Any type other than 1 or 2, including 0, gets the translated All title.
		default: // all shots
			aTitle = Translations.getInstance().get(itsContext, Translations.ALL);
		}
		
		return aTitle;
	}
}
