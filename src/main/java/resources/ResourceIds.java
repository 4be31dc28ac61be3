package resources;

public abstract class ResourceIds {
    /**
     * Assigned once in the static initializer and final, so it cannot change afterwards.
     */
    public static final int resId;

    static {
        int i;
        i = 2131493263;
        resId = i;
    }
}
