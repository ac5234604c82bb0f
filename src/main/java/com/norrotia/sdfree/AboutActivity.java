/*
 * Builds a plain about page in code: one padded text view inside a scroll view, with the app name
 * on the first line and the word "version" plus the package's version name on the second.
 */
package com.norrotia.sdfree;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A scrollable page with the app's name and the version of its package.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String aVersion;
		try {
			aVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Looking up this app's own package can still throw the checked exception, so a
			// question mark is shown in place of the version.
			aVersion = "?";
		}
		TextView aText = new TextView(this);
		aText.setPadding(16, 16, 16, 16);
		aText.setText(getString(R.string.app_name) + "\n" + getString(R.string.version) + " " + aVersion);
		ScrollView aScroll = new ScrollView(this);
		aScroll.addView(aText);
		setContentView(aScroll);
	}
}
