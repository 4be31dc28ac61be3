package com.talronor.ibard.fragments_v6.admin_panel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.ibard.R;
import com.talronor.ibard.TestIBardApplication;
import com.talronor.ibard.activities.MainActivity;
import com.talronor.ibard.custom_views.account_widget.AccountWidget;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.UsersAndGroupsFragment;
import com.talronor.ibard.fragments_v6.partner_panel.start.EvreLioStartFragment;
import com.talronor.ibard.fragments_v6.start.StartFragment;

import org.robolectric.Robolectric;

import app.binding.AccountWidgetBinding;
import de.hdodenhof.circleimageview.CircleImageView;
import server.admin.PanelHandler;
import server.admin.UsersGroupsHandler;
import start.SignIn;
import stub.BackupHandlers;
import stub.StubServer;

/**
 * The stand-in with the admin and partner handlers; signs in from the launcher and switches to a
 * panel through the account widget, as a user would.
 */
public final class PanelScreens {
    public final StubServer server = StubServer.start(UsersGroupsHandler::register, PanelHandler::register, BackupHandlers::registerTasks);
    public final UsersGroupsHandler accounts = (UsersGroupsHandler) server.state.get("admin.users");
    public final PanelHandler admin = (PanelHandler) server.state.get("admin.panel");
    public final PanelHandler partner = (PanelHandler) server.state.get("partner.panel");

    public PanelScreens() {
        TestIBardApplication.beforeCreate = server::pointAppAt;
    }

    public void stop() {
        TestIBardApplication.beforeCreate = null;
        server.stop();
    }

    /**
     * Gives a user an avatar 7 pixels wide, whose download the stand-in holds until the returned
     * latch opens, as a slow network does.
     */
    public CountDownLatch heldAvatar(StubServer.User user) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
        user.avatar = png.toByteArray();
        CountDownLatch held = new CountDownLatch(1);
        server.handle("/avatar/" + user.userHash + "/", call -> {
            held.await();
            call.send(200, "image/png", user.avatar);
        });
        return held;
    }

    /** How many requests whose path holds path the app has sent the stand-in. */
    public long asked(String path) {
        synchronized (server.log) {
            return server.log.stream().filter(line -> line.contains(path)).count();
        }
    }

    /** The width of the picture in the avatar of the toolbar shown, or -1 while it has none. */
    public static int toolbarAvatarWidth(MainActivity activity) {
        CircleImageView avatar = find(activity.findViewById(R.id.customToolbarLayout), CircleImageView.class);
        return avatar != null && avatar.isShown() && avatar.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() : -1;
    }

    /** The account widget's panels. */
    public enum Panel { MINE, ADMIN, PARTNER }

    /** Signs in as login (password "secret") and picks a panel in the account widget. */
    public MainActivity openPanel(String login, Panel panel) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the system reports the network as it does to each receiver registered for it
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        SignIn.signIn(activity, server, login, "secret");
        View avatar = find(activity.findViewById(R.id.customToolbarLayout), CircleImageView.class);
        SignIn.await(() -> avatar.isShown() && avatar.hasOnClickListeners());
        tap(avatar);
        AccountWidget widget = find(activity.getWindow().getDecorView(), AccountWidget.class);
        AccountWidgetBinding rows = DataBindingUtil.getBinding(widget.getChildAt(0));
        View row = panel == Panel.PARTNER ? rows.row4Layout : panel == Panel.ADMIN ? rows.container : rows.row3Layout;
        SignIn.await(() -> row.isShown() && row.hasOnClickListeners());
        tap(row);
        Class<? extends Fragment> start = panel == Panel.PARTNER ? EvreLioStartFragment.class
                : panel == Panel.ADMIN ? UsersAndGroupsFragment.class : StartFragment.class;
        awaitScreen(activity, start);
        return activity;
    }

    /** The screen shown in the panel's tab area, or null while none is. */
    public static Fragment screen(MainActivity activity) {
        Fragment main = top(activity);
        Fragment host = main == null ? null : main.getChildFragmentManager().findFragmentById(R.id.navHostFragmentMain);
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The screen shown over the main screen (details, forms). */
    public static Fragment top(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragmentApp)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Waits until the panel's tab area shows a screen of the type, with its view. */
    public static <T extends Fragment> T awaitScreen(MainActivity activity, Class<T> type) {
        SignIn.await(() -> type.isInstance(screen(activity)) && screen(activity).getView() != null);
        return type.cast(screen(activity));
    }

    /** Waits until a screen of the type shows over the main screen, with its view. */
    public static <T extends Fragment> T awaitTop(MainActivity activity, Class<T> type) {
        SignIn.await(() -> type.isInstance(top(activity)) && top(activity).getView() != null);
        return type.cast(top(activity));
    }

    /**
     * Waits until a shown text view under root contains text, and returns it. Meanwhile the lists
     * under root scroll on (and back to their top at their end), as a user looks for a row.
     */
    public static TextView awaitText(View root, String text) {
        TextView[] found = new TextView[1];
        SignIn.await(() -> {
            if ((found[0] = text(root, text)) == null) {
                scroll(root, true);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** True when no shown text view under root contains text, the lists under root scrolled from their top to their end. */
    public static boolean absent(View root, String text) {
        top(root);
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (text(root, text) != null) {
                return false;
            }
        } while (scroll(root, false));
        return true;
    }

    /** Scrolls each vertical list under view down by half its height (back to its top at its end if wrap); true if one moved down. */
    private static boolean scroll(View view, boolean wrap) {
        boolean moved = false;
        if (vertical(view) && view.canScrollVertically(1)) {
            if (view instanceof RecyclerView) {
                view.scrollBy(0, Math.max(1, view.getHeight() / 2));
            } else {
                ((AbsListView) view).scrollListBy(Math.max(1, view.getHeight() / 2));
            }
            moved = true;
        } else if (vertical(view)) {
            if (wrap) {
                top(view);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                moved |= scroll(((ViewGroup) view).getChildAt(i), wrap);
            }
        }
        return moved;
    }

    /** Scrolls each vertical list under view back to its top. */
    private static void top(View view) {
        if (vertical(view) && view instanceof RecyclerView) {
            ((RecyclerView) view).scrollToPosition(0);
        } else if (vertical(view)) {
            ((AbsListView) view).setSelection(0);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                top(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** A list whose rows stack vertically (not a pager's or a carousel's). */
    private static boolean vertical(View view) {
        return view instanceof AbsListView || view instanceof RecyclerView
                && ((RecyclerView) view).getLayoutManager() != null && ((RecyclerView) view).getLayoutManager().canScrollVertically();
    }

    /** Taps a view once it shows with a size, as a finger can, after scrolling it into sight as a user does. */
    public static void tap(View view) {
        try {
            SignIn.await(() -> {
                view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
                return view.getWidth() > 0 && view.getGlobalVisibleRect(new Rect());
            });
        } catch (AssertionError notInSight) {
            // SignIn.tap names what keeps it from a finger
        }
        SignIn.tap(view);
    }

    /** The list row that holds a view. */
    public static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    public static TextView text(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
