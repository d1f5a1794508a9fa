/*
 * Lets a seller list their store's goods, pick rows, then either edit a single pick or take all
 * picks off sale. Each onStart drops earlier picks and asks the presenter for the goods, and
 * callBackMyStoreProBean turns the reply into unpicked GoodsChooseBean rows for the adapter.
 * Adapter taps reach onItemClick, which keeps markChooseItem and saveGoodsStatusList in step. One
 * onClick serves the toolbar, the release button and the buttons of both dialogs. A confirmed
 * delete sends the joined ids, and callBackdelStorePro relabels the stored status views.
 */
package cn.cyderel.ui.main.myself.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.GoodsChooseBean;
import cn.cyderel.modle.bean.MyStoreProBean;
import cn.cyderel.modle.bean.SuccessFulBean;
import cn.cyderel.presenter.activity.MyShopManagerActivityPresenter;
import cn.cyderel.presenter.contract.MyShopManagerActivityContract;
import cn.cyderel.ui.main.myself.adapter.MyShopManageRvAdapter;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品管理
 */

public class MyShopManagerActivity extends BaseActivity<MyShopManagerActivityPresenter> implements MyShopManagerActivityContract.View, View.OnClickListener, MyShopManageRvAdapter.OnItemClickListener {
    private RecyclerView mShopManageRecyclerview;
    private MyShopManageRvAdapter myShopAdaper;
    private Dialog mEditeDialog;
    private Dialog mDeleteDialog;
    private boolean isChooseOverItem;
    /**
     * Rebuilt from scratch on every load, so rows never carry picks across reloads.
     */
    private List<GoodsChooseBean> goodsChooseBeanList;
    /**
     * Beans the user has picked, in tap order; index 0 is what the editor receives, and every
     * entry goes into the delete id list.
     */
    private List<GoodsChooseBean> markChooseItem;
    /**
     * Status views of the picked rows, added and removed together with markChooseItem, so a
     * successful delete can relabel exactly those rows.
     */
    private List<TextView> saveGoodsStatusList;
    private LinearLayout mLltToolbarBack;
    private TextView mToolbarTitle;
    private TextView mToolBarRight;
    /**
     * Read in onStart and reused later for the delete token, so both requests use the same
     * account.
     */
    private String mAccount;
    /**
     * Shown while a request runs; callBackMyStoreProBean, callBackdelStorePro and showError all
     * dismiss it.
     */
    private LoadingDialog mDialog;

    @Override
    protected MyShopManagerActivityPresenter initPresenter() {
        return new MyShopManagerActivityPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_shop_manager;
    }

    @Override
    protected void initView() {

        mLltToolbarBack = (LinearLayout) findViewById(R.id.llt_comment_toolbar_back);
        mToolbarTitle = (TextView) findViewById(R.id.comment_tool_bar_title);

        mToolBarRight = (TextView) findViewById(R.id.tool_bar_right);
        mShopManageRecyclerview = (RecyclerView) findViewById(R.id.my_shop_manager_recyclerview);
    }
    /**
     * The dialog buttons are not wired here; each dialog sets its own listeners when it is built.
     */
    private void initListener() {
        mLltToolbarBack.setOnClickListener(this);
        findViewById(R.id.btn_immediately_release).setOnClickListener(this);
    }
    @Override
    protected void onStart() {
        // Runs on every return to this screen, for example after UploadGoodsActivity closes, so
        // the list reloads and old picks are cleared. saveGoodsStatusList and mDialog must already
        // exist, because initEventAndData creates them.
        super.onStart();
        markChooseItem = new ArrayList<>();
        saveGoodsStatusList.clear();
        SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
        mAccount = sp.getString("account", "");
        // The token hashes a fixed prefix joined to the account, so it differs per account and per
        // request type.
        String token = MD5Util.security("gjfengmyStorePro" + mAccount);
        mPresenter.getMyStoreProBean(mAccount, token);

        mDialog.show();
    }

