/*
 * Robolectric tests that check the app's generated resources. Every non-styleable id in both R
 * classes must map back to its own type and entry name, and the manifest must supply the expected
 * package, label, icon and theme. Every layout must inflate and every animation load, a raw file
 * must open empty, and a styleable attribute and a dialog window style must resolve to their
 * expected values.
 */
package com.melritra.manba.tyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyIdOfBothRClassesResolvesToItsOwnResource() throws Exception {
        Resources res = app.getResources();
        for (Class<?> r : new Class<?>[] {R.class, com.sdk.tysdk.ui.R.class}) {
            for (Class<?> type : r.getClasses()) {
                // Styleable fields are skipped because they hold int arrays and attribute indices,
                // not resource ids, so getInt or the name lookups would fail on them.
                if (type.getSimpleName().equals("styleable")) continue;
                for (Field field : type.getFields()) {
                    // The fields are static, so a null receiver reads them.
                    int id = field.getInt(null);
                    String where = r.getName() + "." + type.getSimpleName() + "." + field.getName();
                    assertEquals(where, type.getSimpleName(), res.getResourceTypeName(id));
                    assertEquals(where, field.getName(), res.getResourceEntryName(id));
                }
            }
        }
    }

    @Test
    public void theHostCreatesTheAppWithItsLabelIconAndTheme() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals("com.melritra.manba.tyy", app.getPackageName());
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.drawable.ic_launcher, info.icon);
        assertEquals(R.style.AppTheme, info.theme);
    }

    @Test
    public void layoutsInflateAndAnimsLoad() throws Exception {
        FrameLayout parent = new FrameLayout(app);
        for (Field field : R.layout.class.getFields()) {
            // With attachToRoot true, each inflated view is added to parent; the count check below
            // assumes each layout adds exactly one child.
            LayoutInflater.from(app).inflate(field.getInt(null), parent, true);
        }
        assertEquals(R.layout.class.getFields().length, parent.getChildCount());
        for (Field field : R.anim.class.getFields()) {
            assertNotNull(field.getName(), AnimationUtils.loadAnimation(app, field.getInt(null)));
        }
    }

    @Test
    public void rawFilesOpenAndDrawablesLoad() throws Exception {
        try (InputStream in = app.getResources().openRawResource(R.raw.tysdkn_processbar)) {
            // The raw file is expected to be empty, so the first read returns -1 for end of
            // stream.
            assertEquals(-1, in.read());
        }
        assertNotNull(app.getDrawable(R.drawable.ic_launcher));
    }

    @Test
    public void mainPagerItemViewReadsMainText() {
        // Builds an AttributeSet as if a layout tag had set mainText to "Home".
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.mainText, "Home").build();
        TypedArray a = app.obtainStyledAttributes(attrs, R.styleable.MainPagerItemView);
        assertEquals("Home", a.getString(R.styleable.MainPagerItemView_mainText));
        a.recycle();
    }

    @Test
    public void dialogWindowAnimGivesTheDialogAnims() {
        TypedArray a = app.obtainStyledAttributes(R.style.tysdkn_dialogWindowAnim,
                new int[] {android.R.attr.windowEnterAnimation, android.R.attr.windowExitAnimation});
        // Indices 0 and 1 follow the order of the requested attribute array, and the default of 0
        // makes a missing attribute fail the check.
        assertEquals(R.anim.tysdkn_dialog_enter_anim, a.getResourceId(0, 0));
        assertEquals(R.anim.tysdkn_dialog_exit_anim, a.getResourceId(1, 0));
        a.recycle();
    }
}
