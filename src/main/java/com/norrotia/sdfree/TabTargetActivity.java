/*
 * Tab group that opens TargetActivity as its child and stores itself in the static parentActivity
 * field.
 */
package com.norrotia.sdfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class TabTargetActivity extends TabGroupActivity {
	
	public static Activity parentActivity;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Each new instance overwrites this.
		parentActivity = this;
        startChildActivity("TargetActivity", new Intent(this, TargetActivity.class));
    }

}
