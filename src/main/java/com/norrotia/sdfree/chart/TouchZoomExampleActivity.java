package com.norrotia.sdfree.chart;

import android.app.Activity;

/**
 * Analysis case 7, which the analysis spinner never produces.
 */
public class TouchZoomExampleActivity extends Activity {
}
