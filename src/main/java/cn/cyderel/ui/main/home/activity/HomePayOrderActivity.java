/*
 * Runs a pay-for-order screen showing a goods name and unit price passed in the intent. The user
 * can step a quantity that stays at 1 or more, and the total is recomputed in two places.
 * Committing opens a bottom sheet with the total and the pay method. From that sheet the user can
 * open a second sheet to switch the method, or a third with a digit keypad that feeds a
 * PasswordEditText. The pay method lives in mPayFlag, which outlives each sheet, and mPayWay
 * points at the label of the most recently opened order sheet.
 */
package cn.cyderel.ui.main.home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.presenter.activity.HomePayOrderActivityPresenter;
import cn.cyderel.presenter.contract.HomePayOrderActivityContract;
import cn.cyderel.widget.PasswordEditText;

import java.math.BigDecimal;

public class HomePayOrderActivity extends BaseActivity<HomePayOrderActivityPresenter> implements HomePayOrderActivityContract.View,View.OnClickListener{

    private LinearLayout mLltToolbarBack;
    private TextView mToolBarTitle;
    private Button mBtnCommit;
    /**
     * Quantity shown on screen. It starts at 1 and the minus button never takes it below 1.
     */
    private int mGoodsCount=1;
    private TextView mTvPrice;
    /**
     * Unit price from the "price" extra; it is -1 when the extra is missing.
     */
    private double mPrice;
    private TextView mTvCountMinus;
    private TextView mTvGoodsCount;
    private TextView mTvCountADD;
    private TextView mTvActualPay;
    private TextView mTvAmountPay;
    private TextView mTvGoodsName;
    private Dialog mOrderMessegeDialog;
    /**
     * Pay method: 0 shows the first label and 1 the second. It starts at 0 and keeps the last
     * choice, so reopening the order sheet shows what was picked before.
     */
    private int mPayFlag=0;
    /**
     * Set only by showOrderMessegeDialog, which is the only place that opens the choose-pay sheet.
     * It is therefore never null when that sheet writes to it.
     */
    private TextView mPayWay;
    private ImageView mIvToolbarBack;

    @Override
    protected HomePayOrderActivityPresenter initPresenter() {
        return new HomePayOrderActivityPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_payorder;
    }

    @Override
    protected void initView() {
        mLltToolbarBack = (LinearLayout) findViewById(R.id.llt_login_toolbar_back);
        mToolBarTitle = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        mToolBarTitle.setText("买单");

        mBtnCommit = (Button) findViewById(R.id.btn_payorder_commit);
        mTvPrice = (TextView) findViewById(R.id.tv_home_one_money);
        mTvCountMinus = (TextView) findViewById(R.id.iv_item_shopcart_count_minus);
        mTvGoodsCount = (TextView) findViewById(R.id.et_item_shopcart_count);
        mTvCountADD = (TextView) findViewById(R.id.iv_item_shopcart_count_add);
        mTvActualPay = (TextView) findViewById(R.id.tv_home_actual_pay);
        mTvAmountPay = (TextView) findViewById(R.id.tv_amount_pay);
        mTvGoodsName = (TextView) findViewById(R.id.tv_goods_name);

        initListener();
    }

    private void initListener() {
        mLltToolbarBack.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
        mTvCountMinus.setOnClickListener(this);
        mTvCountADD.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        Intent intent = getIntent();
        // A value of -1 marks a missing extra, in which case the price and both totals keep the
        // layout's text.
        mPrice = intent.getDoubleExtra("price", -1);
        if (mPrice!=-1){
            mTvActualPay.setText(mPrice+"");
            mTvAmountPay.setText(mPrice+"");
            mTvPrice.setText(mPrice+"");
        }
        String goodsname = intent.getStringExtra("goodsname");
        if (goodsname!=null) {
            mTvGoodsName.setText(goodsname);
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_item_shopcart_count_minus:
                // A tap at 1 is ignored. Otherwise the count is decremented before it is used for
                // both the label and the total.
                if (mGoodsCount!=1) {
                    mTvGoodsCount.setText((""+--mGoodsCount));
                    // Both values go through their decimal strings, so the product is exact before
                    // it is turned back into a double. Count 3 at price 0.1 gives 0.3, whereas
                    // plain double multiplication gives 0.30000000000000004.
                    BigDecimal count = new BigDecimal(String.valueOf(mGoodsCount));
                    BigDecimal price = new BigDecimal(String.valueOf(mPrice));
                    double total = count.multiply(price).doubleValue();
                    mTvActualPay.setText(total + "");
                    mTvAmountPay.setText(total+"");
                }
                break;
            case R.id.iv_item_shopcart_count_add:
                // Pre-increment, so the label and the total below both use the new count. For
                // example, at price 12.5, going from 2 to 3 shows 37.5.
                mTvGoodsCount.setText((""+ ++mGoodsCount));

                BigDecimal count=new BigDecimal(String.valueOf(mGoodsCount));
               BigDecimal price=new BigDecimal(String.valueOf(mPrice));
                double total = count.multiply(price).doubleValue();
                mTvActualPay.setText(total+"");
                mTvAmountPay.setText(total+"");
                break;
            case R.id.btn_payorder_commit:
                    // Each tap builds a new order sheet and replaces mOrderMessegeDialog.
                    showOrderMessegeDialog();

                break;
            case R.id.llt_login_toolbar_back:
                finish();
                break;
        }
    }

