/*
 * Receives a move animation's horizontal and vertical offsets through one callback.
 */
package com.norrotia.sdfree.pinchZoom;

public interface MoveAnimationListener {
    void onMove(float offsetX, float offsetY);
}
