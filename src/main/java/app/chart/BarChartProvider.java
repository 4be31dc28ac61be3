package app.chart;

import chartdata.BarData;

/**
 * Adds typed access to bar data on top of the cartesian queries.
 */
public interface BarChartProvider extends CartesianChartProvider {

    /**
     * Returns the BarData object from the chart.
     */
    BarData getBarData();
}
