/*
 * Helpers shared by the merchant screen tests, each acting on the dialog that ShadowDialog reports
 * as the latest, so the caller must open that dialog first. pickPhoto answers the gallery intent
 * started by the dialog's pick row with a PNG served through the shadow content resolver.
 * tapDialogRow lays out a dialog's RecyclerView so that its rows get view holders. chooseFirstArea
 * waits for the area wheel to fill before confirming.
 */
package cn.cyderel.ui.main.myself.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weigan.loopview.LoopView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import cn.cyderel.AppTestCase;

import static org.robolectric.Shadows.shadowOf;

/** Base of the merchant screens' tests, with what they do as a user: pick a gallery photo, tap a row of a dialog's list, choose an area. */
abstract class MerchantTestCase extends AppTestCase {

    /** Taps "从相册中选择" in the open photo dialog and answers the gallery with a small picture. */
    static void pickPhoto(Activity activity) {
        ShadowDialog.getLatestDialog().findViewById(cn.cyderel.R.id.tv_dialog_select).performClick();
        // receiveResult routes the answer by this intent, so the click above must have started it
        // first.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // An 8 by 8 red bitmap, compressed to PNG bytes, gives the screen a real image it can
        // decode.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The supplier makes a new stream over the same bytes on each open, so the screen can read
        // the URI more than once.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Opens the area picker with the row, waits until the three wheels show their lists and confirms the first entries. */
    static void chooseFirstArea(View row) {
        // The row's click opens the picker, which is then the latest dialog.
        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        LoopView areas = dialog.findViewById(cn.cyderel.R.id.wv_area_select);
        // The area wheel gets its entries after the dialog shows, so the test polls the wheel's
        // private mItems list and confirms only once it is non-empty.
        waitUntil(() -> !((List<?>) ReflectionHelpers.getField(areas, "mItems")).isEmpty());
        dialog.findViewById(cn.cyderel.R.id.tv_city_select_ok).performClick();
    }

    /** Taps the row at the position of the list in the latest dialog. */
    static void tapDialogRow(int listId, int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(listId);
        // Measuring 480 wide and at most 800 high, then laying out, makes the RecyclerView bind
        // view holders. Without this, findViewHolderForAdapterPosition returns null and the click
        // throws. Only positions that fit within 800 pixels get a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
