package app.chart;

import chartdata.ChartData;

/**
 * Base contract for every chart provider below; it exposes data, y bounds and limits.
 */
public interface ChartDataProvider {

    /**
     * Returns the minimum y value of the chart.
     */
    float getYChartMin();

    /**
     * Returns the maximum y value of the chart.
     */
    float getYChartMax();

    /**
     * Returns the object holding the data of the chart.
     */
    ChartData getData();

    float getMaxHighlightDistance();

    /**
     * Returns the maximum number of visible entries.
     */
    int getMaxVisibleCount();
}
