/*
 * Text-only spinner adapter over a list of SpinnerData, which it keeps by reference and reads for
 * count, items and ids on each call. The closed spinner uses the text_spinner layout and the
 * drop-down rows use the row layout; both put the item's text into the view with id text.
 */
package com.norrotia.sdfree.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.norrotia.sdfree.R;
import com.norrotia.sdfree.db.dbobjects.SpinnerData;

import java.util.List;

public class MySpinnerAdapter  extends BaseAdapter implements SpinnerAdapter {

  public MySpinnerAdapter(Activity activity, List<SpinnerData> theValueList) {
    itsActivity = activity;
    itsValueList = theValueList;
    itsContext = activity.getApplicationContext();
  }

  @Override
  public int getCount()
  {
    return itsValueList.size();
  }

  @Override
  public Object getItem(int theIndex)
  {
    return itsValueList.get(theIndex);
  }

  @Override
  public long getItemId(int theIndex)
  {
    // Returns the item's own id, not its position.
    return itsValueList.get(theIndex).getId();
  }

  @Override
  public View getView(int theIndex, View theView, ViewGroup theParent)
  {
    LayoutInflater aLI = (LayoutInflater) itsContext
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflates a fresh view on each call instead of reusing theView.
    View mySpinner = aLI.inflate(R.layout.text_spinner, theParent,
        false);
    TextView main_text = (TextView) mySpinner.findViewById(R.id.text);
    main_text.setText(itsValueList.get(theIndex).getText());
    return mySpinner;
  }

  @Override
  public View getDropDownView(int theIndex, View theView, ViewGroup theParent)
  {
    LayoutInflater aLI = (LayoutInflater) itsContext
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Differs from getView only in its layout; row must contain a TextView with id text,
            // or setText throws NullPointerException.
            View mySpinner = aLI.inflate(R.layout.row, theParent,
                false);
            TextView main_text = (TextView) mySpinner.findViewById(R.id.text);
            main_text.setText(itsValueList.get(theIndex).getText());
    return mySpinner;
  }
  
  private Activity          itsActivity;
  private List<SpinnerData> itsValueList;
  private Context           itsContext;
  
  
}
