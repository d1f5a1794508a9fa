/*
 * Full-width dialog that shows one of two identity-card images, chosen by the sideA flag, and
 * closes when its cancel view is clicked. The flag is read in onCreate, so it has to be given at
 * construction.
 */
package cn.cyderel.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import cn.cyderel.R;

public class M_AmplifyIdentityCardDialog extends Dialog implements View.OnClickListener {

    private boolean sideA = false;

    public M_AmplifyIdentityCardDialog(Context context, boolean sideA) {
        super(context, R.style.dialog_no_bg);
        this.sideA = sideA;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.m_dialog_amplify_indentity_card);
        findViewById(R.id.iv_cancel).setOnClickListener(this);
        ImageView imageView = (ImageView) findViewById(R.id.iv);
        // true shows m_identity_a and false shows m_identity_b.
        imageView.setImageResource(sideA ? R.drawable.m_identity_a : R.drawable.m_identity_b);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view has this listener, so every click that reaches here closes the
        // dialog.
        dismiss();
    }
}
