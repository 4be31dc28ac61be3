package callbacks;

import com.talronor.ibard.fragment.disc.files.SingleListFilesFragment;
import com.talronor.v6.activities.AbstractMainActivity;

import java.util.Optional;
import java.util.function.Function;

import queue.RequestQueue;

/**
 * The request queue of a main activity (getRequestQueue), if it has one.
 */
public final class ActivityMapper implements Function<AbstractMainActivity, Optional<RequestQueue>> {

    @Override
    public Optional<RequestQueue> apply(AbstractMainActivity activity) {
        return SingleListFilesFragment.findRequestQueue(activity);
    }
}
