// Stand-in for AChartEngine's XYMultipleSeriesDataset (no registry serves AChartEngine): the series of one line, time or bar chart.
package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset implements Serializable {
	private final List<XYSeries> itsSeries = new ArrayList<XYSeries>();

	public void addSeries(XYSeries theSeries) {
		itsSeries.add(theSeries);
	}

	public int getSeriesCount() {
		return itsSeries.size();
	}

	public XYSeries getSeriesAt(int theIndex) {
		return itsSeries.get(theIndex);
	}
}
