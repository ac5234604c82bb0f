/*
 * Defines what a chart class provides: data arrives through setData or setCursorData, execute
 * turns it into an Intent that shows the chart, and getName and getDesc give its display text.
 */
package com.norrotia.sdfree.chart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.norrotia.sdfree.util.IdValuePair;

import java.util.List;

public interface IChart {
	
	public static String NAME = "name";
	public static String DESC = "desc";
	
	public void setData(List<IdValuePair> theData, Activity theContext);
	public void setCursorData(Cursor theCursor);
	public Intent execute(Context context);
	public String getName();
	public String getDesc();
}
