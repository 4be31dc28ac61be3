package app.ui2;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.talronor.v6.documentscanner.DocumentScanModel;

import java.util.HashMap;

/**
 * Navigation arguments of a scan edit screen: the scan and its position, both required.
 */
public class ScanFiltersFragmentArgs implements NavArgs {
    private final HashMap values = new HashMap();

    private ScanFiltersFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static ScanFiltersFragmentArgs fromBundle(Bundle bundle) {
        ScanFiltersFragmentArgs result = new ScanFiltersFragmentArgs();
        bundle.setClassLoader(ScanFiltersFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("scan")) {
            throw new IllegalArgumentException("Required argument \"scan\" is missing and does not have an android:defaultValue");
        }
        result.values.put("scan", (DocumentScanModel) bundle.getParcelable("scan"));
        if (!bundle.containsKey("position")) {
            throw new IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue");
        }
        result.values.put("position", bundle.getInt("position"));
        return result;
    }

    public DocumentScanModel getScan() {
        return (DocumentScanModel) values.get("scan");
    }

    public int getPosition() {
        return (int) values.get("position");
    }
}
