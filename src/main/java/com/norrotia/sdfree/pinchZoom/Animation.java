/*
 * Advances an animation on a GestureImageView by the elapsed milliseconds.
 */
package com.norrotia.sdfree.pinchZoom;

public interface Animation {
    public boolean update(GestureImageView view, long deltaTimeMs);
}
