/*
 * Formats float axis values as grouped decimals with a set count of fraction digits, which
 * setDecimalPlaces can change later by rebuilding the format.
 */
package app.chart.format;

import java.text.DecimalFormat;

public class DecimalValueFormatterWithSetter extends AxisValueFormatter {

    protected int decimalPlaces;

    protected DecimalFormat decimalFormat;

    public DecimalValueFormatterWithSetter(int decimalPlaces) {
        // Goes through the setter so decimalFormat is built before formatValue can run.
        setDecimalPlaces(decimalPlaces);
    }

    @Override
    public String formatValue(float value) {
        return decimalFormat.format(value);
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < decimalPlaces; i++) {
            if (i == 0) {
                buffer.append(".");
            }
            buffer.append("0");
        }
        decimalFormat = new DecimalFormat("###,###,###,##0" + buffer.toString());
    }

}
