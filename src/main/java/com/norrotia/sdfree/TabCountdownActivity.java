/*
 * Tab group whose onCreate opens CountdownActivity as its child.
 */
package com.norrotia.sdfree;

import android.content.Intent;
import android.os.Bundle;

public class TabCountdownActivity extends TabGroupActivity {
@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startChildActivity("CountdownActivity", new Intent(this, CountdownActivity.class));
    }
}
