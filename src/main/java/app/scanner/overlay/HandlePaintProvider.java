/*
 * Source of the Paint used to draw a handle.
 */
package app.scanner.overlay;

import android.graphics.Paint;

public interface HandlePaintProvider {
    Paint getPaint();
}
