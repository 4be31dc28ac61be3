/*
 * Draws the popup shown over a highlighted chart point. It fills two text views with the day and
 * disk usage of the DailyDiskUsage attached to that point.
 */
package stats;

import android.content.Context;
import android.widget.TextView;

import com.talronor.apiclient2.models.model.DailyDiskUsage;
import com.talronor.ibard.R;
import com.talronor.v6.tools.FileSizeUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class ChartMarkerView extends MarkerView {

  private final TextView dateText, occupancyText;

  public ChartMarkerView(Context context, int layoutResource) {
    super(context, layoutResource);

    dateText = (TextView) findViewById(R.id.dateTV);
    occupancyText = (TextView) findViewById(R.id.occupancyTV);
  }

  // callbacks every time the MarkerView is redrawn, can be used to update the
  // content (user-interface)
  @Override
  public void refreshContent(Entry e, Highlight highlight) {

    // Only entries that carry a DailyDiskUsage update the text. Other entries leave the views
    // showing their last values.
    if(e.getData()!=null && e.getData() instanceof DailyDiskUsage) {
      DailyDiskUsage usage = (DailyDiskUsage) e.getData();
      dateText.setText(usage.getDate());

      occupancyText.setText(FileSizeUtils.formatBytesBinaryNoI(usage.getUsage()));
    }

    // The base call runs after the texts are set, so the marker is measured and laid out with the
    // new content.
    super.refreshContent(e, highlight);
  }

  @Override
  public MPPointF getOffset() {
    // Shifts the marker left by half its width and up by its full height, so it sits centred above
    // the point. For example, a 200 by 80 pixel marker is drawn at offset (-100, -80).
    return new MPPointF(-(getWidth() / 2), -getHeight());
  }
}
