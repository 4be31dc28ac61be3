package app.chart;

import chartdata.BubbleData;

/**
 * Adds typed access to bubble data on top of the cartesian queries.
 */
public interface BubbleChartProvider extends CartesianChartProvider {

    /**
     * Returns the BubbleData object from the chart.
     */
    BubbleData getBubbleData();
}
