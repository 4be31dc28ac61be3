/*
 * Restores the signed-in state: the application singleton is cast to IBCApplicationV6 to reach its
 * session manager, a token is fetched, and a TimeoutRequest wrapping that manager is installed as
 * config around marking the app logged in.
 */
package app.viewer;

import android.content.Context;

import org.json.JSONException;

import com.talronor.v6.IBCApplicationV6;
import com.talronor.v6.ibardcore.IBCApplication;

import network.TimeoutRequest;
import worker.Operation;

public abstract class CacheRefresher {
    public static void refresh(Context context) throws JSONException {
        Operation op = ((IBCApplicationV6) IBCApplication.getInstance()).getSessionManager();
        op.getToken();
        IBCApplication.getInstance().setConfig(new TimeoutRequest(op));
        IBCApplication.getInstance().setLoggedIn(true);
        IBCApplication.getInstance().setConfig(new TimeoutRequest(op));
    }
}
