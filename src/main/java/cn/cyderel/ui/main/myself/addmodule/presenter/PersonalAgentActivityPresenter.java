/*
 * Requests one page of agents through RetrofitHelper.findNextAgentBean and delivers the
 * FindNextAgentBean to the personal agent screen. The paging values pass through as strings
 * without checks. Each handler ends both list states on the activity's mXRecyclerView. On success
 * this happens before the code check; on failure the error text is shown first and the list states
 * are cleared afterwards.
 */
package cn.cyderel.ui.main.myself.addmodule.presenter;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.ui.main.myself.addmodule.PersonalAgentActivity;
import cn.cyderel.ui.main.myself.addmodule.bean.FindNextAgentBean;
import cn.cyderel.ui.main.myself.addmodule.contract.PersonalAgentActivityContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class PersonalAgentActivityPresenter extends RxPresenter<PersonalAgentActivityContract.View> implements PersonalAgentActivityContract.Presenter {
    private PersonalAgentActivityContract.View mView;
    private Context mContext;
    private PersonalAgentActivity mActivity;
    /**
     * Casting mView to Context requires the view to be a Context; the separate activity reference
     * is what the handlers use to reach the list.
     */
    public PersonalAgentActivityPresenter(PersonalAgentActivityContract.View mView, PersonalAgentActivity activity) {
        this.mView = mView;
        this.mContext = (Context) mView;
        this.mActivity = activity;
    }

    @Override
    public void findNextAgentBean(String account, String token, String pageNo, String pageSize) {
        Subscription subscribe = RetrofitHelper.getInstance().findNextAgentBean(account, token, pageNo, pageSize)
                .compose(RxUtil.<FindNextAgentBean>rxSchedulerHelper())
                .subscribe(new Action1<FindNextAgentBean>() {
                    @Override
                    public void call(FindNextAgentBean findNextAgentBean) {
                        mActivity.mXRecyclerView.refreshComplete();
                        mActivity.mXRecyclerView.loadMoreComplete();
                        // A code of 200 passes the whole bean, with its result and agent list, to
                        // the view; any other value shows msg instead.
                        if (findNextAgentBean.getCode()==200){
                            mView.FindNextAgentBeanCallBack(findNextAgentBean);
                        }else {
                            mView.showError(findNextAgentBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError(throwable.getMessage());
                        mActivity.mXRecyclerView.refreshComplete();
                        mActivity.mXRecyclerView.loadMoreComplete();
                    }
                });
        addSubscribe(subscribe);
    }
}
