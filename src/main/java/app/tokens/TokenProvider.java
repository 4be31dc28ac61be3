/*
 * Supplies an id and a token, both as Play services Task results.
 */
package app.tokens;

import com.google.android.gms.tasks.Task;

public interface TokenProvider {
    Task getId();

    Task getToken(boolean forceRefresh);
}
