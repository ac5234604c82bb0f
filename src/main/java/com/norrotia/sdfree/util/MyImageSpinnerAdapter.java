/*
 * Spinner adapter over a list of SpinnerData that shows plain text in the closed spinner and text
 * plus an icon in the drop-down. Each item's key is taken as the name of a field in R.drawable and
 * looked up by reflection to get the icon. Count, items and ids are read from the list passed in,
 * which is kept by reference, so changes to that list appear on the next query.
 */
package com.norrotia.sdfree.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.norrotia.sdfree.R;
import com.norrotia.sdfree.db.dbobjects.SpinnerData;

import java.lang.reflect.Field;
import java.util.List;

public class MyImageSpinnerAdapter  extends ArrayAdapter<SpinnerData>
    implements SpinnerAdapter {

  public MyImageSpinnerAdapter(Activity activity, int textViewResourceId, List<SpinnerData> theValueList) {
    super(activity.getApplicationContext(), textViewResourceId, theValueList);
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
  public SpinnerData getItem(int theIndex)
  {
    return itsValueList.get(theIndex);
  }

  @Override
  public long getItemId(int theIndex)
  {
    // Ids come from SpinnerData.getId rather than the position, so a selection by id follows the
    // data.
    return itsValueList.get(theIndex).getId();
  }

  @Override
  public View getView(int theIndex, View theView, ViewGroup theParent)
  {
    LayoutInflater aLI = (LayoutInflater) itsContext
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // A new row is inflated on every call; theView is not reused.
    View mySpinner = aLI.inflate(R.layout.text_spinner, theParent,
        false);
    TextView main_text = (TextView) mySpinner.findViewById(R.id.text);
    main_text.setText(itsValueList.get(theIndex).getText());
    return mySpinner;
  }

  @Override
  public View getDropDownView(int theIndex, View theView, ViewGroup theParent) {
    LayoutInflater aLI = (LayoutInflater) itsContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View row = aLI.inflate(R.layout.image_spinner, theParent, false);
    TextView label = (TextView) row.findViewById(R.id.text);
    label.setText(itsValueList.get(theIndex).getText());

    ImageView icon = (ImageView) row.findViewById(R.id.image);
    // A key equal to a drawable's field name gives that drawable's generated id; a key with no
    // such field gives 0.
    int anI = getId(itsValueList.get(theIndex).getKey(), R.drawable.class);
    icon.setImageResource(anI);

    return row;
    }
  
  private static int getId(String resourceName, Class<?> c) {
    int anId = 0;
    try {
      Field idField = c.getDeclaredField(resourceName);
      // R.drawable fields are static, so the object passed to getInt is ignored; any lookup
      // failure, including a null name, gives 0.
      anId = idField.getInt(idField);
    } catch (Exception e) {
      anId = 0;
    }
    return anId;
  }
  
  private Activity          itsActivity;
  private List<SpinnerData> itsValueList;
  private Context           itsContext;

}
