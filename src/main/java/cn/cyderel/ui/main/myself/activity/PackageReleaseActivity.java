/*
 * Shows the form for releasing a package. initView finds the toolbar, the package name, food name,
 * food count, price and two category fields, sets the page title, and wires the click listeners,
 * while initEventAndData and showError do nothing. The input fields are held only as locals inside
 * initView, so no other method can read them. Clicks from the back container and the release
 * button both arrive in onClick, which closes the page only for the back container.
 */
package cn.cyderel.ui.main.myself.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.presenter.activity.PackageReleaseActivityPresenter;
import cn.cyderel.presenter.contract.PackageReleaseActivityContract;

/**
 * 描述：  发布套餐页
 *
 */

public class PackageReleaseActivity extends BaseActivity<PackageReleaseActivityPresenter> implements
        PackageReleaseActivityContract.View, View.OnClickListener {
    private LinearLayout mLltoolbarBack;

    private Button mBtnRelease;

    @Override
    protected PackageReleaseActivityPresenter initPresenter() {
        return new PackageReleaseActivityPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_package_relase;
    }

    @Override
    protected void initView() {
        mLltoolbarBack = (LinearLayout) findViewById(R.id.llt_login_toolbar_back);
        TextView mToolbarTitle = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        mToolbarTitle.setText("发布套餐");
        // 套餐名称
        EditText mEtPackageName = (EditText) findViewById(R.id.et_shop_goods_name1);
        // 餐品名称
        EditText mEtFoodName = (EditText) findViewById(R.id.et_shop_goods_name);
        // 餐品数量
        EditText mEtFoodNum = (EditText) findViewById(R.id.et_shop_goods_num);
        // 套餐价格
        TextView mEtPackagePrice = (TextView) findViewById(R.id.et_shop_goods_price);
        // 子分类
        TextView mTvChildCategory = (TextView) findViewById(R.id.tv_inrease_child_category);
        // 大分类
        TextView mTvBigCategory = (TextView) findViewById(R.id.tv_increase_big_category);

        mBtnRelease = (Button) findViewById(R.id.btn_package_release);

        // Listeners are attached only after both clickable views are looked up, since initListener
        // dereferences mLltoolbarBack and mBtnRelease.
        initListener();
    }

    private void initListener() {
        mLltoolbarBack.setOnClickListener(this);
        mBtnRelease.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; every id other than the back container, including
        // the release button's, reaches default and does nothing.
        switch (v.getId()) {
            case R.id.llt_login_toolbar_back:
                finish();
                break;
            default:
                break;
        }
    }
}
