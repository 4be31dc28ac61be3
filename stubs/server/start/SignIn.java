package start;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.talronor.ibard.R;
import com.talronor.ibard.activities.MainActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stub.StubServer;

/**
 * Signs in as a user would, from the intro: "Log in" opens the sign-in page in the login screen's
 * WebView; the user's form post goes to the stand-in's sign-in page, and its redirect is handed to
 * the WebView's client as the WebView does when it follows it.
 */
public final class SignIn {

    private SignIn() {
    }

    public static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < deadline && !done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /**
     * Taps a view as a finger can: once it shows, has a size and lies (at least in part) inside the
     * window; a control a user couldn't reach fails the test.
     */
    public static void tap(View view) {
        try {
            await(() -> view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                    && view.getGlobalVisibleRect(new android.graphics.Rect()));
        } catch (AssertionError e) {
            throw new AssertionError("a user can't tap " + view + ": shown " + view.isShown() + ", size "
                    + view.getWidth() + "x" + view.getHeight() + ", inside the window "
                    + view.getGlobalVisibleRect(new android.graphics.Rect()));
        }
        view.performClick();
    }

    /** The texts a view and its children show, a line each. */
    public static String texts(View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    public static void signIn(MainActivity activity, StubServer server, String login, String password) throws Exception {
        WebView page = openPage(activity);
        HttpURLConnection post = submit(server, page, login, password);
        String redirect = post.getHeaderField("Location");
        post.disconnect();

        shadowOf(page).getWebViewClient().onLoadResource(page, redirect);
        await(() -> activity.findViewById(R.id.navHostFragmentMain) != null);
    }

    /** From the intro, "Log in" to the sign-in page shown in the login screen's WebView. */
    public static WebView openPage(MainActivity activity) {
        await(() -> activity.findViewById(R.id.introNextButton) != null);
        tap(activity.findViewById(R.id.introNextButton));
        await(() -> findWebView(activity.getWindow().getDecorView()) != null
                && shadowOf(findWebView(activity.getWindow().getDecorView())).getLastLoadedUrl() != null);
        return findWebView(activity.getWindow().getDecorView());
    }

    /** The user's form post on the page; its answer (a redirect, or the page with an error). */
    public static HttpURLConnection submit(StubServer server, WebView page, String login, String password) throws Exception {
        String pageUrl = shadowOf(page).getLastLoadedUrl();
        String rid = pageUrl.substring(pageUrl.indexOf("rid=") + 4).split("&")[0];

        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "sso/login").openConnection();
        post.setInstanceFollowRedirects(false);
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        String form = "rid=" + URLEncoder.encode(rid, "UTF-8") + "&login=" + URLEncoder.encode(login, "UTF-8")
                + "&password=" + URLEncoder.encode(password, "UTF-8");
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        post.getResponseCode();
        return post;
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
