/*
 * Builds an achartengine line-chart Intent of the score of each shooting series, in list order.
 * setData must run before execute. It stores the list, averages the scores (rounded up to two
 * decimals) and sets the y maximum to the next ten above the highest score. execute numbers the
 * points 1..n and puts the average in the chart title. A static round helper does decimal rounding
 * with a chosen BigDecimal mode.
 */
package com.norrotia.sdfree.chart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;

import com.norrotia.sdfree.util.IdValuePair;
import com.norrotia.sdfree.util.MyMath;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ScoreRoundChart extends AbstractChart {
	private List<IdValuePair> itsData = null;
	private int itsMaxValue = 100;
	/**
	 * Shown in the chart title; stays 0 when the list is empty.
	 */
	private double itsAverage = 0;
	public String getName() {
		return "Score/Series";
	}
	
	public String getDesc() {
		return "Shows the Score for each shooting series.";
	}
	
	public void setCursorData(Cursor theCursor) {
		
	}
	
	public void setData(List<IdValuePair> theData, Activity theContext) {
	    itsData = theData;
	    itsAverage = 0;
	    for(IdValuePair anIdValuePair: theData) {
	    	itsAverage = itsAverage + anIdValuePair.itsValue;
	    	if(anIdValuePair.itsValue > itsMaxValue) {
	    		itsMaxValue = anIdValuePair.itsValue;
	    	}	    	
	    }
	    if(itsData.size() > 0) {
	    	// The size check avoids dividing by zero. Example: scores 90, 95 and 96 sum to 281,
	    	// and 281 / 3 = 93.666… rounds up to 93.67.
	    	itsAverage = MyMath.round(itsAverage / itsData.size(), 2, BigDecimal.ROUND_CEILING);
	    }
	    // Example: a top score of 96 leaves the start value 100 in place, so the axis ends at 110.
	    itsMaxValue = ((itsMaxValue / 10) * 10) + 10;
	}
	
	/**
	 * Rounds to precision decimal places with the given BigDecimal mode, e.g. round(2.341, 2,
	 * BigDecimal.ROUND_CEILING) gives 2.35.
	 */
	public static double round(double unrounded, int precision, int roundingMode)
	{
	    // The BigDecimal is built from the decimal string, so with CEILING 0.1 stays 0.1 and is not
	    // bumped up by the binary value's excess.
	    BigDecimal bd = new BigDecimal(Double.toString(unrounded));
	    BigDecimal rounded = bd.setScale(precision, roundingMode);
	    return rounded.doubleValue();
	}
	  
	  public Intent execute(Context context) {
	    String[] titles = new String[] { "Score/Series" };
	    List<double[]> aRounds = new ArrayList<double[]>();
	    List<double[]> values = new ArrayList<double[]>();
	    int length = titles.length;
	    for (int i = 0; i < length; i++) {
	      // Needs setData first. The x values are running series numbers 1..n, not the pair ids.
	      double[] aRoundArray = new double[itsData.size()];
	      double[] aValueArray = new double[itsData.size()];
	      aRounds.add(aRoundArray);
	      values.add(aValueArray);
	      int aRoundNum = 1;
	      for(int j = 0; j < itsData.size(); j++) {
	    	  aRoundArray[j] = aRoundNum++;
	    	  aValueArray[j] = itsData.get(j).itsValue;
	      }
	    }
	    length = values.get(0).length;
	    int[] colors = new int[] { Color.CYAN };
	    PointStyle[] styles = new PointStyle[] { PointStyle.POINT };
	    XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
	    double xMin = 0;
	    // With no data both x bounds stay 0.
	    if(aRounds.get(0).length > 0) {
	    	xMin = aRounds.get(0)[0];
	    }
	    double xMax = 0;
	    if(aRounds.get(0).length > 0) {
	    	xMax = aRounds.get(0)[aRounds.get(0).length - 1];
	    }
	    // The y axis runs from 0 to the rounded maximum from setData.
	    setChartSettings(renderer, "Score/Series, avg: " + itsAverage, "Series", "Score", xMin, xMax, 0, itsMaxValue,
	        Color.GRAY, Color.LTGRAY);
	    renderer.setXLabels(10);
	    renderer.setYLabels(20);
	    renderer.setShowGrid(true);
	    length = renderer.getSeriesRendererCount();
	    for (int i = 0; i < length; i++) {
	      SimpleSeriesRenderer seriesRenderer = renderer.getSeriesRendererAt(i);
		  // Each point's score is printed beside it.
		  seriesRenderer.setDisplayChartValues(true);
	    }
	    Intent intent = ChartFactory.getLineChartIntent(context, buildDataset(titles, aRounds, values), renderer,
	        "Score/Series");
	    return intent;
	  }

}
