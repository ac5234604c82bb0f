/*
 * Holds one caliber with an id, a radius and its name in six languages, and serves it as
 * SpinnerData whose display text follows the language chosen in preferences. The English name
 * doubles as the key, and as a Comparator it orders SpinnerData by display text.
 */
package com.norrotia.sdfree.db.dbobjects;

import android.content.Context;

import com.norrotia.sdfree.preferences.Prefs;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class DBCaliber
    implements SpinnerData, Comparator<SpinnerData>
{
    private long itsId;
    private String itsName_en = "";
    private String itsName_se = "";
    private String itsName_fr = "";
    private String itsName_de = "";
    private String itsName_es = "";
    private String itsName_pt = "";
    private float itsRadius = 0.0f;
    private boolean isVisible = true;
    private Context itsContext = null;

    public DBCaliber(Context theContext)
    {
        itsContext = theContext;
    }

    public void setId(long theId)
    {
        itsId = theId;
    }
    public long getId()
    {
        return itsId;
    }

    public void setRadius(float theRadius)
    {
        itsRadius = theRadius;
    }
    public float getRadius()
    {
        return itsRadius;
    }

    public void setText(String... theText)
    {
        // Expects six names in the order en, se, fr, de, es, pt; fewer than six values makes the
        // array access throw.
        itsName_en = theText[0];
        itsName_se = theText[1];
        itsName_fr = theText[2];
        itsName_de = theText[3];
        itsName_es = theText[4];
        itsName_pt = theText[5];
    }

    public String getText()
    {
        // Reads the language preference again for each test; a null or unmatched code, such as
        // "it", falls back to the English name.
        if(Prefs.getLanguage(itsContext) != null) {
            if(Prefs.getLanguage(itsContext).equals("se"))  {
                return itsName_se;
            } else if(Prefs.getLanguage(itsContext).equals("fr")){
                return itsName_fr;
            } else if(Prefs.getLanguage(itsContext).equals("de")){
                return itsName_de;
            } else if(Prefs.getLanguage(itsContext).equals("es")){
                return itsName_es;
            } else if(Prefs.getLanguage(itsContext).equals("pt")){
                return itsName_pt;
            }
        }
        return itsName_en;
    }

    public String getKey()
    {
        // Keyed by the English name so the key stays the same whatever language is selected.
        return itsName_en;
    }

    public void setVisible(boolean isVisible)
    {
        this.isVisible = isVisible;
    }

    public boolean isVisible()
    {
        return isVisible;
    }

    public int compare(SpinnerData theLeft, SpinnerData theRight)
    {
        return theLeft.getText().compareTo(theRight.getText());
    }

    public String toJSON() {
        // Produces a one-field object of the form {"text": localized name}; if put throws
        // JSONException the catch leaves the result as the empty string it started with.
        JSONObject aObject = new JSONObject();
        String aResult = "";
        try {
            aObject.put("text", getText());
            aResult = aObject.toString();
        }catch(JSONException e) {
            //empty
        }
        return aResult;
    }
}
