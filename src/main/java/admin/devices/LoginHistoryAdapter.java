/*
 * Shows login records in a RecyclerView, one row per record, each built from an item binding.
 * setItems copies the given list into the adapter's own list and refreshes every row. The bind
 * step then fills each row with the formatted date, the IP address, the operating system, and the
 * app name with its version.
 */
package admin.devices;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemDeviceHistoryEntryBinding;

import com.talronor.apiclient2.models.model.GenericDateUtil;
import com.talronor.apiclient2.models.model.LastLogin;
import com.talronor.ibard.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LoginHistoryAdapter extends RecyclerView.Adapter {

  /**
   * The adapter's own copy. Changes to the caller's list do not appear until setItems is called
   * again.
   */
  private final List<LastLogin> items = new ArrayList<>();

  public LoginHistoryAdapter() {
    super();
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @NonNull
  @Override
  public LoginHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    ItemDeviceHistoryEntryBinding binding;
    binding = ItemDeviceHistoryEntryBinding.inflate(LayoutInflater.from(parent.getContext()), parent,false);

    return new LoginHistoryViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The cast relies on onCreateViewHolder producing a LoginHistoryViewHolder, which it does for
    // every view type.
    bindItem((LoginHistoryViewHolder) holder, position);
  }

  private void bindItem(LoginHistoryViewHolder holder, int position) {
    LastLogin item = items.get(position);
    ItemDeviceHistoryEntryBinding binding = holder.binding;

    // When parseDate yields null, formatDate shows "-" instead of a date.
    binding.valueText.setText(formatDate(GenericDateUtil.parseDate(item.getDate())));
    binding.subtitleText.setText(String.format("%s: %s", "IP", item.getIp()));
    // Labels come from string resources through the row's context, so they follow the device
    // language.
    binding.statusText.setText(String.format("%s: %s", binding.getRoot().getContext().getResources().getString(R.string.os_short), item.getSpecificSystem()));
    binding.titleText.setText(String.format("%s %s", binding.getRoot().getContext().getResources().getString(R.string.app_name), item.getVersion()));
  }

  public void setItems(List<LastLogin> items) {
    // Clearing before adding makes this a full replacement. Passing null makes addAll throw after
    // the list has already been emptied.
    this.items.clear();
    this.items.addAll(items);

    // Every row is refreshed, since no per-item change is tracked.
    notifyDataSetChanged();
  }

  private String formatDate(Date date) {
    if(date == null) {
      return "-";
    }
    // Gives a two-digit day and month, a four-digit year and 24-hour time. A new formatter is
    // built on each call.
    SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
    return sdf.format(date);

  }

  public static class LoginHistoryViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept so the bind step can reach the row's text views without looking them up again.
     */
    ItemDeviceHistoryEntryBinding binding;

    public LoginHistoryViewHolder(ItemDeviceHistoryEntryBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
