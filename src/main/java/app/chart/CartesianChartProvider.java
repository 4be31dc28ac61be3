package app.chart;

import components.YAxis;
import chartdata.BarLineScatterCandleBubbleData;
import highlight.Highlight;

public interface CartesianChartProvider extends ChartDataProvider {

    Highlight getHighlighter(YAxis.AxisSide side);

    /**
     * Narrows getData() to the cartesian data type through a covariant return.
     */
    BarLineScatterCandleBubbleData getData();

    /**
     * Returns the lowest visible x value.
     */
    float getLowestVisibleX();

    /**
     * Returns the highest visible x value.
     */
    float getHighestVisibleX();
}
