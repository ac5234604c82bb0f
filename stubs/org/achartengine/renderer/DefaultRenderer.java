// Stand-in for AChartEngine's DefaultRenderer (no registry serves AChartEngine). It keeps the
// chart title and the series renderers; sizes, zoom and colours of the drawing are dropped, as the
// text stand-in draws nothing.
package org.achartengine.renderer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DefaultRenderer implements Serializable {
	private String itsChartTitle = "";
	private final List<SimpleSeriesRenderer> itsRenderers = new ArrayList<SimpleSeriesRenderer>();

	public void setChartTitle(String theTitle) {
		itsChartTitle = theTitle;
	}

	public String getChartTitle() {
		return itsChartTitle;
	}

	public void addSeriesRenderer(SimpleSeriesRenderer theRenderer) {
		itsRenderers.add(theRenderer);
	}

	public int getSeriesRendererCount() {
		return itsRenderers.size();
	}

	public SimpleSeriesRenderer getSeriesRendererAt(int theIndex) {
		return itsRenderers.get(theIndex);
	}

	public void setChartTitleTextSize(float theSize) {
	}

	public void setLabelsTextSize(float theSize) {
	}

	public void setLegendTextSize(float theSize) {
	}

	public void setZoomButtonsVisible(boolean theVisible) {
	}

	public void setZoomEnabled(boolean theEnabled) {
	}

	public void setShowGrid(boolean theShowGrid) {
	}

	public void setAxesColor(int theColor) {
	}

	public void setLabelsColor(int theColor) {
	}
}
