/*
 * Search screen that shows the user's search history as clickable tags and sends a typed or tapped
 * keyword on to FoodChildCategoryActivity. Each onStart asks the presenter for history keyed by
 * the stored user id. The presenter answers through showHistoryKeyword, which refills the list
 * shared with the tag adapter. Searches started from the toolbar button are also passed to the
 * presenter for recording when an account is stored. Tapping a tag copies it into the search box
 * and searches without recording it.
 */
package cn.cyderel.ui.main.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.presenter.activity.HomeSearchActivityPresenter;
import cn.cyderel.presenter.contract.HomeSearchActivityContract;
import cn.cyderel.utils.MD5Util;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页搜索
 *
 */

public class HomeSearchActivity extends BaseActivity<HomeSearchActivityPresenter> implements HomeSearchActivityContract.View, View.OnClickListener {
    private ImageView mIvToolbarBack;
    private EditText mEtToolbarSearch;
    private TextView mTvSearch;
    private TagFlowLayout mTagFlowLayout;
    private RecyclerView mSearchResultRv;
    private TagAdapter mAdapter;
    private List<String> keywords;
    /**
     * Sent as the "flag" extra with every search intent built in this class.
     */
    public static int SEARCHINTENTFLAG = 0xABCD;
    /**
     * Read once in initEventAndData; an empty value makes addSearchBean do nothing.
     */
    private String mAccount;


    @Override
    protected void onStart() {
        // Runs every time the screen becomes visible, so history is fetched again after returning
        // from the results screen.
        super.onStart();
        historySearchNet();
    }

    @Override
    protected HomeSearchActivityPresenter initPresenter() {
        return new HomeSearchActivityPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_history;
    }

    @Override
    protected void initView() {
        mIvToolbarBack = ((ImageView) findViewById(R.id.iv_toolbar_search_back));
        ImageView ivSearchLeft = (ImageView) findViewById(R.id.iv_search_left);
        mEtToolbarSearch = ((EditText) findViewById(R.id.toolbar_home_search));
        mTvSearch = ((TextView) findViewById(R.id.tv_toolbar_search));
        mTagFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        mSearchResultRv = (RecyclerView) findViewById(R.id.search_result_recyclerview);
        initHistoryData();
    }

    private void initHistoryData() {
        keywords = new ArrayList<>();
        // The adapter is built over the keywords list itself, which is why showHistoryKeyword
        // clears and refills that list instead of assigning a new one.
        mAdapter = new TagAdapter<String>(keywords) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(HomeSearchActivity.this).inflate(R.layout.item_flowlayout_textview,
                        mTagFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        mTagFlowLayout.setAdapter(mAdapter);
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tag text goes into the search box first because doSearchByClickKey reads the
                // key from the box, not from the position.
                mEtToolbarSearch.setText(keywords.get(position));
                doSearchByClickKey();
                return true;
            }
        });
    }

    private void historySearchNet() {
        String sign = MD5Util.security("gjfengsearch");
        String id = getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", null);
        // A missing or empty stored id falls back to 0, so history is still requested for a user
        // with no saved id; the sign does not depend on the id.
        if (!TextUtils.isEmpty(id)) {
            mPresenter.getHistoryBean(Long.parseLong(id), sign);
        } else {
            mPresenter.getHistoryBean(0, sign);
        }

    }

    @Override
    protected void initEventAndData() {
        SharedPreferences user = getSharedPreferences("user", Context.MODE_PRIVATE);
        mAccount = user.getString("account", "");
        initListener();
    }


    private void initListener() {
        mIvToolbarBack.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
    }


    @Override
    public void showError(String msg) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_search_back:
                finish();
                break;
            case R.id.tv_toolbar_search:
                doSearch();
                break;
        }
    }

    private void doSearch() {
        // The trimmed key is both recorded and sent, and an empty box still starts the search.
        String searchKey = mEtToolbarSearch.getText().toString().trim();
        Intent intent = new Intent(this, FoodChildCategoryActivity.class);
        // Recording is requested before the results screen starts, and only if addSearchBean's
        // account check passes.
        addSearchBean(searchKey);
        intent.putExtra("flag", SEARCHINTENTFLAG);
        intent.putExtra("searchKey", searchKey);
        startActivity(intent);
    }


    /**
     * Same as doSearch except the key is never passed to addSearchBean, so tapped history entries
     * are not recorded again.
     */
    private void doSearchByClickKey() {
        String searchKey = mEtToolbarSearch.getText().toString().trim();
        Intent intent = new Intent(this, FoodChildCategoryActivity.class);
        intent.putExtra("flag", SEARCHINTENTFLAG);
        intent.putExtra("searchKey", searchKey);
        startActivity(intent);
    }

    @Override
    public void showHistoryKeyword(List<String> data) {
        keywords.clear();
        // Replacing the contents in place keeps the adapter's list reference valid before
        // notifyDataChanged redraws the tags.
        keywords.addAll(data);
        mAdapter.notifyDataChanged();
    }

    private void addSearchBean(String key) {
        if (!TextUtils.isEmpty(mAccount)) {
            // The signed text joins a fixed prefix with the account, so the sign differs per
            // account, unlike the sign in historySearchNet.
            String sign = MD5Util.security("gjfengaddSearch" + mAccount);
            mPresenter.addSearchBean(sign, mAccount, key);
        }

    }

}
