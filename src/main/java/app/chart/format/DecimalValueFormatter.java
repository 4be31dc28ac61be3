/*
 * Turns float axis values into grouped decimal text with a fixed count of fraction digits, chosen
 * once in the constructor and never changed.
 */
package app.chart.format;

import java.text.DecimalFormat;

public class DecimalValueFormatter extends AxisValueFormatter {
    protected DecimalFormat decimalFormat;

    protected int decimalPlaces;

    public DecimalValueFormatter(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < decimalPlaces; i++) {
            if (i == 0) {
                buffer.append(".");
            }
            buffer.append("0");
        }
        // Two places give the pattern "###,###,###,##0.00"; zero or a negative count skips the
        // loop, so no fraction part is shown.
        decimalFormat = new DecimalFormat("###,###,###,##0" + buffer.toString());
    }

    @Override
    public String formatValue(float value) {
        return decimalFormat.format(value);
    }

    public int getDecimalPlaces() {
        return decimalPlaces;
    }
}
