package app.fragment.callbacks;

import androidx.lifecycle.LiveData;

import com.talronor.ibard.fragment.disc.files.SingleListFilesFragment;


import java.util.function.Consumer;

/**
 * Forwards each accepted value, which must be a LiveData or the cast throws, to
 * SingleListFilesFragment.clearSelectionOnChange with the held fragment.
 */
public final class LiveDataConsumer implements Consumer {
    public final SingleListFilesFragment fragment;

    public LiveDataConsumer(SingleListFilesFragment singleListFilesFragment) {
        this.fragment = singleListFilesFragment;
    }

    @Override
    public final void accept(Object obj) {
        SingleListFilesFragment.clearSelectionOnChange(this.fragment, (LiveData) obj);
    }

    @Override
    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
