/*
 * Main screen with four tabs. Each tab's fragment is created on first selection and then hidden or
 * shown, never replaced, so its state survives tab switches. On start it registers the clean
 * broadcast receiver, selects the home tab and asks the presenter for a version check with the
 * installed versionName. The loading dialog is handed to the presenter with that request. The
 * receiver is unregistered in onDestroy.
 */
package cn.cyderel.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.FindAppUpgredeBean;
import cn.cyderel.modle.bean.UserInfo;
import cn.cyderel.presenter.activity.MainActivityPresenter;
import cn.cyderel.presenter.contract.MainContract;
import cn.cyderel.ui.main.home.fragment.HomeFragment;
import cn.cyderel.ui.main.myself.fragment.PersonalFragment;
import cn.cyderel.ui.main.nearby.fragment.NearByFragment;
import cn.cyderel.ui.main.shop.ShopFragment;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.widget.dialog.LoadingDialog;

/**
 * 主界面：首页、附近、商城、我的四个tab，启动时检查新版本.
 * 退出登录时（设置页发出flag为0的clean.broadcast.action）关闭自己，由登录页登录后重新打开；
 * 设置支付密码后发出的同一广播不带flag，不做处理.
 */
public class MainActivity extends BaseActivity<MainActivityPresenter> implements MainContract.View, RadioGroup.OnCheckedChangeListener {

    /**
     * Public so that senders can use the same action string this screen registers for.
     */
    public static final String action = "clean.broadcast.action";
    /**
     * 版本检查的类型：1为Android.
     */
    private static final String UPGRADE_TYPE = "1";

    private RadioGroup mRgMainTab;
    private Fragment mCurrentFragment;
    private HomeFragment mHomeFragment;
    private NearByFragment mNearByFragment;
    private ShopFragment mShopFragment;
    private PersonalFragment mPersonalFragment;
    private LoadingDialog mLoadingDialog;

    /**
     * Reads "flag" with a default of -1, so a broadcast without the extra never matches 0.
     */
    private BroadcastReceiver mCleanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra("flag", -1) == 0) {
                finish();
            }
        }
    };

    @Override
    protected MainActivityPresenter initPresenter() {
        return new MainActivityPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        mRgMainTab = (RadioGroup) findViewById(R.id.rg_main_tab);
        mRgMainTab.setOnCheckedChangeListener(this);
        mLoadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void initEventAndData() {
        // Paired with unregisterReceiver in onDestroy. Registering here and not unregistering
        // would leak the receiver.
        registerReceiver(mCleanReceiver, new IntentFilter(action));
        // Checking the home button calls onCheckedChanged through the listener set in initView.
        // That is how the first fragment gets shown.
        mRgMainTab.check(R.id.rb_main_home);

        // If the package lookup fails, the empty string is still sent as the version.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        mLoadingDialog.show();
        // The dialog is passed along with the request. In this class only showError dismisses it,
        // and callBackAppUpDate only shows the message.
        mPresenter.findAppUpgredeByType(UPGRADE_TYPE, versionName, mLoadingDialog);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_main_home:
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                }
                showFragment(mHomeFragment);
                break;
            case R.id.rb_main_nearby:
                if (mNearByFragment == null) {
                    mNearByFragment = new NearByFragment();
                }
                showFragment(mNearByFragment);
                break;
            case R.id.rb_main_shop:
                if (mShopFragment == null) {
                    mShopFragment = new ShopFragment();
                }
                showFragment(mShopFragment);
                break;
            case R.id.rb_main_personal:
                if (mPersonalFragment == null) {
                    mPersonalFragment = new PersonalFragment();
                }
                showFragment(mPersonalFragment);
                break;
        }
    }

    private void showFragment(Fragment fragment) {
        // Reselecting the current tab returns at once, so no empty transaction is committed.
        if (fragment == mCurrentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentFragment != null) {
            // The previous fragment is hidden, not removed, so its views and state stay in memory.
            transaction.hide(mCurrentFragment);
        }
        // A fragment is added the first time it is shown and only shown again afterwards. This
        // avoids adding the same instance twice.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_main_content, fragment);
        }
        transaction.commit();
        // Updated right away, even though commit is applied later. The next tab change then
        // compares against the fragment just requested.
        mCurrentFragment = fragment;
    }

    @Override
    public void onLoginComplete(int code, String message, UserInfo userInfo) {

    }

    @Override
    public void callBackAppUpDate(FindAppUpgredeBean findAppUpgredeBean) {
        ToastUtil.showShort(findAppUpgredeBean.getMsg());
    }

    @Override
    public void showError(String msg) {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dissmiss();
        }
        ToastUtil.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mCleanReceiver);
    }
}
