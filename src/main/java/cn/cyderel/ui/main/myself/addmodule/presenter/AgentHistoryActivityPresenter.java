/*
 * Loads one page of agent history for the history screen through RetrofitHelper and passes the
 * result to its view. Each call to agentHistoryBean starts one request. Whichever handler runs
 * first ends both the refresh and the load-more state on the activity's list. The list therefore
 * stops on success, server error or failure alike, and only then is the bean or a message
 * delivered.
 */
package cn.cyderel.ui.main.myself.addmodule.presenter;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.ui.main.myself.addmodule.AgentHistoryActivity;
import cn.cyderel.ui.main.myself.addmodule.bean.AgentHistoryBean;
import cn.cyderel.ui.main.myself.addmodule.contract.AgentHistoryActivityContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class AgentHistoryActivityPresenter extends RxPresenter<AgentHistoryActivityContract.View> implements AgentHistoryActivityContract.Presenter {
    private AgentHistoryActivityContract.View mView;
    private Context mContext;
    private AgentHistoryActivity mActivity;
    /**
     * The view is cast to Context, so it must be a Context instance; the activity is kept
     * separately for direct access to mXRecyclerView.
     */
    public AgentHistoryActivityPresenter(AgentHistoryActivityContract.View mView, AgentHistoryActivity activity) {
        this.mView = mView;
        this.mContext = (Context) mView;
        this.mActivity = activity;
    }

    @Override
    public void agentHistoryBean(String account, String token, String pageNo, String pageSize) {
        Subscription subscribe = RetrofitHelper.getInstance().agentHistoryBean(account, token, pageNo, pageSize)
                .compose(RxUtil.<AgentHistoryBean>rxSchedulerHelper())
                .subscribe(new Action1<AgentHistoryBean>() {
                    @Override
                    public void call(AgentHistoryBean agentHistoryBean) {
                        // Both completions are called because the same handler serves
                        // pull-to-refresh and load-more, and nothing records which one started the
                        // request.
                        mActivity.mXRecyclerView.refreshComplete();
                        mActivity.mXRecyclerView.loadMoreComplete();
                        if (agentHistoryBean.getCode() == 200) {
                            mView.agentHistoryBeanCallBack(agentHistoryBean);
                        } else {
                            mView.showError(agentHistoryBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mActivity.mXRecyclerView.refreshComplete();
                        mActivity.mXRecyclerView.loadMoreComplete();
                        mView.showError(throwable.getMessage());
                    }
                });
        addSubscribe(subscribe);
    }
}
