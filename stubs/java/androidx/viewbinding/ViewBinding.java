// Stand-in for androidx.viewbinding.ViewBinding (viewbinding, not served by any registry): the
// interface of the view-binding classes.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
