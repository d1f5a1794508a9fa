/*
 * An "about" screen with a titled toolbar and three tappable views, all handled by a single click
 * listener. initView looks up the views and then registers the listener, so every handled view is
 * already assigned.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.SimpleActivity;
import cn.cyderel.utils.ToastUtil;

public class AboutJFHActivity extends SimpleActivity implements View.OnClickListener{

    private LinearLayout mLltoolbarBack;
    private ImageView mIvAboutLogo;
    private ImageView mIvAboutMore;
    private ImageView mIvVersionUpdate;
    private TextView mTvCurrentVersion;

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initView() {
        mLltoolbarBack= (LinearLayout) findViewById(R.id.llt_login_toolbar_back);
        TextView tvToolbarTitle=(TextView) findViewById(R.id.tv_login_tool_bar_title);
        tvToolbarTitle.setText("关于金凤凰");
        mIvAboutLogo= (ImageView) findViewById(R.id.iv_about_logo);
        mIvAboutMore= (ImageView) findViewById(R.id.iv_about_more);
        mIvVersionUpdate= (ImageView) findViewById(R.id.iv_version_update);
        mTvCurrentVersion= (TextView) findViewById(R.id.tv_current_version);

        initListener();
    }

    private void initListener() {
        mLltoolbarBack.setOnClickListener(this);
        mIvAboutMore.setOnClickListener(this);
        mIvVersionUpdate.setOnClickListener(this);
    }

    /**
     * Chooses the action by view id. The back area closes the screen, the "more" image opens the
     * description screen, and the version image shows a message.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.llt_login_toolbar_back:
                finish();
                break;
            case R.id.iv_about_more:
                Intent intent = new Intent(this, AboutJFHDescriptionActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_version_update:
                // Shows a fixed message, and no version lookup happens here.
                ToastUtil.showShort("当前版本已是最新版本"
                );
                break;
            default:
                break;
        }
    }

}
