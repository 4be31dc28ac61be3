/*
 * Keeps the user's consent to always send reports under one boolean key, and on the first read
 * copies that key across from a legacy preference store. A completion flag makes the migration
 * happen once, and after that reads come straight from the current store.
 */
package crashreport;

import prefs.LegacyPreferenceStore;
import prefs.SettingsStore;

class ReportsOptInPreference {

    private final SettingsStore store;
    private final ContextProvider context;


    public ReportsOptInPreference(SettingsStore store, ContextProvider context) {
        this.store = store;
        this.context = context;
    }

    public static ReportsOptInPreference create(SettingsStore store, ContextProvider context) {
        return new ReportsOptInPreference(store, context);
    }

    void setOptIn(boolean explicitlyConsentedToReportSending) {
        store.save(store.edit().putBoolean
                ("always_send_reports_opt_in", explicitlyConsentedToReportSending));
    }

    /**
     * The old value is copied only when the current store lacks the key, so a value already set
     * here is never overwritten. The completion flag is written even when nothing was copied.
     * Returns false when neither store holds the key.
     */
    boolean migrateAndGetOptIn() {
        if (!store.get().contains("preferences_migration_complete")) {
            SettingsStore oldStore = new LegacyPreferenceStore(context);
            if (!store.get().contains("always_send_reports_opt_in")
                    && oldStore.get().contains("always_send_reports_opt_in")) {
                boolean oldReportCollectionOptIn =
                        oldStore.get().getBoolean("always_send_reports_opt_in", false);
                store.save(store.edit().putBoolean
                        ("always_send_reports_opt_in", oldReportCollectionOptIn));
            }
            store.save(store.edit().putBoolean("preferences_migration_complete", true));
        }

        return store.get().getBoolean("always_send_reports_opt_in", false);
    }
}
