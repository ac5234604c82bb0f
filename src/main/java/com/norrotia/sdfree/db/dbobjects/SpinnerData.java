package com.norrotia.sdfree.db.dbobjects;

/**
 * Interface that needs to be implemented by data objects
 * shown in spinners.
 *
 */
public interface SpinnerData {
    /**
     * Sets the ID of this instance.
     *
     * @param theId the ID to set to this instance.
     */
    public void setId(final long theId);

    /**
     * Gets the ID of this instance.
     *
     * @return the ID of this instance.
     */
    public long getId();

    /**
     * Sets the text of this instance.
     *
     * @param theText the text to set to this instance.
     */
    public void setText(final String... theText);

    /**
     * Gets the text of this instance.
     *
     * @return the text of this instance.
     */
    public String getText();

    /**
     * Gets the key value of this instance.
     *
     * @return the key value of this instance.
     */
    public String getKey();

    /**
     * Converts this instance to a JSON representation.
     *
     * @return this instance as a JSON string.
     */
    public String toJSON();

    /**
     * Determines whether this instance is visible, meaning whether it
     * appears on lists or not.
     *
     * @param isVisible whether or not this instance is visible.
     */
    public void setVisible(final boolean isVisible);

    /**
     * Is this instance visible?
     *
     * @return the visibility of this instance.
     */
    public boolean isVisible();

    /**
     * Compares this instance with another.
     *
     * @param sd1 SpinnerData object to compare.
     *
     * @param sd2 SpinnerData object to compare.
     *
     * @return the result of the comparison between sd1 and sd2.
     */
    public int compare(final SpinnerData sd1, final SpinnerData sd2);
}
