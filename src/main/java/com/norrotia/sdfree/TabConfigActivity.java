/*
 * Tab group whose onCreate opens ConfigActivity as its single child activity.
 */
package com.norrotia.sdfree;

import android.content.Intent;
import android.os.Bundle;

public class TabConfigActivity extends TabGroupActivity {
@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startChildActivity("ConfigActivity", new Intent(this, ConfigActivity.class));
    }

        @Override
        public void onPause() 
        {
                super.onPause(); 
        }
}
