/*
 * Shows a line chart of daily disk usage in the disk usage section of a start screen. displayStats
 * first configures the chart axes for the total disk size, then queues a statistics request on the
 * main activity's request queue. When the response arrives, each daily record becomes a chart
 * point, with its timestamp as x, its size in gigabytes as y and the record attached for the
 * marker popup. The loading, empty, error and chart views are then switched to match the outcome.
 * configureChart must run before any data is set, because it assigns the chart field that
 * setChartData reads.
 */
package stats;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import app.databinding.StartFragmentBinding;

import app.stats.DiskUsageStats;

import com.talronor.apiclient2.models.model.DailyDiskUsage;
import com.talronor.apiclient2.models.response.DiskUsageResponse;
import com.talronor.ibard.R;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.tools.FileSizeUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import api.ApiCallback;
import api.ApiRequest;

import logging.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DiskUsageChartController {

  private final Activity activity;
  private final StartFragmentBinding binding;
  private LineChart chart;
  /**
   * Parses record dates, which must be year-month-day. Any other form throws ParseException, which
   * the response handler catches.
   */
  SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
  /**
   * Formats x-axis labels as the abbreviated month name in the device locale.
   */
  SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());

  public DiskUsageChartController(Activity activity, StartFragmentBinding binding) {
    this.activity = activity;
    this.binding = binding;
  }

  private void loadDiskUsage() {

    ApiRequest requestJson = new DiskUsageStats();
    requestJson.setCallback(new ApiCallback(){
      public void handleDiskUsage(DiskUsageResponse response) {
        Logger.i("getStatData/DiskUsage - onSuccess");
        // A null list makes the loop below throw, and the catch then shows the error view.
        List<DailyDiskUsage> usage = response.getDailyDiskUsage();

        ArrayList<Entry> values = new ArrayList<Entry>();

        // Any failure in the loop abandons the whole batch. No points are shown, the failure is
        // logged and the error view is shown.
        try {
          for (DailyDiskUsage item : usage) {
            // x is milliseconds since the epoch at the start of the record's day, read in the
            // default time zone.
            long millis = (dateFormat.parse(item.getDate())).getTime();

            float gigabytes = (float) FileSizeUtils.bytesToGigabytes(item.getUsage());

            values.add(new Entry(millis, gigabytes, item));
          }
          // Views switch only after every record has converted, so the chart never gets a partial
          // set.
          hideEmptyState();
          hideLoading();

          showChart();
          // Clears an error view that an earlier failed load may have left visible.
          binding.diskUsageSection.errorView.setVisibility(View.GONE);

          int dataPoints = values.size();
          setChartData(values, dataPoints);
        } catch(Exception ex) {
          Logger.error(ex, "getStatData/DiskUsage");
          hideLoading();
          binding.diskUsageSection.errorView.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onCancel() {
        // Cancelling only logs and leaves every view as it was.
        Logger.i("getStatData/DiskUsage - onCancel");
      }

      @Override
      public void onError(Throwable exception) {
        // A failed request hides the chart and its caption and shows the error view in their
        // place.
        hideEmptyState();
        hideLoading();
        binding.diskUsageSection.usageChart.setVisibility(View.GONE);
        binding.diskUsageSection.chartCaption.setVisibility(View.GONE);
        binding.diskUsageSection.errorView.setVisibility(View.VISIBLE);
      }

      @Override
      public void onSuccess(Object result) {
        handleDiskUsage((DiskUsageResponse) result);
      }
    });
    // The request is queued only when the request queue exists; otherwise the callbacks never run.
    // The activity must be an AbstractMainActivity or this cast throws.
    if(((AbstractMainActivity)activity).getRequestQueue() != null) {
      ((AbstractMainActivity)activity).getRequestQueue().enqueue(requestJson);
    }
  }

  private void hideLoading() {
    binding.diskUsageSection.loadingView.setVisibility(View.GONE);
  }

  private void hideEmptyState() {
    binding.diskUsageSection.emptyStateView.setVisibility(View.GONE);
  }

  private void configureChart(int diskSizeGB) {
    chart = binding.diskUsageSection.usageChart;

    chart.getDescription().setEnabled(false);
    chart.getLegend().setEnabled(false);
    chart.getAxisRight().setEnabled(false);
    chart.setTouchEnabled(true);
    chart.setDragEnabled(true);
    chart.setScaleEnabled(false);
    chart.setExtraBottomOffset(16f);

    XAxis xAxis = chart.getXAxis();
    xAxis.setEnabled(true);
    // Forces exactly four evenly spaced x labels, whatever the date range.
    xAxis.setLabelCount(4, true);
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setYOffset(8f);
    xAxis.setTextColor(Color.parseColor("#767676"));
    xAxis.setTextSize(12f);
    xAxis.setAxisLineColor(Color.parseColor("#2e2e2e"));
    xAxis.setAxisLineWidth(1f);
    xAxis.setDrawGridLines(false);

    // x values are timestamps in milliseconds, shown as month names
    xAxis.setValueFormatter(new IAxisValueFormatter() {
      @Override
      public String getFormattedValue(float value, AxisBase axis) {
        long millis = (long) value;
        return monthFormat.format(new Date(millis));
      }
    });

    // One y label per 25 GB up to 100 GB, otherwise five. For example, 64 GB gives 64 / 25 + 1 = 3
    // labels, 100 GB gives 5, and 500 GB also gives 5.
    int yAxisSteps;
    if (diskSizeGB <= 100) {
      yAxisSteps = (diskSizeGB / 25) + 1;
    } else {
      yAxisSteps = 5;
    }

    YAxis yAxisLeft = chart.getAxisLeft();
    yAxisLeft.setLabelCount(yAxisSteps, true);
    yAxisLeft.setTextColor(Color.parseColor("#767676"));
    yAxisLeft.setTextSize(12f);
    yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
    yAxisLeft.setAxisMinimum(0f);
    // The axis is fixed from 0 to the total disk size, so the line shows usage relative to
    // capacity.
    yAxisLeft.setAxisMaximum(diskSizeGB);
    yAxisLeft.setAxisLineColor(Color.parseColor("#2e2e2e"));
    yAxisLeft.setAxisLineWidth(1f);
    yAxisLeft.setDrawGridLines(true);
    yAxisLeft.setGridColor(Color.parseColor("#e3e3fa"));

    // The marker needs the chart view so it can place itself within the chart's bounds.
    ChartMarkerView markerView = new ChartMarkerView(activity, R.layout.chart_marker);
    markerView.setChartView(chart);
    chart.setMarker(markerView);
  }

  private void setChartData(ArrayList points, long pointCount) {
    // When the chart already holds data, the first data set is reused and its points are replaced
    // in place, keeping its styling. Otherwise a styled set is built.
    if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
      LineDataSet set = (LineDataSet) chart.getData().getDataSetByIndex(0);
      set.setValues(points);
      set.notifyDataSetChanged();
      chart.getData().notifyDataChanged();
      chart.notifyDataSetChanged();
      chart.invalidate();
    } else {
      LineDataSet set1;
      set1 = new LineDataSet(points, "");
      set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
      set1.setCubicIntensity(0.2f);
      set1.setDrawFilled(true);
      set1.setDrawCircles(false);
      set1.setColor(Color.parseColor("#37ca93"));
      set1.setFillColor(Color.parseColor("#57d09c"));
      set1.setFillAlpha(100);
      set1.setDrawHorizontalHighlightIndicator(false);
      set1.setDrawVerticalHighlightIndicator(true);
      set1.setHighLightColor(activity.getResources().getColor(R.color.primary_blue_light));
      set1.setHighlightLineWidth(1.5f);

      ArrayList dataSets = new ArrayList<>();
      dataSets.add(set1);

      LineData data = new LineData(dataSets);
      // Colour 0 is fully transparent, which hides the value numbers drawn beside each point.
      data.setValueTextColor(0);
      chart.setData(data);
      // Clears any highlight left from earlier data so the marker does not point at an old entry.
      chart.highlightValues(null);
      chart.invalidate();
    }
  }

  private void showChart() {
    binding.diskUsageSection.usageChart.setVisibility(View.VISIBLE);
    binding.diskUsageSection.chartCaption.setVisibility(View.VISIBLE);
  }

  /**
   * The order matters. The chart must be configured before the request is queued, because the
   * response handler calls setChartData, which reads the chart field.
   */
  public void displayStats(int totalDiskSizeGB) {
    configureChart(totalDiskSizeGB);
    loadDiskUsage();
  }
}
