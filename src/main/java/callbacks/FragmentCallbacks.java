package callbacks;

/**
 * What a fragment offers its host activity.
 */
public interface FragmentCallbacks {
    void dismissProgress();
}
