// Stand-in for AChartEngine's GraphicalActivity (no registry serves AChartEngine): instead of
// drawing the chart it lists, as text, the chart's title and each series' labels and values.
package org.achartengine;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import java.io.Serializable;

public class GraphicalActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String aTitle = getIntent().getStringExtra(ChartFactory.TITLE);
		if (aTitle != null) {
			setTitle(aTitle);
		}
		TextView aText = new TextView(this);
		aText.setPadding(16, 16, 16, 16);
		// This stub reads separate chart and renderer extras, while AChartEngine's activity reads
		// one chart object and draws it in a view.
		aText.setText(describe(getIntent().getSerializableExtra(ChartFactory.CHART),
				(DefaultRenderer) getIntent().getSerializableExtra(ChartFactory.RENDERER)));
		ScrollView aScroll = new ScrollView(this);
		aScroll.addView(aText);
		setContentView(aScroll);
	}

	static String describe(Serializable theChart, DefaultRenderer theRenderer) {
		StringBuilder aText = new StringBuilder(theRenderer.getChartTitle()).append('\n');
		if (theChart instanceof CategorySeries) {
			CategorySeries aSeries = (CategorySeries) theChart;
			aText.append(aSeries.getTitle()).append('\n');
			for (int i = 0; i < aSeries.getItemCount(); i++) {
				aText.append(aSeries.getCategory(i)).append(": ").append(aSeries.getValue(i)).append('\n');
			}
		} else {
			XYMultipleSeriesDataset aDataset = (XYMultipleSeriesDataset) theChart;
			XYMultipleSeriesRenderer anXYRenderer = (XYMultipleSeriesRenderer) theRenderer;
			aText.append(anXYRenderer.getXTitle()).append(" / ").append(anXYRenderer.getYTitle()).append('\n');
			for (int s = 0; s < aDataset.getSeriesCount(); s++) {
				XYSeries aSeries = aDataset.getSeriesAt(s);
				aText.append('\n').append(aSeries.getTitle()).append('\n');
				for (int i = 0; i < aSeries.getItemCount(); i++) {
					String aLabel = anXYRenderer.getXTextLabels().get(aSeries.getX(i));
					aText.append(aLabel != null ? aLabel.trim() : String.valueOf(aSeries.getX(i)))
						.append(": ").append(aSeries.getY(i)).append('\n');
				}
			}
		}
		return aText.toString();
	}
}
