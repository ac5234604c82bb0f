/*
 * Builds an achartengine time-chart Intent of the score per session. setData must run before
 * execute. It stores the list and sets the y maximum to the next ten above the highest score,
 * never below 110. execute turns each pair's itsId into a Date and its itsValue into the plotted
 * score. It spans the x axis from the first to the last date in the list.
 */
package com.norrotia.sdfree.chart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;

import com.norrotia.sdfree.util.IdValuePair;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ScoreSessionChart extends AbstractChart {
	private List<IdValuePair> itsData = null;
	private int itsMaxValue = 100;
	
	public String getName() {
		return "Score/Session";
	}
	
	public String getDesc() {
		return "Shows theScore for each shooting session.";
	}
	
	public void setCursorData(Cursor theCursor) {
		
	}
	
	public void setData(List<IdValuePair> theData, Activity theContext) {
	    itsData = theData;
	    for(IdValuePair anIdValuePair: theData) {
	    	if(anIdValuePair.itsValue > itsMaxValue) {
	    		itsMaxValue = anIdValuePair.itsValue;
	    	}	    	
	    }
	    // Example: a top score of 123 gives 120 + 10 = 130. Because the start value is 100, the
	    // result is never below 110.
	    itsMaxValue = ((itsMaxValue / 10) * 10) + 10;
	}
	  
	  public Intent execute(Context context) {
	    String[] titles = new String[] { "#Score/Session" };
	    List<Date[]> dates = new ArrayList<Date[]>();
	    List<int[]> values = new ArrayList<int[]>();
	    int length = titles.length;
	    for (int i = 0; i < length; i++) {
	      Date[] aDateArray = new Date[itsData.size()];
	      int[] aValueArray = new int[itsData.size()];
	      dates.add(aDateArray);
	      values.add(aValueArray);
	      for(int j = 0; j < itsData.size(); j++) {
	    	  // itsId is taken as epoch milliseconds, with no unit conversion.
	    	  aDateArray[j] = new Date(itsData.get(j).itsId);
	    	  aValueArray[j] = itsData.get(j).itsValue;
	      }
	    }
	    length = values.get(0).length;
	    int[] colors = new int[] { Color.CYAN };
	    PointStyle[] styles = new PointStyle[] { PointStyle.POINT };
	    XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
	    double xMin = 0;
	    // The axis runs from the first to the last element, so it covers every point only when the
	    // list is in date order. An empty list leaves 0 to 0.
	    if(dates.get(0).length > 0) {
	    	xMin = dates.get(0)[0].getTime();
	    }
	    double xMax = 0;
	    if(dates.get(0).length > 0) {
	    	xMax = dates.get(0)[dates.get(0).length - 1].getTime();
	    }
	    setChartSettings(renderer, "Score/Session", "Date", "Score", xMin, xMax, 0,
	        itsMaxValue, Color.GRAY, Color.LTGRAY);
	    renderer.setXLabels(5);
	    renderer.setYLabels(10);
	    renderer.setShowGrid(true);
	    length = renderer.getSeriesRendererCount();
	    for (int i = 0; i < length; i++) {
	      SimpleSeriesRenderer seriesRenderer = renderer.getSeriesRendererAt(i);
		  seriesRenderer.setDisplayChartValues(true);
	    }
	    // The pattern formats the date labels on the x axis.
	    return ChartFactory.getTimeChartIntent(context, buildDateDataset(titles, dates, values), renderer,
	        "MM/dd/yyyy");
	  }

}
