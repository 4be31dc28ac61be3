package resources;

/**
 * Binding variable ids: the numbers of the app's BR table (com.talronor.ibard.DataBinderMapperImpl,
 * BrNameMap), which the bindings also write as literals; names the table lacks follow it.
 */
public abstract class BR {
    public static final int bottomMenu = 45;
}
