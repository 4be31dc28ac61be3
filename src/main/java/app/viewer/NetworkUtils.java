/*
 * Reports whether the active network is cellular, using NetworkCapabilities from API 23 (M) onward
 * and the older NetworkInfo type check below that. A missing ConnectivityManager or no active
 * network counts as not mobile. isLargeOnMobile combines this with a size threshold.
 */
package app.viewer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public abstract class NetworkUtils {
    public static boolean isMobileConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network net = cm.getActiveNetwork();
                NetworkCapabilities caps = cm.getNetworkCapabilities(net);
                return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
            } else {
                NetworkInfo info = cm.getActiveNetworkInfo();
                return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
            }
        }
        return false;
    }

    public static boolean isLargeOnMobile(Context context, long bytes) {
        // The threshold is 100 × 1024 × 1024 = 104,857,600 bytes and is inclusive, so exactly 100
        // MiB on cellular returns true.
        return isMobileConnected(context) && bytes >= (100L * 1024 * 1024);
    }
}
