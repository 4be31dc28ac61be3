/*
 * Supplies the paint and radius StyledCornerHandle uses to draw and hit-test.
 */
package app.scanner.overlay;

import android.graphics.Paint;

public interface HandleStyle {
    Paint getPaint();

    float getRadius();
}
