/*
 * Adapts JobListFragment.createMenuItem to a raw BiFunction. apply casts its first argument to a
 * Pair and its second to a ViewGroup, then passes them on with the stored fragment and inflater.
 * Arguments of the wrong type fail with ClassCastException.
 */
package backup;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talronor.ibard.fragments_v6.backup.JobListFragment;

import java.util.function.BiFunction;
import java.util.function.Function;

public final class JobListViewFactory implements BiFunction {
    public final JobListFragment fragment;
    public final LayoutInflater inflater;

    public BiFunction andThen(Function function) {
        return BiFunction.super.andThen(function);
    }

    public JobListViewFactory(JobListFragment fragment, LayoutInflater layoutInflater) {
        this.fragment = fragment;
        this.inflater = layoutInflater;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        return JobListFragment.createMenuItem(this.fragment, this.inflater, (Pair) obj, (ViewGroup) obj2);
    }
}