    private void showOrderMessegeDialog() {
        // Builds a bottom-anchored, full-width sheet with no title. The other two sheets repeat
        // the same window setup.
        mOrderMessegeDialog = new Dialog(this, R.style.dialog_no_bg);
        mOrderMessegeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = mOrderMessegeDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // findViewById on a Dialog searches the content view set here, so this call must come
        // before every lookup below.
        mOrderMessegeDialog.setContentView(R.layout.dialog_order_messge);
        mOrderMessegeDialog.show();
        mOrderMessegeDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOrderMessegeDialog.dismiss();
            }
        });
        TextView actualPay = (TextView) mOrderMessegeDialog.findViewById(R.id.tv_home_actual_pay);
        // Copies the total currently shown on screen, so it reflects the quantity at the moment
        // the sheet opens.
        actualPay.setText(mTvActualPay.getText().toString());
        mPayWay = (TextView) mOrderMessegeDialog.findViewById(R.id.tv_pay_way);
        // Restores the label for the stored pay method. A flag other than 0 or 1 leaves the
        // layout's text.
        if (mPayFlag==0){
            mPayWay.setText("支付宝支付");
        }else if (mPayFlag==1){
            mPayWay.setText("微信支付");
        }
        mOrderMessegeDialog.findViewById(R.id.llt_choose_pay_way).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoosePayDialog();
            }
        });
        // This button shares its id with the screen's commit button but lives in the sheet's own
        // layout, so it needs its own listener here.
        mOrderMessegeDialog.findViewById(R.id.btn_payorder_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputPasswordDialog();
            }
        });
    }

    /**
     * Lets the user pick a pay method. Each choice updates mPayFlag and the order sheet's label
     * together, then closes only this sheet, leaving the order sheet open beneath it.
     */
    private void showChoosePayDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog_no_bg);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.dialog_choose_pay_way);
        dialog.show();

        dialog.findViewById(R.id.llt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.rlt_zhifubao_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayFlag =0;
                mPayWay.setText("支付宝支付");
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.rlt_weichat_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayFlag =1;
                mPayWay.setText("微信支付");
                dialog.dismiss();
            }
        });

    }
    /**
     * Shows a keypad sheet over the order sheet. Each digit key appends its digit to the
     * PasswordEditText and the back key removes the last one. Nothing in this method reads the
     * entered password.
     */
    private void showInputPasswordDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog_no_bg);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.dialog_input_pay_password);
        dialog.show();
        ImageView ivBack = (ImageView) dialog.findViewById(R.id.iv_login_toolbar_back);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_login_tool_bar_title);
        tvTitle.setText("输入密码");
        // Sets the back icon in code, replacing whatever image the dialog layout gives that view.
        ivBack.setImageResource(R.drawable.tooltip_back);

        // Declared final so the key listeners below can capture it.
        final PasswordEditText passwordEditText = (PasswordEditText) dialog.findViewById(R.id.pe_password_edit);


        dialog.findViewById(R.id.iv_login_toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_forget_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // One listener per key id from tv_0 to tv_9, each appending that key's digit as a
        // one-character string.
        dialog.findViewById(R.id.tv_0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordEditText.addPassword("0");
            }
        });
        dialog.findViewById(R.id.tv_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordEditText.addPassword("1");
            }
        });
        dialog.findViewById(R.id.tv_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordEditText.addPassword("2");
            }
        });
        dialog.findViewById(R.id.tv_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordEditText.addPassword("3");
            }
        });
        dialog.findViewById(R.id.tv_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordEditText.addPassword("4");
            }
        });
        dialog.findViewById(R.id.tv_5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordEditText.addPassword("5");
            }
        });
        dialog.findViewById(R.id.tv_6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordEditText.addPassword("6");
            }
        });
        dialog.findViewById(R.id.tv_7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordEditText.addPassword("7");
            }
        });
        dialog.findViewById(R.id.tv_8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordEditText.addPassword("8");
            }
        });
        dialog.findViewById(R.id.tv_9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordEditText.addPassword("9");
            }
        });
        dialog.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordEditText.deleteLastPassword();
            }
        });
    }

}
