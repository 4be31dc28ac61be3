package resources;

import com.talronor.ibard.R;

/**
 * String ids, as aapt gives them in R.string.
 */
public abstract class StringResources {
    public static final int linkCopied = R.string.linkCopied;
    public static final int offlineSyncTitle = R.string.offlineSyncTitle;
}
