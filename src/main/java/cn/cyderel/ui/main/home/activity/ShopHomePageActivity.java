/*
 * Sets up the shop page: a toolbar with a title and a back button, and a vertical RecyclerView
 * whose ShopHomePageRvAdapter is built from the context alone. After the views exist,
 * initEventAndData asks the presenter for goods with a fresh ShopGoodsParams. The presenter
 * reports back through showGoodsInfo or showError.
 */
package cn.cyderel.ui.main.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.GoodsBean;
import cn.cyderel.modle.params.ShopGoodsParams;
import cn.cyderel.presenter.activity.ShopHomePageActivityPresenter;
import cn.cyderel.presenter.contract.ShopHomePageActivityContract;
import cn.cyderel.ui.main.home.adapter.ShopHomePageRvAdapter;

import java.util.List;

/**
 * 店铺主页：头部（买单、地址、电话）、套餐、评价、关于本店
 */
public class ShopHomePageActivity extends BaseActivity<ShopHomePageActivityPresenter> implements ShopHomePageActivityContract.View, View.OnClickListener {
    private LinearLayout mLltToolbarBack;
    private TextView mToolBarTitle;
    private RecyclerView mShopHomePageRv;

    @Override
    protected ShopHomePageActivityPresenter initPresenter() {
        // The presenter is given this activity as the contract View it reports to.
        return new ShopHomePageActivityPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shop_homepage;
    }

    @Override
    protected void initView() {
        mLltToolbarBack = (LinearLayout) findViewById(R.id.llt_login_toolbar_back);
        mToolBarTitle = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        mToolBarTitle.setText("店铺主页");

        mShopHomePageRv = (RecyclerView) findViewById(R.id.shop_homepage_recyclerview);
        mShopHomePageRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is set once here, and this class never passes it a goods list.
        mShopHomePageRv.setAdapter(new ShopHomePageRvAdapter(this));

        mLltToolbarBack.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        // The request uses a default ShopGoodsParams; no field is set before it is sent.
        mPresenter.getGoodsInfo(new ShopGoodsParams());
    }

    @Override
    public void showGoodsInfo(List<GoodsBean.GoodsModel> list) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llt_login_toolbar_back:
                finish();
                break;
        }
    }
}
