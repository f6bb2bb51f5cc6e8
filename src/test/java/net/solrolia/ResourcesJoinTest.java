/*
 * Checks that a Robolectric run sees the app's resources: a plain Application via Config keeps the
 * app's own start-up out, and an anonymous BaseAlertDialog inflates dialog_loading and hands its
 * root to onView.
 */
package net.solrolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.TextView;

import app.popup.BaseAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The manifest, the generated R and src/main/res meet: the app's own dialog base shows an app layout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesJoinTest {

    @Test
    public void alertDialogShowsTheAppLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array lets the anonymous subclass hand the found view back, since captured
        // locals must be effectively final.
        TextView[] tip = new TextView[1];
        BaseAlertDialog dialog = new BaseAlertDialog(activity, R.layout.dialog_loading) {
            @Override
            public void onView(ViewGroup viewGroup) {
                tip[0] = viewGroup.findViewById(R.id.tipTextView);
            }
        };
        dialog.showDialog();
        assertNotNull(tip[0]);
        // The dialog must also be showing, not just inflated.
        assertEquals(true, dialog.getDialog().isShowing());
    }
}
