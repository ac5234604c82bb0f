// Stand-in for AChartEngine's SimpleSeriesRenderer (no registry serves AChartEngine). The text
// stand-in draws nothing, so the drawing options are taken and dropped; the colour is kept.
package org.achartengine.renderer;

import android.graphics.Paint;

import java.io.Serializable;

public class SimpleSeriesRenderer implements Serializable {
	private int itsColor;

	public void setColor(int theColor) {
		itsColor = theColor;
	}

	public int getColor() {
		return itsColor;
	}

	public void setDisplayChartValues(boolean theDisplay) {
	}

	public void setChartValuesSpacing(float theSpacing) {
	}

	public void setChartValuesTextAlign(Paint.Align theAlign) {
	}

	public void setChartValuesTextSize(float theSize) {
	}
}
