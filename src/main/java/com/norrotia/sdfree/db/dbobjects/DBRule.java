/*
 * Represents one rule as translatable SpinnerData and adds two static loaders that read the rule
 * table through a given SQLiteDatabase. getRule fetches a single row by id and getRules fetches
 * every row; both map column 0 to the id and column 1 to the translation key, and both close their
 * cursor in finally.
 */
package com.norrotia.sdfree.db.dbobjects;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.norrotia.sdfree.util.Translations;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class DBRule
    implements SpinnerData, Comparator<SpinnerData>
{
    private long itsId;
    private String itsName_constant = "";
    private boolean isVisible = true;
    private Context itsContext = null;

    public DBRule(Context theContext)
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
        // Only the first value is kept, as the translation key that getText resolves.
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
        return theLeft.getText().compareTo(theRight.getText());
    }

    public String toJSON() {
        return "";
    }

    public static DBRule getRule(SQLiteDatabase theDB, Context theContext, long theRuleId)  {
        Cursor aCursor = null;
        DBRule aRule = null;

        try {
            aCursor = theDB.rawQuery("SELECT * FROM rule WHERE rule_id="+theRuleId, null);
            // When no row has this id the method returns null, as it also does when the query
            // throws SQLException.
            if(aCursor.getCount() > 0) {
                aCursor.moveToFirst();
                aRule = new DBRule(theContext);
                // Relies on SELECT * putting the id in column 0 and the name key in column 1; if
                // the table's column order changes, these indexes must follow.
                aRule.setId(aCursor.getLong(0));
                aRule.setText(aCursor.getString(1));
            }
        }catch(SQLException e) {
            Log.v("DBHelper", "getType", e);
        }finally {
            if (aCursor != null  && !aCursor.isClosed())
                aCursor.close();
        }
        return aRule;
    }

    public static List<SpinnerData> getRules(SQLiteDatabase theDB, Context theContext) {
        Cursor aCursor = null;
        List<SpinnerData> aRules = new ArrayList<SpinnerData>();
        try {
            aCursor = theDB.rawQuery("SELECT * FROM rule", null);
            // The row count is taken up front and drives the loop, so an empty table yields an
            // empty list without reading any row.
            int aRows = aCursor.getCount();
            aCursor.moveToFirst();
            for (int i = 0; i < aRows; i++) {
                DBRule aRule = new DBRule(theContext);
                aRule.setId(aCursor.getLong(0));
                aRule.setText(aCursor.getString(1));
                aRules.add(aRule);
                aCursor.moveToNext();
            }
        }catch(SQLException e) {
            // On SQLException the returned list holds whatever rows were added before the failure.
            Log.v("DBHelper", "getTypes", e);
        }finally {
            if (aCursor != null  && !aCursor.isClosed())
                aCursor.close();
        }
        return aRules;
    }
}
