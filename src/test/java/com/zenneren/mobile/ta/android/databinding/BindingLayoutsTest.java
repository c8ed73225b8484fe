package com.zenneren.mobile.ta.android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zenneren.mobile.ta.android.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    private static List<Class<?>> bindings(Class<?> anchor) throws Exception {
        File dir = new File(anchor.getResource(anchor.getSimpleName() + ".class").toURI()).getParentFile();
        List<Class<?>> out = new ArrayList<>();
        for (String f : dir.list()) {
            if (f.endsWith("Binding.class")) {
                out.add(Class.forName(anchor.getPackage().getName() + "." + f.replace(".class", "")));
            }
        }
        return out;
    }

    @Test
    public void everyViewBindingInflatesItsLayout() throws Exception {
        List<Class<?>> classes = bindings(ItemMenuBinding.class);
        assertTrue(classes.size() > 40);
        for (Class<?> c : classes) {
            ViewBinding b = (ViewBinding) c.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertTrue(c.getName(), b.getRoot().getParent() == null);
        }
        ActivityMainBinding main = ActivityMainBinding.inflate(inflater);
        assertEquals(R.id.rl_overlapped_marker_list_popup, main.rlOverlappedMarkerListPopup.getRoot().getId());
        assertSame(main.drawerLayout, main.getRoot());
    }

    @Test
    public void everyDialogBindingBindsDialogSelectDevice() throws Exception {
        List<Class<?>> classes = bindings(Class.forName("app.dialog.binding.DeviceListDialogBinding"));
        assertEquals(6, classes.size());
        for (Class<?> c : classes) {
            View root = inflater.inflate(R.layout.dialog_select_device, null);
            assertEquals("layout/dialog_select_device_0", root.getTag());
            androidx.databinding.ViewDataBinding b =
                    (androidx.databinding.ViewDataBinding) c.getConstructor(View.class).newInstance(root);
            assertSame(root, b.getRoot());
        }
    }
}
