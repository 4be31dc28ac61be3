package standin;

/**
 * Stand-in for the device's access point list (content://telephony/carriers), which Robolectric
 * does not have: the carriers table in an in-memory SQLite database, with the provider's column
 * names. Tests register it with
 * {@code Robolectric.setupContentProvider(CarriersProviderStandIn.class, "telephony")}.
 */
public class CarriersProviderStandIn extends SqliteProviderStandIn {

    @Override
    protected String[] schema() {
        return new String[]{"CREATE TABLE carriers (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, numeric TEXT, mcc TEXT,"
                + " mnc TEXT, apn TEXT, user TEXT, password TEXT, proxy TEXT, port TEXT, mmsc TEXT, type TEXT, current INTEGER)"};
    }
}
