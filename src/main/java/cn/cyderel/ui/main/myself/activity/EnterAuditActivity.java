/*
 * Shows the merchant's apply-to-open-a-store status screen. initView binds the toolbar and the two
 * status text views, sets the title and makes the back area finish the activity. initEventAndData
 * does nothing, so the status texts keep whatever the layout supplies.
 */
package cn.cyderel.ui.main.myself.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.SimpleActivity;

/**
 * 我是商家 - 申请开店
 */

public class EnterAuditActivity extends SimpleActivity
{
    private LinearLayout     mLltToolBarBack;
    private ImageView        mIvToolbarBack;
    private TextView         mTvApplayStatus;
    private TextView         mTvApplayStatusNotice;

    @Override
    protected int getLayout()
    {
        return R.layout.activity_applay_openstore;
    }

    @Override
    protected void initView()
    {
        this.mLltToolBarBack = (LinearLayout) this.findViewById(R.id.llt_login_toolbar_back);
        this.mIvToolbarBack = (ImageView) this.findViewById(R.id.iv_login_toolbar_back);
        TextView tvToolbarTitle = (TextView) this.findViewById(R.id.tv_login_tool_bar_title);
        tvToolbarTitle.setText("我是商家");
        this.mTvApplayStatus = (TextView) this.findViewById(R.id.tv_applay_status);
        this.mTvApplayStatusNotice = (TextView) this.findViewById(R.id.tv_applay_status_notice);
        // The click listener sits on the whole back container rather than the icon, so taps
        // anywhere on it close the screen.
        this.mLltToolBarBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                EnterAuditActivity.this.finish();
            }
        });
    }

    @Override
    protected void initEventAndData()
    {

    }

    @Override
    protected void onDestroy()
    {
        // Only defers to the superclass; no state of its own needs releasing.
        super.onDestroy();
    }
}
