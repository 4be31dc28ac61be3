package app.rx;

import android.widget.TextView;

import com.jakewharton.rxbinding4.InitialValueObservable;
import com.jakewharton.rxbinding4.widget.RxTextView;

public abstract class TextViewObservables {

    /**
     * A static entry point only; all work is delegated to RxBinding's text-change observable.
     */
    public static final InitialValueObservable<CharSequence> observeText(TextView textView) {
        return RxTextView.textChanges(textView);
    }

}
