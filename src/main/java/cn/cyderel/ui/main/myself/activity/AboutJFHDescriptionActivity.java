/*
 * A description screen with a fixed toolbar title and a back area that closes it. Its content
 * comes only from the layout. It is opened by the "more" image on the about screen.
 */
package cn.cyderel.ui.main.myself.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.SimpleActivity;

public class AboutJFHDescriptionActivity extends SimpleActivity {


    @Override
    protected int getLayout() {
        return R.layout.activity_jinfenghuang_description;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initView() {
        LinearLayout mLltoolbarBack= (LinearLayout) findViewById(R.id.llt_login_toolbar_back);
        TextView tvToolbarTitle=(TextView) findViewById(R.id.tv_login_tool_bar_title);

        tvToolbarTitle.setText("关于金凤凰");

        // Only the back area gets a listener. Tapping it calls finish to close this screen.
        mLltoolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
