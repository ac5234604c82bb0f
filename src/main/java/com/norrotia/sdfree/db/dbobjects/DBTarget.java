/*
 * Wraps one target as SpinnerData with an id, a translation key resolved to display text on each
 * getText call, and a sorting order. Unlike the other entries, its compare orders by that sorting
 * order rather than by text.
 */
package com.norrotia.sdfree.db.dbobjects;

import android.content.Context;

import com.norrotia.sdfree.util.Translations;

import java.util.Comparator;

public class DBTarget
    implements SpinnerData, Comparator<SpinnerData>
{
    private long itsId;
    private String itsKey = "";
    private int itsSortingOrder = 0;
    private boolean isVisible = true;
    private Context itsContext = null;

    public DBTarget(Context theContext)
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
        itsKey = theText[0];
    }

    public void setSortingOrder(int theValue)
    {
        itsSortingOrder = theValue;
    }
    public int getSortingOrder()
    {
        return itsSortingOrder;
    }

    public void setVisible(boolean isVisible)
    {
        this.isVisible = isVisible;
    }

    public boolean isVisible()
    {
        return isVisible;
    }

    public String getText()
    {
        return Translations.getInstance().get(itsContext, itsKey);
    }

    public String getKey()
    {
        return itsKey;
    }

    public String toString()
    {
        return getText();
    }

    public int compare(SpinnerData theLeft, SpinnerData theRight)
    {
        // Both arguments are cast to DBTarget, so this comparator works only on lists of targets;
        // any other SpinnerData throws ClassCastException. A lower sorting order comes first, and
        // ties compare equal.
        int i = ((DBTarget)theLeft).getSortingOrder();
        int j = ((DBTarget)theRight).getSortingOrder();

        return i > j ? 1 : (i < j ? -1 : 0);
    }

    public String toJSON() {
        return "";
    }
}
