package com.talronor.ibard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavArgument;
import androidx.navigation.NavDestination;
import androidx.navigation.NavType;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBinding;
import androidx.databinding.ViewDataBinding;

import com.google.gson.Gson;
import com.talronor.ibard.activities.MainActivity;
import com.talronor.v6.custom_views.bottom_menu.BottomExpandableMenuFragment;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.ibardcore.documentscanner.utils.ScanStorage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.OpenCVLoader;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.opencv.imgcodecs.Imgcodecs;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.files.model.SortOrder;
import queue.RequestQueue;
import start.SignIn;
import stub.FilesHandlers;
import stub.StubServer;

/**
 * Every destination of the app's navigation graph opens from the signed-in main screen, with the
 * arguments it declares, and shows the views its binding holds.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static StubServer server;
    private static StubServer.User anna;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(FilesHandlers::register);
        anna = server.accounts.addUser("anna", "secret");
        TestIBardApplication.beforeCreate = server::pointAppAt;
    }

    @AfterClass
    public static void stopServer() {
        TestIBardApplication.beforeCreate = null;
        server.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void everyDestinationShowsItsBoundViewsAndIsRecorded() throws Exception {
        OpenCVLoader.initLocal(); // as the scanner has it when its scans are edited: loaded, and a page shot
        MainActivity activity = signedIn();
        List<String> failures = new ArrayList<>();
        List<NavDestination> destinations = new ArrayList<>();
        for (NavDestination destination : host(activity).getNavController().getGraph()) {
            destinations.add(destination);
        }
        // the scanner's screens share the state its preview starts
        destinations.sort(Comparator.comparing(d -> d.getId() != R.id.scanPreviewFragment));
        for (NavDestination destination : destinations) {
            if (destination.getId() == R.id.mainFragment) {
                continue; // where the test stands
            }
            String name = activity.getResources().getResourceEntryName(destination.getId());
            String className = ((FragmentNavigator.Destination) destination).getClassName();
            try {
                Class.forName(className);
            } catch (ClassNotFoundException e) {
                continue; // out of the build (README)
            }
            NavHostFragment host = host(activity);
            try {
                Bundle args = new Bundle();
                for (Map.Entry<String, NavArgument> argument : destination.getArguments().entrySet()) {
                    if (!argument.getValue().isDefaultValuePresent()) {
                        NavType type = argument.getValue().getType();
                        type.put(args, argument.getKey(), valueOf(type));
                    }
                }
                host.getNavController().navigate(destination.getId(), args);
                SignIn.await(() -> current(host) != null && current(host).getView() != null
                        && current(host).getClass().getName().equals(className));
                if (destination.getId() == R.id.scanPreviewFragment) {
                    shootPage(); // after the preview, which clears the stored scans as it opens
                }
                List<String> missing = missingViews(current(host));
                if (!missing.isEmpty()) {
                    failures.add(name + ": " + missing);
                }
                record(activity, name);
                host.getNavController().popBackStack(R.id.mainFragment, false);
                SignIn.await(() -> current(host) instanceof com.talronor.v6.main_view.MainFragment);
            } catch (Throwable e) {
                failures.add(name + ": " + e);
                activity = restarted();
            }
        }
        assertEquals(new ArrayList<String>(), failures);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void everyTabShowsItsBoundViewsAndIsRecorded() throws Exception {
        MainActivity activity = signedIn();
        NavHostFragment tabs = (NavHostFragment) current(host(activity)).getChildFragmentManager().findFragmentById(R.id.navHostFragmentMain);
        List<String> failures = new ArrayList<>();
        for (NavDestination destination : tabs.getNavController().getGraph()) {
            String className = ((FragmentNavigator.Destination) destination).getClassName();
            tabs.getNavController().navigate(destination.getId());
            SignIn.await(() -> current(tabs) != null && current(tabs).getView() != null
                    && current(tabs).getClass().getName().equals(className));
            List<String> missing = missingViews(current(tabs));
            if (!missing.isEmpty()) {
                failures.add(className + ": " + missing);
            }
            record(activity, activity.getResources().getResourceEntryName(destination.getId()));
        }
        assertEquals(new ArrayList<String>(), failures);
    }

    @Test
    public void everyBottomMenuAndDialogShowsItsBoundViews() throws Exception {
        MainActivity activity = signedIn();
        List<String> failures = new ArrayList<>();
        for (String shown : new String[] {"com/talronor/v6/custom_views/bottom_menu", "com/talronor/v6/custom_views/app_list_menu", "app/ui/dialogs"}) {
            for (String classFile : new File(getClass().getClassLoader().getResource(shown).toURI()).list()) {
                Class<?> shownClass = Class.forName(shown.replace('/', '.') + "." + classFile.replace(".class", ""));
                // made by its public constructor, else by the folder's factory method
                Executable made = shownClass.getConstructors().length > 0 ? shownClass.getConstructors()[0] : factoryOf(shownClass, shown);
                if (!(BottomExpandableMenuFragment.class.isAssignableFrom(shownClass) || Dialog.class.isAssignableFrom(shownClass))
                        || Modifier.isAbstract(shownClass.getModifiers()) || made == null) {
                    continue;
                }
                try {
                    Object[] args = new Object[made.getParameterCount()];
                    for (int i = 0; i < args.length; i++) {
                        args[i] = argumentOf(made.getParameterTypes()[i], current(host(activity)), activity);
                    }
                    Object menuOrDialog = made instanceof Constructor ? ((Constructor<?>) made).newInstance(args) : ((Method) made).invoke(null, args);
                    if (menuOrDialog instanceof Dialog) {
                        ((Dialog) menuOrDialog).show();
                        shadowOf(Looper.getMainLooper()).idle();
                    } else {
                        ((BottomExpandableMenuFragment<?, ?>) menuOrDialog).showIn(activity);
                        SignIn.await(() -> ((Fragment) menuOrDialog).getView() != null);
                    }
                    List<String> missing = missingViews(menuOrDialog);
                    if (!missing.isEmpty()) {
                        failures.add(shownClass.getSimpleName() + ": " + missing);
                    }
                    if (menuOrDialog instanceof Dialog) {
                        ((Dialog) menuOrDialog).dismiss();
                    } else {
                        ((BottomExpandableMenuFragment<?, ?>) menuOrDialog).dismiss();
                    }
                    shadowOf(Looper.getMainLooper()).idle();
                } catch (Throwable e) {
                    failures.add(shownClass.getSimpleName() + ": " + e);
                    activity = restarted();
                }
            }
        }
        assertEquals(new ArrayList<String>(), failures);
    }

    private static void shootPage() {
        for (String tag : new String[] {ScanStorage.scanTag, ScanStorage.pageTag}) {
            File shot = ScanStorage.draftFile(RuntimeEnvironment.getApplication(), "p1", tag);
            shot.getParentFile().mkdirs();
            Imgcodecs.imwrite(shot.getPath(), new Mat(800, 600, CvType.CV_8UC3, new Scalar(255, 255, 255)));
        }
    }

    /** The public static method of a class in the folder that makes the given class. */
    private Method factoryOf(Class<?> made, String folder) throws Exception {
        for (String classFile : new File(getClass().getClassLoader().getResource(folder).toURI()).list()) {
            for (Method method : Class.forName(folder.replace('/', '.') + "." + classFile.replace(".class", "")).getMethods()) {
                if (Modifier.isStatic(method.getModifiers()) && method.getReturnType() == made) {
                    return method;
                }
            }
        }
        return null;
    }

    private static MainActivity restarted() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignIn.await(() -> activity.findViewById(R.id.navHostFragmentMain) != null);
        return activity;
    }

    private static Object argumentOf(Class<?> type, Fragment host, MainActivity activity) {
        if (type == String.class) {
            return "notes.txt";
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type.isEnum()) {
            return type.getEnumConstants()[0];
        }
        if (type == MutableLiveData.class) {
            return new MutableLiveData<>(SortOrder.NAME_ASC);
        }
        if (type == FileLocalModel.class) {
            return file;
        }
        if (type.isInstance(host)) {
            return host;
        }
        if (type.isInstance(activity)) {
            return activity;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == RequestQueue.class) {
            return activity.getRequestQueue();
        }
        if (type.isInterface()) {
            return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> null);
        }
        if (Modifier.isAbstract(type.getModifiers())) {
            return null;
        }
        return new Gson().fromJson(MODELS.getOrDefault(type.getSimpleName(), "{}"), type);
    }

    private MainActivity signedIn() throws Exception {
        FilesHandlers.Node node = FilesHandlers.of(server, anna).add(FilesHandlers.ROOT, "notes.txt", false, "hi".getBytes());
        file = new FileLocalModel(node.fileId, FilesHandlers.ROOT, "notes.txt", false, new Date(), new Date(), 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignIn.signIn(activity, server, "anna", "secret");
        return activity;
    }

    /** What shows, as target/screen-NAME.png. */
    private static void record(MainActivity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static FileLocalModel file;

    /** Models with the fields their screens read. */
    private static final Map<String, String> MODELS = Map.of(
            "UserGroup", "{users: []}",
            "AdminUserSession", "{online: false}",
            "RenriMexFileModel", "{name: shared.txt, origin: ''}",
            "SharedForMeFileModel", "{name: shared.txt, origin: ''}",
            "AdminBackupTask", "{type: file, state: {}}",
            "AdminBackupTaskDetails", "{type: database, encrypted: false, active: true, databases: {a: sales, b: staff}}",
            "DocumentScanModel", "{scan: {name: p1, size: {width: 600, height: 800}, corners: [{x: 0, y: 0}, {x: 600, y: 0}, {x: 600, y: 800}, {x: 0, y: 800}]}, filter: {filter: COLOR, range: 100}}");

    /** A value of an argument's type: the stand-in's file for a file, else an empty one. */
    private static Object valueOf(NavType<?> type) throws Exception {
        String name = type.getName();
        if (name.equals("string")) {
            return "1";
        }
        if (name.equals("string[]")) {
            return new String[] {"notes.txt"};
        }
        Class<?> model = Class.forName(name);
        if (model.isArray()) {
            return Array.newInstance(model.getComponentType(), 0);
        }
        if (model == FileLocalModel.class) {
            return file;
        }
        if (model.getName().startsWith("java.util.")) {
            return model.getConstructor().newInstance();
        }
        return new Gson().fromJson(MODELS.getOrDefault(model.getSimpleName(), "{}"), model);
    }

    private static NavHostFragment host(MainActivity activity) {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragmentApp);
    }

    private static Fragment current(NavHostFragment host) {
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The views each binding the screen (fragment, bottom menu, dialog) holds leaves unfound. */
    private static List<String> missingViews(Object screen) throws IllegalAccessException {
        List<String> missing = new ArrayList<>();
        for (Class<?> type = screen.getClass(); type != Fragment.class && type != Dialog.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                field.setAccessible(true);
                Object binding = Modifier.isStatic(field.getModifiers()) ? null : field.get(screen);
                if (binding instanceof ViewDataBinding || binding instanceof ViewBinding) {
                    missing.addAll(unfoundViews(binding));
                }
            }
        }
        return missing;
    }

    private static List<String> unfoundViews(Object binding) throws IllegalAccessException {
        List<String> missing = new ArrayList<>();
        for (Class<?> type = binding.getClass(); type != Object.class && type != ViewDataBinding.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (View.class.isAssignableFrom(field.getType()) && Modifier.isFinal(field.getModifiers())
                        && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    if (field.get(binding) == null) {
                        missing.add(type.getSimpleName() + "." + field.getName());
                    }
                }
            }
        }
        return missing;
    }
}
