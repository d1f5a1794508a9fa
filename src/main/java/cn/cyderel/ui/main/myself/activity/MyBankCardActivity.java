/*
 * Lists the user's bank cards and lets each one be deleted or, when allowed, handed back to the
 * caller for a withdrawal. Every onStart clears any rendered cards and asks the presenter for the
 * list, and callBackMyBankCardListBean inflates one row per card. Tapping a row opens a bottom
 * dialog. Its withdraw action fetches the card details and returns them through setResult, while
 * its delete action asks for confirmation and then removes the row in callBackDelect. One
 * LoadingDialog is shown before each request and dismissed by the matching callback or by
 * showError.
 */
package cn.cyderel.ui.main.myself.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.GetMyBankbean;
import cn.cyderel.modle.bean.MyBankCardListBean;
import cn.cyderel.modle.bean.ServiceBean;
import cn.cyderel.presenter.activity.MyBankCardPresenter;
import cn.cyderel.presenter.contract.MyBankCardContract;
import cn.cyderel.utils.LogUtil;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.utils.uihelper.ImageLoaderUtils;
import cn.cyderel.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class MyBankCardActivity extends BaseActivity<MyBankCardPresenter> implements MyBankCardContract.View, View.OnClickListener {

    private LinearLayout mLltAddCard;
    private LinearLayout mLltBankcardContainer;
    private List<MyBankCardListBean.ResultBean> mCardList;
    private LoadingDialog mDialog;
    private String mAccount;
    /**
     * Last inflated card row. It is non-null only after at least one card has been rendered, which
     * onStart uses to decide whether the container holds old rows.
     */
    private View mRootView;
    private LinearLayout mLltToolBarBack;
    /**
     * Bottom action dialog from the most recent row tap. callBackGetMyBankbean dismisses it, so
     * that callback relies on showSelectDialog having run.
     */
    private Dialog dialog;
    /**
     * Taken from the "intent" extra, or -1 when absent. The value 1 hides the withdraw option in
     * the action dialog.
     */
    private int mFlag;

    @Override
    protected MyBankCardPresenter initPresenter() {
        return new MyBankCardPresenter(this);
    }

    @Override
    protected void onStart() {
        // Runs on every return to this screen, including after BindBankCardActivity, so a newly
        // bound card appears without a manual refresh.
        super.onStart();
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        mAccount = sp.getString("account", "");
        String token = MD5Util.security("gjfeng"+"myBanks"+mAccount);
        // This relies on initView having created mCardList. Clearing before the request keeps the
        // reloaded cards from being added after the old rows.
        if (!mCardList.isEmpty()&&mRootView!=null){
            mLltBankcardContainer.removeAllViews();
        }
        mPresenter.getMyBankCardListBean(mAccount,token);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_bankcard;
    }

    @Override
    protected void initView() {
        mDialog = new LoadingDialog(this);
        mDialog.show();
        mLltToolBarBack = (LinearLayout) findViewById(R.id.llt_login_toolbar_back);
        TextView mToolBarTitle = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        mLltBankcardContainer = (LinearLayout) findViewById(R.id.llt_bankcard_container);
        mToolBarTitle.setText("我的银行卡");
        mLltAddCard = (LinearLayout) findViewById(R.id.llt_add_bankcard);
        mLltToolBarBack.setOnClickListener(this);
        mLltAddCard.setOnClickListener(this);
        mCardList = new ArrayList<>();
    }

    @Override
    protected void initEventAndData() {
        Intent jumpToMyBankCardIntent = getIntent();
        mFlag = jumpToMyBankCardIntent.getIntExtra("intent",-1);
    }

    @Override
    public void showError(String msg) {
        mDialog.dissmiss();
        ToastUtil.showShort(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llt_add_bankcard:
                Intent intent = new Intent(this, BindBankCardActivity.class);
                startActivity(intent);
                break;
            case R.id.llt_login_toolbar_back:
                finish();
                break;
        }
    }

    @Override
    public void callBackMyBankCardListBean(MyBankCardListBean myBankCardListBean) {
        // The previous list is replaced, not merged. Rows are added at index i, so the container
        // order matches the order of the returned list.
        mCardList = myBankCardListBean.getResult();
        for (int i = 0; i < mCardList.size(); i++) {
            final MyBankCardListBean.ResultBean bankcard = mCardList.get(i);
            mRootView = getLayoutInflater().inflate(R.layout.item_add_bankcard_detail, null);
            ImageView bankIcon = (ImageView) mRootView.findViewById(R.id.iv_bank_icon);
            TextView bankType = (TextView) mRootView.findViewById(R.id.tv_bank_type);
            TextView cardType = (TextView) mRootView.findViewById(R.id.tv_bank_card_type);
            TextView cardLastNum = (TextView) mRootView.findViewById(R.id.tv_bankcard_last_num);
            View cardContainer = mRootView.findViewById(R.id.llt_card_container);
            GradientDrawable background = (GradientDrawable) cardContainer.getBackground();
            // Color.parseColor throws IllegalArgumentException for a colour string it cannot
            // parse, so each card's bank colour must be in a format it accepts.
            background.setColor(Color.parseColor(bankcard.getBankColor()));
            ImageLoaderUtils.display(this,bankIcon,bankcard.getBankPic());
            bankType.setText(bankcard.getBankName());
            cardType.setText(bankcard.getBankSub());
            // Shows the last four characters, so "1234567890123456" becomes "3456". The card
            // number must be at least four characters long, or substring throws.
            cardLastNum.setText(bankcard.getBankCard().substring(bankcard.getBankCard().length()-4,bankcard.getBankCard().length()));
            mLltBankcardContainer.addView(mRootView, i);

            mLltBankcardContainer.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up at click time instead of using i. That way, after
                    // an earlier row has been deleted, the index still matches the row's current
                    // place in the container.
                    showSelectDialog(bankcard,mLltBankcardContainer.indexOfChild(v));
                }
            });
        }
        mDialog.dissmiss();
    }

    @Override
    public void callBackDelect(ServiceBean serviceBean,int index) {
        ToastUtil.showShort(serviceBean.getMsg());
        // Removes the row at the index captured when its dialog was opened and passed through the
        // presenter. For example, with three cards, deleting the middle one removes index 1.
        mLltBankcardContainer.removeViewAt(index);
        mDialog.dissmiss();
        super.onResume();
    }

    @Override
    public void callBackGetMyBankbean(GetMyBankbean getMyBankbean) {
        mDialog.dissmiss();
        // The chosen card's bank name, id, full number and bank picture go back as result data to
        // the activity that started this one.
        Intent jumpToBankWithDrawIntent = new Intent(this,BankWithDrawActivity.class);
        jumpToBankWithDrawIntent.putExtra("bankName",getMyBankbean.getResult().getBankId().getBankName());
        jumpToBankWithDrawIntent.putExtra("id",getMyBankbean.getResult().getId());
        jumpToBankWithDrawIntent.putExtra("bankCard",getMyBankbean.getResult().getBankCard());
        jumpToBankWithDrawIntent.putExtra("bankPic",getMyBankbean.getResult().getBankId().getBankPic());
        setResult(RESULT_OK,jumpToBankWithDrawIntent);
        dialog.dismiss();
        finish();
    }

    private void showSelectDialog(final MyBankCardListBean.ResultBean bankcard, final int index) {
        dialog = new Dialog(this, 0);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // Full width with a fixed height of 200 pixels, anchored to the bottom of the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, 200);
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.dialog_bank_card_list_manager);
        dialog.show();
        LinearLayout getCash = (LinearLayout) dialog.findViewById(R.id.llt_put_to_this_card);
        LinearLayout delectCard = (LinearLayout) dialog.findViewById(R.id.llt_delete_bank_card);
        dialog.findViewById(R.id.tv_cancel_manager).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });
        if (mFlag == 1)
            getCash.setVisibility(View.GONE);
        getCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The withdraw token covers only the account, while the delete token below also
                // appends the card id.
                String token = MD5Util.security("gjfeng"+"getMyBank"+mAccount);
                LogUtil.e(mAccount);
                LogUtil.e(""+bankcard.getId());
                mPresenter.getGetMyBankbean(mAccount,""+bankcard.getId(),token);
                mDialog.show();
            }

        });
        delectCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action dialog closes before the confirmation appears, so only the
                // confirmation is on screen while the user decides.
                dialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(MyBankCardActivity.this);
                builder.setMessage("确认要删除此银行卡？");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface alertDialog, int which) {
                        alertDialog.dismiss();
                    }
                });
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface alertDialog, int which) {
                        alertDialog.dismiss();
                        // The index travels through the presenter so that callBackDelect knows
                        // which row to remove once the server replies.
                        String token = MD5Util.security("gjfeng"+"deleteMemBank"+mAccount+bankcard.getId());
                        mPresenter.getDeleteMemBank(""+bankcard.getId(),mAccount,token,index);
                        mDialog.show();
                    }
                });
                builder.create().show();
            }
        });
    }
}
