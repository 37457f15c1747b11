/*
 * Launches the app the way the system would and prints the resulting screen to standard output for
 * a person to read; it asserts nothing. The launcher activity is looked up from the package's
 * launch intent, built through its lifecycle and idled. tree then walks the visible view hierarchy
 * and menu walks the toolbar's options menu, both into one StringBuilder, which is printed
 * together with the last toast and any dialog still showing.
 */
package de.caldetix.android.freightweight;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.freight.DbRefs;
import de.caldetix.android.dbHelpers.ProjectPropertiesItem;

/**
 * Starts the app as Android does (the manifest's launcher activity, its Application first) with the
 * stand-ins, and prints the screen: the view tree with its texts, the options menu with each item's
 * enabled state, the last toast and an open dialog. Run: mvn -B test -Dtest=AppLauncher (not one of the tests).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        // the project node the server holds (maintenance off, no minimum version)
        DbRefs.projectPropertiesRef().setValue(new ProjectPropertiesItem());
        // The launch intent comes from the manifest, so the activity built is whichever one is
        // declared as the launcher.
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        // setup() drives the activity through create, start, post-create, resume and visible, in
        // that order.
        Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
        shadowOf(getMainLooper()).idle();
        // The menu is rebuilt and the looper idled again, so the printed menu reflects the state
        // reached after the first idle.
        activity.invalidateOptionsMenu();
        shadowOf(getMainLooper()).idle();

        StringBuilder out = new StringBuilder("\n== " + app.getClass().getSimpleName() + " / " + main.getSimpleName() + "\n");
        tree(activity.getWindow().getDecorView(), "", out);
        out.append("== options menu\n");
        // The action bar view must be a Toolbar for its menu to be read here.
        menu(((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu(), "  ", out);
        out.append("== last toast: ").append(ShadowToast.getTextOfLatestToast()).append("\n");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only a dialog that is still showing is printed; a dismissed one is skipped.
        if (dialog != null && dialog.isShowing())
            out.append("== open dialog: ").append(shadowOf(dialog).getTitle()).append(": ").append(shadowOf(dialog).getMessage()).append("\n");
        System.out.println(out);
    }

    private static void tree(View v, String indent, StringBuilder out) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        out.append(indent).append(v.getClass().getSimpleName());
        // Ids of zero or below, such as View.NO_ID, have no resource name and are not looked up.
        if (v.getId() > 0) {
            try {
                out.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                // an id without a resource name
            }
        }
        // Empty texts are left out, so quotes appear only on views that show text.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.append(" \"").append(((TextView) v).getText()).append('"');
        out.append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                tree(((ViewGroup) v).getChildAt(i), indent + "  ", out);
    }

    /**
     * Prints each item's title with its enabled state, and its checked state only for checkable
     * items; submenus follow their item with deeper indentation.
     */
    private static void menu(Menu menu, String indent, StringBuilder out) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            out.append(indent).append(item.getTitle()).append(item.isEnabled() ? "  [enabled]" : "  [disabled]")
                    .append(item.isCheckable() ? (item.isChecked() ? " [checked]" : " [unchecked]") : "").append('\n');
            if (item.hasSubMenu()) menu(item.getSubMenu(), indent + "    ", out);
        }
    }
}
