/*
 * Screen for applying to open a store. It supplies the activity_applay_openstore layout to
 * BaseActivity and has no behaviour of its own: its view setup, data loading and showError do no
 * work.
 */
package cn.cyderel.ui.main.myself.activity;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.presenter.activity.MyApplyOpenStorePresenter;
import cn.cyderel.presenter.contract.MyApplyOpenStoreContract;

/**
 * 申请开店的Activity
 */

public class MyApplyOpenStoreActivity extends BaseActivity<MyApplyOpenStorePresenter> implements MyApplyOpenStoreContract.View{

    @Override
    protected MyApplyOpenStorePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_applay_openstore;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void showError(String msg) {

    }
}
