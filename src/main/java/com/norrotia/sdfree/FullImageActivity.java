package com.norrotia.sdfree;

import android.app.Activity;
import android.os.Bundle;

import com.norrotia.sdfree.pinchZoom.GestureImageView;
import com.norrotia.sdfree.util.ImageAdapter;

/**
 * Shows one photo of the camera grid large, zoomable with a pinch. Started as a child of the
 * camera tab with the photo's grid position in "id"; Back returns to the grid.
 */
public class FullImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int aPosition = getIntent().getExtras().getInt("id");
		GestureImageView anImageView = new GestureImageView(this);
		anImageView.setImageBitmap(ImageAdapter.getInstance(this).getHighResPhoto(aPosition));
		setContentView(anImageView);
	}
}
