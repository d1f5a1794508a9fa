/*
 * Static helpers for the "me" screen tests: reading the message of the latest dialog and forcing a
 * layout pass on a view.
 */
package cn.cyderel.ui.main.myself.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** Small helpers for the tests of the "me" screens. */
final class MeScreens {

    private MeScreens() {
    }

    /** The message of the dialog shown last (the app's dialogs are support AlertDialogs). */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog has been shown at all; otherwise android.R.id.message must
        // resolve to a TextView in that dialog.
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Lays the view out on a phone-sized screen, so that lists bind their rows. */
    static void layout(View view) {
        // EXACTLY specs force a 480 by 800 pixel size whatever the views ask for, and layout()
        // then places the view at that size.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
