package app.chart;

import chartdata.CombinedData;

/**
 * Extends all five typed providers, so implementations must supply each data type.
 */
public interface CombinedChartProvider
        extends LineChartProvider, BarChartProvider, BubbleChartProvider, CandleStickChartProvider, ScatterChartProvider {

    /**
     * Returns the CombinedData object of the chart.
     */
    CombinedData getCombinedData();
}
