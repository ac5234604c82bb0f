// Stand-in for AChartEngine's CategorySeries (no registry serves AChartEngine): a titled list of labelled values, as a pie shows them.
package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategorySeries implements Serializable {
	private final String itsTitle;
	private final List<String> itsCategories = new ArrayList<String>();
	private final List<Double> itsValues = new ArrayList<Double>();

	public CategorySeries(String theTitle) {
		itsTitle = theTitle;
	}

	public void add(String theCategory, double theValue) {
		itsCategories.add(theCategory);
		itsValues.add(theValue);
	}

	public String getTitle() {
		return itsTitle;
	}

	public int getItemCount() {
		return itsValues.size();
	}

	public String getCategory(int theIndex) {
		return itsCategories.get(theIndex);
	}

	public double getValue(int theIndex) {
		return itsValues.get(theIndex);
	}
}
