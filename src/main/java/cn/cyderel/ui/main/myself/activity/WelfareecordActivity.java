/*
 * Shows one of two record lists, welfare dividend records or consumption records, on one screen.
 * The intent's "flag" extra chooses which list to show. The presenter is then asked for that list
 * with the stored account and a fixed token, and a loading dialog is shown. The matching callback
 * or showError dismisses the dialog. A callback fills the shared adapter, or shows the no-data
 * text when there is nothing to show.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.DiviHisBean;
import cn.cyderel.modle.bean.InterestsBean;
import cn.cyderel.presenter.activity.WelfareecordActivityPresenter;
import cn.cyderel.presenter.contract.WelfareecordActivityContract;
import cn.cyderel.ui.main.myself.adapter.WelfareecordRvAdapter;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.widget.dialog.LoadingDialog;

import java.util.List;

/**
 *
 * 消费记录，福利记录
 */
public class WelfareecordActivity extends BaseActivity<WelfareecordActivityPresenter> implements WelfareecordActivityContract.View, View.OnClickListener {


    private RecyclerView mRvWelfaRecord;
    private WelfareecordRvAdapter mRvAdapter;
    /**
     * The lists from the latest dividend and consumption callbacks. Only the one that matches the
     * mode chosen in initEventAndData is ever filled.
     */
    private List<DiviHisBean.ResultBean> mDiviHisBeanList;
    private TextView mTitle;
    private LoadingDialog mDialog;

    /**
     * 福利分红
     * flag=0
     */

    /**
     * 消费记录
     * flag=1
     */

    private TextView mTvNoData;
    private List<InterestsBean.ResultBean> mLnterestsBeanList;

    @Override
    protected WelfareecordActivityPresenter initPresenter() {
        return new WelfareecordActivityPresenter(this);
    }


    @Override
    protected int getLayout() {

        return R.layout.activity_welfareecord;
    }

    @Override
    protected void initView() {
        mTitle = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        mRvWelfaRecord = (RecyclerView) findViewById(R.id.rv_welfare_record);
        mTvNoData = (TextView) findViewById(R.id.tv_hava_no_data);

    }

    @Override
    protected void initEventAndData() {
        mRvWelfaRecord.setLayoutManager(new LinearLayoutManager(this));
        mDialog = new LoadingDialog(this);
        String token;
        SharedPreferences spSharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        String account = spSharedPreferences.getString("account","");
        Intent intent = getIntent();
        // Missing int extras fall back to -1, which the checks below treat as "not given".
        int mFlagToDistin = intent.getIntExtra("mFlagToDistin", -1);
        int flag = intent.getIntExtra("flag", -1);
        String nowType = intent.getStringExtra("nowType");
        // With no flag, no adapter is created and no request is sent, yet the loading dialog is
        // still shown below.
        if (flag!=-1){
            if (flag==0)        {//福利分红
                mRvAdapter = new WelfareecordRvAdapter(this,this,flag);
                mRvWelfaRecord.setAdapter(mRvAdapter);
                mTitle.setText("福利记录");
                token="d6ac5588132c383515c1e78561f00583";
                mPresenter.getDiviHisBean(account,token);
            }else {//消费记录
                mRvAdapter = new WelfareecordRvAdapter(this,this,flag);
                mRvWelfaRecord.setAdapter(mRvAdapter);
                mTitle.setText("消费记录");
                token="9dece54c340a2b67c7fcf33a6600dd88";
                // A consumption request is sent only when mFlagToDistin was supplied. Both of its
                // branches send the same request with nowType.
                if (mFlagToDistin!=-1){
                    if (mFlagToDistin==0){
                        // Concatenating with "" turns a missing nowType into the text "null"
                        // instead of passing null.
                        mPresenter.getInterestsBean(account,nowType+"",token);
                    }else {
                        mPresenter.getInterestsBean(account,nowType+"",token);
                    }
                }

            }
        }
        // The dialog is shown after the request call. It is dismissed only by one of the callbacks
        // or by showError.
        mDialog.show();



        findViewById(R.id.llt_login_toolbar_back).setOnClickListener(this);
    }

    /**
     * 福利分红
     * @param diviHisBean
     */
    @Override
    public void callBackDiviHisBean(DiviHisBean diviHisBean) {

        mDialog.dissmiss();
        mDiviHisBeanList = diviHisBean.getResult();
        List<DiviHisBean.ResultBean> diviHisBeanList = mRvAdapter.getDiviHisBeanData();
        // The no-data text appears only when the new result and the list the adapter already holds
        // are both empty. If either has rows, the new result is handed to the adapter.
        if (mDiviHisBeanList.isEmpty()&&diviHisBeanList.isEmpty()){
        mTvNoData.setVisibility(View.VISIBLE);
        }else {
            mTvNoData.setVisibility(View.GONE);
            mRvAdapter.setData(mDiviHisBeanList);
        }
    }

    /**
     * 消费记录
     * @param interestsBean
     */
    @Override
    public void callBackInterestsBean(InterestsBean interestsBean) {
        mDialog.dissmiss();
        mLnterestsBeanList = interestsBean.getResult();
        List<InterestsBean.ResultBean> mRvAdaptList = mRvAdapter.getInterestsBeanListData();

        // This uses the same rule as the dividend callback, applied to the consumption lists.
        if (mLnterestsBeanList.isEmpty()&&mRvAdaptList.isEmpty()){
            mTvNoData.setVisibility(View.VISIBLE);
        }else {
            mTvNoData.setVisibility(View.GONE);
            mRvAdapter.setData(mLnterestsBeanList);
        }
    }

    @Override
    public void showError(String msg) {
        // On failure the dialog is dismissed and the message is toasted. The no-data text is left
        // as it was.
        mDialog.dissmiss();
        ToastUtil.showShort(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.llt_login_toolbar_back :
                WelfareecordActivity.this.finish();
                break;

        }
    }
}
