/*
 * Builds a pie chart intent from hit counts per ring value, where each IdValuePair holds a ring id
 * and its count. setData must run before execute. When the inner-ten preference is off, it folds
 * the inner tens (id 11) into the tens (id 10). It then sums the total shots and computes a
 * rounded-up maximum. execute reads the language preference, picks a colour for each entry by its
 * id and sets up the renderer. It then returns an AChartEngine pie chart intent whose slices
 * buildCategoryDataset labels with count, localized name and share of the total.
 */
package com.norrotia.sdfree.chart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;

import com.norrotia.sdfree.R;
import com.norrotia.sdfree.preferences.Prefs;
import com.norrotia.sdfree.util.IdValuePair;
import com.norrotia.sdfree.util.MyMath;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public class HitsPerValueChart extends AbstractChart
{
	private List<IdValuePair> itsData = null;
	private int itsMaxValue = 100;
	private double itsTotalNumOfShots;
	/**
	 * There are twelve colours, indexed by ring id 0 to 11. An id outside that range throws
	 * ArrayIndexOutOfBoundsException in execute.
	 */
	private int[] itsPieColors = {
			Color.rgb(0,0,0), 
			Color.rgb(100,0,0), 
			Color.rgb(150,0,0), 
			Color.rgb(200,0,0),  
			Color.rgb(255,0,0),
			Color.rgb(150,75,0),
			Color.rgb(200,100,0),
			Color.rgb(250,125,0),
			Color.rgb(0,100,0), 
			Color.rgb(0,200,0), 
			Color.rgb(0,255,0),
			Color.rgb(155,255,155)};
	
	public String getName() {
		return "Hits/Value";
	}
	
	public String getDesc() {
		return itsLocale.equals("se") ? "Visar antal träffar per värde." : "Shows the Hits per Value.";
	}

	public void setCursorData(Cursor theCursor) {}
	
	public void setData(List<IdValuePair> theData, Activity theContext) {
		itsTotalNumOfShots = 0;
		// When inner tens are shown, the list is used as given, so ids 10 and 11 stay separate
		// slices.
		if(Prefs.getShowInnerTen(theContext))
			itsData = theData;
		else {
			List<IdValuePair> aNewList = new ArrayList<IdValuePair>();
			IdValuePair aXs = null;
			IdValuePair a10s = null;
			// If several entries share an id, the last one found is the one merged.
			for (IdValuePair anIdValuePair : theData) {
				if(anIdValuePair.itsId==11)
					aXs = anIdValuePair;
				if(anIdValuePair.itsId==10)
					a10s = anIdValuePair;
			}
			// Merge the inner tens (X) into the tens
			if(aXs != null) {
				if(a10s != null) {
					// This changes the caller's list and objects in place: tens 5 and X 3 become a
					// single tens entry of 8, and the X entry is removed.
					a10s.itsValue += aXs.itsValue;
				}else {
					// With no tens entry, a new one is appended, so its slice comes last.
					theData.add(new IdValuePair(10, aXs.itsValue));
				}
				theData.remove(aXs);
			}
			itsData = theData;
		}
			
		// theData and itsData are the same list here in both branches.
		for (IdValuePair anIdValuePair : theData) {
			itsTotalNumOfShots += anIdValuePair.itsValue;
			// itsMaxValue starts at 100 and is only ever raised, so it never falls below 100.
			if(anIdValuePair.itsValue > itsMaxValue)
				itsMaxValue =  anIdValuePair.itsValue;
		}
		
		// Rounds down to a multiple of ten, then adds ten: 137 gives 140, and 140 gives 150.
		itsMaxValue = itsMaxValue/10 * 10 + 10;
	}

	public Intent execute(Context context) {
		itsContext = context;
		
		itsLocale = Prefs.getLanguage(context);
        String aTitle = "Hits/Value";
        String aChartTitle = "Total num of shots: ";
        if(itsLocale.equals("se")) 
        {
        	aTitle = "Träffar/Värde";     
        	aChartTitle = "Totalt antal skott: ";
        }
			
		// The three arrays run parallel, one slot per data entry in list order.
		long[] ids = new long[itsData.size()];
		int values[] = new int[itsData.size()];
		int colors[] = new int[itsData.size()];
		for (int i = 0; i < values.length; i++) {
			ids[i] = itsData.get(i).itsId;
			values[i] = itsData.get(i).itsValue;
			colors[i] = itsPieColors[(int)itsData.get(i).itsId];		
		}
		
		DefaultRenderer renderer = buildCategoryRenderer(colors);
		renderer.setZoomButtonsVisible(true);
		renderer.setZoomEnabled(true);
		renderer.setChartTitle(aChartTitle + (int)itsTotalNumOfShots);
		
		int aTextSize = itsContext.getResources().getDimensionPixelSize(R.dimen.text_size_target);
		renderer.setChartTitleTextSize(aTextSize*15);
		renderer.setLabelsTextSize(aTextSize*10);
		renderer.setLegendTextSize(aTextSize*10);
		
		Intent intent = ChartFactory.getPieChartIntent(context, buildCategoryDataset(aTitle, ids, values),renderer, "Hits");
		return intent;
	}

	protected CategorySeries buildCategoryDataset(String title, long[] ids, int[] values)
	{
     CategorySeries series = new CategorySeries(title);
     for (int i = 0; i < values.length; i++) {
    	// Each slice's share is rounded up to two places: 3 of 7 shots gives 42.857…, which
    	// becomes 42.86.
    	double aPercent =  ((double)values[i] / (double)itsTotalNumOfShots) * 100;
    	double aRoundedPercent = MyMath.round(aPercent, 2, BigDecimal.ROUND_CEILING);
    	series.add(values[i]+" " +getLabel(ids[i]) + " ("+aRoundedPercent+ "%)", values[i]);
     }
     return series;
   }
	
	/**
	 * A locale other than "se", "fr" or "de" falls back to English, and an id outside 0 to 11
	 * gives an empty label.
	 */
	private String getLabel(long i) {
		if(itsLocale.equals("se")) {
			if(i==11)return "X";
			if(i==10)return "Tior";
			if(i==9)return "Nior";
			if(i==8)return "Åttor";
			if(i==7)return "Sjuor";
			if(i==6)return "Sexor";
			if(i==5)return "Femmor";
			if(i==4)return "Fyror";
			if(i==3)return "Treor";
			if(i==2)return "Tvåor";
			if(i==1)return "Ettor";
			if(i==0)return "Nollor";		
		}else if(itsLocale.equals("fr")) {
			if(i==11)return "X";
			if(i==10)return "dix";
			if(i==9)return "neuf";
			if(i==8)return "huit";
			if(i==7)return "sept";
			if(i==6)return "six";
			if(i==5)return "cinq";
			if(i==4)return "quatre";
			if(i==3)return "trois";
			if(i==2)return "deux";
			if(i==1)return "un";
			if(i==0)return "zéro";		
		}else if(itsLocale.equals("de")) {
			if(i==11)return "X";
			if(i==10)return "zehn";
			if(i==9)return "neun";
			if(i==8)return "acht";
			if(i==7)return "sieben";
			if(i==6)return "sechs";
			if(i==5)return "fünf";
			if(i==4)return "vier";
			if(i==3)return "drei";
			if(i==2)return "zwei";
			if(i==1)return "ein";
			if(i==0)return "null";		
		}
		else {
			if(i==11)return "X's";
			if(i==10)return "Tens";
			if(i==9)return "Nines";
			if(i==8)return "Eights";
			if(i==7)return "Sevens";
			if(i==6)return "Sixes";
			if(i==5)return "Fives";
			if(i==4)return "Fours";
			if(i==3)return "Threes";
			if(i==2)return "Twos";
			if(i==1)return "Ones";
			if(i==0)return "Zeros";		
		}
		return "";
	}
}
