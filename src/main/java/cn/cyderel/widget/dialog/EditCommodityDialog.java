/*
 * Full-width dialog docked to the bottom of the screen, with edit, delete and cancel entries from
 * its layout. In the code shown, each entry only dismisses the dialog. The window is set up in
 * onCreate, which runs when the dialog is first shown, so size and gravity are applied then.
 */
package cn.cyderel.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.cyderel.R;
import cn.cyderel.presenter.activity.MyShopCartActivityPresenter;

/**
 *编辑商品dialog
 */
public class EditCommodityDialog extends Dialog implements View.OnClickListener {

    private MyShopCartActivityPresenter mMyShopCartActivityPresenter;

    public EditCommodityDialog(Context context) {
        super(context, R.style.dialog_no_bg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before setContentView, so this call must stay
        // ahead of the layout being set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // Matching the parent width and wrapping the height, combined with BOTTOM gravity, makes
        // the dialog fill the screen width along the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_item_shop_manager);
        findViewById(R.id.llt_edit_shopgoods).setOnClickListener(this);
        findViewById(R.id.llt_delete_shopgoods).setOnClickListener(this);
        findViewById(R.id.tv_cancel_shop_manager).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.llt_edit_shopgoods://商品编辑
                dismiss();
                break;
            case R.id.llt_delete_shopgoods:
                dismiss();
                break;
            case R.id.tv_cancel_shop_manager://取消
                dismiss();
                break;
        }

    }

    /**
     * Public alias for dismiss that callers holding the dialog can use.
     */
    public void dismissDialog() {
        dismiss();
    }
}
