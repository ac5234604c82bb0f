/*
 * Holds one ammunition record in memory: brand, model, powder, bullet and case details, primer,
 * overall length and a note, each read and written through plain getters and setters. Through
 * SpinnerData it offers an id, a visibility flag, a display text built from brand and model, and
 * the brand alone as key. As a Comparator it orders any two SpinnerData by their display texts.
 * setText and setBrand/setModel write the same two fields, so whichever is called last wins.
 */
package com.norrotia.sdfree.db.dbobjects;

import android.content.Context;

import java.util.Comparator;

public class DBAmmunition
    implements SpinnerData, Comparator<SpinnerData>
{
    private long itsId;
    /**
     * Text fields start empty rather than null, so a fresh object's getText and toString return a
     * single space, and numeric fields start at zero.
     */
    private String itsBrand = "";
    private String itsModel = "";
    private String itsPowderManuf = "";
    private String itsPowderType = "";
    private float itsPowderWeight = 0.0f;
    private String itsBulletManuf = "";
    private String itsBulletType = "";
    private float itsBulletWeight = 0.0f;
    private String itsCaseManuf = "";
    private int itsCaseNumTimes = 0;
    private String itsPrimer = "";
    private float itsOverallLength = 0.00f;
    private String itsNote = "";
    private boolean isVisible = true;
    private Context itsContext = null;

    public DBAmmunition(Context theContext)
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
        // Needs at least two values, brand then model, or the array access throws; any extra
        // values are ignored.
        itsBrand = theText[0];
        itsModel = theText[1];
    }

    public String getText()
    {
        return itsBrand + " " + itsModel;
    }

    /**
     * The key is the brand alone, so two records with the same brand but different models share a
     * key.
     */
    public String getKey()
    {
        return itsBrand;
    }

    public void setVisible(boolean isVisible)
    {
        this.isVisible = isVisible;
    }

    public boolean isVisible()
    {
        return isVisible;
    }

    /**
     * Matches getText, so anything that renders the object through toString shows the same
     * brand-and-model label.
     */
    public String toString()
    {
        return itsBrand + " " + itsModel;
    }

    /**
     * Ignores this instance and compares the two arguments' display texts with String.compareTo,
     * which is case-sensitive, so "Zeta" sorts before "alpha".
     */
    public int compare(SpinnerData theLeft, SpinnerData theRight)
    {
        return theLeft.getText().compareTo(theRight.getText());
    }

    public void setNote(String theNote)
    {
        this.itsNote = theNote;
    }

    public String getNote() {
        return itsNote;
    }

    public String getBrand() {
        return itsBrand;
    }

    public void setBrand(String brand) {
        this.itsBrand = brand;
    }

    public String getModel() {
        return itsModel;
    }

    public String getPowderManuf() {
        return itsPowderManuf;
    }

    public void setPowderManuf(String powderManuf) {
        this.itsPowderManuf = powderManuf;
    }

    public String getPowderType() {
        return itsPowderType;
    }

    public void setPowderType(String powderType) {
        this.itsPowderType = powderType;
    }

    public float getPowderWeight() {
        return itsPowderWeight;
    }

    public void setPowderWeight(float powderWeight) {
        this.itsPowderWeight = powderWeight;
    }

    public String getBulletManuf() {
        return itsBulletManuf;
    }

    public void setBulletManuf(String theBulletManuf) {
        this.itsBulletManuf = theBulletManuf;
    }

    public String getBulletType() {
        return itsBulletType;
    }

    public void setBulletType(String theBulletType) {
        this.itsBulletType = theBulletType;
    }

    public float getBulletWeight() {
        return itsBulletWeight;
    }

    public void setBulletWeight(float theBulletWeight) {
        this.itsBulletWeight = theBulletWeight;
    }

    public String getCaseManuf() {
        return itsCaseManuf;
    }

    public void setCaseManuf(String theCaseManuf) {
        this.itsCaseManuf = theCaseManuf;
    }

    public int getCaseNumTimes() {
        return itsCaseNumTimes;
    }

    public void setCaseNumTimes(int theCaseNumTimes) {
        this.itsCaseNumTimes = theCaseNumTimes;
    }

    public String getPrimer() {
        return itsPrimer;
    }

    public void setPrimer(String thePrimer) {
        this.itsPrimer = thePrimer;
    }

    public float getOverallLength() {
        return itsOverallLength;
    }

    public void setOverallLength(float theOverallLength) {
        this.itsOverallLength = theOverallLength;
    }

    public void setModel(String theModel) {
        this.itsModel = theModel;
    }

    /**
     * Always returns an empty string; no field is serialized.
     */
    public String toJSON() {
        return "";
    }
}
