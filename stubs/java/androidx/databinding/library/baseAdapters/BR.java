// Stand-in for androidx.databinding.library.baseAdapters.BR, which the data-binding compiler
// regenerates in the app with the app's merged variable ids (the same numbers as the app's BR
// table in com.talronor.ibard.DataBinderMapperImpl).
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
    public static final int progress = 31;
}
