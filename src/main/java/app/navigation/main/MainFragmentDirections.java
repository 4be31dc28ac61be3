/*
 * Builds navigation requests that leave the main fragment, with one static factory per destination
 * action. Factories for actions without arguments return an ActionOnlyNavDirections holding just
 * an action id. The others return a nested NavDirections class. Its private constructor rejects
 * null object arguments and stores each value in a per-instance HashMap keyed by the argument's
 * Bundle name. Optional arguments are added later through chained setters that return the same
 * instance, so they must be called before the directions reach the navigator. getArguments copies
 * the map into a fresh Bundle, choosing putParcelable or putSerializable from the declared
 * argument type and filling in defaults for unset optionals; equals, hashCode and toString read
 * the same map.
 */
package app.navigation.main;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.resources.ResourceIds;

import com.talronor.ibard.R;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.apiclient2.models.model.admin.AdminDevice;
import com.talronor.apiclient2.models.model.admin.AdminUserSession;
import com.talronor.apiclient2.models.model.admin.BackupTaskSchedule;
import com.talronor.apiclient2.models.model.admin.NotificationSettings;
import com.talronor.apiclient2.models.model.admin.UserGroup;
import com.talronor.apiclient2.models.model.partner.PartnerService;
import com.talronor.apiclient2.models.response.admin.AdminBackupTask;
import com.talronor.apiclient2.models.response.admin.AdminBackupTaskDetails;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Declared abstract and holding only static members, so callers use it only through its static
 * factories and its static nested direction classes, never through an instance.
 */
public abstract class MainFragmentDirections {
    /**
     * Action-only directions carry an action id and no arguments. This factory and toDestinationO
     * below pass the same GarmeTra action id, so either one leads to the same destination.
     */
    public static NavDirections toOfflineFiles() {
        return new ActionOnlyNavDirections(R.id.actionMainFragmentToGarmeTraFragment);
    }

    public static NavDirections toDestinationO() {
        return new ActionOnlyNavDirections(R.id.actionMainFragmentToGarmeTraFragment);
    }

    public static NavDirections toTrash() {
        return new ActionOnlyNavDirections(R.id.actionMainFragmentToTrashFragment);
    }

    /**
     * Uses the settings action id; actionToSettings below does not share this id.
     */
    public static NavDirections toSettings() {
        return new ActionOnlyNavDirections(R.id.actionMainFragmentToSettingsFragment);
    }

    /**
     * Despite its name, this resolves to the backup-time action id rather than the settings action
     * that toSettings uses.
     */
    public static NavDirections actionToSettings() {
        return new ActionOnlyNavDirections(R.id.actionMainFragmentToBackupTimeFragment);
    }

    public static NavDirections toHelp() {
        return new ActionOnlyNavDirections(R.id.actionMainFragmentToHelpFragment);
    }

    public static NavDirections toSwitchAccount() {
        return new ActionOnlyNavDirections(R.id.actionMainFragmentToSwitchAccountFragment);
    }

    /**
     * toExtendedSharedLinkSettings and toDestinationY both wrap the manage-access action id, so
     * they produce the same navigation.
     */
    public static NavDirections toExtendedSharedLinkSettings() {
        return new ActionOnlyNavDirections(R.id.actionMainFragmentToShareFileLinkManageAccessFragment);
    }

    public static NavDirections toDestinationY() {
        return new ActionOnlyNavDirections(R.id.actionMainFragmentToShareFileLinkManageAccessFragment);
    }

    /**
     * toScanFragment and toScanner are two entry points to one scanner action id.
     */
    public static NavDirections toScanFragment() {
        return new ActionOnlyNavDirections(R.id.actionMainFragmentToScannerFragment);
    }

    public static NavDirections toScanner() {
        return new ActionOnlyNavDirections(R.id.actionMainFragmentToScannerFragment);
    }

    /**
     * Navigates with the R.id admin-users-add action and no arguments. toAdminUsersAddFragment
     * further down instead uses a ResourceIds action id and passes fullQuota.
     */
    public static NavDirections toAddUserFragment() {
        return new ActionOnlyNavDirections(R.id.actionMainFragmentToAdminUsersAddFragment);
    }

    public static NavDirections toAdminGroupsAddFragment() {
        return new ActionOnlyNavDirections(R.id.actionMainFragmentToAdminGroupsAddFragment);
    }

    /**
     * Returns a builder with no filter stored. If setDefaultFilter is not chained on the result,
     * getArguments sends the literal "none" as defaultFilter.
     */
    public static ToSearchFragment toSearchFragment() {
        return new ToSearchFragment();
    }

    // Actions without arguments; each is named by its place among the main fragment's action ids.
    public static NavDirections toActionAfterSearch() {
        return new ActionOnlyNavDirections(ResourceIds.actionAfterSearch);
    }

    public static NavDirections toActionBeforeShareFileLinkSettings() {
        return new ActionOnlyNavDirections(ResourceIds.actionBeforeShareFileLinkSettings);
    }

    public static NavDirections toActionAfterRetention() {
        return new ActionOnlyNavDirections(ResourceIds.actionAfterRetention);
    }

    /**
     * Wraps the file for the add-comment action. A null model is rejected by the private
     * constructor with IllegalArgumentException, so no directions object is returned.
     */
    public static ToAddCommentFragment toAddCommentFragment(@NonNull FileLocalModel fileModel) {
        return new ToAddCommentFragment(fileModel);
    }

    /**
     * Uses the same argument name, selectedFile, as toShareFileLinkSettingsFragment. The two
     * results carry different action ids and classes, so they never compare equal even for the
     * same file.
     */
    public static ToShareInServiceFragment toShareInServiceFragment(@NonNull FileLocalModel selectedFile) {
        return new ToShareInServiceFragment(selectedFile);
    }

    public static ToShareFileLinkSettingsFragment toShareFileLinkSettingsFragment(@NonNull FileLocalModel selectedFile) {
        return new ToShareFileLinkSettingsFragment(selectedFile);
    }

    public static NavDirections toActionBeforeUserAccountDetails() {
        return new ActionOnlyNavDirections(ResourceIds.actionBeforeUserAccountDetails);
    }

    public static NavDirections toActionAfterShareInService() {
        return new ActionOnlyNavDirections(ResourceIds.actionAfterShareInService);
    }

    public static NavDirections toActionAfterUserAccountDetails() {
        return new ActionOnlyNavDirections(ResourceIds.actionAfterUserAccountDetails);
    }

    /**
     * The account user is required; a null one fails in the constructor before any directions
     * object exists.
     */
    public static ToUserAccountDetailsFragment toUserAccountDetailsFragment(@NonNull AccountUser accountUser) {
        return new ToUserAccountDetailsFragment(accountUser);
    }

    public static NavDirections toActionAfterAdminDevicesDetailsLoginHistory() {
        return new ActionOnlyNavDirections(ResourceIds.actionAfterAdminDevicesDetailsLoginHistory);
    }

    /**
     * The raw map is stored by reference, not copied, so entries the caller adds or removes before
     * getArguments runs show up in getUsers and in the Bundle.
     */
    public static ToAdminGroupsAddSelectedUsersFragment toAdminGroupsAddSelectedUsersFragment(@NonNull HashMap users) {
        return new ToAdminGroupsAddSelectedUsersFragment(users);
    }

    /**
     * editMode is not a factory parameter. Chain setEditMode on the result to send true; otherwise
     * getArguments writes false.
     */
    public static ToGroupDetailsFragment toGroupDetailsFragment(@NonNull UserGroup userGroup, @NonNull HashMap users) {
        return new ToGroupDetailsFragment(userGroup, users);
    }

    /**
     * All three lists are required and are checked in parameter order, so with several nulls the
     * exception names devices first, then users, then sessions.
     */
    public static ToAdminPanelDevicesFiltersFragment toAdminPanelDevicesFiltersFragment(@NonNull ArrayList devices, @NonNull ArrayList users, @NonNull ArrayList sessions) {
        return new ToAdminPanelDevicesFiltersFragment(devices, users, sessions);
    }

    /**
     * Only task and user are required here. taskDetails, schedule and notificationSettings are
     * chained on afterward, and any never set are still written to the Bundle as null.
     */
    public static ToAdminBackupJobDetailsFragment toAdminBackupJobDetailsFragment(@NonNull AdminBackupTask task, @NonNull AccountUser user) {
        return new ToAdminBackupJobDetailsFragment(task, user);
    }

    /**
     * Both lists are required; backupTasks is checked before users.
     */
    public static ToAdminPanelJobListFiltersFragment toAdminPanelJobListFiltersFragment(@NonNull ArrayList backupTasks, @NonNull ArrayList users) {
        return new ToAdminPanelJobListFiltersFragment(backupTasks, users);
    }

    /**
     * Passes the file under the key fileModel, the same key the add-comment and file-details
     * directions use.
     */
    public static ToCategoryFragment toCategoryFragment(@NonNull FileLocalModel fileModel) {
        return new ToCategoryFragment(fileModel);
    }

    public static NavDirections toActionAfterGroupDetails() {
        return new ActionOnlyNavDirections(ResourceIds.actionAfterGroupDetails);
    }

    public static NavDirections toActionBetweenGroupDetailsAndPartnerBackup() {
        return new ActionOnlyNavDirections(ResourceIds.actionBetweenGroupDetailsAndPartnerBackup);
    }

    public static NavDirections toActionBeforePartnerBackupJobDetails() {
        return new ActionOnlyNavDirections(ResourceIds.actionBeforePartnerBackupJobDetails);
    }

    /**
     * toFileMoveFragment and toFileCopyFragment both take the file under the key fileToMove and
     * differ only in action id and class.
     */
    public static ToFileMoveFragment toFileMoveFragment(@NonNull FileLocalModel fileToMove) {
        return new ToFileMoveFragment(fileToMove);
    }

    /**
     * Here device is a plain String written with putString, unlike the AdminDevice objects the
     * device-detail factories take.
     */
    public static ToBackupSettingsFragment toBackupSettingsFragment(@NonNull String device) {
        return new ToBackupSettingsFragment(device);
    }

    /**
     * The file travels under the key tagsEditSelectedFile.
     */
    public static ToEditTagsFragment toEditTagsFragment(@NonNull FileLocalModel tagsEditSelectedFile) {
        return new ToEditTagsFragment(tagsEditSelectedFile);
    }

    /**
     * fullQuota is a primitive long, so there is no null check; boxing it into the map always
     * makes the key present.
     */
    public static ToAdminUsersAddFragment toAdminUsersAddFragment(long fullQuota) {
        return new ToAdminUsersAddFragment(fullQuota);
    }

    /**
     * Requires device and user. The session is optional through setSession, and it defaults to a
     * null entry in the Bundle.
     */
    public static ToAdminDeviceDetailsFragment toAdminDeviceDetailsFragment(@NonNull AdminDevice device, @NonNull AccountUser user) {
        return new ToAdminDeviceDetailsFragment(device, user);
    }

    /**
     * userId is a primitive and is stored before sid is checked; only a null sid can make
     * construction fail.
     */
    public static ToAdminDevicesDetailsLoginHistoryFragment toAdminDevicesDetailsLoginHistoryFragment(long userId, @NonNull String sid) {
        return new ToAdminDevicesDetailsLoginHistoryFragment(userId, sid);
    }

    /**
     * The partner service travels under the key client.
     */
    public static ToPartnerClientDetailsFragment toPartnerClientDetailsFragment(@NonNull PartnerService client) {
        return new ToPartnerClientDetailsFragment(client);
    }

    /**
     * productOptions is a raw HashMap kept by reference and sent through putSerializable.
     */
    public static ToPartnerClientsFiltersFragment toPartnerClientsFiltersFragment(@NonNull HashMap productOptions) {
        return new ToPartnerClientsFiltersFragment(productOptions);
    }

    /**
     * Takes the same arguments and setSession option as toAdminDeviceDetailsFragment but targets a
     * different action id.
     */
    public static ToEvreLioDevicesDetailsFragment toEvreLioDevicesDetailsFragment(@NonNull AdminDevice device, @NonNull AccountUser user) {
        return new ToEvreLioDevicesDetailsFragment(device, user);
    }

    /**
     * Parameter order is userId, accountId, sid. The two longs are boxed unconditionally and only
     * sid is null-checked.
     */
    public static ToPartnerDevicesDetailsLoginHistoryFragment toPartnerDevicesDetailsLoginHistoryFragment(long userId, long accountId, @NonNull String sid) {
        return new ToPartnerDevicesDetailsLoginHistoryFragment(userId, accountId, sid);
    }

