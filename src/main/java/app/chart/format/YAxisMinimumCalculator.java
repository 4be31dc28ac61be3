/*
 * Strategy for computing a y-axis minimum from an entry and a line chart provider.
 */
package app.chart.format;

import app.chart.LineChartProvider;

import j9.c_2;

public interface YAxisMinimumCalculator {

    public float calculateMinimum(c_2 entry, LineChartProvider provider);
}
