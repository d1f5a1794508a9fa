package cn.cyderel.ui.main.home.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.cyderel.R;
import cn.cyderel.base.BaseFragment;
import cn.cyderel.presenter.contract.CustomerCommentFragmentContract;
import cn.cyderel.presenter.fragment.CustomerCommentFragmentPresenter;
import cn.cyderel.ui.main.home.adapter.CustomerCommentRvAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情界面的客户评价Fragment
 */

public class CustomerCommentFragment extends BaseFragment<CustomerCommentFragmentPresenter> implements CustomerCommentFragmentContract.View {

    /**
     * Customer review section of a detail screen. It is a vertical RecyclerView driven by
     * CustomerCommentRvAdapter and fed a fixed list of drawable ids through setGradviewData.
     * initView does the setup, while initEventAndData and showError have empty bodies.
     */
    private RecyclerView mCustomerCommentRv;
    private List<Integer> pics;
    @Override
    protected CustomerCommentFragmentPresenter initPresenter() {
        return new CustomerCommentFragmentPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_comment;
    }

    @Override
    protected void initView() {
        // pics has to be built before the adapter receives it at the end of this method.
        initPicData();
        mCustomerCommentRv = (RecyclerView) mView.findViewById(R.id.customer_comment_fragment_recyclerview);
        mCustomerCommentRv.setLayoutManager(new LinearLayoutManager(getContext()));

        CustomerCommentRvAdapter commentRvAdapter = new CustomerCommentRvAdapter(mContext);
        mCustomerCommentRv.setAdapter(commentRvAdapter);

        // The ids go in the order apic1, apic2, apic3, apic1, apic2, giving five pictures in all.
        commentRvAdapter.setGradviewData(pics);
    }

    private void initPicData() {
        pics = new ArrayList<>();
        pics.add(R.drawable.details_apic1);
        pics.add(R.drawable.details_apic2);
        pics.add(R.drawable.details_apic3);
        pics.add(R.drawable.details_apic1);
        pics.add(R.drawable.details_apic2);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void showError(String msg) {

    }
}
