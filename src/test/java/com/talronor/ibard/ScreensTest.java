package com.talronor.ibard;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgument;
import androidx.navigation.NavDestination;
import androidx.navigation.NavType;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBinding;
import androidx.databinding.ViewDataBinding;

import com.google.gson.Gson;
import com.talronor.ibard.activities.MainActivity;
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

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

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
    public void everyDestinationShowsItsBoundViews() throws Exception {
        FilesHandlers.Node node = FilesHandlers.of(server, anna).add(FilesHandlers.ROOT, "notes.txt", false, "hi".getBytes());
        file = new FileLocalModel(node.fileId, FilesHandlers.ROOT, "notes.txt", false, new Date(), new Date(), 1);
        OpenCVLoader.initLocal(); // as the scanner has it when its scans are edited: loaded, and a page shot
        for (String tag : new String[] {ScanStorage.scanTag, ScanStorage.pageTag}) {
            File shot = ScanStorage.draftFile(RuntimeEnvironment.getApplication(), "p1", tag);
            shot.getParentFile().mkdirs();
            Imgcodecs.imwrite(shot.getPath(), new Mat(800, 600, CvType.CV_8UC3, new Scalar(255, 255, 255)));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignIn.signIn(activity, server, "anna", "secret");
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
                List<String> missing = missingViews(current(host));
                if (!missing.isEmpty()) {
                    failures.add(name + ": " + missing);
                }
                host.getNavController().popBackStack(R.id.mainFragment, false);
                SignIn.await(() -> current(host) instanceof com.talronor.v6.main_view.MainFragment);
            } catch (Throwable e) {
                failures.add(name + ": " + e);
                activity = Robolectric.buildActivity(MainActivity.class).setup().get();
                MainActivity restarted = activity;
                SignIn.await(() -> restarted.findViewById(R.id.navHostFragmentMain) != null);
            }
        }
        assertEquals(new ArrayList<String>(), failures);
    }

    private static FileLocalModel file;

    /** Models with the fields their screens read. */
    private static final Map<String, String> MODELS = Map.of(
            "UserGroup", "{users: []}",
            "AdminUserSession", "{online: false}",
            "AdminBackupTask", "{type: file, state: {}}",
            "AdminBackupTaskDetails", "{type: file, encrypted: false, active: true}",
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

    /** The views each binding the fragment holds leaves unfound. */
    private static List<String> missingViews(Fragment fragment) throws IllegalAccessException {
        List<String> missing = new ArrayList<>();
        for (Class<?> type = fragment.getClass(); type != Fragment.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                field.setAccessible(true);
                Object binding = Modifier.isStatic(field.getModifiers()) ? null : field.get(fragment);
                if (binding instanceof ViewDataBinding || binding instanceof ViewBinding) {
                    missing.addAll(missingViews(binding));
                }
            }
        }
        return missing;
    }

    private static List<String> missingViews(Object binding) throws IllegalAccessException {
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
