/*
 * Shows the signed-in agent's income summary and links to the agent list, income history and rules
 * screens. initEventAndData reads the stored account, derives a token from a fixed prefix plus
 * that account, asks the presenter for the agent data and shows a loading dialog. The presenter
 * answers through getAgentBeanCallBack, which fills the four amount fields, or through showError,
 * which shows a short toast. mTvTitle is looked up in initView and written in initEventAndData, so
 * initView has to run first.
 */
package cn.cyderel.ui.main.myself.addmodule;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.ui.main.myself.activity.ServiceAcitivity;
import cn.cyderel.ui.main.myself.addmodule.bean.AgentBean;
import cn.cyderel.ui.main.myself.addmodule.contract.AgencyActivityContract;
import cn.cyderel.ui.main.myself.addmodule.presenter.AgencyActivityPresenter;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.widget.dialog.LoadingDialog;

public class AgencyActivity extends BaseActivity<AgencyActivityPresenter> implements AgencyActivityContract.View, View.OnClickListener {

    private TextView mTvAllIncome;
    private TextView mTvWaitIncome;
    private TextView mTvAlienatesToday;
    private TextView mTvAlienatesAll;
    /**
     * Public so code outside this class can reach it; it stays null until initEventAndData creates
     * it.
     */
    public LoadingDialog mLoadingDialog;
    private TextView mTvTitle;

    @Override
    protected AgencyActivityPresenter initPresenter() {
        return new AgencyActivityPresenter(this, this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_agency;
    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        mTvAllIncome = (TextView) findViewById(R.id.tv_agency_income);
        mTvWaitIncome = (TextView) findViewById(R.id.tv_waite_income);
        mTvAlienatesToday = (TextView) findViewById(R.id.tv_alienates_today);
        mTvAlienatesAll = (TextView) findViewById(R.id.tv_alienates_all);
    }

    @Override
    protected void initEventAndData() {
        mLoadingDialog = new LoadingDialog(this);
        findViewById(R.id.llt_login_toolbar_back).setOnClickListener(this);
        mTvTitle.setText("我是代理");
        findViewById(R.id.llt_company_list).setOnClickListener(this);
        findViewById(R.id.llt_income_history).setOnClickListener(this);
        findViewById(R.id.llt_rule).setOnClickListener(this);

        // The account is read from the private "user" preferences, the same place the other agent
        // screens read it from.
        String account = getSharedPreferences("user", Context.MODE_PRIVATE).getString("account", "");
        // The token is the account with a fixed prefix, passed through MD5Util.security, and is
        // sent with the account. The same account always gives the same token.
        String token = MD5Util.security("gjfengagent" + account);
        mPresenter.getAgentBean(account, token);
        mLoadingDialog.show();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void getAgentBeanCallBack(AgentBean agentBean) {
        // Each amount is joined to an empty string to make it text, so it appears in its default
        // string form with no formatting.
        AgentBean.ResultBean result = agentBean.getResult();
        mTvAllIncome.setText(result.getAgentTotalMoney() + "");
        mTvWaitIncome.setText(result.getAgentMoney() + "");
        mTvAlienatesToday.setText(result.getNoStoreTotalBenefit() + "");
        mTvAlienatesAll.setText(result.getStoreTotalBenefit() + "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llt_company_list:
                jumpIntent(PersonalAgentActivity.class);
                break;
            case R.id.llt_income_history:
                jumpIntent(AgentHistoryActivity.class);
                break;
            case R.id.llt_rule:
                // The rules screen is ServiceAcitivity, which reads the extra named intent; this
                // screen always passes 4.
                Intent intent = new Intent(this, ServiceAcitivity.class);
                intent.putExtra("intent", 4);
                startActivity(intent);
                break;
            case R.id.llt_login_toolbar_back:
                finish();
                break;

        }
    }


    /**
     * 跳转界面
     *
     * @param classes
     */
    private void jumpIntent(Class classes) {
        Intent intent = new Intent(this, classes);
        startActivity(intent);
    }
}