    /**
     * Mirrors toAdminBackupJobDetailsFragment, with the same required and optional arguments under
     * a separate action id.
     */
    public static ToPartnerBackupJobDetailsFragment toPartnerBackupJobDetailsFragment(@NonNull AdminBackupTask task, @NonNull AccountUser user) {
        return new ToPartnerBackupJobDetailsFragment(task, user);
    }

    /**
     * Preview and retention both pass the file under the key file, each under its own action id.
     */
    public static ToFilePreviewFragment toFilePreviewFragment(@NonNull FileLocalModel file) {
        return new ToFilePreviewFragment(file);
    }

    public static ToRetentionFragment toRetentionFragment(@NonNull FileLocalModel file) {
        return new ToRetentionFragment(file);
    }

    /**
     * File details use the key fileModel, like the category and add-comment directions.
     */
    public static ToFileDetailsFragment toFileDetailsFragment(@NonNull FileLocalModel fileModel) {
        return new ToFileDetailsFragment(fileModel);
    }

    public static ToFileCopyFragment toFileCopyFragment(@NonNull FileLocalModel fileToMove) {
        return new ToFileCopyFragment(fileToMove);
    }

    /**
     * Directions for the search action with one optional string argument, defaultFilter, which
     * stays absent from the map until setDefaultFilter is called.
     */
    public static class ToSearchFragment implements NavDirections {
        /**
         * Holds each argument under its Bundle key. A key is present only once a value has been
         * stored, and equals relies on that presence as well as on the value.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Private, so instances come only from toSearchFragment, always starting with an empty
         * map.
         */
        private ToSearchFragment() {
        }

