/*
 * Shows the user's shopping cart, tracks which lines are selected and what they cost, and starts
 * checkout for the selected lines. initEventAndData builds the adapter and asks
 * MyShopCartActivityPresenter for the cart, and callBackMyCarBean turns the reply into
 * ShopCarIsBuy rows for ShopCartRvAdapter. Selection changes, quantity updates and deletions
 * arrive through itemCheckChangeListener and the presenter callbacks. Each of these adjusts the
 * shared amount, count, checkGoodsIndex and mGoodsId so the totals bar stays in step with the
 * list. The select-all container rebuilds that state in one pass, and submit sends the selected
 * ids to get a payment target.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.ActCartBean;
import cn.cyderel.modle.bean.DelCartBean;
import cn.cyderel.modle.bean.MyCarBean;
import cn.cyderel.modle.bean.ShopCarIsBuy;
import cn.cyderel.modle.bean.UpdateCartNumBean;
import cn.cyderel.presenter.activity.MyShopCartActivityPresenter;
import cn.cyderel.presenter.contract.MyShopCartContract;
import cn.cyderel.ui.main.myself.adapter.ShopCartRvAdapter;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.widget.dialog.LoadingDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyShopCartActivity extends BaseActivity<MyShopCartActivityPresenter> implements MyShopCartContract.View, View.OnClickListener, ShopCartRvAdapter.OnItemCheckChangeListener {

    private LinearLayout mLltToolBarBack;  //返回键
    private RecyclerView mShopcartRecyclerview; //购物车列表
    private LinearLayout mLlSelectAll; //全选容器
    private ImageView mIvSelectAll;    //全选图标
    private TextView mTvAddallSelect; //全选
    private TextView mTvTotalPrice;  //总金额
    private TextView mTvTotalNum;   //件数
    private TextView mTvSubmit;     //结算

    private ShopCartRvAdapter mAdapter;
    /**
     * Raw cart lines from the server; carList holds the same lines flattened into ShopCarIsBuy
     * with selection set to false.
     */
    private List<MyCarBean.ResultBean> myCarList; //网络获取的数据
    private List<ShopCarIsBuy> carList; //处理之后的数据
    private boolean isSelectAll = false;
    /**
     * Sum of price times quantity over the selected lines, updated step by step by the callbacks,
     * mostly through BigDecimal.
     */
    private double amount = 0;
    /**
     * Number of selected lines, not of pieces, so a line with quantity 3 adds one.
     */
    private int count = 0;
    /**
     * Also counts selected lines; itemCheckChangeListener compares it with the list size to decide
     * whether the select-all icon is lit.
     */
    private int checkGoodsIndex = 0;
    private List<Integer> mId;
    private LoadingDialog mDialog;

    /**
     * Used as a set of selected cart-line ids, with each key mapped to itself; submit joins its
     * values into the request.
     */
    private HashMap<Integer, Integer> mGoodsId;

    @Override
    protected MyShopCartActivityPresenter initPresenter() {
        return new MyShopCartActivityPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shopcart;
    }

    @Override
    protected void initView() {
        mLltToolBarBack = (LinearLayout) findViewById(R.id.llt_login_toolbar_back);
        TextView mTvToolBarTitle = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        mTvToolBarTitle.setText("我的购物车");
        mShopcartRecyclerview = (RecyclerView) findViewById(R.id.rlv_shopcart);
        LinearLayout mLlPay = (LinearLayout) findViewById(R.id.ll_pay);
        mLlSelectAll = (LinearLayout) findViewById(R.id.ll_select_all_container);
        mIvSelectAll = (ImageView) findViewById(R.id.iv_select_img);
        mTvTotalPrice = (TextView) findViewById(R.id.tv_shopcart_totalprice);
        mTvTotalNum = (TextView) findViewById(R.id.tv_shopcart_totalnum);
        mTvSubmit = (TextView) findViewById(R.id.tv_shopcart_submit);
        mShopcartRecyclerview.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * Needs mAdapter, so it may only run after the adapter is created in initEventAndData.
     */
    private void initListener() {
        mLltToolBarBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mLlSelectAll.setOnClickListener(this);
        mAdapter.addOnItemCheckChangeListener(this);
    }

    @Override
    protected void initEventAndData() {
        mGoodsId = new HashMap<>();
        mId = new ArrayList<>();
        mDialog = new LoadingDialog(this);
        // The adapter gets the presenter and the loading dialog, and the quantity and delete
        // callbacks below dismiss that dialog when the presenter answers.
        mAdapter = new ShopCartRvAdapter(this, this, mPresenter, mDialog);
        mShopcartRecyclerview.setAdapter(mAdapter);
        initListener();
        Intent intent = getIntent();
        String account = getSharedPreferences("user", Context.MODE_PRIVATE).getString("account", "");
        if (account != null) {
            // The token is MD5Util.security of the fixed prefix followed by the account.
            String token = MD5Util.security("gjfengmyCart" + account);
            mPresenter.getMyCarBean(token, account);
        }
    }

    @Override
    public void showError(String msg) {
        // Dismisses the dialog that a request started by the adapter may have opened, then shows
        // the error.
        mDialog.dissmiss();
        ToastUtil.showShort(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_all_container:
                // Select all recomputes the state from scratch instead of adjusting it. Example: a
                // line priced 12.5 with quantity 2 and a line priced 3.0 with quantity 1 give
                // amount 28.0 and count 2.
                isSelectAll = !isSelectAll;
                List<ShopCarIsBuy> goods = mAdapter.getMyCarList();
                amount = 0;
                if (isSelectAll) {
                    // Cleared before refilling so that ids of deleted or earlier chosen lines
                    // cannot linger.
                    if (!mGoodsId.isEmpty()) {
                        mGoodsId.clear();
                    }
                    for (int i = 0; i < goods.size(); i++) {
                        ShopCarIsBuy shopCarIsBuy = goods.get(i);
                        amount += shopCarIsBuy.getPrice() * shopCarIsBuy.getGoodsNum();
                        shopCarIsBuy.setChoose(isSelectAll);
                        mGoodsId.put(shopCarIsBuy.getId(), shopCarIsBuy.getId());
                    }
                    mAdapter.notifyDataSetChanged();
                    mIvSelectAll.setImageResource(R.drawable.shopcart_selected);
                    mTvTotalPrice.setText("¥" + amount);
                    count = goods.size();
                    mTvTotalNum.setText("共" + count + "件商品");
                } else {
                    // Deselect resets the ids, count and amount and unchecks every row, so the
                    // totals bar shows zero.
                    if (!mGoodsId.isEmpty()) {
                        mGoodsId.clear();
                    }
                    count = 0;
                    amount = 0;
                    for (int i = 0; i < goods.size(); i++) {
                        ShopCarIsBuy shopCarIsBuy = goods.get(i);
                        shopCarIsBuy.setChoose(isSelectAll);
                    }
                    mAdapter.notifyDataSetChanged();
                    mIvSelectAll.setImageResource(R.drawable.shopcart_no_selected);
                    mTvTotalPrice.setText("¥0.0");
                    mTvTotalNum.setText("共0件商品");
                    break;
                }
                break;
            case R.id.tv_shopcart_submit:
                // Each branch puts a comma before every id, so goodsId always starts with a comma
                // that substring(1) removes below. Example: ids 7 and 9 build ,7,9 and send 7,9,
                // in HashMap iteration order.
                String goodsId = "";
                // An empty selection stops here, which also keeps substring from running on an
                // empty string.
                if (mGoodsId.isEmpty()) {
                    ToastUtil.showShort("请选择至少一件商品!");
                    break;

                } else if (mGoodsId.size() == 1) {
                    Set<Map.Entry<Integer, Integer>> entries = mGoodsId.entrySet();
                    Iterator<Map.Entry<Integer, Integer>> it = entries.iterator();
                    while (it.hasNext()) {
                        goodsId = "," + String.valueOf(it.next().getValue());
                    }
                } else {
                    Set<Map.Entry<Integer, Integer>> entries = mGoodsId.entrySet();
                    Iterator<Map.Entry<Integer, Integer>> it = entries.iterator();
                    while (it.hasNext()) {
                        Integer value = it.next().getValue();
                        goodsId = goodsId + "," + value;
                    }
                }
                String account = getSharedPreferences("user", Context.MODE_PRIVATE).getString("account", "");
                // The token is MD5Util.security of the fixed prefix followed by the comma-joined
                // ids.
                String token = MD5Util.security("gjfengactCart" + goodsId.substring(1, goodsId.length()));

                // The reply arrives in callBackActCartBean.
                mPresenter.getActCartBean(goodsId.substring(1, goodsId.length()), account, token);
                break;
            case R.id.llt_login_toolbar_back:
                finish();
                break;
        }
    }

    /**
     * Flattens each server line: the price comes from the nested goodsAttrStockId, the name and
     * image come from the nested goodsId, and every row starts unselected. The amount, count and
     * id state are left as they were.
     */
    @Override
    public void callBackMyCarBean(MyCarBean myCarBean) {
        myCarList = myCarBean.getResult();
        carList = new ArrayList<>();
        for (MyCarBean.ResultBean c : myCarList) {
            int id = c.getId();
            String goodsAttr = c.getGoodsAttr();
            int goodsNum = c.getGoodsNum();
            double price = c.getGoodsAttrStockId().getPrice();
            String name = c.getGoodsId().getName();
            String imgUrl = c.getGoodsId().getImgUrl();
            ShopCarIsBuy car = new ShopCarIsBuy(id, imgUrl, name, goodsAttr, price, goodsNum, false);
            carList.add(car);
        }
        mAdapter.setCarList(carList);
    }

    @Override
    public void callBackActCartBean(ActCartBean actCartBean) {
        Intent intent = new Intent(this, PayShopCarActivity.class);
        // The server result is handed to PayShopCarActivity under the url extra.
        intent.putExtra("url", actCartBean.getResult());
        startActivity(intent);
    }

    /**
     * Uses the quantity the server returns rather than the requested one, writing it to the row's
     * text and model; the total changes only if the row is selected. Example: price 12.5 going
     * from 2 to 3 with isAddGoodsNum true adds 12.5 to amount. Count is untouched because it
     * counts lines.
     */
    @Override
    public void callBackUpdateCartNumBean(UpdateCartNumBean updateCartNumBean, String account, TextView textView, ShopCarIsBuy car, boolean isAddGoodsNum, int beforeChangeNum) {
        mDialog.dissmiss();
        ToastUtil.showShort(updateCartNumBean.getMsg());
        textView.setText(updateCartNumBean.getResult() + "");
        int changeNum = updateCartNumBean.getResult();
        car.setGoodsNum(changeNum);
        // Adding through BigDecimal values built from the decimal strings keeps double rounding
        // noise out of the sum, so 0.1 plus 0.2 gives 0.3 rather than 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(String.valueOf(amount));
        if (car.isChoose()) {
            if (isAddGoodsNum) {
                BigDecimal b2 = new BigDecimal(String.valueOf((car.getPrice() * (changeNum - beforeChangeNum))));
                amount = b1.add(b2).doubleValue();
            } else {
                BigDecimal b2 = new BigDecimal(String.valueOf((car.getPrice() * (beforeChangeNum - changeNum))));
                amount = b1.subtract(b2).doubleValue();
            }
            mTvTotalPrice.setText("¥" + amount);
        }
    }

    /**
     * If the deleted line was selected, its full line total and one line are taken off every
     * counter. The row is read before mAdapter.removeGoods, because the removal would shift index
     * onto another row.
     */
    @Override
    public void callBackDelCartBean(DelCartBean delCartBean, List<ShopCarIsBuy> myCarLists, int index) {
        mDialog.dissmiss();
        ToastUtil.showShort(delCartBean.getMsg());
        if (myCarLists.get(index).isChoose()) {
            BigDecimal b1 = new BigDecimal(String.valueOf(amount));
            BigDecimal b2 = new BigDecimal(String.valueOf(myCarLists.get(index).getPrice() * myCarLists.get(index).getGoodsNum()));
            amount = b1.subtract(b2).doubleValue();
            count--;
            checkGoodsIndex--;
            // Removes one mapping whose value is this id; since keys equal values, this drops the
            // same entry as removing the key.
            mGoodsId.values().remove(myCarLists.get(index).getId());
        }
        mTvTotalPrice.setText("¥" + amount);
        mTvTotalNum.setText("共" + count + "件商品");
        mAdapter.removeGoods(index);
    }

    /**
     * Expects the car's choose flag to already hold the new state: a chosen row adds its price
     * times quantity and its id, and an unchosen row subtracts them.
     */
    @Override
    public void itemCheckChangeListener(ShopCarIsBuy car, int index) {
        BigDecimal b1 = new BigDecimal(String.valueOf(amount));
        BigDecimal b2 = new BigDecimal(String.valueOf(car.getPrice() * car.getGoodsNum()));
        if (car.isChoose()) {
            checkGoodsIndex++;
            amount = b1.add(b2).doubleValue();
            count++;
            mGoodsId.put(car.getId(), car.getId());
        } else {
            checkGoodsIndex--;
            amount = b1.subtract(b2).doubleValue();
            count--;
            mGoodsId.remove(car.getId());
        }
        // Select-all turns on only when every row is selected. Example: with 3 rows, checking the
        // third brings checkGoodsIndex to 3 and lights the icon.
        if (checkGoodsIndex == mAdapter.getMyCarList().size()) {
            mIvSelectAll.setImageResource(R.drawable.shopcart_selected);
            isSelectAll = true;
        } else {
            mIvSelectAll.setImageResource(R.drawable.shopcart_no_selected);
            isSelectAll = false;
        }
        mTvTotalPrice.setText("¥" + amount);
        mTvTotalNum.setText("共" + count + "件商品");
    }


}
