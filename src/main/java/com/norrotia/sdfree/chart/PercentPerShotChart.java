/*
 * Builds an achartengine line-chart Intent of shot percentages split by ring value (tens down to
 * sevens) over shot numbers 1 to 5. execute plots the constant arrays it builds itself with the
 * base class's renderer and dataset helpers. setData stores the list and rounds its highest value
 * up to the next ten. setCursorData does nothing.
 */
package com.norrotia.sdfree.chart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;

import com.norrotia.sdfree.util.IdValuePair;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class PercentPerShotChart extends AbstractChart {
	private List<IdValuePair> itsData = null;
	private int itsMaxValue = 100;
	
	/**
	 * Palette indexed by execute: 10 is bright green, 7 orange, 4 red and 0 white.
	 */
	private int[] itsPieColors = {Color.rgb(255,255,255), Color.rgb(100,0,0), Color.rgb(150,0,0), 
			Color.rgb(200,0,0), Color.rgb(255,0,0), Color.rgb(150, 75, 0), Color.rgb(200, 100, 0), 
			Color.rgb(250, 125, 0), Color.rgb(0, 100, 0), Color.rgb(0, 200, 0), Color.rgb(0, 255, 0)};
	
	public String getName() {
		return "Score percent / ";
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
	    // Rounds up to the next multiple of ten, e.g. 137 gives 140 and 140 gives 150. Because the
	    // start value is 100, the result is at least 110.
	    itsMaxValue = ((itsMaxValue / 10) * 10) + 10;
	}
	  
	public Intent execute(Context context) {
		String[] titles = new String[] { "Tens", "Nines", "Eights", "Sevens" };
		
		List<double[]> x = new ArrayList<double[]>();
		for (int i = 0; i < titles.length; i++) {
			// Every series shares the x values 1 to 5, one per shot.
			x.add(new double[] { 1, 2, 3, 4, 5 });
		}
		
		List<double[]> values = new ArrayList<double[]>();
		values.add(new double[] { 75, 25, 25, 50, 0 });
		values.add(new double[] { 25, 50, 50, 00, 25 });
		values.add(new double[] { 0, 25, 25, 25, 50 });
		values.add(new double[] { 0, 0, 0, 25, 0 });
		
		// The colors and the point styles below follow the order of titles, one entry per series.
		int[] colors = new int[] { itsPieColors[10], itsPieColors[7], itsPieColors[4], itsPieColors[0]};
		PointStyle[] styles = new PointStyle[] { PointStyle.CIRCLE, PointStyle.DIAMOND, 
				PointStyle.TRIANGLE, PointStyle.SQUARE };
		XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
		int length = renderer.getSeriesRendererCount();
		for (int i = 0; i < length; i++) {
			((XYSeriesRenderer) renderer.getSeriesRendererAt(i)).setFillPoints(true);
		}
		// The x axis spans shots 1 to 5 and the y axis 0 to 100 percent.
		setChartSettings(renderer, "Percent/Score", "Shot number", "Percent %", 1, 5, 0, 100,
				Color.LTGRAY, Color.LTGRAY);
		renderer.setXLabels(5);
		// Eleven y labels fall on 0, 10, …, 100.
		renderer.setYLabels(11);
		renderer.setShowGrid(true);
		renderer.setXLabelsAlign(Paint.Align.RIGHT);
		renderer.setYLabelsAlign(Paint.Align.RIGHT);
		renderer.setPointSize(5f);
		// Panning is off on both axes, so the fixed 0 to 100 view stays in place.
		renderer.setPanEnabled(false, false);

	    Intent intent = ChartFactory.getLineChartIntent(context, buildDataset(titles, x, values), renderer,
	        "Average temperature");
	    return intent;
	  }

}
