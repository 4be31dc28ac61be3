/*
 * Callbacks for drag deltas, flings with velocity, and pinch scaling around a focus.
 */
package app.gesture;

interface GestureListener {
    void onDrag(float dx, float dy);

    void onFling(float dragX, float dragY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
