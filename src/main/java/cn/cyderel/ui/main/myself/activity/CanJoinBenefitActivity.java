/*
 * Shows the benefits the logged-in account can join. The account comes from the "user"
 * preferences, and the list is a RecyclerView backed by BenefitRvAdapter. A request goes to the
 * presenter only when the launching intent carries a "flag" extra, and the loading dialog is shown
 * while it runs. The presenter answers through callBackParticipateBean, which fills the adapter or
 * reveals the no-data label, or through showError, which shows a toast; both paths dismiss the
 * dialog first.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.ParticipateBean;
import cn.cyderel.presenter.activity.CanJoinBenefitActivityPresenter;
import cn.cyderel.presenter.contract.CanJoinBenefitActivityContract;
import cn.cyderel.ui.main.myself.adapter.BenefitRvAdapter;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.widget.dialog.LoadingDialog;

import java.util.List;

/**
 * @Description 可参加福利
 */

public class CanJoinBenefitActivity extends BaseActivity<CanJoinBenefitActivityPresenter> implements CanJoinBenefitActivityContract.View, View.OnClickListener {
    private RecyclerView mRvBebefit;
    private BenefitRvAdapter mRvAdapter;
    private List<ParticipateBean.ResultBean> mParticipateBeanList;
    private TextView mTitle;
    private TextView mTvNoData;
    private LoadingDialog mDialog;
    private int mFlag;

    @Override
    protected CanJoinBenefitActivityPresenter initPresenter() {
        return new CanJoinBenefitActivityPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_can_join_benefit;
    }

    @Override
    protected void initView() {
        mRvBebefit = (RecyclerView) findViewById(R.id.rv_can_join_bebifit);
        mTitle = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        mTvNoData = (TextView) findViewById(R.id.tv_hava_no_data);
    }

    @Override
    protected void initEventAndData() {
        // The dialog is created before any request so both presenter callbacks can always dismiss
        // it.
        mDialog = new LoadingDialog(this);
        SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
        String account = sp.getString("account", "");
        mRvBebefit.setLayoutManager(new LinearLayoutManager(this));
        mRvAdapter = new BenefitRvAdapter(this,this);
        mRvBebefit.setAdapter(mRvAdapter);
        mTitle.setText("福利权益");
        findViewById(R.id.llt_login_toolbar_back).setOnClickListener(this);
        Intent intent = getIntent();
        // -1 is the default for a missing extra, so an intent without "flag" shows an empty list
        // with no request and no dialog.
        mFlag=intent.getIntExtra("flag",-1);
        String nowType = intent.getStringExtra("nowType");
        if (mFlag!= -1) {
            String token = "YOUR_API_TOKEN";
            // If "nowType" is missing, the concatenation turns null into the text "null", so the
            // presenter always gets a non-null string.
            mPresenter.getParticipateBean(account, ""+nowType, token);
            mDialog.show();
        }
    }

    @Override
    public void showError(String msg) {
        mDialog.dissmiss();
        ToastUtil.showShort(msg);
    }

    @Override
    public void callBackParticipateBean(ParticipateBean participateBean) {
        mDialog.dissmiss();
        mParticipateBeanList = participateBean.getResult();
        List<ParticipateBean.ResultBean> data = mRvAdapter.getData();
        // The label appears only when both the new result and the adapter are empty. If the
        // adapter already held rows and the result is empty, execution falls through and setData
        // is passed the empty list.
        if (mParticipateBeanList.isEmpty()&&data.isEmpty()) {
            mTvNoData.setVisibility(View.VISIBLE);
            return;
        }
        mRvAdapter.setData(mParticipateBeanList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.llt_login_toolbar_back:
                finish();
                break;
        }
    }
}
