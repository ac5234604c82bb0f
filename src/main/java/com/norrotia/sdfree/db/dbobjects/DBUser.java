/*
 * Holds one user record (ID, first and last name, note, visibility flag) as a spinner item.
 * getText and toString both give the first name, a space and the last name. compare sorts items by
 * that text. Names can be set together through setText or one at a time through the setters.
 */
package com.norrotia.sdfree.db.dbobjects;

import android.content.Context;

import java.util.Comparator;

/**
 * Implements the DBUser class.  Supports
 * the SpinnerData interface and Comparator interface.
 *
 */
public class DBUser implements SpinnerData, Comparator<SpinnerData> {

    private long itsId;
    private String itsFirstName = "";
    private String itsLastName = "";
    private String itsNote = "";
    private boolean isVisible = true;

    private Context itsContext;

    /**
     * Constructor.
     *
     * @param theContext the context under which this DBUser instance runs.
     */
    public DBUser(final Context theContext) {
        itsContext = theContext;
    }

    @Override
    public void setId(final long theId) {
        itsId = theId;
    }

    @Override
    public long getId() {
        return itsId;
    }

    @Override
    public void setText(final String... theText) {
        // Reads the first name from index 0 and the last name from index 1 and ignores any further
        // entries. With a single argument, the first name is already replaced when index 1 throws
        // ArrayIndexOutOfBoundsException.
        itsFirstName = theText[0];
        itsLastName = theText[1];
    }

    @Override
    public String getText() {
        return itsFirstName + " " + itsLastName;
    }

    /**
     * The key is the first name alone, so two users with the same first name return equal keys.
     */
    @Override
    public String getKey() {
        return itsFirstName;
    }

    @Override
    public void setVisible(final boolean isVisible) {
        this.isVisible = isVisible;
    }

    @Override
    public boolean isVisible() {
        return isVisible;
    }

    @Override
    public String toString() {
        return itsFirstName + " " + itsLastName;
    }

    /**
     * Orders the two arguments, not this instance, by case-sensitive String.compareTo on their
     * display text. For example, "X Y" against "Z A" is negative, so "X Y" sorts first.
     */
    @Override
    public int compare(SpinnerData theLeft, SpinnerData theRight) {
        return theLeft.getText().compareTo(theRight.getText());
    }

    @Override
    public String toJSON() {

        return "";
    }

    public void setNote(final String theNote) {
        itsNote = theNote;
    }

    public String getNote() {
        return itsNote;
    }

    public String getFirstName() {
        return itsFirstName;
    }

    public void setFirstName(final String theFirstName) {
        itsFirstName = theFirstName;
    }

    public String getLastName() {
        return itsLastName;
    }

    public void setLastName(final String theLastName) {
        itsLastName = theLastName;
    }
}
