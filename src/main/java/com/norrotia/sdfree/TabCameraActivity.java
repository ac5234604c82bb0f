/*
 * Tab group that starts CameraActivity as its child. When a TAKE_PICTURE result comes back with
 * RESULT_OK, it shows the saved photo path from prefs in a toast and adds that path to the shared
 * ImageAdapter.
 */
package com.norrotia.sdfree;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.norrotia.sdfree.preferences.Prefs;
import com.norrotia.sdfree.util.ImageAdapter;
import com.norrotia.sdfree.util.Translations;

public class TabCameraActivity extends TabGroupActivity {
	Intent itsCameraIntent;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        itsCameraIntent = new Intent(this, CameraActivity.class);
        startChildActivity("CameraActivity", itsCameraIntent);
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    if (requestCode == CameraActivity.TAKE_PICTURE && resultCode == RESULT_OK) {
			// The path is read from prefs; the returned intent is not consulted.
			String anOutputFile = Prefs.getOutputFile(this);
			Toast.makeText(this, Translations.getInstance().get(this, Translations.PHOTO_SAVED_IN)+":\n"+anOutputFile, Toast.LENGTH_LONG).show();
			ImageAdapter aImageAdapter =ImageAdapter.getInstance(this);
			aImageAdapter.addPhoto(anOutputFile);
	    }
	}
}
