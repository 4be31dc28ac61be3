/*
 * Adapter for the backup task list. It holds the rows left after filtering and sorting, plus the
 * user list used to name each task's owner. applyFilter takes the full task list and the filter
 * selected in the shared view model, narrows the list through a chain of predicate filters, then
 * sorts by name. The sort methods reorder the held rows in place and redraw them. getView builds
 * each row from the task's type, device, status and outcome, and forwards card and menu taps to
 * one OnTaskActionListener. The static methods test a task against a filter task on a single field
 * or date each.
 */
package com.talronor.ibard.fragments_v6.admin_panel.backup_jobs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;

import app.databinding.ItemBackupJobBinding;

import app.files.model.SortOrder;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.apiclient2.models.model.backup.BackupJobStatusOutcome;
import com.talronor.apiclient2.models.model.backup.BackupJobStatusType;
import com.talronor.apiclient2.models.model.backup.GeneralBackupType;
import com.talronor.apiclient2.models.model.backup.SpecificBackupType;
import com.talronor.apiclient2.models.response.admin.AdminBackupTask;
import com.talronor.ibard.R;

import app.backup.filter.BackupTaskIdFilter;
import app.backup.filter.BackupTaskStatusFilter;
import app.backup.filter.BackupTaskTypeFilter;
import app.backup.filter.BackupTaskOwnerFilter;
import app.backup.filter.BackupTaskDateFilter;
import app.backup.filter.BackupTaskSizeFilter;
import app.backup.filter.BackupTaskStateFilter;

import app.admin.BackupTaskViewModel;

import logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class BackupJobListAdapter extends BaseAdapter {

    /**
     * The rows currently shown, already filtered and sorted; applyFilter replaces them and the
     * sort methods reorder them.
     */
    private List<AdminBackupTask> tasks = new ArrayList<>();
    /**
     * Final and refilled in place by setAllUsers; findUser searches it for each row.
     */
    private final List<AccountUser> allUsers = new ArrayList<>();
    private OnTaskActionListener listener;
    private final Context context;
    /**
     * Its selected-task LiveData is read as the filter every time applyFilter runs.
     */
    private BackupTaskViewModel filtersViewModel;

    public BackupJobListAdapter(Context context, BackupTaskViewModel filtersViewModel) {
        this.context = context;
        this.filtersViewModel = filtersViewModel;
    }

    /**
     * Database tasks get the database icon. File tasks get the network icon for networkLocation
     * and the files icon otherwise. Every other type, including null, falls back to the mobile
     * icon.
     */
    private static Drawable getTypeIcon(Context context, AdminBackupTask task) {
        if (task.getType() == GeneralBackupType.database) {
            return ResourcesCompat.getDrawable(context.getResources(), R.drawable.data_base, context.getTheme());
        } else if (task.getType() == GeneralBackupType.file) {
            if (task.getSpecificType() == SpecificBackupType.networkLocation) {
                return ResourcesCompat.getDrawable(context.getResources(), R.drawable.network_localization, context.getTheme());
            } else {
                return ResourcesCompat.getDrawable(context.getResources(), R.drawable.file_and_folders, context.getTheme());
            }
        } else {
            return ResourcesCompat.getDrawable(context.getResources(), R.drawable.mobile, context.getTheme());
        }
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int i) {
        return tasks.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row binding is inflated on every call and the recycled view argument is not
        // reused, so no colour or visibility from an earlier row carries over.
        ItemBackupJobBinding itemBinding = ItemBackupJobBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        AdminBackupTask task = tasks.get(i);
        // Null when users have not loaded or none has this hash; the same value is passed to the
        // tap listener.
        AccountUser user = findUser(task.getUserHash());
        itemBinding.thumbnail.setImageDrawable(getTypeIcon(context, task));
        itemBinding.sizeText.setText(task.getName());
        // The device line appears only when both the device and its name exist; otherwise the line
        // is blanked.
        if (task.getDevice() != null && task.getDevice().getName() != null) {
            itemBinding.titleText.setText(String.format("%s: %s", context.getResources().getString(R.string.device), task.getDevice().getName()));
        } else {
            itemBinding.titleText.setText("");
        }
        // Status line priority: active shows its label in a fixed colour, suspended shows its label,
        // and anything else shows the owner. A task with no owner hash leaves the line as
        // inflated.
        if (task.getState().getStatus().getType() == BackupJobStatusType.active) {
            itemBinding.dateText.setVisibility(View.VISIBLE);
            itemBinding.dateText.setTextColor(0xFF5A67EA);
            itemBinding.dateText.setText(context.getResources().getString(R.string.dashboard_backup_cat_active));
        } else if (task.getState().getStatus().getType() == BackupJobStatusType.suspended) {
            itemBinding.dateText.setVisibility(View.VISIBLE);
            itemBinding.dateText.setText(context.getResources().getString(R.string.backup_task_suspended));
        } else if (task.getUserHash() != null) {
            if (user != null) {
                itemBinding.dateText.setVisibility(View.VISIBLE);
                String userName = "";
                // The name is chosen in order: "name surname" when both exist, else the name, else
                // the login, else an empty string. For example, name "Jo" and surname "Ray" give
                // "Jo Ray".
                if (user.getSurname() != null && user.getName() != null) {
                    userName = String.format("%s %s", user.getName(), user.getSurname());
                } else if (user.getName() != null) {
                    userName = user.getName();
                } else if (user.getLogin() != null) {
                    userName = user.getLogin();
                }
                itemBinding.dateText.setText(String.format("%s: %s", context.getResources().getString(R.string.user), userName));
            } else {
                // When a hash has no matching loaded user, the line is hidden rather than showing
                // an empty owner.
                itemBinding.dateText.setVisibility(View.GONE);
            }
        }

        // The outcome badge appears only for completed tasks with a success, error or warning
        // outcome, tinted green, red or orange respectively; every other state hides it.
        if (task.getState().getStatus().getType() == BackupJobStatusType.completed && task.getState().getStatus().getOutcome() == BackupJobStatusOutcome.success) {
            itemBinding.nameText.setVisibility(View.VISIBLE);
            itemBinding.nameText.setText(R.string.dashboard_backup_cat_success);
            TextViewCompat.setCompoundDrawableTintList(itemBinding.nameText, ColorStateList.valueOf(ResourcesCompat.getColor(itemBinding.getRoot().getResources(), R.color.dot_green, context.getTheme())));
        } else if (task.getState().getStatus().getType() == BackupJobStatusType.completed && task.getState().getStatus().getOutcome() == BackupJobStatusOutcome.error) {
            itemBinding.nameText.setVisibility(View.VISIBLE);
            itemBinding.nameText.setText(R.string.dashboard_backup_cat_errors);
            TextViewCompat.setCompoundDrawableTintList(itemBinding.nameText, ColorStateList.valueOf(ResourcesCompat.getColor(itemBinding.getRoot().getResources(), R.color.dot_red, context.getTheme())));
        } else if (task.getState().getStatus().getType() == BackupJobStatusType.completed && task.getState().getStatus().getOutcome() == BackupJobStatusOutcome.warning) {
            itemBinding.nameText.setVisibility(View.VISIBLE);
            itemBinding.nameText.setText(R.string.dashboard_backup_cat_warning);
            TextViewCompat.setCompoundDrawableTintList(itemBinding.nameText, ColorStateList.valueOf(ResourcesCompat.getColor(itemBinding.getRoot().getResources(), R.color.dot_orange, context.getTheme())));
        } else {
            itemBinding.nameText.setVisibility(View.GONE);
        }

        // Both taps capture this row's task and user. The card asks to open details and the menu
        // button asks for the action menu.
        itemBinding.card.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTaskAction(task, user, true);
            }
        });
        itemBinding.menuButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTaskAction(task, user, false);
            }
        });
        return itemBinding.getRoot();
    }

    /**
     * Rebuilds the shown rows from the given full list. With a selected filter, each stage runs
     * only when its filter field is set and narrows the previous stage's result, so the stages
     * combine as AND. For example, a filter with type and user hash set passes the list through
     * BackupTaskIdFilter, then BackupTaskOwnerFilter. Without a filter, all tasks are copied
     * unchanged. Both paths end with applySort, which redraws.
     */
    public void applyFilter(List<AdminBackupTask> tasks,SortOrder sortOrder) {
        if (filtersViewModel.getSelectedTask() != null
                && filtersViewModel.getSelectedTask().getValue() != null) {
            this.tasks.clear();
            AdminBackupTask filterBox = filtersViewModel.getSelectedTask().getValue();
            Logger.logInfo("Setting items according to filterBox - %s", filterBox);
            if (filterBox.getType() != null) {
                // The parameter is reassigned to each newly collected list, so the caller's list
                // is left as it was.
                tasks = tasks.stream()
                        .filter(new BackupTaskIdFilter(filterBox))
                        .collect(Collectors.toList());
            }
            if (filterBox.getState() != null && filterBox.getState().getStatus().getType() != null) {
                tasks = tasks.stream()
                        .filter(new BackupTaskStatusFilter(filterBox))
                        .collect(Collectors.toList());
            }
            // This stage needs both a status type and an outcome other than UNKNOWN; a filter that
            // sets only an outcome skips it.
            if (filterBox.getState() != null
                    && filterBox.getState().getStatus().getType() != null
                    && filterBox.getState().getStatus().getOutcome() != BackupJobStatusOutcome.UNKNOWN) {
                tasks = tasks.stream()
                        .filter(new BackupTaskTypeFilter(filterBox))
                        .collect(Collectors.toList());
            }
            if (filterBox.getUserHash() != null) {
                tasks = tasks.stream()
                        .filter(new BackupTaskOwnerFilter(filterBox))
                        .collect(Collectors.toList());
            }
            if (filterBox.getFilterEmail() != null) {
                tasks = tasks.stream()
                        .filter(new BackupTaskDateFilter(filterBox))
                        .collect(Collectors.toList());
            }
            if (filterBox.getFilterDate() != null) {
                tasks = tasks.stream()
                        .filter(new BackupTaskSizeFilter(filterBox))
                        .collect(Collectors.toList());
            }
            // The last stage writes to list, so the path without a date filter can reuse tasks
            // directly.
            List<AdminBackupTask> list;
            if (filterBox.getFilterDate2() != null) {
                list = tasks.stream()
                        .filter(new BackupTaskStateFilter(filterBox))
                        .collect(Collectors.toList());
            } else {
                list = tasks;
            }
            this.tasks.addAll(list);
            applySort(sortOrder);
        } else {
            this.tasks.clear();
            this.tasks.addAll(tasks);
            applySort(sortOrder);
        }
    }

    public void setListener(OnTaskActionListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the owner list and redraws, so the rows pick up owner names.
     */
    public void setAllUsers(List<AccountUser> allUsers) {
        this.allUsers.clear();
        this.allUsers.addAll(allUsers);
        notifyDataSetChanged();
    }

    /**
     * Linear search that returns the first user whose hash equals userHash. It returns null when
     * there is no match, which includes a null hash.
     */
    private AccountUser findUser(String userHash) {
        for (AccountUser user : allUsers
        ) {
            if (user.getUserHash().equals(userHash)) {
                return user;
            }
        }
        return null;
    }

    public void sortByNameAsc() {
        // The comparison ignores case, so "alpha" sorts before "Beta". Equal names keep their
        // order because Collections.sort is stable.
        Collections.sort(tasks, (t1, t2) -> t1.getName().compareToIgnoreCase(t2.getName()));
        notifyDataSetChanged();
    }

    /**
     * A null or any other order leaves the rows in input order and only redraws.
     */
    public void applySort(SortOrder sortOrder){
        if (sortOrder == SortOrder.NAME_ASC){
            sortByNameAsc();
        }
        else if (sortOrder == SortOrder.NAME_DESC){
            sortByNameDesc();
        }
        else {
            notifyDataSetChanged();
        }

    }

    public void sortByNameDesc() {
        // Same comparison with the arguments swapped, so "Beta" comes before "alpha".
        Collections.sort(tasks, (t1, t2) -> t2.getName().compareToIgnoreCase(t1.getName()));
        notifyDataSetChanged();
    }

    /**
     * One callback serves both row taps; accountUser may be null when the owner has not been
     * loaded.
     */
    public interface OnTaskActionListener {
        void onTaskAction(AdminBackupTask task, AccountUser accountUser, boolean openDetails);
    }

    public static boolean sameAssignee(AdminBackupTask filter, AdminBackupTask task) {
        // Matches when the task's user hash equals the filter's email field; two nulls count as
        // equal.
        return Objects.equals(task.getUserHash(), filter.getFilterEmail());
    }

    public static boolean sameOutcome(AdminBackupTask filter, AdminBackupTask task) {
        // Compares outcomes only and ignores the status type.
        return task.getState().getStatus().getOutcome() == filter.getState().getStatus().getOutcome();
    }

    /**
     * filter supplies the cutoff date and task is the task tested. A task with no state never
     * matches; a task that has never run always matches.
     */
    public static boolean wasLastRunBefore(AdminBackupTask filter, AdminBackupTask task) {
        // before is strict: with a cutoff of 10:00, a last run at 09:00 matches and a run at 10:00
        // does not.
        return task.getState() != null &&
                (task.getState().getLastBackupTime() == null || task.getState().getLastBackupTime().before(filter.getFilterDate2()));
    }

    public static boolean sameType(AdminBackupTask filter, AdminBackupTask task) {
        return task.getType() == filter.getType();
    }

    public static boolean hasRunSince(AdminBackupTask filter, AdminBackupTask task) {
        // This is the other edge of the range: a run exactly at the filter date counts, so a
        // cutoff of 10:00 and a run at 10:00 match. Tasks without state, or that never ran, never
        // match.
        return task.getState() != null &&
                task.getState().getLastBackupTime() != null &&
                !task.getState().getLastBackupTime().before(filter.getFilterDate());
    }

    public static boolean sameStatusType(AdminBackupTask filter, AdminBackupTask task) {
        return task.getState().getStatus().getType() == filter.getState().getStatus().getType();
    }

    public static boolean sameUser(AdminBackupTask filter, AdminBackupTask task) {
        // Tolerates nulls: a task and a filter that both lack a hash match.
        return Objects.equals(task.getUserHash(), filter.getUserHash());
    }


}
