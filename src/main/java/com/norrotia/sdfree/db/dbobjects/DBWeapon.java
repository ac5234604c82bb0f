/*
 * Holds one weapon record (ID, brand, model, note, visibility flag) as a spinner item. getText and
 * toString both give the brand, a space and the model. compare sorts items by that text. Brand and
 * model can be set together through setText or separately through their own setters.
 */
package com.norrotia.sdfree.db.dbobjects;

import android.content.Context;

import java.util.Comparator;

/**
 * Implements the DBWeapon class.  Supports
 * the SpinnerData interface and Comparator interface.
 *
 */
public class DBWeapon implements SpinnerData, Comparator<SpinnerData> {

    private long itsId;
    private String itsBrand = "";
    private String itsModel = "";
    private String itsNote = "";
    private boolean isVisible = true;

    private Context itsContext;

    /**
     * Constructor.
     *
     * @param theContext the context under which this DBWeapon instance runs.
     */
    public DBWeapon(final Context theContext) {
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
        // Brand comes from index 0 and model from index 1, and any extra entries are ignored. With
        // a single argument, the brand is already replaced when index 1 throws
        // ArrayIndexOutOfBoundsException.
        itsBrand = theText[0];
        itsModel = theText[1];
    }

    @Override
    public String getText() {
        return itsBrand + " " + itsModel;
    }

    /**
     * Only the brand forms the key, so different models of one brand return equal keys.
     */
    @Override
    public String getKey() {
        return itsBrand;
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
        return itsBrand + " " + itsModel;
    }

    /**
     * Compares the two arguments, ignoring this instance, by case-sensitive String.compareTo on
     * their display text. For example, "B Q" against "A Z" is positive, so "A Z" sorts first.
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

    public String getBrand() {
        return itsBrand;
    }

    public void setBrand(final String theBrand) {
        itsBrand = theBrand;
    }

    public String getModel() {
        return itsModel;
    }

    public void setModel(final String theModel) {
        itsModel = theModel;
    }
}
