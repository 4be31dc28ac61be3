/*
 * Chooses a y-axis minimum from the provider's chart range, using the entry's h() and s() and the
 * line data's o() and q().
 */
package app.chart.format;

import app.chart.LineChartProvider;

import f9.h_2;

import j9.c_2;

public class DefaultYAxisMinimum implements YAxisMinimumCalculator {

    @Override
    public float calculateMinimum(c_2 entry, LineChartProvider provider) {
        float yDataMax = provider.getYChartMax();
        float yDataMin = provider.getYChartMin();
        h_2 data = provider.getLineData();
        float minimum;
        // Positive h() with negative s() gives 0 outright.
        if (entry.h() > 0 && entry.s() < 0) {
            minimum = 0;
        } else {
            if (data.o() > 0)
                yDataMax = 0;
            if (data.q() < 0)
                yDataMin = 0;
            // E.g. s() = 1 and q() = -5 set yDataMin to 0, which is returned.
            minimum = entry.s() >= 0 ? yDataMin : yDataMax;
        }
        return minimum;
    }
}
