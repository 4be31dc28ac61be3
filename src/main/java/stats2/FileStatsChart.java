/*
 * Fills the file-type pie chart and its five legend labels from stats that come either from a JSON
 * cache in SharedPreferences or from a FileTypesStats request. loadData configures the chart,
 * shows any cached stats, requests fresh ones and schedules one check a minute later. Fresh
 * results are drawn, handed to StatsCallback and written back to the cache. The dataLoaded flag,
 * set by cache use and by each request outcome, tells the delayed check whether to load again. The
 * activity must be an AbstractMainActivity, because the request path casts it to one to reach the
 * request queue.
 */
package stats2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;

import app.databinding.StartFragmentBinding;

import com.talronor.apiclient2.models.model.ContentTypeUsage;
import com.talronor.apiclient2.models.response.StatFileTypesResponse;
import com.talronor.ibard.R;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.tools.FileSizeUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.gson.Gson;

import api.ApiCallback;
import api.ApiRequest;

import app.stats.FileTypesStats;

import java.util.ArrayList;

import logging.Logger;

public class FileStatsChart implements OnChartValueSelectedListener {

    private final Activity activity;
    private final StartFragmentBinding binding;
    /**
     * Called whenever showStats draws a non-empty result, so once for cached data and again when
     * the fresh reply arrives.
     */
    private final StatsCallback callback;

    /**
     * Set true once cached stats are shown or any request callback runs. Only the delayed retry
     * reads it, and nothing sets it back to false.
     */
    private boolean dataLoaded = false;
    /**
     * Null until configureChart runs. setChartData dereferences it, so configureChart must come
     * first, as it does in loadData.
     */
    private PieChart chart;

    public interface StatsCallback {
        void onStatsLoaded(StatFileTypesResponse response);
    }

    public FileStatsChart(Activity activity, StartFragmentBinding binding, StatsCallback callback) {
        this.activity = activity;
        this.binding = binding;
        this.callback = callback;
    }

