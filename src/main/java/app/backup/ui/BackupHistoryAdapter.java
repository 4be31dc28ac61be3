/*
 * Turns a list of backup history entries into a flat RecyclerView list in which date-bucket header
 * rows (view type 0) are interleaved with entry rows (view type 1), and then renders each row.
 * updateItems sorts the given entries, drops repeated dates through BackupHistoryMatcher, and adds
 * each bucket's header just before the first entry that falls into it. The other overrides then
 * read the shared items list. onCreateViewHolder picks a holder from the stored view type.
 * onBindViewHolder routes header labels to HeaderViewHolder and entries to BackupItemViewHolder,
 * which fills in date, time, status badge and any error detail.
 */
package app.backup.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemFileTimeHeaderBinding;

import app.databinding.BackupHistoryItemBinding;

import app.filedetails.AdapterItem;

import com.talronor.apiclient2.models.model.backup.BackupHistory;
import com.talronor.apiclient2.models.model.backup.BackupHistorySingleIssue;
import com.talronor.apiclient2.models.model.backup.BackupJobStatusOutcome;
import com.talronor.ibard.R;

import com.talronor.v6.tools.DateChecks;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class BackupHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Raw list mixing header and entry AdapterItems; it stays null until the first updateItems
     * call, and getItemCount treats that as zero rows.
     */
    private List items;

    /**
     * True only when the item holds a BackupHistory whose date equals the given entry's date; an
     * item with null data or a null date never matches. Non-null data is cast to BackupHistory, so
     * any other payload type raises ClassCastException.
     */
    public static boolean matchesHistory(BackupHistory history, AdapterItem item) {
        return item.getData() != null && ((BackupHistory)item.getData()).getDate() != null && ((BackupHistory)item.getData()).getDate().equals(history.getDate());
    }

    /**
     * Rebuilds all rows from scratch on each call. The list passed in is sorted in place, so the
     * caller's order changes, and an entry with a null date makes the sort throw
     * NullPointerException. Example: entries at today 10:00, today 08:00 and one that DateChecks
     * places in the last week give [today header, 10:00, 08:00, last-week header, that entry].
     */
    public void updateItems(Context context, List history) {
        if (items == null) {
            items = new ArrayList();
        }

        // Clearing rather than reallocating keeps the same list object across updates.
        items.clear();
        // newest first
        Collections.sort(history, (first, second) -> ((BackupHistory) second).getDate().compareTo(((BackupHistory) first).getDate()));
        DateChecks checks = new DateChecks();
        // Each flag records whether its bucket's header has been added yet, so every header
        // appears once, ahead of its first entry; the flags are local, so headers are rebuilt on
        // every update.
        boolean containsToday = false;
        boolean containsNextWeek = false;
        boolean containsNextMonth = false;
        boolean containsNextYear = false;
        boolean containsNextYearOrOlder = false;

        // Because of the newest-first sort, entries with equal dates are adjacent, and only the
        // first one seen is kept.
        for(int i = 0; i < history.size(); ++i) {
            BackupHistory h = (BackupHistory)history.get(i);
            // entries with a date already listed are skipped
            if (items.stream().noneMatch(new BackupHistoryMatcher(h))) {
                // Buckets are tested in this order and the first DateChecks test that passes wins,
                // so an entry counts only once; anything failing all four checks goes under the
                // older header.
                if (checks.isToday(h.getDate())) {
                    if (!containsToday) {
                        items.add(new AdapterItem(0, context.getString(R.string.today)));
                        containsToday = true;
                    }

                    items.add(new AdapterItem(1, h));
                } else if (checks.isBeforeNextWeek(h.getDate())) {
                    if (!containsNextWeek) {
                        items.add(new AdapterItem(0, context.getString(R.string.last_week)));
                        containsNextWeek = true;
                    }

                    items.add(new AdapterItem(1, h));
                } else if (checks.isBeforeNextMonth(h.getDate())) {
                    if (!containsNextMonth) {
                        items.add(new AdapterItem(0, context.getString(R.string.last_month)));
                        containsNextMonth = true;
                    }

                    items.add(new AdapterItem(1, h));
                } else if (checks.isBeforeNextYear(h.getDate())) {
                    if (!containsNextYear) {
                        items.add(new AdapterItem(0, context.getString(R.string.last_year)));
                        containsNextYear = true;
                    }

                    items.add(new AdapterItem(1, h));
                } else {
                    if (!containsNextYearOrOlder) {
                        items.add(new AdapterItem(0, context.getString(R.string.older)));
                        containsNextYearOrOlder = true;
                    }

                    items.add(new AdapterItem(1, h));
                }
            }
        }

        // The whole list is refreshed because header and entry positions can all shift between
        // updates.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the AdapterItem's hashCode, so it depends on how that class hashes; -1 is
        // returned only when the list is empty.
        return !this.items.isEmpty() ? (long) ((AdapterItem)this.items.get(position)).hashCode() : -1;
    }

    @Override
    public int getItemViewType(int position) {
        // The stored 0 or 1 is what onCreateViewHolder later receives as viewType.
        return ((AdapterItem)this.items.get(position)).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BackupHistory data;
        // Dispatch is by holder class rather than view type; a row whose data or label is null is
        // not bound, so it keeps whatever the recycled holder last displayed.
        if (holder instanceof BackupItemViewHolder) {
            data = (BackupHistory) ((AdapterItem)this.items.get(position)).getData();
            if (data != null) {
                ((BackupItemViewHolder)holder).bind(data);
            }
        } else if (holder instanceof HeaderViewHolder) {
            String label = ((AdapterItem)this.items.get(position)).getLabel();
            if (label != null) {
                ((HeaderViewHolder)holder).bindText(label);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only 0 gives a header; every other view type, not just 1, gets an entry holder.
        if (viewType == 0) {
            ItemFileTimeHeaderBinding binding = ItemFileTimeHeaderBinding.inflate(inflater, parent, false);
            return new HeaderViewHolder(binding);
        }

        BackupHistoryItemBinding binding = BackupHistoryItemBinding.inflate(inflater, parent, false);
        return new BackupItemViewHolder(binding);
    }

    /**
     * Holder for one backup entry row; bind sets all of its text and visibility.
     */
    static class BackupItemViewHolder extends RecyclerView.ViewHolder {
        private final BackupHistoryItemBinding binding;

        BackupItemViewHolder(BackupHistoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Each outcome branch sets countView and detailsView visibility explicitly because holders
         * are reused for other rows. An outcome other than success, error or warning runs no
         * branch and leaves those views as the previous row set them. dateView gets the outcome
         * text after bindDates has filled the other two text views.
         */
        void bind(BackupHistory history) {
            this.binding.setBackupHistory(history);
            this.bindDates(this.binding, history.getDate());
            Context context = this.binding.getRoot().getContext();
            // Success hides both the badge and the details line.
            if (history.getOutcome() == BackupJobStatusOutcome.success) {
                this.binding.countView.setVisibility(View.GONE);
                this.binding.dateView.setText(R.string.backup_created);
                this.binding.detailsView.setVisibility(View.GONE);

            } else if (history.getOutcome() == BackupJobStatusOutcome.error) {
                this.binding.countView.setVisibility(View.VISIBLE);
                this.binding.countView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.backup_job_new_failure_background, context.getTheme()));
                this.binding.countView.setText(this.binding.getRoot().getContext().getResources().getString(R.string.error));
                this.binding.dateView.setText(R.string.backup_not_created);
                // Details are shown only when an issue exists, its type equals "error" ignoring
                // case, and its reason maps to a message; issueMessage runs twice, here and again
                // for the text. A null issue type throws NullPointerException.
                if (history.getSingleIssue() != null && history.getSingleIssue().getType().equalsIgnoreCase("error") && this.issueMessage(history.getSingleIssue()) != null) {
                    this.binding.detailsView.setVisibility(View.VISIBLE);
                    this.binding.detailsView.setText(this.issueMessage(history.getSingleIssue()));
                } else {
                    this.binding.detailsView.setVisibility(View.GONE);
                }
            } else if (history.getOutcome() == BackupJobStatusOutcome.warning) {
                this.binding.countView.setVisibility(View.VISIBLE);
                this.binding.countView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.backup_job_new_warning_background, context.getTheme()));
                this.binding.countView.setText(this.binding.getRoot().getContext().getResources().getString(R.string.status_warning));
                this.binding.dateView.setText(R.string.backup_created_with_warnings);
                this.binding.detailsView.setVisibility(View.GONE);
            }

        }

        /**
         * Both the backup time and today's date use the device's default time zone. A backup from
         * today at 14:05 shows the today label and 14:05. A backup from any other day shows that
         * day as year.month.day, followed by the time in 24-hour form.
         */
        void bindDates(BackupHistoryItemBinding binding, Date date) {
            DateTime backupDate = new DateTime(date);
            if (backupDate.toLocalDate().equals(LocalDate.now())) {
                DateTimeFormatter hourFormat = DateTimeFormat.forPattern("HH:mm").withLocale(Locale.getDefault());
                String hour = hourFormat.print(backupDate);
                binding.statusView.setText(binding.getRoot().getContext().getString(R.string.today));
                binding.nameView.setText(hour);
            } else {
                DateTimeFormatter dayFormat = DateTimeFormat.forPattern("yyyy.MM.dd").withLocale(Locale.getDefault());
                DateTimeFormatter hourFormat = DateTimeFormat.forPattern("HH:mm").withLocale(Locale.getDefault());
                String dayMonth = dayFormat.print(backupDate);
                String hour = hourFormat.print(backupDate);
                binding.statusView.setText(dayMonth);
                binding.nameView.setText(hour);
            }
        }

        /**
         * Maps the issue reason to a localized message. Reasons without a case return null, which
         * makes bind hide the details view, and a null reason makes the switch throw
         * NullPointerException.
         */
        private String issueMessage(BackupHistorySingleIssue issue) {
            Context context = this.binding.getRoot().getContext();
            switch (issue.getReason()) {
                case DatabaseIsOffline:
                    return context.getResources().getString(R.string.database_is_offline);
                case UnknownProblem:
                    return context.getResources().getString(R.string.backup_task_unknown_problem);
                case AccountOutOfSpace:
                    return context.getResources().getString(R.string.backup_task_account_out_of_space);
                case DiscOutOfSpace:
                    return context.getResources().getString(R.string.backup_task_disc_out_of_space);
                case NoEncryptionKey:
                    return context.getResources().getString(R.string.backup_task_no_encryption_key);
                case NoBackupPrivileges:
                    return context.getResources().getString(R.string.backup_task_no_backup_privileges);
                case NoTemporaryDirectoryAccessRights:
                    return context.getResources().getString(R.string.backup_task_no_temp_dir_access);
                case DatabaseAuthenticationProblem:
                    return context.getResources().getString(R.string.backup_task_database_auth_problem);
                case CommunicationWithServicesProblem:
                    return context.getResources().getString(R.string.backup_task_communication_with_services);
                case DatabasesLimitReached:
                    return context.getResources().getString(R.string.backup_task_database_limit_reached);
                case DifferentialBackupFailed:
                    return context.getResources().getString(R.string.backup_task_differential_fail);
                case DatabaseNotFound:
                    return context.getResources().getString(R.string.backup_task_db_not_found);
                case UserCanceled:
                    return context.getResources().getString(R.string.backup_task_user_cancelled);
                case ServerDoesNotSupportSslException:
                    return context.getResources().getString(R.string.backup_task_server_no_ssl);
                case noFileAccessRights:
                    return context.getResources().getString(R.string.backup_task_no_file_access_rights);
                case noLocalFileAccessRights:
                    return context.getResources().getString(R.string.backup_task_no_local_file_access_rights);
                case noInternetConnection:
                    return context.getResources().getString(R.string.backup_task_no_internet_connection);
                case fileAccessError:
                    return context.getResources().getString(R.string.backup_task_file_access_error);
                case fileNotFound:
                    return context.getResources().getString(R.string.backup_task_file_not_found);
                case ftpServerIsOffline:
                    return context.getResources().getString(R.string.backup_task_ftp_server_offline);
                case incorrectAuthenticationCredentials:
                    return context.getResources().getString(R.string.backup_task_incorrect_auth_credentials);
                case temporaryDirectoryNotExists:
                    return context.getResources().getString(R.string.backup_task_temp_dir_not_exists);
                case postgresDatabaseAlreadyExists:
                    return context.getResources().getString(R.string.backup_task_postgres_db_exists);
                case invalidRecoveryModelForDatabase:
                    return context.getResources().getString(R.string.backup_task_invalid_recovery_model);
                case transactionLogMissingLastFullBackup:
                    return context.getResources().getString(R.string.backup_task_tr_log_missing_last_full);
                case transactionLogLastFullBackupIncorrectFormat:
                    return context.getResources().getString(R.string.backup_task_tr_log_last_full_incorrect_format);
                case transactionLogIntegrityFailure:
                    return context.getResources().getString(R.string.backup_task_tr_log_integrity_failure);
                case forcingFullBackup:
                    return context.getResources().getString(R.string.backup_task_forcing_full_backup);
                case serverCompatibility:
                    return context.getResources().getString(R.string.backup_task_server_compatibility);
                case databaseFileNameConflict:
                    return context.getResources().getString(R.string.backup_task_db_file_name_conflict);
                case databaseIsInTheMiddleOfRestore:
                    return context.getResources().getString(R.string.backup_task_db_in_middle_of_restore);
                case fileLocked:
                    return context.getResources().getString(R.string.backup_task_file_locked);
                case databaseConnection:
                    return context.getResources().getString(R.string.backup_task_db_connection);
                case DatabaseCertificateProblem:
                    return context.getResources().getString(R.string.backup_task_db_certificate_problem);
                case DatabaseServerProblem:
                    return context.getResources().getString(R.string.backup_task_db_server_problem);
                case DatabaseIsDamaged:
                    return context.getResources().getString(R.string.backup_task_db_damaged);
                default:
                    return null;
            }
        }
    }

    /**
     * Holder for a bucket header row; it only sets the label text.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final ItemFileTimeHeaderBinding binding;

        HeaderViewHolder(ItemFileTimeHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bindText(String text) {
            this.binding.label.setText(text);
        }
    }
}
