package cn.cyderel.ui.main.home.activity;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.presenter.activity.HomeMapActivityPresenter;
import cn.cyderel.presenter.contract.HomeMapActivityContract;

/**
 * Map screen shell. It only supplies the presenter and the layout; view setup and data loading do
 * nothing.
 */
public class HomeMapActivity extends BaseActivity<HomeMapActivityPresenter> implements HomeMapActivityContract.View{



    @Override
    protected HomeMapActivityPresenter initPresenter() {
        return new HomeMapActivityPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_location;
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
