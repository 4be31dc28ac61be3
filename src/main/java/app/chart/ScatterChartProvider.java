package app.chart;

import chartdata.ScatterData;

/**
 * Adds typed access to scatter data on top of the cartesian queries.
 */
public interface ScatterChartProvider extends CartesianChartProvider {
    /**
     * Returns the ScatterData object from the chart.
     */
    ScatterData getScatterData();
}
