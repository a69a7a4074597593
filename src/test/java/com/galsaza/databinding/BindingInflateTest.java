/*
 * Finds every class named *Binding directly in a databinding package under the class-path
 * directories, skipping test output. It loads each one and calls its static
 * inflate(LayoutInflater, ViewGroup, boolean) with an inflater themed like the app and no parent.
 * Failures are collected rather than thrown, so one run reports every broken layout. collect walks
 * the directories into a sorted name set, and the test method filters that set and inflates what
 * is left.
 */
package com.galsaza.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ContextThemeWrapper;

import androidx.viewbinding.ViewBinding;

import com.galsaza.triangle.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Inflates and binds every compiled binding class (any package named databinding) with its
 * layout, so a missing layout, view, id or resource the layout names fails here.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    /**
     * Bindings whose layout names a library view that cannot load yet, with the reason:
     * com.daimajia.swipe.SwipeLayout (swipelayout 1.2.0) needs android.support.v4's ViewDragHelper,
     * which no dependency supplies. The main page's layouts hold a <fragment> tag, which only a
     * FragmentActivity's inflater can create (MainTabsTest opens them).
     */
    private static final Set<String> LIBRARY_GAPS = new HashSet<>(Arrays.asList("ItemCurrentPlayingQueueSwipeBinding",
            "TitledFragmentTabActivityMuzo2Binding", "TitledFragmentTabActivityMuzo2NewBinding"));

    @Test
    public void everyBindingInflatesAndBinds() throws Exception {
        // Sorted, so failures come in a fixed order, and a name found under two class-path entries
        // counts once.
        TreeSet<String> names = new TreeSet<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            File dir = new File(entry);
            // Only directories are scanned, so classes inside jars are not found.
            if (dir.isDirectory() && !dir.getPath().contains("test-classes")) {
                collect(dir, dir, names);
            }
        }
        // An empty scan would otherwise pass with nothing checked.
        assertTrue("no binding classes found on the class path", names.size() > 100);
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            Class<?> type = Class.forName(name);
            // Classes that match the file name but are no ViewBinding are skipped, as are the
            // known gaps, by simple name.
            if (!ViewBinding.class.isAssignableFrom(type) || LIBRARY_GAPS.contains(type.getSimpleName())) {
                continue;
            }
            try {
                Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                // A static call, hence the null receiver, with no parent and no attaching, so each
                // root is inflated on its own.
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, null, false);
                assertNotNull(name, binding.getRoot());
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                // Walks to the deepest cause, since inflation errors arrive wrapped; it stops at a
                // cause that names itself.
                while (cause.getCause() != null && cause.getCause() != cause) {
                    cause = cause.getCause();
                }
                failures.add(type.getSimpleName() + ": " + cause);
            }
        }
        if (!failures.isEmpty()) {
            // The total counts every name found, skipped classes included.
            fail(failures.size() + " of " + names.size() + " bindings failed:\n" + String.join("\n", failures));
        }
    }

    /**
     * root stays fixed while dir recurses, so a class's path can be taken relative to the
     * class-path entry.
     */
    private static void collect(File root, File dir, TreeSet<String> names) {
        File[] files = dir.listFiles();
        // listFiles gives null when the directory cannot be read.
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                collect(root, f, names);
            } else if (f.getName().endsWith("Binding.class") && !f.getName().contains("$")
                    && f.getParentFile().getName().equals("databinding")) {
                // For example, root/com/galsaza/databinding/FooBinding.class becomes
                // com/galsaza/databinding/FooBinding.class and then the class name
                // com.galsaza.databinding.FooBinding.
                String rel = root.toURI().relativize(f.toURI()).getPath();
                names.add(rel.substring(0, rel.length() - ".class".length()).replace('/', '.'));
            }
        }
    }
}
