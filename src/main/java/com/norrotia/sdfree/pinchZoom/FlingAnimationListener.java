/*
 * Receives each fling step's offsets from FlingAnimation, then a completion call.
 */
package com.norrotia.sdfree.pinchZoom;

public interface FlingAnimationListener {
    void onMove(float offsetX, float offsetY);

    void onComplete();
}
