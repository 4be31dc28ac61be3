package app.chart;

import chartdata.LineData;

/**
 * Adds typed access to line data on top of the cartesian queries.
 */
public interface LineChartProvider extends CartesianChartProvider {

    /**
     * Returns the LineData object of the chart.
     */
    LineData getLineData();
}