        @NonNull
        public ToSearchFragment setDefaultFilter(@NonNull String defaultFilter) {
            // Runtime check that backs the @NonNull annotation: a null filter throws instead of
            // being stored. A later non-null call overwrites an earlier value.
            if (defaultFilter == null) {
                throw new IllegalArgumentException("Argument \"defaultFilter\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("defaultFilter", defaultFilter);
            return this;
        }

        @NonNull
        public String getDefaultFilter() {
            // Returns null until setDefaultFilter has run, because the map lacks the key; the
            // "none" fallback exists only in getArguments.
            return (String) this.arguments.get("defaultFilter");
        }

        public int getActionId() {
            // A constant per class. It still takes part in equals, hashCode and toString.
            return ResourceIds.actionMainFragmentToSearchFragment;
        }

        @NonNull
        public Bundle getArguments() {
            // A new Bundle is built on each call, so a Bundle returned earlier does not change
            // when the builder is modified later.
            Bundle result = new Bundle();
            // The key is always written: the stored filter if one was set, otherwise the literal
            // "none", so the receiver always finds a defaultFilter string.
            if (this.arguments.containsKey("defaultFilter")) {
                result.putString("defaultFilter", (String) this.arguments.get("defaultFilter"));
            } else {
                result.putString("defaultFilter", "none");
            }
            return result;
        }

        /**
         * Two builders are equal only if they are the same class, agree on whether defaultFilter
         * was set, hold equal filters and share the action id.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object != null && getClass() == object.getClass()) {
                ToSearchFragment that = (ToSearchFragment) object;
                // Presence is compared before value. A builder never given a filter differs from
                // one set to "none", even though both produce the same Bundle.
                if (this.arguments.containsKey("defaultFilter") != that.arguments.containsKey("defaultFilter")) {
                    return false;
                }
                if (getDefaultFilter() != null) {
                    // With a filter present on this side, String.equals decides. The action-id
                    // test that follows always passes between two instances of this class.
                    return !getDefaultFilter().equals(that.getDefaultFilter()) ? false : getActionId() == that.getActionId();
                }
                // Reaching here means this side has no filter. Since the setter refuses null, that
                // happens only when neither side set one, so this branch does not fire after the
                // presence check.
                if (that.getDefaultFilter() != null) {
                    return false;
                }
                if (getActionId() != that.getActionId()) {
                    return false;
                }
                return true;
            }
            return false;
        }

        public int hashCode() {
            int result = 1;
            // Starts at 1 and folds in each argument as 31 * result + hash, using 0 for a missing
            // value. With no filter: 31 * 1 + 0 = 31, then 31 * 31 + actionId = 961 + actionId.
            result = 31 * result + (getDefaultFilter() != null ? getDefaultFilter().hashCode() : 0);
            return 31 * result + getActionId();
        }

        @NonNull
        public String toString() {
            // Prints defaultFilter=null when unset, not "none", because it reads through
            // getDefaultFilter.
            return "ActionMainFragmentToSearchFragment(actionId=" + getActionId() + "){defaultFilter=" + getDefaultFilter() + "}";
        }
    }

    /**
     * Directions for the add-comment action, carrying one required FileLocalModel under the key
     * fileModel.
     */
    public static class ToAddCommentFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * The else branch runs only for a non-null model, so after construction the fileModel key
         * is always present and never null.
         */
        private ToAddCommentFragment(@NonNull FileLocalModel fileModel) {
            if (fileModel == null) {
                throw new IllegalArgumentException("Argument \"fileModel\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("fileModel", fileModel);
            }
        }

        @NonNull
        public FileLocalModel getFileModel() {
            // The cast cannot fail, because only the constructor writes this key and always with a
            // FileLocalModel.
            return (FileLocalModel) this.arguments.get("fileModel");
        }

        public int getActionId() {
            return ResourceIds.actionMainFragmentToAddCommentFragment;
        }

        @NonNull
        public Bundle getArguments() {
            // Builds a Bundle holding just fileModel. How it is written depends on which
            // serialization interface FileLocalModel implements.
            Bundle result = new Bundle();
            if (this.arguments.containsKey("fileModel")) {
                FileLocalModel fileModel = (FileLocalModel) this.arguments.get("fileModel");
                // The test is on the declared class FileLocalModel, not on the runtime object, so
                // every instance takes the same path. A null value would also pass here, since
                // Class.cast(null) returns null and a Bundle accepts null.
                if (Parcelable.class.isAssignableFrom(FileLocalModel.class) || fileModel == null) {
                    result.putParcelable("fileModel", (Parcelable) Parcelable.class.cast(fileModel));
                } else {
                    // Reached only when FileLocalModel is not Parcelable. If it is not
                    // Serializable either, the exception is thrown when getArguments is called,
                    // not when the directions are created.
                    if (!Serializable.class.isAssignableFrom(FileLocalModel.class)) {
                        throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    result.putSerializable("fileModel", (Serializable) Serializable.class.cast(fileModel));
                }
            }
            return result;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object != null && getClass() == object.getClass()) {
                ToAddCommentFragment that = (ToAddCommentFragment) object;
                // A missing key on exactly one side makes the builders unequal before any value
                // comparison.
                if (this.arguments.containsKey("fileModel") != that.arguments.containsKey("fileModel")) {
                    return false;
                }
                if (getFileModel() != null) {
                    // The models are compared with FileLocalModel.equals, so two directions
                    // holding distinct but equal models count as the same navigation.
                    return !getFileModel().equals(that.getFileModel()) ? false : getActionId() == that.getActionId();
                }
                if (that.getFileModel() != null) {
                    return false;
                }
                if (getActionId() != that.getActionId()) {
                    return false;
                }
                return true;
            }
            return false;
        }

        public int hashCode() {
            int result = 1;
            // For a model whose hashCode is 2: 31 * 1 + 2 = 33, then 31 * 33 + actionId = 1023 +
            // actionId.
            result = 31 * result + (getFileModel() != null ? getFileModel().hashCode() : 0);
            return 31 * result + getActionId();
        }

        @NonNull
        public String toString() {
            // The model is printed through its own toString.
            return "ActionMainFragmentToAddCommentFragment(actionId=" + getActionId() + "){fileModel=" + getFileModel() + "}";
        }
    }

    /**
     * Directions for the share-in-service action, carrying the file the user selected under the
     * key selectedFile.
     */
    public static class ToShareInServiceFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ToShareInServiceFragment(@NonNull FileLocalModel selectedFile) {
            if (selectedFile == null) {
                throw new IllegalArgumentException("Argument \"selectedFile\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("selectedFile", selectedFile);
            }
        }

        @NonNull
        public FileLocalModel getSelectedFile() {
            return (FileLocalModel) this.arguments.get("selectedFile");
        }

        public int getActionId() {
            return ResourceIds.actionMainFragmentToShareInServiceFragment;
        }

        /**
         * Writes only selectedFile. With FileLocalModel Parcelable it goes through putParcelable;
         * otherwise it goes through putSerializable, or the call throws if the class is neither.
         */
        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("selectedFile")) {
                FileLocalModel selectedFile = (FileLocalModel) this.arguments.get("selectedFile");
                // Parcelable is tried first, so a class implementing both interfaces is always
                // parcelled.
                if (Parcelable.class.isAssignableFrom(FileLocalModel.class) || selectedFile == null) {
                    result.putParcelable("selectedFile", (Parcelable) Parcelable.class.cast(selectedFile));
                } else {
                    if (!Serializable.class.isAssignableFrom(FileLocalModel.class)) {
                        throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    result.putSerializable("selectedFile", (Serializable) Serializable.class.cast(selectedFile));
                }
            }
            return result;
        }

        /**
         * The getClass check keeps this class from ever equalling ToShareFileLinkSettingsFragment,
         * even though both hold selectedFile.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object != null && getClass() == object.getClass()) {
                ToShareInServiceFragment that = (ToShareInServiceFragment) object;
                if (this.arguments.containsKey("selectedFile") != that.arguments.containsKey("selectedFile")) {
                    return false;
                }
                if (getSelectedFile() != null) {
                    // If the files are unequal, false is returned at once; otherwise the result is
                    // the action-id comparison.
                    return !getSelectedFile().equals(that.getSelectedFile()) ? false : getActionId() == that.getActionId();
                }
                if (that.getSelectedFile() != null) {
                    return false;
                }
                if (getActionId() != that.getActionId()) {
                    return false;
                }
                return true;
            }
            return false;
        }

        public int hashCode() {
            int result = 1;
            // Mixes the file's hash with the constant action id in the same 31-based scheme the
            // other directions classes use.
            result = 31 * result + (getSelectedFile() != null ? getSelectedFile().hashCode() : 0);
            return 31 * result + getActionId();
        }

        @NonNull
        public String toString() {
            return "ActionMainFragmentToShareInServiceFragment(actionId=" + getActionId() + "){selectedFile=" + getSelectedFile() + "}";
        }
    }

    /**
     * Directions for the share-link settings action, carrying the selected file under the same
     * selectedFile key as the share-in-service directions.
     */
    public static class ToShareFileLinkSettingsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * The non-null check comes before the store, so a failed construction leaves no partly
         * built instance for callers.
         */
        private ToShareFileLinkSettingsFragment(@NonNull FileLocalModel selectedFile) {
            if (selectedFile == null) {
                throw new IllegalArgumentException("Argument \"selectedFile\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("selectedFile", selectedFile);
            }
        }

        @NonNull
        public FileLocalModel getSelectedFile() {
            return (FileLocalModel) this.arguments.get("selectedFile");
        }

        public int getActionId() {
            return ResourceIds.actionMainFragmentToShareFileLinkSettingsFragment;
        }

        /**
         * The Bundle shape matches ToShareInServiceFragment's; only getActionId tells the two
         * apart when navigating.
         */
        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("selectedFile")) {
                FileLocalModel selectedFile = (FileLocalModel) this.arguments.get("selectedFile");
                if (Parcelable.class.isAssignableFrom(FileLocalModel.class) || selectedFile == null) {
                    result.putParcelable("selectedFile", (Parcelable) Parcelable.class.cast(selectedFile));
                } else {
                    if (!Serializable.class.isAssignableFrom(FileLocalModel.class)) {
                        throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    result.putSerializable("selectedFile", (Serializable) Serializable.class.cast(selectedFile));
                }
            }
            return result;
        }

        /**
         * Compares class, selectedFile presence, selectedFile value and action id, in that order.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object != null && getClass() == object.getClass()) {
                ToShareFileLinkSettingsFragment that = (ToShareFileLinkSettingsFragment) object;
                if (this.arguments.containsKey("selectedFile") != that.arguments.containsKey("selectedFile")) {
                    return false;
                }
                if (getSelectedFile() != null) {
                    return !getSelectedFile().equals(that.getSelectedFile()) ? false : getActionId() == that.getActionId();
                }
                if (that.getSelectedFile() != null) {
                    return false;
                }
                if (getActionId() != that.getActionId()) {
                    return false;
                }
                return true;
            }
            return false;
        }

        public int hashCode() {
            int result = 1;
            // With a file hash of h, the result is 31 * (31 + h) + actionId.
            result = 31 * result + (getSelectedFile() != null ? getSelectedFile().hashCode() : 0);
            return 31 * result + getActionId();
        }

        @NonNull
        public String toString() {
            return "ActionMainFragmentToShareFileLinkSettingsFragment(actionId=" + getActionId() + "){selectedFile=" + getSelectedFile() + "}";
        }
    }

    /**
     * Directions for the user-account-details action, with one required AccountUser under the key
     * accountUser.
     */
    public static class ToUserAccountDetailsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * A null account user throws before anything is stored.
         */
        private ToUserAccountDetailsFragment(@NonNull AccountUser accountUser) {
            if (accountUser == null) {
                throw new IllegalArgumentException("Argument \"accountUser\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("accountUser", accountUser);
            }
        }

        @NonNull
        public AccountUser getAccountUser() {
            return (AccountUser) this.arguments.get("accountUser");
        }

        public int getActionId() {
            return ResourceIds.actionMainFragmentToUserAccountDetailsFragment;
        }

        @NonNull
        public Bundle getArguments() {
            // Writes accountUser with putParcelable when AccountUser implements Parcelable,
            // otherwise with putSerializable. If AccountUser implements neither, it throws
            // UnsupportedOperationException.
            Bundle result = new Bundle();
            if (this.arguments.containsKey("accountUser")) {
                AccountUser accountUser = (AccountUser) this.arguments.get("accountUser");
                // The choice depends only on the AccountUser class, so it is the same for every
                // instance.
                if (Parcelable.class.isAssignableFrom(AccountUser.class) || accountUser == null) {
                    result.putParcelable("accountUser", (Parcelable) Parcelable.class.cast(accountUser));
                } else {
                    if (!Serializable.class.isAssignableFrom(AccountUser.class)) {
                        throw new UnsupportedOperationException(AccountUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    result.putSerializable("accountUser", (Serializable) Serializable.class.cast(accountUser));
                }
            }
            return result;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object != null && getClass() == object.getClass()) {
                ToUserAccountDetailsFragment that = (ToUserAccountDetailsFragment) object;
                // Builders built from equal AccountUser values compare equal, because
                // AccountUser.equals decides the value test.
                if (this.arguments.containsKey("accountUser") != that.arguments.containsKey("accountUser")) {
                    return false;
                }
                if (getAccountUser() != null) {
                    return !getAccountUser().equals(that.getAccountUser()) ? false : getActionId() == that.getActionId();
                }
                if (that.getAccountUser() != null) {
                    return false;
                }
                if (getActionId() != that.getActionId()) {
                    return false;
                }
                return true;
            }
            return false;
        }

        public int hashCode() {
            int result = 1;
            // Uses AccountUser.hashCode, so equal users yield equal directions hashes, as equals
            // requires.
            result = 31 * result + (getAccountUser() != null ? getAccountUser().hashCode() : 0);
            return 31 * result + getActionId();
        }

        @NonNull
        public String toString() {
            return "ActionMainFragmentToUserAccountDetailsFragment(actionId=" + getActionId() + "){accountUser=" + getAccountUser() + "}";
        }
    }

    /**
     * Directions for adding selected users to a group, carrying a raw HashMap under the key users.
     */
    public static class ToAdminGroupsAddSelectedUsersFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * The map is rejected if null, but its contents, including empty, are not checked.
         */
        private ToAdminGroupsAddSelectedUsersFragment(@NonNull HashMap users) {
            if (users == null) {
                throw new IllegalArgumentException("Argument \"users\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("users", users);
            }
        }

        @NonNull
        public HashMap getUsers() {
            // Returns the same map instance the caller passed in.
            return (HashMap) this.arguments.get("users");
        }

        public int getActionId() {
            return ResourceIds.actionMainFragmentToAdminGroupsAddSelectedUsersFragment;
        }

        /**
         * Writes users to the Bundle under its own key.
         */
        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("users")) {
                HashMap users = (HashMap) this.arguments.get("users");
                // HashMap implements Serializable and not Parcelable, and the stored map is never
                // null, so this test is false and the map is always written with putSerializable.
                if (Parcelable.class.isAssignableFrom(HashMap.class) || users == null) {
                    result.putParcelable("users", (Parcelable) Parcelable.class.cast(users));
                } else {
                    if (!Serializable.class.isAssignableFrom(HashMap.class)) {
                        throw new UnsupportedOperationException(HashMap.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    result.putSerializable("users", (Serializable) Serializable.class.cast(users));
                }
            }
            return result;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object != null && getClass() == object.getClass()) {
                ToAdminGroupsAddSelectedUsersFragment that = (ToAdminGroupsAddSelectedUsersFragment) object;
                if (this.arguments.containsKey("users") != that.arguments.containsKey("users")) {
                    return false;
                }
                if (getUsers() != null) {
                    // HashMap.equals compares entries, so maps with the same key-value pairs match
                    // regardless of insertion order.
                    return !getUsers().equals(that.getUsers()) ? false : getActionId() == that.getActionId();
                }
                if (that.getUsers() != null) {
                    return false;
                }
                if (getActionId() != that.getActionId()) {
                    return false;
                }
                return true;
            }
            return false;
        }

        public int hashCode() {
            int result = 1;
            // An empty HashMap hashes to 0, giving 31 * 1 + 0 = 31 and then 961 + actionId.
            result = 31 * result + (getUsers() != null ? getUsers().hashCode() : 0);
            return 31 * result + getActionId();
        }

        @NonNull
        public String toString() {
            return "ActionMainFragmentToAdminGroupsAddSelectedUsersFragment(actionId=" + getActionId() + "){users=" + getUsers() + "}";
        }
    }

    /**
     * Directions for the group-details action, with a required group and user map and an optional
     * editMode flag.
     */
    public static class ToGroupDetailsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * userGroup is checked and stored before users is examined, so when both are null the
         * exception names userGroup.
         */
        private ToGroupDetailsFragment(@NonNull UserGroup userGroup, @NonNull HashMap users) {
            if (userGroup == null) {
                throw new IllegalArgumentException("Argument \"userGroup\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("userGroup", userGroup);
                if (users == null) {
                    throw new IllegalArgumentException("Argument \"users\" is marked as non-null but was passed a null value.");
                } else {
                    this.arguments.put("users", users);
                }
            }
        }

        @NonNull
        public ToGroupDetailsFragment setEditMode(boolean editMode) {
            this.arguments.put("editMode", editMode);
            return this;
        }

        @NonNull
        public UserGroup getUserGroup() {
            return (UserGroup) this.arguments.get("userGroup");
        }

        @NonNull
        public HashMap getUsers() {
            return (HashMap) this.arguments.get("users");
        }

        public boolean getEditMode() {
            // Boolean.TRUE.equals gives false both for a missing entry and for a stored false, so
            // reading an unset flag never throws.
            return Boolean.TRUE.equals(this.arguments.get("editMode"));
        }

        public int getActionId() {
            return ResourceIds.actionMainFragmentToGroupDetailsFragment;
        }

        /**
         * Writes userGroup, then users, then editMode, with editMode always present in the result.
         */
        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("userGroup")) {
                UserGroup userGroup = (UserGroup) this.arguments.get("userGroup");
                // The same rule as the Parcelable-or-null form used in the single-file classes,
                // inverted: serialize only a non-null value whose declared type is not Parcelable.
                if (!Parcelable.class.isAssignableFrom(UserGroup.class) && userGroup != null) {
                    if (!Serializable.class.isAssignableFrom(UserGroup.class)) {
                        throw new UnsupportedOperationException(UserGroup.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("userGroup", (Serializable) Serializable.class.cast(userGroup));
                } else {
                    result.putParcelable("userGroup", (Parcelable) Parcelable.class.cast(userGroup));
                }
            }

            if (this.arguments.containsKey("users")) {
                HashMap users = (HashMap) this.arguments.get("users");
                // HashMap is not Parcelable and the map is never null, so users always goes
                // through putSerializable.
                if (!Parcelable.class.isAssignableFrom(HashMap.class) && users != null) {
                    if (!Serializable.class.isAssignableFrom(HashMap.class)) {
                        throw new UnsupportedOperationException(HashMap.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("users", (Serializable) Serializable.class.cast(users));
                } else {
                    result.putParcelable("users", (Parcelable) Parcelable.class.cast(users));
                }
            }

            if (this.arguments.containsKey("editMode")) {
                // The stored value is always a boxed primitive from setEditMode, never null, so
                // unboxing for putBoolean cannot throw.
                result.putBoolean("editMode", (Boolean) this.arguments.get("editMode"));
            } else {
                // An unset flag is written as false, so the receiving screen always finds
                // editMode.
                result.putBoolean("editMode", false);
            }

            return result;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                MainFragmentDirections.ToGroupDetailsFragment that = (MainFragmentDirections.ToGroupDetailsFragment) object;
                // Each argument gets a presence test and then a value test, in the order
                // userGroup, users, editMode; any mismatch returns false at once.
                if (this.arguments.containsKey("userGroup") != that.arguments.containsKey("userGroup")) {
                    return false;
                } else if (this.getUserGroup() != null) {
                    if (!this.getUserGroup().equals(that.getUserGroup())) {
                        return false;
                    }
                } else if (that.getUserGroup() != null) {
                    return false;
                }

                if (this.arguments.containsKey("users") != that.arguments.containsKey("users")) {
                    return false;
                } else if (this.getUsers() != null) {
                    if (!this.getUsers().equals(that.getUsers())) {
                        return false;
                    }
                } else if (that.getUsers() != null) {
                    return false;
                }

                // An unset flag and an explicit false both read as false, but this presence test
                // still tells the two builders apart.
                if (this.arguments.containsKey("editMode") != that.arguments.containsKey("editMode")) {
                    return false;
                } else if (this.getEditMode() != that.getEditMode()) {
                    return false;
                } else {
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.getUserGroup() != null ? this.getUserGroup().hashCode() : 0);
            result = 31 * result + (this.getUsers() != null ? this.getUsers().hashCode() : 0);
            // editMode adds 1 or 0, so unset and false hash alike even though equals separates
            // them. That is allowed, since only equal objects need equal hashes.
            result = 31 * result + (this.getEditMode() ? 1 : 0);
            return 31 * result + this.getActionId();
        }

        @NonNull
        public String toString() {
            // Prints editMode=false both when it was never set and when it was set to false.
            return "ActionMainFragmentToGroupDetailsFragment(actionId=" + this.getActionId() + "){userGroup=" + this.getUserGroup() + ", users=" + this.getUsers() + ", editMode=" + this.getEditMode() + "}";
        }
    }

    /**
     * Directions for the devices filter screen, carrying three required raw lists: devices, users
     * and sessions.
     */
    public static class ToAdminPanelDevicesFiltersFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Checks run in the order devices, users, sessions, each nested inside the previous
         * check's else branch, and the first null stops construction.
         */
        private ToAdminPanelDevicesFiltersFragment(@NonNull ArrayList devices, @NonNull ArrayList users, @NonNull ArrayList sessions) {
            if (devices == null) {
                throw new IllegalArgumentException("Argument \"devices\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("devices", devices);
                if (users == null) {
                    throw new IllegalArgumentException("Argument \"users\" is marked as non-null but was passed a null value.");
                } else {
                    this.arguments.put("users", users);
                    if (sessions == null) {
                        throw new IllegalArgumentException("Argument \"sessions\" is marked as non-null but was passed a null value.");
                    } else {
                        this.arguments.put("sessions", sessions);
                    }
                }
            }
        }

        @NonNull
        public ArrayList getDevices() {
            return (ArrayList) this.arguments.get("devices");
        }

        @NonNull
        public ArrayList getUsers() {
            return (ArrayList) this.arguments.get("users");
        }

        @NonNull
        public ArrayList getSessions() {
            return (ArrayList) this.arguments.get("sessions");
        }

        public int getActionId() {
            return ResourceIds.actionMainFragmentToAdminPanelDevicesFiltersFragment;
        }

        /**
         * Writes the three lists under their own keys in the same order as the constructor.
         */
        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("devices")) {
                ArrayList devices = (ArrayList) this.arguments.get("devices");
                // ArrayList implements Serializable and not Parcelable, so each non-null list
                // takes the putSerializable branch; the exception line is not reached for it.
                if (!Parcelable.class.isAssignableFrom(ArrayList.class) && devices != null) {
                    if (!Serializable.class.isAssignableFrom(ArrayList.class)) {
                        throw new UnsupportedOperationException(ArrayList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("devices", (Serializable) Serializable.class.cast(devices));
                } else {
                    result.putParcelable("devices", (Parcelable) Parcelable.class.cast(devices));
                }
            }

            if (this.arguments.containsKey("users")) {
                ArrayList users = (ArrayList) this.arguments.get("users");
                if (!Parcelable.class.isAssignableFrom(ArrayList.class) && users != null) {
                    if (!Serializable.class.isAssignableFrom(ArrayList.class)) {
                        throw new UnsupportedOperationException(ArrayList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("users", (Serializable) Serializable.class.cast(users));
                } else {
                    result.putParcelable("users", (Parcelable) Parcelable.class.cast(users));
                }
            }

            if (this.arguments.containsKey("sessions")) {
                ArrayList sessions = (ArrayList) this.arguments.get("sessions");
                if (!Parcelable.class.isAssignableFrom(ArrayList.class) && sessions != null) {
                    if (!Serializable.class.isAssignableFrom(ArrayList.class)) {
                        throw new UnsupportedOperationException(ArrayList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("sessions", (Serializable) Serializable.class.cast(sessions));
                } else {
                    result.putParcelable("sessions", (Parcelable) Parcelable.class.cast(sessions));
                }
            }

            return result;
        }

        /**
         * ArrayList.equals compares elements in order, so the same items in a different order make
         * two builders unequal.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                MainFragmentDirections.ToAdminPanelDevicesFiltersFragment that = (MainFragmentDirections.ToAdminPanelDevicesFiltersFragment) object;
                if (this.arguments.containsKey("devices") != that.arguments.containsKey("devices")) {
                    return false;
                } else if (this.getDevices() != null) {
                    if (!this.getDevices().equals(that.getDevices())) {
                        return false;
                    }
                } else if (that.getDevices() != null) {
                    return false;
                }

                if (this.arguments.containsKey("users") != that.arguments.containsKey("users")) {
                    return false;
                } else if (this.getUsers() != null) {
                    if (!this.getUsers().equals(that.getUsers())) {
                        return false;
                    }
                } else if (that.getUsers() != null) {
                    return false;
                }

                if (this.arguments.containsKey("sessions") != that.arguments.containsKey("sessions")) {
                    return false;
                } else if (this.getSessions() != null) {
                    if (!this.getSessions().equals(that.getSessions())) {
                        return false;
                    }
                } else if (that.getSessions() != null) {
                    return false;
                }

                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = 1;
            // Folds the three list hashes in turn. With three empty lists, each hashing to 1: 31 +
            // 1 = 32, 31 * 32 + 1 = 993, 31 * 993 + 1 = 30784, and finally 31 * 30784 + actionId =
            // 954304 + actionId.
            result = 31 * result + (this.getDevices() != null ? this.getDevices().hashCode() : 0);
            result = 31 * result + (this.getUsers() != null ? this.getUsers().hashCode() : 0);
            result = 31 * result + (this.getSessions() != null ? this.getSessions().hashCode() : 0);
            return 31 * result + this.getActionId();
        }

        @NonNull
        public String toString() {
            // Lists are printed through ArrayList.toString, so large lists give long output.
            return "ActionMainFragmentToAdminPanelDevicesFiltersFragment(actionId=" + this.getActionId() + "){devices=" + this.getDevices() + ", users=" + this.getUsers() + ", sessions=" + this.getSessions() + "}";
        }
    }

    /**
     * Directions for the admin backup-job details action, with a required task and user and three
     * optional, nullable extras.
     */
    public static class ToAdminBackupJobDetailsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * task is checked and stored before user is checked, so a double null names task.
         */
        private ToAdminBackupJobDetailsFragment(@NonNull AdminBackupTask task, @NonNull AccountUser user) {
            if (task == null) {
                throw new IllegalArgumentException("Argument \"task\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("task", task);
                if (user == null) {
                    throw new IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.");
                } else {
                    this.arguments.put("user", user);
                }
            }
        }

        @NonNull
        public MainFragmentDirections.ToAdminBackupJobDetailsFragment setTaskDetails(@Nullable AdminBackupTaskDetails taskDetails) {
            this.arguments.put("taskDetails", taskDetails);
            return this;
        }

        @NonNull
        public MainFragmentDirections.ToAdminBackupJobDetailsFragment setSchedule(@Nullable BackupTaskSchedule schedule) {
            this.arguments.put("schedule", schedule);
            return this;
        }

        @NonNull
        public MainFragmentDirections.ToAdminBackupJobDetailsFragment setNotificationSettings(@Nullable NotificationSettings notificationSettings) {
            this.arguments.put("notificationSettings", notificationSettings);
            return this;
        }

        @NonNull
        public AdminBackupTask getTask() {
            return (AdminBackupTask) this.arguments.get("task");
        }

        @NonNull
        public AccountUser getUser() {
            return (AccountUser) this.arguments.get("user");
        }

        @Nullable
        public AdminBackupTaskDetails getTaskDetails() {
            // Null both when the setter was never called and when it was called with null; only
            // equals can tell those cases apart.
            return (AdminBackupTaskDetails) this.arguments.get("taskDetails");
        }

        @Nullable
        public BackupTaskSchedule getSchedule() {
            return (BackupTaskSchedule) this.arguments.get("schedule");
        }

        @Nullable
        public NotificationSettings getNotificationSettings() {
            return (NotificationSettings) this.arguments.get("notificationSettings");
        }

        public int getActionId() {
            return ResourceIds.actionMainFragmentToAdminBackupJobDetailsFragment;
        }

        @NonNull
        public Bundle getArguments() {
            // Writes task and user, then the three optional extras. Each extra key appears in the
            // result whether or not its setter ran.
            Bundle result = new Bundle();
            if (this.arguments.containsKey("task")) {
                AdminBackupTask task = (AdminBackupTask) this.arguments.get("task");
                // Serializes only a non-null task whose declared class is not Parcelable;
                // everything else goes to putParcelable.
                if (!Parcelable.class.isAssignableFrom(AdminBackupTask.class) && task != null) {
                    if (!Serializable.class.isAssignableFrom(AdminBackupTask.class)) {
                        throw new UnsupportedOperationException(AdminBackupTask.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("task", (Serializable) Serializable.class.cast(task));
                } else {
                    result.putParcelable("task", (Parcelable) Parcelable.class.cast(task));
                }
            }

            if (this.arguments.containsKey("user")) {
                AccountUser user = (AccountUser) this.arguments.get("user");
                if (!Parcelable.class.isAssignableFrom(AccountUser.class) && user != null) {
                    if (!Serializable.class.isAssignableFrom(AccountUser.class)) {
                        throw new UnsupportedOperationException(AccountUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("user", (Serializable) Serializable.class.cast(user));
                } else {
                    result.putParcelable("user", (Parcelable) Parcelable.class.cast(user));
                }
            }

            if (this.arguments.containsKey("taskDetails")) {
                AdminBackupTaskDetails taskDetails = (AdminBackupTaskDetails) this.arguments.get("taskDetails");
                // A stored null fails the null test and goes to putParcelable with a null value,
                // so the receiver reads null under this key.
                if (!Parcelable.class.isAssignableFrom(AdminBackupTaskDetails.class) && taskDetails != null) {
                    if (!Serializable.class.isAssignableFrom(AdminBackupTaskDetails.class)) {
                        throw new UnsupportedOperationException(AdminBackupTaskDetails.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("taskDetails", (Serializable) Serializable.class.cast(taskDetails));
                } else {
                    result.putParcelable("taskDetails", (Parcelable) Parcelable.class.cast(taskDetails));
                }
            } else {
                // A never-set extra is written as an explicit null, so the Bundle has the same
                // keys whether or not setTaskDetails was called.
                result.putSerializable("taskDetails", null);
            }

            if (this.arguments.containsKey("schedule")) {
                BackupTaskSchedule schedule = (BackupTaskSchedule) this.arguments.get("schedule");
                if (!Parcelable.class.isAssignableFrom(BackupTaskSchedule.class) && schedule != null) {
                    if (!Serializable.class.isAssignableFrom(BackupTaskSchedule.class)) {
                        throw new UnsupportedOperationException(BackupTaskSchedule.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("schedule", (Serializable) Serializable.class.cast(schedule));
                } else {
                    result.putParcelable("schedule", (Parcelable) Parcelable.class.cast(schedule));
                }
            } else {
                // Same default as taskDetails: an absent schedule becomes a null entry.
                result.putSerializable("schedule", null);
            }

            if (this.arguments.containsKey("notificationSettings")) {
                NotificationSettings notificationSettings = (NotificationSettings) this.arguments.get("notificationSettings");
                if (!Parcelable.class.isAssignableFrom(NotificationSettings.class) && notificationSettings != null) {
                    if (!Serializable.class.isAssignableFrom(NotificationSettings.class)) {
                        throw new UnsupportedOperationException(NotificationSettings.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("notificationSettings", (Serializable) Serializable.class.cast(notificationSettings));
                } else {
                    result.putParcelable("notificationSettings", (Parcelable) Parcelable.class.cast(notificationSettings));
                }
            } else {
                // Same default for notificationSettings, completing the fixed set of five keys.
                result.putSerializable("notificationSettings", null);
            }

            return result;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                MainFragmentDirections.ToAdminBackupJobDetailsFragment that = (MainFragmentDirections.ToAdminBackupJobDetailsFragment) object;
                if (this.arguments.containsKey("task") != that.arguments.containsKey("task")) {
                    return false;
                } else if (this.getTask() != null) {
                    if (!this.getTask().equals(that.getTask())) {
                        return false;
                    }
                } else if (that.getTask() != null) {
                    return false;
                }

                if (this.arguments.containsKey("user") != that.arguments.containsKey("user")) {
                    return false;
                } else if (this.getUser() != null) {
                    if (!this.getUser().equals(that.getUser())) {
                        return false;
                    }
                } else if (that.getUser() != null) {
                    return false;
                }

                // A setter called with null and a setter never called both leave getTaskDetails
                // null, yet this presence test makes the two builders unequal.
                if (this.arguments.containsKey("taskDetails") != that.arguments.containsKey("taskDetails")) {
                    return false;
                } else if (this.getTaskDetails() != null) {
                    if (!this.getTaskDetails().equals(that.getTaskDetails())) {
                        return false;
                    }
                } else if (that.getTaskDetails() != null) {
                    return false;
                }

                if (this.arguments.containsKey("schedule") != that.arguments.containsKey("schedule")) {
                    return false;
                } else if (this.getSchedule() != null) {
                    if (!this.getSchedule().equals(that.getSchedule())) {
                        return false;
                    }
                } else if (that.getSchedule() != null) {
                    return false;
                }

                if (this.arguments.containsKey("notificationSettings") != that.arguments.containsKey("notificationSettings")) {
                    return false;
                } else if (this.getNotificationSettings() != null) {
                    if (!this.getNotificationSettings().equals(that.getNotificationSettings())) {
                        return false;
                    }
                } else if (that.getNotificationSettings() != null) {
                    return false;
                }

                // Reached only after all five argument checks pass.
                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = 1;
            // Folds task, user and the three extras in declaration order; each null extra
            // contributes 0 before the next multiplication by 31.
            result = 31 * result + (this.getTask() != null ? this.getTask().hashCode() : 0);
            result = 31 * result + (this.getUser() != null ? this.getUser().hashCode() : 0);
            result = 31 * result + (this.getTaskDetails() != null ? this.getTaskDetails().hashCode() : 0);
            result = 31 * result + (this.getSchedule() != null ? this.getSchedule().hashCode() : 0);
            result = 31 * result + (this.getNotificationSettings() != null ? this.getNotificationSettings().hashCode() : 0);
            return 31 * result + this.getActionId();
        }

        @NonNull
        public String toString() {
            // Missing extras print as null.
            return "ActionMainFragmentToAdminBackupJobDetailsFragment(actionId=" + this.getActionId() + "){task=" + this.getTask() + ", user=" + this.getUser() + ", taskDetails=" + this.getTaskDetails() + ", schedule=" + this.getSchedule() + ", notificationSettings=" + this.getNotificationSettings() + "}";
        }
    }

    /**
     * Directions for the backup job-list filter screen, carrying the backup tasks and users as
     * required raw lists.
     */
    public static class ToAdminPanelJobListFiltersFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * backupTasks is validated and stored first, then users.
         */
        private ToAdminPanelJobListFiltersFragment(@NonNull ArrayList backupTasks, @NonNull ArrayList users) {
            if (backupTasks == null) {
                throw new IllegalArgumentException("Argument \"backupTasks\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("backupTasks", backupTasks);
                if (users == null) {
                    throw new IllegalArgumentException("Argument \"users\" is marked as non-null but was passed a null value.");
                } else {
                    this.arguments.put("users", users);
                }
            }
        }

        @NonNull
        public ArrayList getBackupTasks() {
            return (ArrayList) this.arguments.get("backupTasks");
        }

        @NonNull
        public ArrayList getUsers() {
            return (ArrayList) this.arguments.get("users");
        }

        public int getActionId() {
            return ResourceIds.actionMainFragmentToAdminPanelJobListFiltersFragment;
        }

        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("backupTasks")) {
                ArrayList backupTasks = (ArrayList) this.arguments.get("backupTasks");
                // ArrayList is Serializable and not Parcelable, and the list is never null after
                // construction, so both lists are written with putSerializable.
                if (!Parcelable.class.isAssignableFrom(ArrayList.class) && backupTasks != null) {
                    if (!Serializable.class.isAssignableFrom(ArrayList.class)) {
                        throw new UnsupportedOperationException(ArrayList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("backupTasks", (Serializable) Serializable.class.cast(backupTasks));
                } else {
                    result.putParcelable("backupTasks", (Parcelable) Parcelable.class.cast(backupTasks));
                }
            }

            if (this.arguments.containsKey("users")) {
                ArrayList users = (ArrayList) this.arguments.get("users");
                if (!Parcelable.class.isAssignableFrom(ArrayList.class) && users != null) {
                    if (!Serializable.class.isAssignableFrom(ArrayList.class)) {
                        throw new UnsupportedOperationException(ArrayList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("users", (Serializable) Serializable.class.cast(users));
                } else {
                    result.putParcelable("users", (Parcelable) Parcelable.class.cast(users));
                }
            }

            return result;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                MainFragmentDirections.ToAdminPanelJobListFiltersFragment that = (MainFragmentDirections.ToAdminPanelJobListFiltersFragment) object;
                // backupTasks is compared first, then users, then the action id; the first
                // mismatch ends the check.
                if (this.arguments.containsKey("backupTasks") != that.arguments.containsKey("backupTasks")) {
                    return false;
                } else if (this.getBackupTasks() != null) {
                    if (!this.getBackupTasks().equals(that.getBackupTasks())) {
                        return false;
                    }
                } else if (that.getBackupTasks() != null) {
                    return false;
                }

                if (this.arguments.containsKey("users") != that.arguments.containsKey("users")) {
                    return false;
                } else if (this.getUsers() != null) {
                    if (!this.getUsers().equals(that.getUsers())) {
                        return false;
                    }
                } else if (that.getUsers() != null) {
                    return false;
                }

                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = 1;
            // Two empty lists give 31 + 1 = 32, then 31 * 32 + 1 = 993, then 31 * 993 + actionId =
            // 30783 + actionId.
            result = 31 * result + (this.getBackupTasks() != null ? this.getBackupTasks().hashCode() : 0);
            result = 31 * result + (this.getUsers() != null ? this.getUsers().hashCode() : 0);
            return 31 * result + this.getActionId();
        }

        @NonNull
        public String toString() {
            return "ActionMainFragmentToAdminPanelJobListFiltersFragment(actionId=" + this.getActionId() + "){backupTasks=" + this.getBackupTasks() + ", users=" + this.getUsers() + "}";
        }
    }

    /**
     * Directions for the category action, carrying one required file model under fileModel.
     */
    public static class ToCategoryFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Throws on null before storing, so getFileModel never returns null for a constructed
         * instance.
         */
        private ToCategoryFragment(@NonNull FileLocalModel fileModel) {
            if (fileModel == null) {
                throw new IllegalArgumentException("Argument \"fileModel\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("fileModel", fileModel);
            }
        }

        @NonNull
        public FileLocalModel getFileModel() {
            return (FileLocalModel) this.arguments.get("fileModel");
        }

        public int getActionId() {
            return ResourceIds.actionMainFragmentToCategoryFragment;
        }

        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("fileModel")) {
                FileLocalModel fileModel = (FileLocalModel) this.arguments.get("fileModel");
                // FileLocalModel's interfaces fix the branch. A model that is neither Parcelable
                // nor Serializable makes getArguments throw for every instance.
                if (Parcelable.class.isAssignableFrom(FileLocalModel.class) || fileModel == null) {
                    result.putParcelable("fileModel", (Parcelable) Parcelable.class.cast(fileModel));
                } else {
                    if (!Serializable.class.isAssignableFrom(FileLocalModel.class)) {
                        throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("fileModel", (Serializable) Serializable.class.cast(fileModel));
                }
            }

            return result;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                MainFragmentDirections.ToCategoryFragment that = (MainFragmentDirections.ToCategoryFragment) object;
                // Presence never differs here, since the constructor always stores fileModel; the
                // value test decides.
                if (this.arguments.containsKey("fileModel") != that.arguments.containsKey("fileModel")) {
                    return false;
                } else if (this.getFileModel() != null) {
                    if (!this.getFileModel().equals(that.getFileModel())) {
                        return false;
                    }
                } else if (that.getFileModel() != null) {
                    return false;
                }

                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = 1;
            // With a model hash of h, the result is 31 * (31 + h) + actionId.
            result = 31 * result + (this.getFileModel() != null ? this.getFileModel().hashCode() : 0);
            return 31 * result + this.getActionId();
        }

        @NonNull
        public String toString() {
            return "ActionMainFragmentToCategoryFragment(actionId=" + this.getActionId() + "){fileModel=" + this.getFileModel() + "}";
        }
    }

    /**
     * Directions for the move action, carrying the file under the key fileToMove.
     */
    public static class ToFileMoveFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Rejects a null file, so the fileToMove key is always set.
         */
        private ToFileMoveFragment(@NonNull FileLocalModel fileToMove) {
            if (fileToMove == null) {
                throw new IllegalArgumentException("Argument \"fileToMove\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("fileToMove", fileToMove);
            }
        }

        @NonNull
        public FileLocalModel getFileToMove() {
            return (FileLocalModel) this.arguments.get("fileToMove");
        }

        public int getActionId() {
            return ResourceIds.actionMainFragmentToFileMoveFragment;
        }

        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("fileToMove")) {
                FileLocalModel fileToMove = (FileLocalModel) this.arguments.get("fileToMove");
                // Parcelable is preferred over Serializable when FileLocalModel implements both.
                if (Parcelable.class.isAssignableFrom(FileLocalModel.class) || fileToMove == null) {
                    result.putParcelable("fileToMove", (Parcelable) Parcelable.class.cast(fileToMove));
                } else {
                    if (!Serializable.class.isAssignableFrom(FileLocalModel.class)) {
                        throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("fileToMove", (Serializable) Serializable.class.cast(fileToMove));
                }
            }

            return result;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                MainFragmentDirections.ToFileMoveFragment that = (MainFragmentDirections.ToFileMoveFragment) object;
                // Equal only with another move builder holding an equal file; a copy builder with
                // the same file differs by class.
                if (this.arguments.containsKey("fileToMove") != that.arguments.containsKey("fileToMove")) {
                    return false;
                } else if (this.getFileToMove() != null) {
                    if (!this.getFileToMove().equals(that.getFileToMove())) {
                        return false;
                    }
                } else if (that.getFileToMove() != null) {
                    return false;
                }

                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = 1;
            // Same 31-based fold as the other single-file classes, so a move and a copy builder
            // for one file hash alike but are still unequal.
            result = 31 * result + (this.getFileToMove() != null ? this.getFileToMove().hashCode() : 0);
            return 31 * result + this.getActionId();
        }

        @NonNull
        public String toString() {
            return "ActionMainFragmentToFileMoveFragment(actionId=" + this.getActionId() + "){fileToMove=" + this.getFileToMove() + "}";
        }
    }

    /**
     * Directions for the backup-settings action, carrying a device identifier as a plain String.
     */
    public static class ToBackupSettingsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Only a null string is rejected; an empty string is stored as given.
         */
        private ToBackupSettingsFragment(@NonNull String device) {
            if (device == null) {
                throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("device", device);
            }
        }

        @NonNull
        public String getDevice() {
            return (String) this.arguments.get("device");
        }

        public int getActionId() {
            return ResourceIds.actionMainFragmentToBackupSettingsFragment;
        }

        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("device")) {
                // A String goes straight into the Bundle with putString, so no Parcelable or
                // Serializable test is needed.
                result.putString("device", (String) this.arguments.get("device"));
            }

            return result;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                MainFragmentDirections.ToBackupSettingsFragment that = (MainFragmentDirections.ToBackupSettingsFragment) object;
                // String.equals compares the device strings by content, and the action-id check
                // follows.
                if (this.arguments.containsKey("device") != that.arguments.containsKey("device")) {
                    return false;
                } else if (this.getDevice() != null) {
                    if (!this.getDevice().equals(that.getDevice())) {
                        return false;
                    }
                } else if (that.getDevice() != null) {
                    return false;
                }

                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = 1;
            // With device "", whose hash is 0, the result is 31 * 31 + actionId = 961 + actionId.
            result = 31 * result + (this.getDevice() != null ? this.getDevice().hashCode() : 0);
            return 31 * result + this.getActionId();
        }

        @NonNull
        public String toString() {
            return "ActionMainFragmentToBackupSettingsFragment(actionId=" + this.getActionId() + "){device=" + this.getDevice() + "}";
        }
    }

    /**
     * Directions for the edit-tags action, carrying the file under the key tagsEditSelectedFile.
     */
    public static class ToEditTagsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * The null check runs first, so a rejected file leaves no entry behind.
         */
        private ToEditTagsFragment(@NonNull FileLocalModel tagsEditSelectedFile) {
            if (tagsEditSelectedFile == null) {
                throw new IllegalArgumentException("Argument \"tagsEditSelectedFile\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("tagsEditSelectedFile", tagsEditSelectedFile);
            }
        }

        @NonNull
        public FileLocalModel getTagsEditSelectedFile() {
            return (FileLocalModel) this.arguments.get("tagsEditSelectedFile");
        }

        public int getActionId() {
            return ResourceIds.actionMainFragmentToEditTagsFragment;
        }

        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("tagsEditSelectedFile")) {
                FileLocalModel tagsEditSelectedFile = (FileLocalModel) this.arguments.get("tagsEditSelectedFile");
                // A FileLocalModel that implements Parcelable is parcelled; otherwise it must be
                // Serializable or getArguments throws.
                if (Parcelable.class.isAssignableFrom(FileLocalModel.class) || tagsEditSelectedFile == null) {
                    result.putParcelable("tagsEditSelectedFile", (Parcelable) Parcelable.class.cast(tagsEditSelectedFile));
                } else {
                    if (!Serializable.class.isAssignableFrom(FileLocalModel.class)) {
                        throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("tagsEditSelectedFile", (Serializable) Serializable.class.cast(tagsEditSelectedFile));
                }
            }

            return result;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                MainFragmentDirections.ToEditTagsFragment that = (MainFragmentDirections.ToEditTagsFragment) object;
                // Two edit-tags builders match when their files are equal under
                // FileLocalModel.equals.
                if (this.arguments.containsKey("tagsEditSelectedFile") != that.arguments.containsKey("tagsEditSelectedFile")) {
                    return false;
                } else if (this.getTagsEditSelectedFile() != null) {
                    if (!this.getTagsEditSelectedFile().equals(that.getTagsEditSelectedFile())) {
                        return false;
                    }
                } else if (that.getTagsEditSelectedFile() != null) {
                    return false;
                }

                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = 1;
            // The file's hash goes through the same 31-based fold as the other single-file
            // classes.
            result = 31 * result + (this.getTagsEditSelectedFile() != null ? this.getTagsEditSelectedFile().hashCode() : 0);
            return 31 * result + this.getActionId();
        }

        @NonNull
        public String toString() {
            return "ActionMainFragmentToEditTagsFragment(actionId=" + this.getActionId() + "){tagsEditSelectedFile=" + this.getTagsEditSelectedFile() + "}";
        }
    }

    /**
     * Directions for the admin add-user action, carrying a primitive fullQuota.
     */
    public static class ToAdminUsersAddFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * The long is boxed to Long on insertion, so the key is always present and getFullQuota's
         * unboxing cannot meet null.
         */
        private ToAdminUsersAddFragment(long fullQuota) {
            this.arguments.put("fullQuota", fullQuota);
        }

        public long getFullQuota() {
            // Unboxes the stored Long; any long value, including 0 and negatives, is returned
            // unchanged.
            return (Long) this.arguments.get("fullQuota");
        }

        public int getActionId() {
            return ResourceIds.actionMainFragmentToAdminUsersAddFragment;
        }

        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("fullQuota")) {
                // The cast plus unboxing feeds putLong; the key is always written since the
                // constructor always stores it.
                result.putLong("fullQuota", (Long) this.arguments.get("fullQuota"));
            }

            return result;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                MainFragmentDirections.ToAdminUsersAddFragment that = (MainFragmentDirections.ToAdminUsersAddFragment) object;
                if (this.arguments.containsKey("fullQuota") != that.arguments.containsKey("fullQuota")) {
                    return false;
                } else if (this.getFullQuota() != that.getFullQuota()) {
                    return false;
                } else {
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = 1;
            // Shift binds tighter than XOR, so this is v ^ (v >>> 32), folding the high 32 bits
            // into the low 32 bits, the same value Long.hashCode gives. For fullQuota 5 the term
            // is 5; for 4294967297, whose high and low words are both 1, it is 0.
            result = 31 * result + (int) (this.getFullQuota() ^ this.getFullQuota() >>> 32);
            return 31 * result + this.getActionId();
        }

        @NonNull
        public String toString() {
            return "ActionMainFragmentToAdminUsersAddFragment(actionId=" + this.getActionId() + "){fullQuota=" + this.getFullQuota() + "}";
        }
    }

    /**
     * Directions for the admin device-details action, with a required device and user and an
     * optional, nullable session.
     */
    public static class ToAdminDeviceDetailsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * device is checked and stored first, then user, so a double null names device.
         */
        private ToAdminDeviceDetailsFragment(@NonNull AdminDevice device, @NonNull AccountUser user) {
            if (device == null) {
                throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("device", device);
                if (user == null) {
                    throw new IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.");
                } else {
                    this.arguments.put("user", user);
                }
            }
        }

        @NonNull
        public ToAdminDeviceDetailsFragment setSession(@Nullable AdminUserSession session) {
            this.arguments.put("session", session);
            return this;
        }

        @NonNull
        public AdminDevice getDevice() {
            return (AdminDevice) this.arguments.get("device");
        }

        @Nullable
        public AdminUserSession getSession() {
            // Null when no session was set and when it was set to null.
            return (AdminUserSession) this.arguments.get("session");
        }

        @NonNull
        public AccountUser getUser() {
            return (AccountUser) this.arguments.get("user");
        }

        public int getActionId() {
            return ResourceIds.actionMainFragmentToAdminDeviceDetailsFragment;
        }

        @NonNull
        public Bundle getArguments() {
            // Writes device, then session, then user. Session is always present, as an explicit
            // null when the setter was never called.
            Bundle result = new Bundle();
            if (this.arguments.containsKey("device")) {
                AdminDevice device = (AdminDevice) this.arguments.get("device");
                if (!Parcelable.class.isAssignableFrom(AdminDevice.class) && device != null) {
                    if (!Serializable.class.isAssignableFrom(AdminDevice.class)) {
                        throw new UnsupportedOperationException(AdminDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("device", (Serializable) Serializable.class.cast(device));
                } else {
                    result.putParcelable("device", (Parcelable) Parcelable.class.cast(device));
                }
            }

            if (this.arguments.containsKey("session")) {
                AdminUserSession session = (AdminUserSession) this.arguments.get("session");
                // A stored null session skips serialization and goes to putParcelable with null.
                if (!Parcelable.class.isAssignableFrom(AdminUserSession.class) && session != null) {
                    if (!Serializable.class.isAssignableFrom(AdminUserSession.class)) {
                        throw new UnsupportedOperationException(AdminUserSession.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("session", (Serializable) Serializable.class.cast(session));
                } else {
                    result.putParcelable("session", (Parcelable) Parcelable.class.cast(session));
                }
            } else {
                // The default for an unset session is an explicit null entry, so the receiver
                // always finds the key.
                result.putSerializable("session", null);
            }

            if (this.arguments.containsKey("user")) {
                AccountUser user = (AccountUser) this.arguments.get("user");
                if (!Parcelable.class.isAssignableFrom(AccountUser.class) && user != null) {
                    if (!Serializable.class.isAssignableFrom(AccountUser.class)) {
                        throw new UnsupportedOperationException(AccountUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("user", (Serializable) Serializable.class.cast(user));
                } else {
                    result.putParcelable("user", (Parcelable) Parcelable.class.cast(user));
                }
            }

            return result;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                MainFragmentDirections.ToAdminDeviceDetailsFragment that = (MainFragmentDirections.ToAdminDeviceDetailsFragment) object;
                if (this.arguments.containsKey("device") != that.arguments.containsKey("device")) {
                    return false;
                } else if (this.getDevice() != null) {
                    if (!this.getDevice().equals(that.getDevice())) {
                        return false;
                    }
                } else if (that.getDevice() != null) {
                    return false;
                }

                // A setter called with null and a setter never called are unequal here, even
                // though getSession returns null in both.
                if (this.arguments.containsKey("session") != that.arguments.containsKey("session")) {
                    return false;
                } else if (this.getSession() != null) {
                    if (!this.getSession().equals(that.getSession())) {
                        return false;
                    }
                } else if (that.getSession() != null) {
                    return false;
                }

                if (this.arguments.containsKey("user") != that.arguments.containsKey("user")) {
                    return false;
                } else if (this.getUser() != null) {
                    if (!this.getUser().equals(that.getUser())) {
                        return false;
                    }
                } else if (that.getUser() != null) {
                    return false;
                }

                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = 1;
            // Folds device, session and user in that order; a null session contributes 0.
            result = 31 * result + (this.getDevice() != null ? this.getDevice().hashCode() : 0);
            result = 31 * result + (this.getSession() != null ? this.getSession().hashCode() : 0);
            result = 31 * result + (this.getUser() != null ? this.getUser().hashCode() : 0);
            return 31 * result + this.getActionId();
        }

        @NonNull
        public String toString() {
            // The session prints as null when absent.
            return "ActionMainFragmentToAdminDeviceDetailsFragment(actionId=" + this.getActionId() + "){device=" + this.getDevice() + ", session=" + this.getSession() + ", user=" + this.getUser() + "}";
        }
    }

    /**
     * Directions for the admin device login-history action, carrying a primitive userId and a
     * required session id string, sid.
     */
    public static class ToAdminDevicesDetailsLoginHistoryFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ToAdminDevicesDetailsLoginHistoryFragment(long userId, @NonNull String sid) {
            // userId is boxed and stored before sid is checked, but a null sid still throws and no
            // instance is returned.
            this.arguments.put("userId", userId);
            if (sid == null) {
                throw new IllegalArgumentException("Argument \"sid\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("sid", sid);
            }
        }

        public long getUserId() {
            // Unboxes the Long stored by the constructor, which is always present.
            return (Long) this.arguments.get("userId");
        }

        @NonNull
        public String getSid() {
            return (String) this.arguments.get("sid");
        }

        public int getActionId() {
            return ResourceIds.actionMainFragmentToAdminDevicesDetailsLoginHistoryFragment;
        }

        @NonNull
        public Bundle getArguments() {
            // userId goes in with putLong and sid with putString; both keys are always written
            // because the constructor sets both.
            Bundle result = new Bundle();
            if (this.arguments.containsKey("userId")) {
                result.putLong("userId", (Long) this.arguments.get("userId"));
            }

            if (this.arguments.containsKey("sid")) {
                result.putString("sid", (String) this.arguments.get("sid"));
            }

            return result;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                MainFragmentDirections.ToAdminDevicesDetailsLoginHistoryFragment that = (MainFragmentDirections.ToAdminDevicesDetailsLoginHistoryFragment) object;
                // userId presence and value are checked first, then sid in the same else-if chain;
                // the action-id comparison runs only if no branch returned false.
                if (this.arguments.containsKey("userId") != that.arguments.containsKey("userId")) {
                    return false;
                } else if (this.getUserId() != that.getUserId()) {
                    return false;
                } else if (this.arguments.containsKey("sid") != that.arguments.containsKey("sid")) {
                    return false;
                } else if (this.getSid() != null) {
                    if (!this.getSid().equals(that.getSid())) {
                        return false;
                    }
                } else if (that.getSid() != null) {
                    return false;
                }

                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = 1;
            // userId is folded with v ^ (v >>> 32). For userId 7: 31 * 1 + 7 = 38, then 31 * 38 +
            // hash(sid), then 31 times that plus actionId.
            result = 31 * result + (int) (this.getUserId() ^ this.getUserId() >>> 32);
            result = 31 * result + (this.getSid() != null ? this.getSid().hashCode() : 0);
            return 31 * result + this.getActionId();
        }

        @NonNull
        public String toString() {
            // Prints userId and sid as stored.
            return "ActionMainFragmentToAdminDevicesDetailsLoginHistoryFragment(actionId=" + this.getActionId() + "){userId=" + this.getUserId() + ", sid=" + this.getSid() + "}";
        }
    }

    /**
     * Directions for the partner client-details action, carrying a PartnerService under the key
     * client.
     */
    public static class ToPartnerClientDetailsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * The client is required and is checked before storing.
         */
        private ToPartnerClientDetailsFragment(@NonNull PartnerService client) {
            if (client == null) {
                throw new IllegalArgumentException("Argument \"client\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("client", client);
            }
        }

        @NonNull
        public PartnerService getClient() {
            return (PartnerService) this.arguments.get("client");
        }

        public int getActionId() {
            return ResourceIds.actionMainFragmentToPartnerClientDetailsFragment;
        }

        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("client")) {
                PartnerService client = (PartnerService) this.arguments.get("client");
                // The branch is fixed by whether PartnerService implements Parcelable. If it
                // implements neither interface, getArguments throws every time.
                if (Parcelable.class.isAssignableFrom(PartnerService.class) || client == null) {
                    result.putParcelable("client", (Parcelable) Parcelable.class.cast(client));
                } else {
                    if (!Serializable.class.isAssignableFrom(PartnerService.class)) {
                        throw new UnsupportedOperationException(PartnerService.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("client", (Serializable) Serializable.class.cast(client));
                }
            }

            return result;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                MainFragmentDirections.ToPartnerClientDetailsFragment that = (MainFragmentDirections.ToPartnerClientDetailsFragment) object;
                // Two builders match when their clients are equal under PartnerService.equals and
                // the action ids agree.
                if (this.arguments.containsKey("client") != that.arguments.containsKey("client")) {
                    return false;
                } else if (this.getClient() != null) {
                    if (!this.getClient().equals(that.getClient())) {
                        return false;
                    }
                } else if (that.getClient() != null) {
                    return false;
                }

                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = 1;
            // Uses PartnerService.hashCode, so equal clients give equal directions hashes.
            result = 31 * result + (this.getClient() != null ? this.getClient().hashCode() : 0);
            return 31 * result + this.getActionId();
        }

        @NonNull
        public String toString() {
            return "ActionMainFragmentToPartnerClientDetailsFragment(actionId=" + this.getActionId() + "){client=" + this.getClient() + "}";
        }
    }

    /**
     * Directions for the partner clients filter screen, carrying a raw HashMap of product options.
     */
    public static class ToPartnerClientsFiltersFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * The map must be non-null; an empty map is accepted.
         */
        private ToPartnerClientsFiltersFragment(@NonNull HashMap productOptions) {
            if (productOptions == null) {
                throw new IllegalArgumentException("Argument \"productOptions\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("productOptions", productOptions);
            }
        }

        @NonNull
        public HashMap getProductOptions() {
            return (HashMap) this.arguments.get("productOptions");
        }

        public int getActionId() {
            return ResourceIds.actionMainFragmentToPartnerClientsFiltersFragment;
        }

        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("productOptions")) {
                HashMap productOptions = (HashMap) this.arguments.get("productOptions");
                // HashMap is Serializable and not Parcelable, so productOptions is always written
                // with putSerializable.
                if (!Parcelable.class.isAssignableFrom(HashMap.class) && productOptions != null) {
                    if (!Serializable.class.isAssignableFrom(HashMap.class)) {
                        throw new UnsupportedOperationException(HashMap.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("productOptions", (Serializable) Serializable.class.cast(productOptions));
                } else {
                    result.putParcelable("productOptions", (Parcelable) Parcelable.class.cast(productOptions));
                }
            }

            return result;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                MainFragmentDirections.ToPartnerClientsFiltersFragment that = (MainFragmentDirections.ToPartnerClientsFiltersFragment) object;
                // HashMap.equals compares entries regardless of insertion order.
                if (this.arguments.containsKey("productOptions") != that.arguments.containsKey("productOptions")) {
                    return false;
                } else if (this.getProductOptions() != null) {
                    if (!this.getProductOptions().equals(that.getProductOptions())) {
                        return false;
                    }
                } else if (that.getProductOptions() != null) {
                    return false;
                }

                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = 1;
            // An empty map hashes to 0, giving 31 and then 961 + actionId.
            result = 31 * result + (this.getProductOptions() != null ? this.getProductOptions().hashCode() : 0);
            return 31 * result + this.getActionId();
        }

        @NonNull
        public String toString() {
            return "ActionMainFragmentToPartnerClientsFiltersFragment(actionId=" + this.getActionId() + "){productOptions=" + this.getProductOptions() + "}";
        }
    }

    /**
     * Directions with the same argument set as the admin device-details directions — required
     * device and user, optional session — under their own action id.
     */
    public static class ToEvreLioDevicesDetailsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * device is validated and stored, then user; the first null aborts construction.
         */
        private ToEvreLioDevicesDetailsFragment(@NonNull AdminDevice device, @NonNull AccountUser user) {
            if (device == null) {
                throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("device", device);
                if (user == null) {
                    throw new IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.");
                } else {
                    this.arguments.put("user", user);
                }
            }
        }

        @NonNull
        public ToEvreLioDevicesDetailsFragment setSession(@Nullable AdminUserSession session) {
            this.arguments.put("session", session);
            return this;
        }

        @NonNull
        public AdminDevice getDevice() {
            return (AdminDevice) this.arguments.get("device");
        }

        @Nullable
        public AdminUserSession getSession() {
            return (AdminUserSession) this.arguments.get("session");
        }

        @NonNull
        public AccountUser getUser() {
            return (AccountUser) this.arguments.get("user");
        }

        public int getActionId() {
            return ResourceIds.actionMainFragmentToEvreLioDevicesDetailsFragment;
        }

        @NonNull
        public Bundle getArguments() {
            // Same Bundle layout as ToAdminDeviceDetailsFragment, so a destination reading device,
            // session and user accepts either action's arguments.
            Bundle result = new Bundle();
            if (this.arguments.containsKey("device")) {
                AdminDevice device = (AdminDevice) this.arguments.get("device");
                if (!Parcelable.class.isAssignableFrom(AdminDevice.class) && device != null) {
                    if (!Serializable.class.isAssignableFrom(AdminDevice.class)) {
                        throw new UnsupportedOperationException(AdminDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("device", (Serializable) Serializable.class.cast(device));
                } else {
                    result.putParcelable("device", (Parcelable) Parcelable.class.cast(device));
                }
            }

            if (this.arguments.containsKey("session")) {
                AdminUserSession session = (AdminUserSession) this.arguments.get("session");
                if (!Parcelable.class.isAssignableFrom(AdminUserSession.class) && session != null) {
                    if (!Serializable.class.isAssignableFrom(AdminUserSession.class)) {
                        throw new UnsupportedOperationException(AdminUserSession.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("session", (Serializable) Serializable.class.cast(session));
                } else {
                    result.putParcelable("session", (Parcelable) Parcelable.class.cast(session));
                }
            } else {
                // An unset session becomes an explicit null entry.
                result.putSerializable("session", null);
            }

            if (this.arguments.containsKey("user")) {
                AccountUser user = (AccountUser) this.arguments.get("user");
                if (!Parcelable.class.isAssignableFrom(AccountUser.class) && user != null) {
                    if (!Serializable.class.isAssignableFrom(AccountUser.class)) {
                        throw new UnsupportedOperationException(AccountUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("user", (Serializable) Serializable.class.cast(user));
                } else {
                    result.putParcelable("user", (Parcelable) Parcelable.class.cast(user));
                }
            }

            return result;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                // Class equality keeps this class from matching ToAdminDeviceDetailsFragment, even
                // when device, session and user are all equal.
                MainFragmentDirections.ToEvreLioDevicesDetailsFragment that = (MainFragmentDirections.ToEvreLioDevicesDetailsFragment) object;
                if (this.arguments.containsKey("device") != that.arguments.containsKey("device")) {
                    return false;
                } else if (this.getDevice() != null) {
                    if (!this.getDevice().equals(that.getDevice())) {
                        return false;
                    }
                } else if (that.getDevice() != null) {
                    return false;
                }

                if (this.arguments.containsKey("session") != that.arguments.containsKey("session")) {
                    return false;
                } else if (this.getSession() != null) {
                    if (!this.getSession().equals(that.getSession())) {
                        return false;
                    }
                } else if (that.getSession() != null) {
                    return false;
                }

                if (this.arguments.containsKey("user") != that.arguments.containsKey("user")) {
                    return false;
                } else if (this.getUser() != null) {
                    if (!this.getUser().equals(that.getUser())) {
                        return false;
                    }
                } else if (that.getUser() != null) {
                    return false;
                }

                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = 1;
            // Same fold as the admin device-details class; the hashes differ only through the
            // action id.
            result = 31 * result + (this.getDevice() != null ? this.getDevice().hashCode() : 0);
            result = 31 * result + (this.getSession() != null ? this.getSession().hashCode() : 0);
            result = 31 * result + (this.getUser() != null ? this.getUser().hashCode() : 0);
            return 31 * result + this.getActionId();
        }

        @NonNull
        public String toString() {
            return "ActionMainFragmentToEvreLioDevicesDetailsFragment(actionId=" + this.getActionId() + "){device=" + this.getDevice() + ", session=" + this.getSession() + ", user=" + this.getUser() + "}";
        }
    }

    /**
     * Directions for the partner device login-history action, carrying userId, accountId and sid.
     */
    public static class ToPartnerDevicesDetailsLoginHistoryFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Both longs are boxed and stored unconditionally, so only sid can make construction
         * throw.
         */
        private ToPartnerDevicesDetailsLoginHistoryFragment(long userId, long accountId, @NonNull String sid) {
            this.arguments.put("userId", userId);
            this.arguments.put("accountId", accountId);
            if (sid == null) {
                throw new IllegalArgumentException("Argument \"sid\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("sid", sid);
            }
        }

        /**
         * Unboxes the stored Long; the key is always present.
         */
        public long getUserId() {
            return (Long) this.arguments.get("userId");
        }

        /**
         * Unboxes accountId, which the constructor always stores.
         */
        public long getAccountId() {
            return (Long) this.arguments.get("accountId");
        }

        @NonNull
        public String getSid() {
            return (String) this.arguments.get("sid");
        }

        public int getActionId() {
            return ResourceIds.actionMainFragmentToPartnerDevicesDetailsLoginHistoryFragment;
        }

        @NonNull
        public Bundle getArguments() {
            // Writes userId and accountId with putLong and sid with putString, in constructor
            // order.
            Bundle result = new Bundle();
            if (this.arguments.containsKey("userId")) {
                result.putLong("userId", (Long) this.arguments.get("userId"));
            }

            if (this.arguments.containsKey("accountId")) {
                result.putLong("accountId", (Long) this.arguments.get("accountId"));
            }

            if (this.arguments.containsKey("sid")) {
                result.putString("sid", (String) this.arguments.get("sid"));
            }

            return result;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                MainFragmentDirections.ToPartnerDevicesDetailsLoginHistoryFragment that = (MainFragmentDirections.ToPartnerDevicesDetailsLoginHistoryFragment) object;
                // Checks userId, then accountId, then sid, each presence before value, in one
                // else-if chain.
                if (this.arguments.containsKey("userId") != that.arguments.containsKey("userId")) {
                    return false;
                } else if (this.getUserId() != that.getUserId()) {
                    return false;
                } else if (this.arguments.containsKey("accountId") != that.arguments.containsKey("accountId")) {
                    return false;
                } else if (this.getAccountId() != that.getAccountId()) {
                    return false;
                } else if (this.arguments.containsKey("sid") != that.arguments.containsKey("sid")) {
                    return false;
                } else if (this.getSid() != null) {
                    if (!this.getSid().equals(that.getSid())) {
                        return false;
                    }
                } else if (that.getSid() != null) {
                    return false;
                }

                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = 1;
            // Each long is folded as v ^ (v >>> 32). With userId 1 and accountId 2: 31 + 1 = 32,
            // then 31 * 32 + 2 = 994, then sid and the action id follow.
            result = 31 * result + (int) (this.getUserId() ^ this.getUserId() >>> 32);
            result = 31 * result + (int) (this.getAccountId() ^ this.getAccountId() >>> 32);
            result = 31 * result + (this.getSid() != null ? this.getSid().hashCode() : 0);
            return 31 * result + this.getActionId();
        }

        @NonNull
        public String toString() {
            // Prints the three arguments in constructor order.
            return "ActionMainFragmentToPartnerDevicesDetailsLoginHistoryFragment(actionId=" + this.getActionId() + "){userId=" + this.getUserId() + ", accountId=" + this.getAccountId() + ", sid=" + this.getSid() + "}";
        }
    }

    /**
     * Directions with the same argument set as the admin backup-job details directions, under a
     * partner action id.
     */
    public static class ToPartnerBackupJobDetailsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * task is required before user, so a double null names task.
         */
        private ToPartnerBackupJobDetailsFragment(@NonNull AdminBackupTask task, @NonNull AccountUser user) {
            if (task == null) {
                throw new IllegalArgumentException("Argument \"task\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("task", task);
                if (user == null) {
                    throw new IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.");
                } else {
                    this.arguments.put("user", user);
                }
            }
        }

        @NonNull
        public ToPartnerBackupJobDetailsFragment setTaskDetails(@Nullable AdminBackupTaskDetails taskDetails) {
            this.arguments.put("taskDetails", taskDetails);
            return this;
        }

        @NonNull
        public ToPartnerBackupJobDetailsFragment setSchedule(@Nullable BackupTaskSchedule schedule) {
            this.arguments.put("schedule", schedule);
            return this;
        }

        @NonNull
        public ToPartnerBackupJobDetailsFragment setNotificationSettings(@Nullable NotificationSettings notificationSettings) {
            this.arguments.put("notificationSettings", notificationSettings);
            return this;
        }

        @NonNull
        public AdminBackupTask getTask() {
            return (AdminBackupTask) this.arguments.get("task");
        }

        @NonNull
        public AccountUser getUser() {
            return (AccountUser) this.arguments.get("user");
        }

        @Nullable
        public AdminBackupTaskDetails getTaskDetails() {
            // Null whether or not the setter ran with null.
            return (AdminBackupTaskDetails) this.arguments.get("taskDetails");
        }

        @Nullable
        public BackupTaskSchedule getSchedule() {
            return (BackupTaskSchedule) this.arguments.get("schedule");
        }

        @Nullable
        public NotificationSettings getNotificationSettings() {
            return (NotificationSettings) this.arguments.get("notificationSettings");
        }

        public int getActionId() {
            return ResourceIds.actionMainFragmentToPartnerBackupJobDetailsFragment;
        }

        @NonNull
        public Bundle getArguments() {
            // Produces the same five keys as ToAdminBackupJobDetailsFragment, with absent extras
            // written as null.
            Bundle result = new Bundle();
            if (this.arguments.containsKey("task")) {
                AdminBackupTask task = (AdminBackupTask) this.arguments.get("task");
                if (!Parcelable.class.isAssignableFrom(AdminBackupTask.class) && task != null) {
                    if (!Serializable.class.isAssignableFrom(AdminBackupTask.class)) {
                        throw new UnsupportedOperationException(AdminBackupTask.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("task", (Serializable) Serializable.class.cast(task));
                } else {
                    result.putParcelable("task", (Parcelable) Parcelable.class.cast(task));
                }
            }

            if (this.arguments.containsKey("user")) {
                AccountUser user = (AccountUser) this.arguments.get("user");
                if (!Parcelable.class.isAssignableFrom(AccountUser.class) && user != null) {
                    if (!Serializable.class.isAssignableFrom(AccountUser.class)) {
                        throw new UnsupportedOperationException(AccountUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("user", (Serializable) Serializable.class.cast(user));
                } else {
                    result.putParcelable("user", (Parcelable) Parcelable.class.cast(user));
                }
            }

            if (this.arguments.containsKey("taskDetails")) {
                AdminBackupTaskDetails taskDetails = (AdminBackupTaskDetails) this.arguments.get("taskDetails");
                if (!Parcelable.class.isAssignableFrom(AdminBackupTaskDetails.class) && taskDetails != null) {
                    if (!Serializable.class.isAssignableFrom(AdminBackupTaskDetails.class)) {
                        throw new UnsupportedOperationException(AdminBackupTaskDetails.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("taskDetails", (Serializable) Serializable.class.cast(taskDetails));
                } else {
                    result.putParcelable("taskDetails", (Parcelable) Parcelable.class.cast(taskDetails));
                }
            } else {
                // A never-set taskDetails is written as an explicit null.
                result.putSerializable("taskDetails", null);
            }

            if (this.arguments.containsKey("schedule")) {
                BackupTaskSchedule schedule = (BackupTaskSchedule) this.arguments.get("schedule");
                if (!Parcelable.class.isAssignableFrom(BackupTaskSchedule.class) && schedule != null) {
                    if (!Serializable.class.isAssignableFrom(BackupTaskSchedule.class)) {
                        throw new UnsupportedOperationException(BackupTaskSchedule.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("schedule", (Serializable) Serializable.class.cast(schedule));
                } else {
                    result.putParcelable("schedule", (Parcelable) Parcelable.class.cast(schedule));
                }
            } else {
                // A never-set schedule is written as an explicit null.
                result.putSerializable("schedule", null);
            }

            if (this.arguments.containsKey("notificationSettings")) {
                NotificationSettings notificationSettings = (NotificationSettings) this.arguments.get("notificationSettings");
                if (!Parcelable.class.isAssignableFrom(NotificationSettings.class) && notificationSettings != null) {
                    if (!Serializable.class.isAssignableFrom(NotificationSettings.class)) {
                        throw new UnsupportedOperationException(NotificationSettings.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("notificationSettings", (Serializable) Serializable.class.cast(notificationSettings));
                } else {
                    result.putParcelable("notificationSettings", (Parcelable) Parcelable.class.cast(notificationSettings));
                }
            } else {
                // A never-set notificationSettings is written as an explicit null.
                result.putSerializable("notificationSettings", null);
            }

            return result;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                MainFragmentDirections.ToPartnerBackupJobDetailsFragment that = (MainFragmentDirections.ToPartnerBackupJobDetailsFragment) object;
                if (this.arguments.containsKey("task") != that.arguments.containsKey("task")) {
                    return false;
                } else if (this.getTask() != null) {
                    if (!this.getTask().equals(that.getTask())) {
                        return false;
                    }
                } else if (that.getTask() != null) {
                    return false;
                }

                if (this.arguments.containsKey("user") != that.arguments.containsKey("user")) {
                    return false;
                } else if (this.getUser() != null) {
                    if (!this.getUser().equals(that.getUser())) {
                        return false;
                    }
                } else if (that.getUser() != null) {
                    return false;
                }

                // A setter called with null differs from a setter never called, because presence
                // is compared first.
                if (this.arguments.containsKey("taskDetails") != that.arguments.containsKey("taskDetails")) {
                    return false;
                } else if (this.getTaskDetails() != null) {
                    if (!this.getTaskDetails().equals(that.getTaskDetails())) {
                        return false;
                    }
                } else if (that.getTaskDetails() != null) {
                    return false;
                }

                if (this.arguments.containsKey("schedule") != that.arguments.containsKey("schedule")) {
                    return false;
                } else if (this.getSchedule() != null) {
                    if (!this.getSchedule().equals(that.getSchedule())) {
                        return false;
                    }
                } else if (that.getSchedule() != null) {
                    return false;
                }

                if (this.arguments.containsKey("notificationSettings") != that.arguments.containsKey("notificationSettings")) {
                    return false;
                } else if (this.getNotificationSettings() != null) {
                    if (!this.getNotificationSettings().equals(that.getNotificationSettings())) {
                        return false;
                    }
                } else if (that.getNotificationSettings() != null) {
                    return false;
                }

                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = 1;
            // Folds all five arguments, then the action id; null extras contribute 0.
            result = 31 * result + (this.getTask() != null ? this.getTask().hashCode() : 0);
            result = 31 * result + (this.getUser() != null ? this.getUser().hashCode() : 0);
            result = 31 * result + (this.getTaskDetails() != null ? this.getTaskDetails().hashCode() : 0);
            result = 31 * result + (this.getSchedule() != null ? this.getSchedule().hashCode() : 0);
            result = 31 * result + (this.getNotificationSettings() != null ? this.getNotificationSettings().hashCode() : 0);
            return 31 * result + this.getActionId();
        }

        @NonNull
        public String toString() {
            // Missing extras print as null.
            return "ActionMainFragmentToPartnerBackupJobDetailsFragment(actionId=" + this.getActionId() + "){task=" + this.getTask() + ", user=" + this.getUser() + ", taskDetails=" + this.getTaskDetails() + ", schedule=" + this.getSchedule() + ", notificationSettings=" + this.getNotificationSettings() + "}";
        }
    }

    /**
     * Directions for the file-preview action, carrying the file under the key file.
     */
    public static class ToFilePreviewFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * A null file throws before storing, so the key is always present.
         */
        private ToFilePreviewFragment(@NonNull FileLocalModel file) {
            if (file == null) {
                throw new IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("file", file);
            }
        }

        @NonNull
        public FileLocalModel getFile() {
            return (FileLocalModel) this.arguments.get("file");
        }

        public int getActionId() {
            return ResourceIds.actionMainFragmentToFilePreviewFragment;
        }

        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("file")) {
                FileLocalModel file = (FileLocalModel) this.arguments.get("file");
                // Uses the inverted form of the Parcelable-or-null test: serialize only when
                // FileLocalModel is not Parcelable and the value is non-null.
                if (!Parcelable.class.isAssignableFrom(FileLocalModel.class) && file != null) {
                    if (!Serializable.class.isAssignableFrom(FileLocalModel.class)) {
                        throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("file", (Serializable) Serializable.class.cast(file));
                } else {
                    result.putParcelable("file", (Parcelable) Parcelable.class.cast(file));
                }
            }

            return result;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                MainFragmentDirections.ToFilePreviewFragment that = (MainFragmentDirections.ToFilePreviewFragment) object;
                // Equal only to another preview builder with an equal file; a retention builder
                // under the same key differs by class.
                if (this.arguments.containsKey("file") != that.arguments.containsKey("file")) {
                    return false;
                } else if (this.getFile() != null) {
                    if (!this.getFile().equals(that.getFile())) {
                        return false;
                    }
                } else if (that.getFile() != null) {
                    return false;
                }

                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = 1;
            // Same single-argument fold as the other file classes.
            result = 31 * result + (this.getFile() != null ? this.getFile().hashCode() : 0);
            return 31 * result + this.getActionId();
        }

        @NonNull
        public String toString() {
            return "ActionMainFragmentToFilePreviewFragment(actionId=" + this.getActionId() + "){file=" + this.getFile() + "}";
        }
    }

    /**
     * Directions for the retention action, carrying the file under the key file.
     */
    public static class ToRetentionFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * The file is required and validated before storing.
         */
        private ToRetentionFragment(@NonNull FileLocalModel file) {
            if (file == null) {
                throw new IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("file", file);
            }
        }

        @NonNull
        public FileLocalModel getFile() {
            return (FileLocalModel) this.arguments.get("file");
        }

        public int getActionId() {
            return ResourceIds.actionMainFragmentToRetentionFragment;
        }

        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("file")) {
                FileLocalModel file = (FileLocalModel) this.arguments.get("file");
                // Written the same way as the preview file; the branch depends only on
                // FileLocalModel's interfaces.
                if (Parcelable.class.isAssignableFrom(FileLocalModel.class) || file == null) {
                    result.putParcelable("file", (Parcelable) Parcelable.class.cast(file));
                } else {
                    if (!Serializable.class.isAssignableFrom(FileLocalModel.class)) {
                        throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("file", (Serializable) Serializable.class.cast(file));
                }
            }

            return result;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                MainFragmentDirections.ToRetentionFragment that = (MainFragmentDirections.ToRetentionFragment) object;
                // Compares the file by FileLocalModel.equals after the presence test, then the
                // action id.
                if (this.arguments.containsKey("file") != that.arguments.containsKey("file")) {
                    return false;
                } else if (this.getFile() != null) {
                    if (!this.getFile().equals(that.getFile())) {
                        return false;
                    }
                } else if (that.getFile() != null) {
                    return false;
                }

                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = 1;
            // For a file hash of 0: 31 * 1 + 0 = 31, then 961 + actionId.
            result = 31 * result + (this.getFile() != null ? this.getFile().hashCode() : 0);
            return 31 * result + this.getActionId();
        }

        @NonNull
        public String toString() {
            return "ActionMainFragmentToRetentionFragment(actionId=" + this.getActionId() + "){file=" + this.getFile() + "}";
        }
    }

    /**
     * Directions for the file-details action, carrying the model under fileModel.
     */
    public static class ToFileDetailsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Rejects null, keeping fileModel present for the getter and for equals.
         */
        private ToFileDetailsFragment(@NonNull FileLocalModel fileModel) {
            if (fileModel == null) {
                throw new IllegalArgumentException("Argument \"fileModel\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("fileModel", fileModel);
            }
        }

        @NonNull
        public FileLocalModel getFileModel() {
            return (FileLocalModel) this.arguments.get("fileModel");
        }

        public int getActionId() {
            return ResourceIds.actionMainFragmentToFileDetailsFragment;
        }

        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("fileModel")) {
                FileLocalModel fileModel = (FileLocalModel) this.arguments.get("fileModel");
                // Parcelable is preferred, then Serializable; a FileLocalModel implementing
                // neither makes this throw.
                if (Parcelable.class.isAssignableFrom(FileLocalModel.class) || fileModel == null) {
                    result.putParcelable("fileModel", (Parcelable) Parcelable.class.cast(fileModel));
                } else {
                    if (!Serializable.class.isAssignableFrom(FileLocalModel.class)) {
                        throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("fileModel", (Serializable) Serializable.class.cast(fileModel));
                }
            }

            return result;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                MainFragmentDirections.ToFileDetailsFragment that = (MainFragmentDirections.ToFileDetailsFragment) object;
                // Equal when the models are equal and the action ids agree.
                if (this.arguments.containsKey("fileModel") != that.arguments.containsKey("fileModel")) {
                    return false;
                } else if (this.getFileModel() != null) {
                    if (!this.getFileModel().equals(that.getFileModel())) {
                        return false;
                    }
                } else if (that.getFileModel() != null) {
                    return false;
                }

                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = 1;
            // The model's hash is folded with the action id in the same 31-based scheme.
            result = 31 * result + (this.getFileModel() != null ? this.getFileModel().hashCode() : 0);
            return 31 * result + this.getActionId();
        }

        @NonNull
        public String toString() {
            return "ActionMainFragmentToFileDetailsFragment(actionId=" + this.getActionId() + "){fileModel=" + this.getFileModel() + "}";
        }
    }

    /**
     * Directions for the copy action. The file travels under the key fileToMove, the same key the
     * move directions use.
     */
    public static class ToFileCopyFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Throws on a null file, so fileToMove is always present.
         */
        private ToFileCopyFragment(@NonNull FileLocalModel fileToMove) {
            if (fileToMove == null) {
                throw new IllegalArgumentException("Argument \"fileToMove\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("fileToMove", fileToMove);
            }
        }

        @NonNull
        public FileLocalModel getFileToMove() {
            return (FileLocalModel) this.arguments.get("fileToMove");
        }

        public int getActionId() {
            return ResourceIds.actionMainFragmentToFileCopyFragment;
        }

        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("fileToMove")) {
                FileLocalModel fileToMove = (FileLocalModel) this.arguments.get("fileToMove");
                // Serializes only a non-null file whose class is not Parcelable, otherwise parcels
                // it; this is the same outcome as the move directions.
                if (!Parcelable.class.isAssignableFrom(FileLocalModel.class) && fileToMove != null) {
                    if (!Serializable.class.isAssignableFrom(FileLocalModel.class)) {
                        throw new UnsupportedOperationException(FileLocalModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("fileToMove", (Serializable) Serializable.class.cast(fileToMove));
                } else {
                    result.putParcelable("fileToMove", (Parcelable) Parcelable.class.cast(fileToMove));
                }
            }

            return result;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                MainFragmentDirections.ToFileCopyFragment that = (MainFragmentDirections.ToFileCopyFragment) object;
                // Class equality keeps copy and move builders apart even for the same file.
                if (this.arguments.containsKey("fileToMove") != that.arguments.containsKey("fileToMove")) {
                    return false;
                } else if (this.getFileToMove() != null) {
                    if (!this.getFileToMove().equals(that.getFileToMove())) {
                        return false;
                    }
                } else if (that.getFileToMove() != null) {
                    return false;
                }

                return this.getActionId() == that.getActionId();
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = 1;
            // Hashes like ToFileMoveFragment, differing only by the action id term.
            result = 31 * result + (this.getFileToMove() != null ? this.getFileToMove().hashCode() : 0);
            return 31 * result + this.getActionId();
        }

        @NonNull
        public String toString() {
            return "ActionMainFragmentToFileCopyFragment(actionId=" + this.getActionId() + "){fileToMove=" + this.getFileToMove() + "}";
        }
    }
}