    @Override
    protected void initEventAndData() {
        mDialog = new LoadingDialog(this);
        saveGoodsStatusList = new ArrayList<>();
        mToolBarRight.setVisibility(View.GONE);
        mToolbarTitle.setText("商品管理");
        mShopManageRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        myShopAdaper = new MyShopManageRvAdapter(this);
        mShopManageRecyclerview.setAdapter(myShopAdaper);
        myShopAdaper.setOnItemClickListener(this);
        initListener();
    }


    /**
     * 创建dialog:编辑 删除 取消
     */
    private void createDialog() {

        // A new bottom sheet is built on each tap; because this activity is its click listener,
        // its edit, delete and cancel rows are handled in onClick.
        mEditeDialog = new Dialog(this, R.style.dialog_no_bg);
        mEditeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = mEditeDialog.getWindow();
        // Full screen width, height of its content, pinned to the bottom edge.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        mEditeDialog.setContentView(R.layout.dialog_item_shop_manager);
        mEditeDialog.show();

        mEditeDialog.findViewById(R.id.llt_edit_shopgoods).setOnClickListener(this);
        mEditeDialog.findViewById(R.id.llt_delete_shopgoods).setOnClickListener(this);
        mEditeDialog.findViewById(R.id.tv_cancel_shop_manager).setOnClickListener(this);
    }

    @Override
    public void showError(String msg) {
        // Dismissing here keeps a failed request from leaving the loading dialog on screen.
        mDialog.dissmiss();
        ToastUtil.showShort(msg);
    }

    @Override
    public void onClick(View v) {

        // All views and dialogs register this activity, so one switch on the view id handles every
        // button.
        switch (v.getId()) {
            case R.id.llt_comment_toolbar_back:
                finish();
                break;
            case R.id.btn_immediately_release:      //立即发布
                // With no picks the tip says pick at least one (false); otherwise the action sheet
                // opens.
                if (markChooseItem.isEmpty()) {
                    showItemChooseDialog(false);
                } else {
                    createDialog();
                }
                break;
            case R.id.llt_edit_shopgoods:       //编辑商品
                mEditeDialog.dismiss();
                //只能编辑一个商品，不能同时编辑多个
                if (markChooseItem.size() >= 2) {
                    showItemChooseDialog(true);
                } else {
                    // The extras carry the pick's fields so the upload screen can prefill them;
                    // flag is passed as the fixed value shown.
                    Intent intent = new Intent(this, UploadGoodsActivity.class);
                    GoodsChooseBean goodsChooseBean = markChooseItem.get(0);
                    intent.putExtra("id",goodsChooseBean.getId());
                    intent.putExtra("imgUrl", goodsChooseBean.getImgUrl());
                    intent.putExtra("name", goodsChooseBean.getName());
                    intent.putExtra("notice", goodsChooseBean.getNotice());
                    intent.putExtra("indate", goodsChooseBean.getIndate());
                    intent.putExtra("price", goodsChooseBean.getPrice());
                    intent.putExtra("marketPrice", goodsChooseBean.getMarketPrice());
                    intent.putExtra("flag", 699324);
                    startActivity(intent);
                }
                break;
            case R.id.llt_delete_shopgoods:     //下架
                // The confirm dialog opens first, then the sheet closes; the real request waits
                // for tv_ok.
                showDeleteDialog();
                mEditeDialog.dismiss();
                break;
            case R.id.tv_cancel_shop_manager:   //取消
                mEditeDialog.dismiss();
                break;
            case R.id.tv_no:
                mDeleteDialog.dismiss();
                break;
            case R.id.tv_ok:
                mDeleteDialog.dismiss();
                //删除
                StringBuilder idStr = new StringBuilder();
                // Every id gets a leading comma: picks with ids 12 and 30 build ",12,30", and
                // substring(1) then leaves "12,30".
                for (int i = 0; i < markChooseItem.size(); i++) {
                    GoodsChooseBean goodsChooseBean = markChooseItem.get(i);
                    idStr.append("," + goodsChooseBean.getId());
                }
                //排除最前面的","，用substring(startIndex, endIndex);截取
                idStr = new StringBuilder(idStr.substring(1, idStr.length()));
                // Same hashing as the list request, but with its own prefix.
                String delToken = MD5Util.security("gjfengdelStorePro" + mAccount);
                mPresenter.delStorePro(idStr.toString(), mAccount, delToken);
                mDialog.show();
                break;
        }
    }

