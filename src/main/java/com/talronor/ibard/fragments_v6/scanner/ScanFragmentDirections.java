/*
 * Builds the navigation actions that lead away from the scan preview screen. toScannerHome carries
 * no arguments. Each other factory creates an action object that stores its arguments in a private
 * string-keyed HashMap, filled only by its constructor. That object turns them into a Bundle in
 * getArguments and compares them in equals and hashCode, together with the fixed action id from
 * ResourceIdsG.
 */
package com.talronor.ibard.fragments_v6.scanner;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.talronor.v6.documentscanner.DocumentScanModel;

import app.resources.ResourceIdsG;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public abstract class ScanFragmentDirections {
    /**
     * Uses ActionOnlyNavDirections because this destination takes no arguments.
     */
    public static NavDirections toScannerHome() {
        return new ActionOnlyNavDirections(ResourceIdsG.action_scanPreviewFragment_to_scannerHome);
    }

    /**
     * Passing a null scan throws IllegalArgumentException from the constructor.
     */
    public static ScanFragmentDirections.PreviewToFiltersAction toEditScanFilters(DocumentScanModel scan, int position) {
        return new ScanFragmentDirections.PreviewToFiltersAction(scan, position);
    }

    /**
     * fileNames must be non-null; the array reference itself is stored, not its contents.
     */
    public static ScanFragmentDirections.PreviewToOrderChangeAction toOrderChange(String[] fileNames) {
        return new ScanFragmentDirections.PreviewToOrderChangeAction(fileNames);
    }

    public static ScanFragmentDirections.PreviewToAdjustSizeAction toAdjustScanSize(int position, boolean a4Enabled) {
        return new ScanFragmentDirections.PreviewToAdjustSizeAction(position, a4Enabled);
    }

    public static ScanFragmentDirections.PreviewToContoursAction toEditScanContours(DocumentScanModel scan, int position) {
        return new ScanFragmentDirections.PreviewToContoursAction(scan, position);
    }

    /**
     * Holds a scan and its position for the contours editor. Both keys are always set, because the
     * constructor is the only place that writes to the map and it rejects a null scan first.
     */
    public static class PreviewToContoursAction implements NavDirections {
        private final HashMap arguments;

        private PreviewToContoursAction(DocumentScanModel scan, int position) {
            this.arguments = new HashMap();
            if (scan == null) {
                throw new IllegalArgumentException("Argument \"scan\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("scan", scan);
                this.arguments.put("position", position);
            }
        }

        @Override
        public int getActionId() {
            return ResourceIdsG.action_scanPreviewFragment_to_editScanContoursFragment;
        }

        /**
         * The storage method is chosen from the declared class DocumentScanModel, not from the
         * runtime object. If that class implements Parcelable, or the value is null, putParcelable
         * is used; otherwise Serializable is used; if it is neither, the call throws
         * UnsupportedOperationException.
         */
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("scan")) {
                DocumentScanModel scan = (DocumentScanModel)this.arguments.get("scan");
                if (Parcelable.class.isAssignableFrom(DocumentScanModel.class) || scan == null) {
                    __result.putParcelable("scan", (Parcelable)Parcelable.class.cast(scan));
                } else {
                    if (!Serializable.class.isAssignableFrom(DocumentScanModel.class)) {
                        throw new UnsupportedOperationException(DocumentScanModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __result.putSerializable("scan", (Serializable)Serializable.class.cast(scan));
                }
            }

            // The Integer cast unboxes the stored value; this cannot fail here because the
            // constructor always stores the position.
            if (this.arguments.containsKey("position")) {
                __result.putInt("position", (Integer)this.arguments.get("position"));
            }

            return __result;
        }

        public DocumentScanModel getScan() {
            return (DocumentScanModel)this.arguments.get("scan");
        }

        /**
         * Unboxing would throw NullPointerException if the key were absent, but the constructor
         * always sets it.
         */
        public int getPosition() {
            return (Integer)this.arguments.get("position");
        }

        /**
         * Two actions are equal when they have the same scan (by its equals method, with null
         * matching only null), the same position and the same action id. The containsKey checks
         * always agree between instances, since every constructor sets both keys.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ScanFragmentDirections.PreviewToContoursAction that = (ScanFragmentDirections.PreviewToContoursAction)object;
                if (this.arguments.containsKey("scan") != that.arguments.containsKey("scan")) {
                    return false;
                } else {
                    if (this.getScan() != null) {
                        if (!this.getScan().equals(that.getScan())) {
                            return false;
                        }
                    } else if (that.getScan() != null) {
                        return false;
                    }

                    if (this.arguments.containsKey("position") != that.arguments.containsKey("position")) {
                        return false;
                    } else if (this.getPosition() != that.getPosition()) {
                        return false;
                    } else {
                        return this.getActionId() == that.getActionId();
                    }
                }
            } else {
                return false;
            }
        }

        /**
         * Combines scan, position and action id in the usual 31-multiplier chain, with int
         * overflow wrapping. For example, a null scan with position 2 gives 31, then 31*31+2 =
         * 963, then 963*31 = 29853 plus the action id.
         */
        @Override
        public int hashCode() {
            byte result = 1;
            int result1 = 31 * result + (this.getScan() != null ? this.getScan().hashCode() : 0);
            result1 = 31 * result1 + this.getPosition();
            result1 = 31 * result1 + this.getActionId();
            return result1;
        }

        /**
         * The scan part is printed with the scan's own toString.
         */
        @Override
        public String toString() {
            return "ActionScanPreviewFragmentToEditScanContoursFragment(actionId=" + this.getActionId() + "){scan=" + this.getScan() + ", position=" + this.getPosition() + "}";
        }
    }

    /**
     * Holds a page position and a boolean flag for the size-adjustment screen. Both are
     * primitives, so the constructor stores them without any null check.
     */
    public static class PreviewToAdjustSizeAction implements NavDirections {
        private final HashMap arguments;

        private PreviewToAdjustSizeAction(int position, boolean a4Enabled) {
            this.arguments = new HashMap();
            this.arguments.put("position", position);
            this.arguments.put("a4Enabled", a4Enabled);
        }

        @Override
        public int getActionId() {
            return ResourceIdsG.action_scanPreviewFragment_to_adjustScanSizeFragment;
        }

        /**
         * Both keys are always present, so the resulting Bundle always holds an int and a boolean.
         */
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("position")) {
                __result.putInt("position", (Integer)this.arguments.get("position"));
            }

            if (this.arguments.containsKey("a4Enabled")) {
                __result.putBoolean("a4Enabled", (Boolean)this.arguments.get("a4Enabled"));
            }

            return __result;
        }

        public int getPosition() {
            return (Integer)this.arguments.get("position");
        }

        public boolean isA4Enabled() {
            return (Boolean)this.arguments.get("a4Enabled");
        }

        /**
         * Equality needs the same position, the same flag and the same action id; the key-presence
         * checks always pass, because both keys are set on construction.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ScanFragmentDirections.PreviewToAdjustSizeAction that = (ScanFragmentDirections.PreviewToAdjustSizeAction)object;
                if (this.arguments.containsKey("position") != that.arguments.containsKey("position")) {
                    return false;
                } else if (this.getPosition() != that.getPosition()) {
                    return false;
                } else if (this.arguments.containsKey("a4Enabled") != that.arguments.containsKey("a4Enabled")) {
                    return false;
                } else if (this.isA4Enabled() != that.isA4Enabled()) {
                    return false;
                } else {
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        /**
         * The boolean adds 1 or 0. For example, position 3 with the flag true gives 31+3 = 34,
         * then 34*31+1 = 1055, then 1055*31 = 32705 plus the action id.
         */
        @Override
        public int hashCode() {
            byte result = 1;
            int result1 = 31 * result + this.getPosition();
            result1 = 31 * result1 + (this.isA4Enabled() ? 1 : 0);
            result1 = 31 * result1 + this.getActionId();
            return result1;
        }

        @Override
        public String toString() {
            return "ActionScanPreviewFragmentToAdjustScanSizeFragment(actionId=" + this.getActionId() + "){position=" + this.getPosition() + ", a4Enabled=" + this.isA4Enabled() + "}";
        }
    }

    /**
     * Holds the ordered file names passed to the order-change screen.
     */
    public static class PreviewToOrderChangeAction implements NavDirections {
        private final HashMap arguments;

        private PreviewToOrderChangeAction(String[] fileNames) {
            this.arguments = new HashMap();
            if (fileNames == null) {
                throw new IllegalArgumentException("Argument \"fileNames\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("fileNames", fileNames);
            }
        }

        @Override
        public int getActionId() {
            return ResourceIdsG.action_scanPreviewFragment_to_orderChangeFragment;
        }

        /**
         * The array goes into the Bundle as a String array under the same key.
         */
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("fileNames")) {
                __result.putStringArray("fileNames", (String[])this.arguments.get("fileNames"));
            }

            return __result;
        }

        public String[] getFileNames() {
            return (String[])this.arguments.get("fileNames");
        }

        /**
         * Arrays inherit Object.equals, so getFileNames().equals compares references: two actions
         * match only when they hold the very same array instance and the same action id.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ScanFragmentDirections.PreviewToOrderChangeAction that = (ScanFragmentDirections.PreviewToOrderChangeAction)object;
                if (this.arguments.containsKey("fileNames") != that.arguments.containsKey("fileNames")) {
                    return false;
                } else {
                    if (this.getFileNames() != null) {
                        if (!this.getFileNames().equals(that.getFileNames())) {
                            return false;
                        }
                    } else if (that.getFileNames() != null) {
                        return false;
                    }

                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        /**
         * Arrays.hashCode hashes the array contents element by element, so two different arrays
         * with the same names give the same value. A null array would contribute 0.
         */
        @Override
        public int hashCode() {
            byte result = 1;
            int result1 = 31 * result + Arrays.hashCode(this.getFileNames());
            result1 = 31 * result1 + this.getActionId();
            return result1;
        }

        /**
         * Concatenating an array prints its type and identity hash, not the names.
         */
        @Override
        public String toString() {
            return "ActionScanPreviewFragmentToOrderChangeFragment(actionId=" + this.getActionId() + "){fileNames=" + this.getFileNames() + "}";
        }
    }

    /**
     * Same layout as PreviewToContoursAction (a non-null scan plus a position), but aimed at the
     * filter editor's action id.
     */
    public static class PreviewToFiltersAction implements NavDirections {
        private final HashMap arguments;

        private PreviewToFiltersAction(DocumentScanModel scan, int position) {
            this.arguments = new HashMap();
            if (scan == null) {
                throw new IllegalArgumentException("Argument \"scan\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("scan", scan);
                this.arguments.put("position", position);
            }
        }

        @Override
        public int getActionId() {
            return ResourceIdsG.action_scanPreviewFragment_to_editScanFiltersFragment;
        }

        /**
         * As in the contours action, Parcelable or Serializable is chosen from the declared
         * DocumentScanModel class, and a null value goes through putParcelable.
         */
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("scan")) {
                DocumentScanModel scan = (DocumentScanModel)this.arguments.get("scan");
                if (Parcelable.class.isAssignableFrom(DocumentScanModel.class) || scan == null) {
                    __result.putParcelable("scan", (Parcelable)Parcelable.class.cast(scan));
                } else {
                    if (!Serializable.class.isAssignableFrom(DocumentScanModel.class)) {
                        throw new UnsupportedOperationException(DocumentScanModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __result.putSerializable("scan", (Serializable)Serializable.class.cast(scan));
                }
            }

            if (this.arguments.containsKey("position")) {
                __result.putInt("position", (Integer)this.arguments.get("position"));
            }

            return __result;
        }

        public DocumentScanModel getScan() {
            return (DocumentScanModel)this.arguments.get("scan");
        }

        public int getPosition() {
            return (Integer)this.arguments.get("position");
        }

        /**
         * Matches the scan by equals (null equals only null), then position, then action id.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ScanFragmentDirections.PreviewToFiltersAction that = (ScanFragmentDirections.PreviewToFiltersAction)object;
                if (this.arguments.containsKey("scan") != that.arguments.containsKey("scan")) {
                    return false;
                } else {
                    if (this.getScan() != null) {
                        if (!this.getScan().equals(that.getScan())) {
                            return false;
                        }
                    } else if (that.getScan() != null) {
                        return false;
                    }

                    if (this.arguments.containsKey("position") != that.arguments.containsKey("position")) {
                        return false;
                    } else if (this.getPosition() != that.getPosition()) {
                        return false;
                    } else {
                        return this.getActionId() == that.getActionId();
                    }
                }
            } else {
                return false;
            }
        }

        /**
         * For example, a null scan at position 0 gives 31, then 961, then 961*31 = 29791 plus the
         * action id.
         */
        @Override
        public int hashCode() {
            byte result = 1;
            int result1 = 31 * result + (this.getScan() != null ? this.getScan().hashCode() : 0);
            result1 = 31 * result1 + this.getPosition();
            result1 = 31 * result1 + this.getActionId();
            return result1;
        }

        @Override
        public String toString() {
            return "ActionScanPreviewFragmentToEditScanFiltersFragment(actionId=" + this.getActionId() + "){scan=" + this.getScan() + ", position=" + this.getPosition() + "}";
        }
    }
}
