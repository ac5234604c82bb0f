/*
 * Shows the bundled statistics.html page in a JavaScript-enabled WebView. A DataLoader is exposed
 * to the page under the name getData, and its method returns the first caliber from the database
 * as JSON.
 */
package com.norrotia.sdfree;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.WebView;

import com.norrotia.sdfree.db.DBHelper;

public class StatisticsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The database is opened before the page can call back into DBHelper.
        DBHelper.initDB(this);
        DataLoader dl = new DataLoader();

        WebView wv = new WebView(this);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.addJavascriptInterface(dl, "getData");

        Environment.getExternalStorageDirectory().getPath();

        wv.loadUrl("file:///android_asset/statistics.html");
    
        setContentView(wv);
    }
    
    class DataLoader {
    	public String getData() {
    		return DBHelper.getCalibers().get(0).toJSON();
    	}
    }

}
