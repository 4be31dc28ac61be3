/*
 * Callback that receives a List of records in one call.
 */
package app.sync2;

import java.util.List;

public interface ResultListener {
    void onItems(List records);
}
