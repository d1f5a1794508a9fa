package cn.cyderel.ui.main.home.activity;

import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.presenter.activity.HomeMapActivityPresenter;
import cn.cyderel.presenter.contract.HomeMapActivityContract;

/**
 * Map screen shell. It supplies the presenter and the layout and shows the "address" extra when one
 * is passed; no map is drawn.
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
        String address = getIntent().getStringExtra("address");
        if (address != null) {
            ((TextView) findViewById(R.id.tv_location_address)).setText(address);
        }
    }

    @Override
    public void showError(String msg) {

    }
}
