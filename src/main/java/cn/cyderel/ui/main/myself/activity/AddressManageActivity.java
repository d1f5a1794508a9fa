/*
 * Shows the user's saved addresses in a list with an empty-state view, and lets the user go back
 * or open the add-address screen. Each onStart reads the stored account, asks the presenter for
 * the address list and shows the shared loading dialog, which each callback here dismisses. The
 * same presenter and dialog are handed to the RecyclerView adapter, so delete and set-default
 * requests started from a row come back through callBackDelAdressBean and
 * callBackSetDefaultAddressBean. Those callbacks change the received list in place and then redraw
 * the adapter.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.DelAdressBean;
import cn.cyderel.modle.bean.GetMyAddressBean;
import cn.cyderel.modle.bean.SetDefaultAddressBean;
import cn.cyderel.presenter.activity.AddressManageActivityPresenter;
import cn.cyderel.presenter.contract.AddressManageActivityContract;
import cn.cyderel.ui.main.myself.adapter.AddressManageRvAdapter;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.widget.dialog.LoadingDialog;

import java.util.List;

/**
 * 地址管理界面
 */
public class AddressManageActivity extends BaseActivity<AddressManageActivityPresenter> implements AddressManageActivityContract.View, View.OnClickListener {

    private LinearLayout mLltToolbarBack;
    private TextView mToolbarTitle;
    private LinearLayout mLltAddNewAddress;

    private RecyclerView mAddressRecyclerview;
    private AddressManageRvAdapter mAddressRvAdapter;

    /**
     * Token sent with the account on every address-list request.
     */
    private String getAddressToken = "YOUR_ADDRESS_TOKEN";
    private List<GetMyAddressBean.ResultBean> mCallBackAddressList;
    private LoadingDialog mDialog;

    private View addressListView;
    private View mAddressEmpty;


    @Override
    protected AddressManageActivityPresenter initPresenter() {
        return new AddressManageActivityPresenter(this);
    }

    @Override
    protected void onStart() {
        // Runs every time the screen becomes visible again, so the list reloads after the
        // add-address screen closes. mDialog must already exist from initEventAndData, or show()
        // fails on null.
        super.onStart();
        SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        // A missing account becomes an empty string, and the request is still sent with it.
        String account = preferences.getString("account", "");
        mPresenter.getGetMyAddressBean(account, getAddressToken);

        mDialog.show();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_address_manage;
    }

    @Override
    protected void initView() {
        mLltToolbarBack = (LinearLayout) findViewById(R.id.llt_address_manage_toolbar_back);
        mToolbarTitle = (TextView) findViewById(R.id.comment_tool_bar_title);
        mLltAddNewAddress = (LinearLayout) findViewById(R.id.llt_add_new_address);

        mAddressRecyclerview = (RecyclerView) findViewById(R.id.address_recyclerview);

        addressListView = findViewById(R.id.address_recyclerview);
        mAddressEmpty = findViewById(R.id.root_address_empty);
    }

    private void initListener() {
        mLltToolbarBack.setOnClickListener(this);
        mLltAddNewAddress.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {

        // Created before the adapter so that this same dialog instance can be shared with it and
        // dismissed from the callbacks below.
        mDialog = new LoadingDialog(this); //为LoadingDialog赋值

        mAddressRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAddressRvAdapter = new AddressManageRvAdapter(this, this, mPresenter, mDialog);
        mAddressRecyclerview.setAdapter(mAddressRvAdapter);
        mToolbarTitle.setText("地址管理");
        initListener();
    }

    @Override
    public void showError(String msg) {
        mDialog.dissmiss();
        ToastUtil.showShort(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llt_address_manage_toolbar_back:
                this.finish();
                break;
            case R.id.llt_add_new_address:
                Intent addIntent = new Intent(this, AddNewAddressActivity.class);
                addIntent.putExtra("flag", 0);
                startActivity(addIntent);
                break;
        }
    }

    /**
     * 获取地址列表的回调接口
     *
     * @param getMyAddressBean
     */
    @Override
    public void callBackGetMyAddressBean(GetMyAddressBean getMyAddressBean) {
        mDialog.dissmiss();
        mCallBackAddressList = getMyAddressBean.getResult();

        // Only the empty view depends on the size. The list always goes to the adapter, so an
        // empty result also clears rows shown before.
        if (mCallBackAddressList.size() == 0) {
            mAddressEmpty.setVisibility(View.VISIBLE);
        } else {
            mAddressEmpty.setVisibility(View.GONE);
        }

        mAddressRvAdapter.setData(mCallBackAddressList);
    }


    /**
     * 删除地址后回调
     *
     * @param delAdressBean
     */
    @Override
    public void callBackDelAdressBean(DelAdressBean delAdressBean, int position, List<GetMyAddressBean.ResultBean> callBackAddressList) {
        mDialog.dissmiss();
        // notifyDataSetChanged only redraws, so the row disappears only if this list is the one
        // the adapter displays. position must still be inside the list, or remove throws
        // IndexOutOfBoundsException.
        callBackAddressList.remove(position);
        mAddressRvAdapter.notifyDataSetChanged();
        // Emptiness is checked again after the removal, so deleting the only remaining address
        // shows the empty view.
        mAddressEmpty.setVisibility(callBackAddressList.isEmpty() ? View.VISIBLE : View.GONE);
        ToastUtil.showShort(delAdressBean.getMsg());
    }


    /**
     * 设置成功默认地址后回调
     *
     * @param setDefaultAddressBean
     * @param position
     * @param mCallBackAddressList
     */
    @Override
    public void callBackSetDefaultAddressBean(SetDefaultAddressBean setDefaultAddressBean, int position, List<GetMyAddressBean.ResultBean> mCallBackAddressList) {
        mDialog.dissmiss();
        // Leaves exactly one default: with 3 addresses and position 1, the flags become
        // "0","1","0". A position outside the list sets every entry to "0".
        for (int i = 0; i < mCallBackAddressList.size(); i++) {
            if (i != position) {
                mCallBackAddressList.get(i).setIsDefault("0");
            } else {
                mCallBackAddressList.get(i).setIsDefault("1");
            }
        }
        ToastUtil.showShort(setDefaultAddressBean.getMsg());
        mAddressRvAdapter.notifyDataSetChanged();
    }
}
