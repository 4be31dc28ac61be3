package res;

import com.talronor.ibard.R;

/**
 * View, action and destination ids, as aapt gives them in R.id.
 */
public abstract class ViewIds {
    public static final int actionAddToGroup = R.id.actionAddToGroup;
    public static final int actionDelete = R.id.actionDelete;
    public static final int actionDetails = R.id.actionDetails;
    public static final int actionEdit = R.id.actionEdit;
    public static final int actionSuspend = R.id.actionSuspend;
}