    /**
     * 删除dialog
     */
    private void showDeleteDialog() {
        // Built again on each delete tap; its yes and no buttons reach onClick as tv_ok and tv_no.
        mDeleteDialog = new Dialog(this, R.style.dialog_no_bg);
        mDeleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = mDeleteDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        mDeleteDialog.setContentView(R.layout.dialog_deletedata);
        mDeleteDialog.show();
        TextView tvContent = (TextView) mDeleteDialog.findViewById(R.id.tv_contexts);
        tvContent.setText("确定要下架此商品？");
        mDeleteDialog.findViewById(R.id.tv_no).setOnClickListener(this);
        mDeleteDialog.findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    /**
     * 选择提示dialog
     */
    private void showItemChooseDialog(boolean isChooseOverItem) {
        // The dialog is local and closes through its own listener rather than onClick. The
        // parameter chooses the text: true gives the at-most-one message, false the at-least-one
        // message.
        final Dialog mNoChooseDialog = new Dialog(this, R.style.dialog_no_bg);
        mNoChooseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = mNoChooseDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        mNoChooseDialog.setContentView(R.layout.dialog_item_no_choose_tips);
        mNoChooseDialog.show();
        TextView tvContent = (TextView) mNoChooseDialog.findViewById(R.id.tv_contexts);
        if (isChooseOverItem) {
            tvContent.setText("最多选中一项");
        } else {
            tvContent.setText("请至少选中一项");
        }
        mNoChooseDialog.findViewById(R.id.tv_tips_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNoChooseDialog.dismiss();
            }
        });
    }


    @Override
    public void onItemClick(GoodsChooseBean goodsChooseBean, int postion, TextView tvGoodsStatus) {

        //记录选中的item
        if (goodsChooseBean.isChoose()) {
            markChooseItem.add(goodsChooseBean);
            saveGoodsStatusList.add(tvGoodsStatus);
        } else {
            // Removing a bean that was never added changes nothing.
            markChooseItem.remove(goodsChooseBean);
            saveGoodsStatusList.remove(tvGoodsStatus);
        }
    }

    @Override
    public void callBackMyStoreProBean(MyStoreProBean myStoreProBean) {
        mDialog.dissmiss();
        // Every row starts unpicked (first constructor argument false), which matches
        // markChooseItem having been emptied in onStart.
        goodsChooseBeanList = new ArrayList<>();
        List<MyStoreProBean.ResultBean> result = myStoreProBean.getResult();
        for (MyStoreProBean.ResultBean r : result) {
            GoodsChooseBean goodsChooseBean = new GoodsChooseBean(false,r.getId(), r.getName(), r.getNotice(), r.getIndate(), r.getPrice(), r.getMarketPrice(), r.getSalesNum(), r.getScore(), r.getAduitStatus(), r.getImgUrl());
            goodsChooseBeanList.add(goodsChooseBean);
        }
        myShopAdaper.setData(goodsChooseBeanList);
    }

    @Override
    public void callBackdelStorePro(SuccessFulBean successFulBean) {
        mDialog.dissmiss();
        // The server's message is shown, and the picked rows are relabelled in place instead of
        // reloading the list.
        ToastUtil.showShort(successFulBean.getMsg());
        for (TextView view : saveGoodsStatusList) {
            view.setText("已下架");
        }
        //已下架的不再随下一次下架提交
        markChooseItem.clear();
        saveGoodsStatusList.clear();
    }
}
