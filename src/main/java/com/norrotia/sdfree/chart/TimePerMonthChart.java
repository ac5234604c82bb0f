/*
 * Turns cursor rows of monthly shooting hours into an achartengine vertical bar-chart Intent with
 * one bar series per year. setCursorData must run before execute. It reads the month text from
 * column 0, the year from column 1 and the hours from column 4 into ChartData, then closes the
 * cursor. ChartData keeps twelve monthly slots per year, in the order the years first appear.
 * execute turns the years into series titles, colors them from a ten-color cycle and labels x
 * positions 1 to 12 with month names.
 */
package com.norrotia.sdfree.chart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import com.norrotia.sdfree.util.IdValuePair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.chart.BarChart;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class TimePerMonthChart extends AbstractChart {
	private ChartData itsChartData;
	/**
	 * Ten colors; getColors wraps with i % 10, so an eleventh year reuses the first color.
	 */
	private int[] itsColors = new int[] {Color.rgb(0, 255, 255), Color.rgb(0, 255, 100), Color.rgb(160, 255, 0), 
			Color.rgb(255, 250, 0), 
			Color.rgb(255, 0, 200), Color.rgb(150, 0, 250),
			Color.rgb(0, 155, 255), Color.rgb(0, 155, 100), Color.rgb(160, 155, 0), 
			Color.rgb(255, 150, 0)}; 
	  
	
	public String getName() {
		return "Time/Month";
	}
	
	public String getDesc() {
		return "Shows the time per month.";
	}
	
	public void setData(List<IdValuePair> theData, Activity theContext) {

	}
	
	public void setCursorData(Cursor theCursor) {
		// A new ChartData on each call replaces whatever an earlier call read.
		itsChartData = new ChartData();
	    try {
	    	  int numRows = theCursor.getCount();
	          theCursor.moveToFirst();
	          for (int i=0;i<numRows;i++) {
	        	  try {
	        		  // Any read or parse failure, such as a non-numeric month or an out-of-range
	        		  // month index, skips only that row.
	        		  String aStringMonth = theCursor.getString(0);
	        		  int aMonth = Integer.parseInt(aStringMonth);
	        		  int aYear = theCursor.getInt(1);
	        		  double anHour = theCursor.getDouble(4);
	        		  itsChartData.insert(aYear, aMonth, anHour);
	        	  }
	        	  catch (Exception e) {
	        		  // do nothing if the parsing fail
	        	  }
	        	  // This stays outside the inner try so a skipped row still advances the cursor.
	        	  theCursor.moveToNext();
	          }
	      } catch (SQLException e) {
	        Log.v("DBHelper",
	            "Cursor time/month", e);
	      } finally {
	        // The cursor is always closed here, so the caller must not use it afterwards.
	        if (theCursor != null && !theCursor.isClosed()) {
	          theCursor.close();
	        }
	      }
	}
	  
	  /**
	   * setCursorData must be called first, since itsChartData starts as null.
	   */
	  public Intent execute(Context context) {
		  String[] titles = itsChartData.getTitles();
		  List<double[]> values = itsChartData.getData();
		  XYMultipleSeriesRenderer renderer = buildBarRenderer(getColors(titles));
		    renderer.setOrientation(XYMultipleSeriesRenderer.Orientation.VERTICAL);
		    // 0.5 to 12.5 leaves half a slot of margin around months 1 to 12. The top is
		    // getMaxHour() + 1, e.g. a maximum of 7.8 hours gives 7 + 1 = 8.
		    setChartSettings(renderer, "Hours/Month", "", "Hours", 0.5, 12.5, 0.0, itsChartData.getMaxHour() + 1, Color.GRAY,
		        Color.LTGRAY);
		    renderer.setXLabels(1);
		    renderer.setYLabels(10);
		    renderer.addXTextLabel(1, " Jan ");
		    renderer.addXTextLabel(2, " Feb ");
		    renderer.addXTextLabel(3, " Mar ");
		    renderer.addXTextLabel(4, " Apr ");
		    renderer.addXTextLabel(5, " May ");
		    renderer.addXTextLabel(6, " Jun ");
		    renderer.addXTextLabel(7, " Jul ");
		    renderer.addXTextLabel(8, " Aug ");
		    renderer.addXTextLabel(9, " Sep ");
		    renderer.addXTextLabel(10, " Oct ");
		    renderer.addXTextLabel(11, " Nov ");
		    renderer.addXTextLabel(12, " Dec ");
		    int length = renderer.getSeriesRendererCount();
		    for (int i = 0; i < length; i++) {
		      SimpleSeriesRenderer seriesRenderer = renderer.getSeriesRendererAt(i);
			  seriesRenderer.setDisplayChartValues(true);
			  seriesRenderer.setChartValuesSpacing(10);
			  seriesRenderer.setChartValuesTextAlign(Paint.Align.LEFT);
			  seriesRenderer.setChartValuesTextSize(12);
		    }
		    return ChartFactory.getBarChartIntent(context, buildBarDataset(titles, values), renderer, BarChart.Type.DEFAULT);
	  }
	  

	  
	  private int[] getColors(String[] theTitles) {
		  int[] aColors = new int[theTitles.length];
		  for(int i = 0; i < aColors.length; i++) {
			  // Example: titles at index 10 and 0 get the same color.
			  aColors[i] = itsColors[i % 10];
		  }
		  return aColors;
	  }

	  class YearData {
		  /**
		   * Slot 0 is month 1; months with no row stay 0.0.
		   */
		  double[] itsHours = new double[12];
		  int itsYear;
		  YearData(int theYear) {
			  itsYear = theYear;
		  }
	  }
	  
	  class ChartData {
		  /**
		   * One entry per year, in the order each year is first inserted; that order sets the
		   * series order and their titles.
		   */
		  List<YearData> itsYearData = new ArrayList<YearData>();
		  
		  public void insert(int theYear, int theMonth, double theHour) {
			  YearData aYearData = hasYear(theYear);
			  // Months of 0 or below are dropped; a month above 12 throws
			  // ArrayIndexOutOfBoundsException, which setCursorData's inner catch turns into a
			  // skipped row.
			  if(theMonth > 0) {
				  if(aYearData != null) {
					  // A second row for the same year and month overwrites the first, so values
					  // are not summed.
					  aYearData.itsHours[theMonth-1] = theHour;
				  }
				  else {
					  aYearData = new YearData(theYear);
					  aYearData.itsHours[theMonth-1] = theHour;
					  itsYearData.add(aYearData);
				  }
			  }
		  }
		  
		  public int getMaxHour() {
			  int aMaxHour = 0;
			  for(int i = 0; i < itsYearData.size(); i++) {
				  double[] aHours = itsYearData.get(i).itsHours;
				  for(double anHour: aHours) {
					  if(anHour > aMaxHour) {
						  // The maximum is truncated to whole hours, e.g. 7.8 gives 7.
						  aMaxHour = (int)anHour;
					  }
				  }
			  }
			  return aMaxHour;
		  }
		  
		  public String[] getTitles() {
			  String[] aTitles = new String[itsYearData.size()];
			  for(int i = 0; i < aTitles.length; i++) {
				  aTitles[i] = "" + itsYearData.get(i).itsYear;
			  }
			  return aTitles;
		  }
		  
		  public List<double[]> getData() {
			  List<double[]> aDataList = new ArrayList<double[]>();
			  for(int i = 0; i < itsYearData.size(); i++) {
				  // The list holds the YearData arrays themselves, so the bar values share storage
				  // with ChartData.
				  aDataList.add(itsYearData.get(i).itsHours);
			  }
			  return aDataList;
		  }
		  
		  
		  /**
		   * Linear search that returns the first entry for the year, or null if there is none.
		   */
		  private YearData hasYear(int theYear) {
			  YearData aYearData = null;
			  if(itsYearData != null) {
				  Iterator<YearData> aYearIterator = itsYearData.iterator();
				  YearData aData;
				  while(aYearIterator.hasNext()) {
					  aData = aYearIterator.next();
					  if(aData.itsYear == theYear) {
						  aYearData = aData;
						  break;
					  }
				  }
			  }
			  return aYearData;
		  }
		  
	  }

}
