/*
 * Loads the partner's per-day disk usage, plots it as a filled smooth line chart with month labels
 * along X and gigabytes on Y, and fills a two-cell list with user and client counts. refresh is
 * the entry point: it hides the start view, configures the chart with a zero Y range, then sends
 * the request through the main activity's queue. On success each day becomes a chart entry whose x
 * is its date in epoch milliseconds and whose y is its usage in gigabytes. The largest value sets
 * the left axis top and label count, then the loading views give way to the chart and list. A
 * parse failure or request error switches the card and the button bar to their error views, while
 * a cancel only logs.
 */
package app.evrelio;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.PartnerStartFragmentBinding;

import com.talronor.apiclient2.models.model.DailyDiskUsage;
import com.talronor.apiclient2.models.response.partner.PartnerDiskUsageResponse;
import com.talronor.ibard.R;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.tools.FileSizeUtils;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import stats.ChartMarkerView;

import partner.requests.GetStatDiskUsage;

import api.ApiCallback;
import api.ApiRequest;

import logging.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DiskUsageChartController {

    /**
     * Assigned in setupChart, which refresh runs before any load, so the success path finds it
     * set.
     */
    private LineChart chart;
    private StatsAdapter adapter;
    private final PartnerStartFragmentBinding binding;
    private final Activity activity;
    SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());
    /**
     * Parses the server's day strings with the default time zone, so each x value is local
     * midnight of that day.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public DiskUsageChartController(Activity activity, PartnerStartFragmentBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    // Rounds up to the next step above the maximum; the step is 0.5, 5 or 25 depending on its size.
    private float calculateAxisMax(float maxUsage) {
        if (maxUsage <= 0) return 0.5f;
        // Examples: max 3.2 takes step 0.5, and ceil(6.4)=7 gives 3.5. Max 12 takes step 5, and
        // ceil(2.4)=3 gives 15. Max 30 takes step 25, and ceil(1.2)=2 gives 50.
        float step = (maxUsage < 5) ? 0.5f : (maxUsage < 25) ? 5f : 25f;
        float axisMax = (float) (Math.ceil(maxUsage / step) * step);
        // Ceiling equals the maximum only when the maximum is an exact multiple of the step, such
        // as 10 with step 5. One more step, giving 15, keeps the axis top strictly above the
        // highest point.
        if (axisMax <= maxUsage) axisMax += step;
        return axisMax;
    }

    private void loadDiskUsage() {
        ApiRequest request = new GetStatDiskUsage();
        request.setCallback(new ApiCallback<PartnerDiskUsageResponse>() {
            @Override
            public void onSuccess(PartnerDiskUsageResponse response) {
                Logger.info("getStatData/DiskUsage - onSuccess");
                List<DailyDiskUsage> dailyDiskUsageList = response.getDailyDiskUsage();
                ArrayList<Entry> chartEntries = new ArrayList<>();
                // A single bad date or a null list aborts the whole update. The error is
                // logged and the error state is shown.
                try {
                    // Starting at zero means an empty list gives an axis top of 0.5 and an empty
                    // chart.
                    float maxUsageGB = 0f;
                    for (DailyDiskUsage item : dailyDiskUsageList) {
                        // A date that does not match yyyy-MM-dd throws ParseException, which lands
                        // in the catch below. The DailyDiskUsage item is attached as the entry's
                        // data object.
                        long dateMillis = dateFormat.parse(item.getDate()).getTime();
                        float usageGB = (float) FileSizeUtils.bytesToGigabytes(item.getUsage());
                        chartEntries.add(new Entry(dateMillis, usageGB, item));
                        if (usageGB > maxUsageGB) {
                            maxUsageGB = usageGB;
                        }
                    }

                    float axisMax = calculateAxisMax(maxUsageGB);
                    // Replaces the zero maximum and single label that refresh set through
                    // setupChart(0).
                    setAxisLeftRange(axisMax);

                    hideLoading();
                    hideErrorState();
                    showChartViews();
                    binding.cardLayout.progressView.setVisibility(View.GONE);

                    setupList(response);
                    // The list is rebuilt before the chart data, so the counts and the curve come
                    // from the same response.
                    updateChartData(chartEntries, chartEntries.size());
                } catch (Exception e) {
                    Logger.error(e, "getStatData/DiskUsage");
                    hideLoading();
                    showErrorState();
                }
            }

            @Override
            public void onCancel() {
                // Nothing else changes on cancel, so the loading views stay visible.
                Logger.info("getStatData/DiskUsage - onCancel");
            }

            @Override
            public void onError(Throwable error) {
                // Unlike a parse failure, this path does not log. The chart keeps any earlier
                // data, only hidden.
                hideLoading();
                showErrorState();
            }
        });
        // With no queue the request is never sent, and the loading state stays on screen.
        if (((AbstractMainActivity) activity).getRequestQueue() != null) {
            ((AbstractMainActivity) activity).getRequestQueue().execute(request);
        }
    }

    private void hideErrorState() {
        binding.buttonBar.errorText.setVisibility(View.GONE);
        binding.cardLayout.errorView.setVisibility(View.GONE);
    }

    private void hideLoading() {
        binding.buttonBar.loadingText.setVisibility(View.GONE);
        binding.cardLayout.loadingView.setVisibility(View.GONE);
    }

    private void navigateToClients(int position) {
        // The stats list order is inverted for the tab index: position 0 (users) opens tab 1, and
        // position 1 (clients) opens tab 0. Any other position opens tab 0.
        int tabPosition = position == 0 ? 1 : 0;
        Bundle args = new Bundle();
        args.putInt("initialTab", tabPosition);
        Navigation.findNavController(
                        activity,
                        R.id.navHostFragmentMain)
                .navigate(R.id.navigationEvreLioClients, args);
    }

    /**
     * Runs on every refresh. Touch and drag stay enabled for the highlight marker, while pinch
     * scaling is turned off.
     */
    private void setupChart(int maxValue) {
        chart = binding.cardLayout.chartView;
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.getAxisRight().setEnabled(false);

        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setExtraBottomOffset(16f);

        XAxis xAxis = chart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setLabelCount(4, true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setYOffset(8f);
        xAxis.setTextColor(Color.parseColor("#767676"));
        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(Color.parseColor("#2e2e2e"));
        xAxis.setAxisLineWidth(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(
                new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        // Axis values are the entries' x values in epoch milliseconds, shown as
                        // abbreviated month names in the default locale.
                        return monthFormat.format(new Date((long) value));
                    }
                });

        // With the forced count the labels are spread evenly from 0 to the maximum. refresh passes
        // 0, giving one label. A maximum of 50 would give 3 labels, at 0, 25 and 50.
        int labelCount = maxValue <= 100 ? maxValue / 25 + 1 : 5;
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(labelCount, true);
        leftAxis.setTextColor(Color.parseColor("#767676"));
        leftAxis.setTextSize(12f);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(maxValue);
        leftAxis.setAxisLineColor(Color.parseColor("#2e2e2e"));
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.parseColor("#e3e3fa"));

        // Each call builds a fresh marker from the chart_marker layout and attaches it to this
        // chart.
        ChartMarkerView markerView = new ChartMarkerView(activity, R.layout.chart_marker);
        markerView.setChartView(chart);
        chart.setMarker(markerView);
    }

    private void updateChartData(ArrayList<Entry> chartEntries, long pointCount) {
        // Once data exists, only the first set's values are swapped, so the styling chosen at
        // creation carries over to later loads.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            LineDataSet dataSet = (LineDataSet) chart.getData().getDataSetByIndex(0);
            dataSet.setValues(chartEntries);
            // Each level is told about the change in turn (data set, then chart data, then chart)
            // so that bounds are recomputed before invalidate redraws.
            dataSet.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
            chart.invalidate();
        } else {
            LineDataSet dataSet = new LineDataSet(chartEntries, "");
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet.setCubicIntensity(0.2f);
            dataSet.setDrawFilled(true);
            dataSet.setDrawCircles(false);
            dataSet.setColor(Color.parseColor("#4a5de2"));
            dataSet.setFillColor(Color.parseColor("#C0C6F5"));
            dataSet.setFillAlpha(100);
            dataSet.setDrawHorizontalHighlightIndicator(false);
            dataSet.setDrawVerticalHighlightIndicator(true);
            dataSet.setHighLightColor(this.activity.getResources().getColor(R.color.primary_blue_light));
            dataSet.setHighlightLineWidth(1.5f);

            ArrayList dataSets = new ArrayList<>();
            dataSets.add(dataSet);

            LineData data = new LineData(dataSets);
            // Colour 0 is fully transparent, which hides the per-point value text.
            data.setValueTextColor(0);
            chart.setData(data);
            // Clearing the highlight removes any marker left from a previous set of points.
            chart.highlightValues(null);
            chart.invalidate();
        }
    }

    private void setupList(PartnerDiskUsageResponse response) {
        // A new layout manager is set on every call. The adapter is rebuilt from each response,
        // so later loads show the new counts.
        RecyclerView recyclerView = binding.buttonBar.statsList;
        GridLayoutManager layoutManager = new GridLayoutManager(this.activity, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setFocusable(false);
        recyclerView.setClickable(false);
        adapter = new StatsAdapter(this.activity, response);
        // Taps reach navigateToClients with the tapped cell's position.
        adapter.setOnItemClickListener(this::navigateToClients);
        recyclerView.setAdapter(adapter);
    }

    private void showChartViews() {
        binding.cardLayout.chartView.setVisibility(View.VISIBLE);
        binding.buttonBar.statsList.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the chart and the list and shows both error views. hideErrorState and showChartViews
     * undo this in two separate steps.
     */
    private void showErrorState() {
        binding.buttonBar.errorText.setVisibility(View.VISIBLE);
        binding.buttonBar.statsList.setVisibility(View.GONE);
        binding.cardLayout.errorView.setVisibility(View.VISIBLE);
        binding.cardLayout.chartView.setVisibility(View.GONE);
    }

    /**
     * Examples with values from calculateAxisMax: 3.5 gives 3.5/0.5+1 = 8 labels, 15 gives 15/5+1
     * = 4, 50 gives 50/25+1 = 3, and 125 gives 5. Up to 100, each label falls on a step multiple.
     */
    private void setAxisLeftRange(float maxY) {
        BarLineChartBase chartBase = this.chart;
        if (chartBase == null) {
            return;
        }

        YAxis leftAxis = chartBase.getAxisLeft();
        leftAxis.setAxisMaximum(maxY);

        int labelCount;

        if (maxY < 5) {
            labelCount = (int) (maxY / 0.5f) + 1;
        } else if (maxY <= 100) {
            labelCount = (maxY < 25) ? (int) (maxY / 5f) + 1 : (int) (maxY / 25f) + 1;
        } else {
            labelCount = 5;
        }

        leftAxis.setLabelCount(labelCount, true);
    }

    /**
     * Clears the chart's Y range through setupChart(0) before the load, and the success path
     * widens it again.
     */
    public void refresh(int position) {
        binding.cardLayout.startView.setVisibility(View.GONE);
        setupChart(0);
        loadDiskUsage();
    }
}
