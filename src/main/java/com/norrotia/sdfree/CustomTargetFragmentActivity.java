/*
 * Hosts a ViewPager of custom target pages. It initialises the database through DBHelper, reads
 * the "targetId" extra from the launching Intent, and passes it with the support FragmentManager
 * to CustomFragmentPagerAdapter.
 */
package com.norrotia.sdfree;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.norrotia.sdfree.db.DBHelper;

/**
 * Activity to manage custom targets
 */

public class CustomTargetFragmentActivity extends FragmentActivity {

    CustomFragmentPagerAdapter itsCustomFragmentPagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_target_fragment_activity);
        ViewPager pager = (ViewPager) findViewById(R.id.custom_target_pager);
        FragmentManager aFragmentManager = getSupportFragmentManager();
        // Initialize the database connection            
		DBHelper.initDB(this);      
		// The launching Intent must carry extras; a missing "targetId" key reads as 0.
		long aTargetId = getIntent().getExtras().getLong("targetId");
        itsCustomFragmentPagerAdapter = new CustomFragmentPagerAdapter(this, aFragmentManager, aTargetId);
        pager.setAdapter(itsCustomFragmentPagerAdapter);
    }
}
