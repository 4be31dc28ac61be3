/*
 * Takes a SessionState together with a ResultCode and returns nothing.
 */
package app.sync2;

import app.events.SessionState;
import app.files.parse.ResultCode;

public interface RecordConverter {
    void convert(SessionState sessionState, ResultCode resultCode);
}
