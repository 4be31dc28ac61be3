package app.chart;

import chartdata.CandleData;

/**
 * Adds typed access to candle data on top of the cartesian queries.
 */
public interface CandleStickChartProvider extends CartesianChartProvider {
    /**
     * Returns the CandleData object from the chart.
     */
    CandleData getCandleData();
}
