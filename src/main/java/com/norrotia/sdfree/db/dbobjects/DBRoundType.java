/*
 * Wraps one round-type entry as SpinnerData holding an id and a translation key; each getText call
 * resolves the key through Translations for the stored context, so the label follows the language
 * while getKey returns the raw key.
 */
package com.norrotia.sdfree.db.dbobjects;

import android.content.Context;

import com.norrotia.sdfree.util.Translations;

import java.util.Comparator;

public class DBRoundType
    implements SpinnerData, Comparator<SpinnerData>
{
    private long itsId;
    private String itsName_constant = "";
    private boolean isVisible = true;
    private Context itsContext = null;

    public DBRoundType(Context theContext)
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

    public void setText(String... theText)
    {
        // Only the first value is stored, as the translation key.
        itsName_constant = theText[0];
    }

    public String getText()
    {
        return Translations.getInstance().get(itsContext, itsName_constant);
    }

    public String getKey()
    {
        return itsName_constant;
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
        // Orders by translated text, so sorting differs between languages.
        return theLeft.getText().compareTo(theRight.getText());
    }

    public String toJSON() {
        return "";
    }
}
