/*
 * Moves a view with a decaying fling velocity. Each update turns the current velocities into
 * offsets for the elapsed seconds, then multiplies both by factor. The decay is applied once per
 * call, whatever the elapsed time. It sends the offsets to the listener and returns true while the
 * fling should continue.
 */
package com.norrotia.sdfree.pinchZoom;

public class FlingAnimation implements Animation {
    private float velocityX;
    private float velocityY;

    private float factor = 0.95f;
    private float threshold = 10;

    private FlingAnimationListener listener;

    @Override
    public boolean update(GestureImageView view, long deltaTimeMs) {
        float time = deltaTimeMs / 1000.0f;
        float offsetX = velocityX * time;
        float offsetY = velocityY * time;
        velocityX *= factor;
        velocityY *= factor;

        // Completes once either axis falls to threshold or below. For example, velocityX 1000 over
        // 16 ms gives offset 16, then decays to 950 with factor 0.95.
        boolean complete = !(Math.abs(velocityX) > threshold && Math.abs(velocityY) > threshold);

        if (listener != null) {
            listener.onMove(offsetX, offsetY);

            if (complete) {
                listener.onComplete();
            }
        }
        return !complete;
    }

    public void setVelocityX(float velocityX) {
        this.velocityX = velocityX;
    }

    public void setVelocityY(float velocityY) {
        this.velocityY = velocityY;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    public void setListener(FlingAnimationListener listener) {
        this.listener = listener;
    }
}
