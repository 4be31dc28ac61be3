package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.talronor.ibard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Every binding layout (root tagged "layout/NAME_0") inflates through DataBindingUtil, as the
 * screens inflate them, into the binding its mapper names, with every view the binding holds
 * found; a variable set on a binding shows in its view once the main looper runs the rebind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {
    private FragmentActivity activity;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.StartTheme);
        inflater = LayoutInflater.from(activity);
    }

    @Test
    public void everyBindingLayoutBindsItsViews() throws Exception {
        List<String> failures = new ArrayList<>();
        for (Field layout : R.layout.class.getFields()) {
            int layoutId = layout.getInt(null);
            // activity_main and fragment_main host the navigation graph: the start path's test runs them
            if (!isBindingLayout(layoutId) || layoutId == R.layout.activity_main || layoutId == R.layout.fragment_main) {
                continue;
            }
            ViewDataBinding binding;
            try {
                binding = DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(activity), false);
            } catch (RuntimeException e) {
                failures.add(layout.getName() + ": " + e);
                continue;
            }
            if (binding == null) {
                failures.add(layout.getName() + ": no binding");
                continue;
            }
            if (DataBindingUtil.getBinding(binding.getRoot()) != binding) {
                failures.add(layout.getName() + ": root not tied to its binding");
            }
            for (Class<?> type = binding.getClass(); type != ViewDataBinding.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    boolean holdsView = View.class.isAssignableFrom(field.getType())
                            || ViewDataBinding.class.isAssignableFrom(field.getType());
                    // views are final fields; a variable (set through its setter) may hold a view too
                    if (holdsView && Modifier.isFinal(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        if (field.get(binding) == null) {
                            failures.add(layout.getName() + ": " + type.getSimpleName() + "." + field.getName() + " not found");
                        }
                    }
                }
            }
        }
        assertEquals(new ArrayList<String>(), failures);
    }

    @Test
    public void confirmDialogShowsItsText() {
        TextItemBinding binding = (TextItemBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_general_confirm, null, false);
        activity.setContentView(binding.getRoot());
        binding.setText("Delete 3 files?");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Delete 3 files?", binding.textView.getText().toString());
        assertSame(binding, DataBindingUtil.findBinding(binding.textView));
    }

    private boolean isBindingLayout(int layoutId) throws Exception {
        XmlPullParser parser = activity.getResources().getLayout(layoutId);
        while (parser.next() != XmlPullParser.START_TAG) {
            // skip to the root element
        }
        String tag = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "tag");
        return tag != null && tag.startsWith("layout") && tag.endsWith("_0");
    }
}