    // Shows the cached stats first (if any), then requests fresh ones
    private void loadCachedStats() {

        // The preferences file CACHED_DATA and key CACHED_FILE_STATS must match the ones showStats
        // writes to.
        SharedPreferences prefs = activity.getSharedPreferences("CACHED_DATA", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String storedString = prefs.getString("CACHED_FILE_STATS", null);

        if (storedString != null) {
            dataLoaded = true;
            // Stored text that is not valid JSON for StatFileTypesResponse makes Gson throw here,
            // before any request is sent.
            StatFileTypesResponse cachedResponse = gson.fromJson(storedString, StatFileTypesResponse.class);
            // store is false because this data came from the cache. The fetch that follows
            // replaces it once fresh stats arrive.
            showStats(cachedResponse, false);
            fetchStats();
        } else {
            Logger.i("SentFiles/getStatData - call");
            fetchStats();
        }
    }

    private void showStats(StatFileTypesResponse response, boolean store) {
        // A total of zero or less hides the loading view, header and chart instead of drawing an
        // empty pie.
        ContentTypeUsage usage = response.getContentTypeUsage();

        if (usage.getTotal() > 0) {

            // Also resets every label to regular weight, which matches the highlight cleared in
            // setChartData.
            setLegendLabels(usage);

            ArrayList entries = new ArrayList();

            // Slices are added in the order documents, music, images, video, others. The color
            // list in setChartData and the indexes 0 to 4 in onValueSelected() depend on this order.
            entries.add(new PieEntry(usage.getDocuments(), ""));
            entries.add(new PieEntry(usage.getMusic(), ""));
            entries.add(new PieEntry(usage.getImages(), ""));
            entries.add(new PieEntry(usage.getVideo(), ""));
            entries.add(new PieEntry(usage.getOthers(), ""));

            setChartData(entries, usage.getTotal());

            binding.garmeTraSection.loadingView.setVisibility(View.GONE);
            binding.sentFilesHeaderTV.setVisibility(View.VISIBLE);
            binding.garmeTraSection.chartContainer.setVisibility(View.VISIBLE);

            callback.onStatsLoaded(response);

            // Saves the whole response as JSON under the same key loadCachedStats reads; apply
            // writes to disk in the background without blocking the calling thread.
            if (store) {
                Gson gson = new Gson();
                String jsonStr = gson.toJson(response);
                activity.getSharedPreferences("CACHED_DATA", Context.MODE_PRIVATE)
                        .edit()
                        .putString("CACHED_FILE_STATS", jsonStr)
                        .apply();
            }
        } else {
            binding.garmeTraSection.loadingView.setVisibility(View.GONE);
            binding.sentFilesHeaderTV.setVisibility(View.GONE);
            binding.garmeTraSection.chartContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Null-safe type check used only by the retry; fetchStats casts the activity without this
     * check.
     */
    private boolean isMainActivity() {
        if (activity != null) {
            return activity instanceof AbstractMainActivity;
        } else {
            return false;
        }
    }

    /**
     * Sets only look and behaviour; the data is added later by setChartData.
     */
    private void configureChart() {
        chart = binding.garmeTraSection.pieChart;
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(0.0f, 0.0f, 8, 0.0f);
        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(0);
        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(61f);
        chart.setDrawCenterText(true);
        chart.setRotationAngle(-90);
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(true);
        chart.animateY(1400, Easing.EaseInOutQuad);
        // Registers this object, whose onNothingSelected() and onValueSelected() switch the legend labels between regular and
        // bold.
        chart.setOnChartValueSelectedListener(this);

        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);

        legend.setXEntrySpace(16f);

        legend.setYEntrySpace(12f);
        legend.setYOffset(0f);

        legend.setXOffset(16f);

        legend.setTextColor(Color.parseColor("#767676"));

        legend.setTextSize(14f);

        chart.setEntryLabelColor(Color.parseColor("#767676"));
        chart.setEntryLabelTypeface(Typeface.SANS_SERIF);
        chart.setEntryLabelTextSize(14f);
        // Entry labels are styled but switched off, so no names are drawn on the slices; the
        // separate TextView labels carry the names and sizes.
        chart.setDrawEntryLabels(false);
    }

    private void fetchStats() {
        // A new request and callback are made on every call, so each load attempt sends its own
        // request.
        ApiRequest request = new FileTypesStats();
        request.setCallback(new ApiCallback() {
            public void onStatsReceived(StatFileTypesResponse response) {
                Logger.i("SentFiles/getStatData - onSuccess");
                // Success marks the data as loaded, and showStats with store true rewrites the
                // cache.
                dataLoaded = true;
                showStats(response, true);
            }

            @Override
            public void onCancel() {
                Logger.i("SentFiles/getStatData - onCancel");
                // Cancel only marks the load as done and leaves whatever is on screen in place;
                // the delayed retry will not reload afterwards.
                dataLoaded = true;
            }

            @Override
            public void onError(Throwable t) {
                Logger.e(t, "SentFiles/getStatData - onError");
                // Error hides the loading view, header and chart, even if cached stats were
                // already drawn.
                dataLoaded = true;

                binding.garmeTraSection.loadingView.setVisibility(View.GONE);
                binding.sentFilesHeaderTV.setVisibility(View.GONE);
                binding.garmeTraSection.chartContainer.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object result) {
                // The result arrives untyped; a result of another type makes this cast throw
                // ClassCastException.
                onStatsReceived((StatFileTypesResponse) result);
            }
        });

        // Without a request queue the request is never executed and no callback runs. dataLoaded
        // then stays false unless the cache was used.
        if (((AbstractMainActivity) activity).getRequestQueue() != null) {
            ((AbstractMainActivity) activity).getRequestQueue().execute(request);
        }
    }

    // Reloads the stats if no answer has arrived within a minute
    private void scheduleRetry() {
        // new Handler() binds to the calling thread's Looper, so loadData must run on a thread
        // that has one, normally the main thread.
        Handler handler = new Handler();
        Runnable retryTask = () -> {
            // Reloads only if nothing has loaded yet, the activity is an AbstractMainActivity and
            // the chart container of backupSection is visible.
            if (isMainActivity() && !dataLoaded) {
                if (binding.backupSection.chartContainer.getVisibility() == View.VISIBLE) {
                    Logger.i("SentFiles/retryIfTimedOut");
                    // Uses the cache if one now exists, otherwise requests again. No further retry
                    // is scheduled from here.
                    loadCachedStats();
                }
            }
        };
        // 60000 ms is one minute. The posted task keeps this object, and so the activity and
        // binding, reachable until it runs.
        handler.postDelayed(retryTask, 60000);
    }

    private void setChartData(ArrayList chartSegments, long totalUsage) {
        chart.setCenterTextColor(Color.BLACK);
        chart.setCenterTextTypeface(Typeface.DEFAULT_BOLD);

        // The center text is the total from formatBytesBinaryNoI with each space turned into a
        // line break, so a number and unit separated by a space print on two lines.
        String humanReadable = FileSizeUtils.formatBytesBinaryNoI(totalUsage).replace(" ", "\n");
        chart.setCenterText(humanReadable);
        chart.setCenterTextSize(16f);

        PieDataSet dataSet = new PieDataSet(chartSegments, "");
        dataSet.setDrawValues(false);

        dataSet.setSliceSpace(0f);

        MPPointF chartPadding = new MPPointF(0f, 40f);
        dataSet.setIconsOffset(chartPadding);

        dataSet.setSelectionShift(5f);

        // PieDataSet gives the i-th slice the i-th color, so this list must follow the entry order
        // in showStats.
        ArrayList colors = new ArrayList();
        colors.add(activity.getResources().getColor(R.color.legend_documents));
        colors.add(activity.getResources().getColor(R.color.legend_music));
        colors.add(activity.getResources().getColor(R.color.legend_images));
        colors.add(activity.getResources().getColor(R.color.legend_video));
        colors.add(activity.getResources().getColor(R.color.legend_other));

        dataSet.setColors(colors);

        PieData pieData = new PieData(dataSet);
        // 0 is a fully transparent color; values are also switched off by setDrawValues(false).
        pieData.setValueTextColor(0);

        chart.setData(pieData);
        // Clears any highlighted slice left from earlier data, so the pie starts with nothing
        // selected.
        chart.highlightValues(null);
        chart.invalidate();
    }

    /**
     * Each label is the localized category name, a space and the formatted size of that category.
     * All five are set to regular weight, which clears any bold from an earlier selection.
     */
    private void setLegendLabels(ContentTypeUsage usage) {
        String documentsLabel = activity.getString(R.string.documents)
                + " "
                + FileSizeUtils.formatBytesBinaryNoI(usage.getDocuments());
        String musicLabel = activity.getString(R.string.music)
                + " "
                + FileSizeUtils.formatBytesBinaryNoI(usage.getMusic());
        String picturesLabel = activity.getString(R.string.pictures)
                + " "
                + FileSizeUtils.formatBytesBinaryNoI(usage.getImages());
        String videoLabel = activity.getString(R.string.video)
                + " "
                + FileSizeUtils.formatBytesBinaryNoI(usage.getVideo());
        String othersLabel = activity.getString(R.string.others)
                + " "
                + FileSizeUtils.formatBytesBinaryNoI(usage.getOthers());

        binding.garmeTraSection.documentsLabel.setText(documentsLabel);
        binding.garmeTraSection.musicLabel.setText(musicLabel);
        binding.garmeTraSection.picturesLabel.setText(picturesLabel);
        binding.garmeTraSection.videoLabel.setText(videoLabel);
        binding.garmeTraSection.othersLabel.setText(othersLabel);

        binding.garmeTraSection.documentsLabel.setTypeface(Typeface.SANS_SERIF);
        binding.garmeTraSection.musicLabel.setTypeface(Typeface.SANS_SERIF);
        binding.garmeTraSection.picturesLabel.setTypeface(Typeface.SANS_SERIF);
        binding.garmeTraSection.videoLabel.setTypeface(Typeface.SANS_SERIF);
        binding.garmeTraSection.othersLabel.setTypeface(Typeface.SANS_SERIF);
    }

    /**
     * Resets all five labels to regular weight, which undoes the bold set in onValueSelected().
     */
    @Override
    public void onNothingSelected() {
        binding.garmeTraSection.documentsLabel.setTypeface(Typeface.SANS_SERIF);
        binding.garmeTraSection.musicLabel.setTypeface(Typeface.SANS_SERIF);
        binding.garmeTraSection.picturesLabel.setTypeface(Typeface.SANS_SERIF);
        binding.garmeTraSection.videoLabel.setTypeface(Typeface.SANS_SERIF);
        binding.garmeTraSection.othersLabel.setTypeface(Typeface.SANS_SERIF);
    }

    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {
        // A null entry leaves all label typefaces as they are.
        if (entry == null) {
            return;
        }

        // Bold the legend label of the selected slice
        int segmentIndex = (int) highlight.getX();
        // For a pie chart the highlight's x is the slice index, so 0 to 4 follow the entry order
        // in showStats. Any other index changes no label.
        if (segmentIndex == 0) {
            binding.garmeTraSection.documentsLabel.setTypeface(Typeface.DEFAULT_BOLD);
            binding.garmeTraSection.musicLabel.setTypeface(Typeface.SANS_SERIF);
            binding.garmeTraSection.picturesLabel.setTypeface(Typeface.SANS_SERIF);
            binding.garmeTraSection.videoLabel.setTypeface(Typeface.SANS_SERIF);
            binding.garmeTraSection.othersLabel.setTypeface(Typeface.SANS_SERIF);
        } else if (segmentIndex == 1) {
            binding.garmeTraSection.documentsLabel.setTypeface(Typeface.SANS_SERIF);
            binding.garmeTraSection.musicLabel.setTypeface(Typeface.DEFAULT_BOLD);
            binding.garmeTraSection.picturesLabel.setTypeface(Typeface.SANS_SERIF);
            binding.garmeTraSection.videoLabel.setTypeface(Typeface.SANS_SERIF);
            binding.garmeTraSection.othersLabel.setTypeface(Typeface.SANS_SERIF);
        } else if (segmentIndex == 2) {
            binding.garmeTraSection.documentsLabel.setTypeface(Typeface.SANS_SERIF);
            binding.garmeTraSection.musicLabel.setTypeface(Typeface.SANS_SERIF);
            binding.garmeTraSection.picturesLabel.setTypeface(Typeface.DEFAULT_BOLD);
            binding.garmeTraSection.videoLabel.setTypeface(Typeface.SANS_SERIF);
            binding.garmeTraSection.othersLabel.setTypeface(Typeface.SANS_SERIF);
        } else if (segmentIndex == 3) {
            binding.garmeTraSection.documentsLabel.setTypeface(Typeface.SANS_SERIF);
            binding.garmeTraSection.musicLabel.setTypeface(Typeface.SANS_SERIF);
            binding.garmeTraSection.picturesLabel.setTypeface(Typeface.SANS_SERIF);
            binding.garmeTraSection.videoLabel.setTypeface(Typeface.DEFAULT_BOLD);
            binding.garmeTraSection.othersLabel.setTypeface(Typeface.SANS_SERIF);
        } else if (segmentIndex == 4) {
            binding.garmeTraSection.documentsLabel.setTypeface(Typeface.SANS_SERIF);
            binding.garmeTraSection.musicLabel.setTypeface(Typeface.SANS_SERIF);
            binding.garmeTraSection.picturesLabel.setTypeface(Typeface.SANS_SERIF);
            binding.garmeTraSection.videoLabel.setTypeface(Typeface.SANS_SERIF);
            binding.garmeTraSection.othersLabel.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * Each call also posts another one-minute retry, so calling it repeatedly stacks delayed
     * checks.
     */
    public void loadData() {
        configureChart();
        loadCachedStats();
        scheduleRetry();
    }
}
