/*
 * Fetches an AgentBean for an account and token through RetrofitHelper and reports the outcome to
 * the agency screen. A request starts each time getAgentBean is called. Both the success and
 * failure handlers first close the activity's loading dialog. They then pass either the bean or an
 * error message to the view.
 */
package cn.cyderel.ui.main.myself.addmodule.presenter;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.ui.main.myself.addmodule.AgencyActivity;
import cn.cyderel.ui.main.myself.addmodule.bean.AgentBean;
import cn.cyderel.ui.main.myself.addmodule.contract.AgencyActivityContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class AgencyActivityPresenter extends RxPresenter<AgencyActivityContract.View> implements AgencyActivityContract.Presenter {
    private AgencyActivityContract.View mView;
    private Context mContext;
    private AgencyActivity activity;
    /**
     * mView is cast to Context, so the view passed in must itself be a Context, or construction
     * throws ClassCastException.
     */
    public AgencyActivityPresenter(AgencyActivityContract.View mView, AgencyActivity activity) {
        this.mView = mView;
        this.mContext = (Context) mView;
        this.activity = activity;
    }

    @Override
    public void getAgentBean(String account, String token) {
        Subscription subscribe = RetrofitHelper.getInstance().getAgentBean(account, token)
                .compose(RxUtil.<AgentBean>rxSchedulerHelper())
                .subscribe(new Action1<AgentBean>() {
                    @Override
                    public void call(AgentBean agentBean) {
                        activity.mLoadingDialog.dissmiss();
                        // Only 200 counts as success; any other code, including the default 0,
                        // shows the server's msg instead.
                        if (agentBean.getCode()==200){
                            mView.getAgentBeanCallBack(agentBean);
                        }else {
                            mView.showError(agentBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        activity.mLoadingDialog.dissmiss();
                        mView.showError(throwable.getMessage());
                    }
                });
        addSubscribe(subscribe);
    }
}
