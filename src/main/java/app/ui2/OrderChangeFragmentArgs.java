package app.ui2;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Navigation arguments of the scan order screen: the scans' file names, required.
 */
public class OrderChangeFragmentArgs implements NavArgs {
    private String[] fileNames;

    private OrderChangeFragmentArgs() {
    }

    public static OrderChangeFragmentArgs fromBundle(Bundle bundle) {
        OrderChangeFragmentArgs result = new OrderChangeFragmentArgs();
        bundle.setClassLoader(OrderChangeFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("fileNames")) {
            throw new IllegalArgumentException("Required argument \"fileNames\" is missing and does not have an android:defaultValue");
        }
        result.fileNames = bundle.getStringArray("fileNames");
        return result;
    }

    public String[] getFileNames() {
        return fileNames;
    }
}
