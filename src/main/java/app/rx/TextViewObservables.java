package app.rx;

import android.widget.TextView;

public abstract class TextViewObservables {

    /**
     * A static entry point only; all work is delegated to TextViewObservableImpl.
     */
    public static final tc.a_2 observeText(TextView textView) {
        return TextViewObservableImpl.observe(textView);
    }

}
