/*
 * Receives a zoom animation's scale with x and y, then completion.
 */
package com.norrotia.sdfree.pinchZoom;

public interface ZoomAnimationListener {
    void onZoom(float scale, float x, float y);

    void onComplete();
}
