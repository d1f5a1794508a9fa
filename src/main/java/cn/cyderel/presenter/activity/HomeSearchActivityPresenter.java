/*
 * Backs a search screen with two requests. getHistoryBean loads a member's past search keywords,
 * cleans them through getKeywords and hands the strings to showHistoryKeyword. addSearchBean
 * records a new keyword on the server. Both run through RetrofitHelper and
 * RxUtil.rxSchedulerHelper and register with the inherited addSubscribe, and they share no state
 * besides the view.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;
import android.util.Log;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.HistoryBean;
import cn.cyderel.modle.bean.ServiceBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.HomeSearchActivityContract;
import cn.cyderel.utils.RxUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class HomeSearchActivityPresenter extends RxPresenter<HomeSearchActivityContract.View> implements HomeSearchActivityContract.Presenter {

    private HomeSearchActivityContract.View mView;
    private Context mContext;


    public HomeSearchActivityPresenter(HomeSearchActivityContract.View view) {
        this.mView = view;
        this.mContext = (Context) view;
    }

    /**
     * A 200 reply is turned into plain strings before the view sees it. Other codes show the
     * server's message, and a transport error shows the network prompt.
     */
    @Override
    public void getHistoryBean(long memberId, String token) {
        Subscription subscription = RetrofitHelper.getInstance().getHistoryBean(memberId, token)
                .compose(RxUtil.<HistoryBean>rxSchedulerHelper())
                .subscribe(new Action1<HistoryBean>() {
                    @Override
                    public void call(HistoryBean historyBean) {
                        if (historyBean.getCode() == 200) {
                            mView.showHistoryKeyword(getKeywords(historyBean));
                        } else {
                            mView.showError(historyBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("请检查网络");
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Builds a new list in result order and removes every double-quote character from each
     * keyword, so a stored keyword written as "noodles" with its quotes becomes noodles. An empty
     * result gives an empty list.
     */
    private List<String> getKeywords(HistoryBean historyBean) {
        List<String> keywords = new ArrayList<>();
        for (int i = 0; i < historyBean.getResult().size(); i++) {
            keywords.add(historyBean.getResult().get(i).getKeyWord().replaceAll("\"",""));
        }
        return keywords;
    }

    @Override
    public void addSearchBean(String token, String account, String keyword) {
        // The helper takes account before token, which is the reverse of this method's own
        // parameter order.
        Subscription subscription = RetrofitHelper.getInstance().addSearch(account,token,keyword)
                .compose(RxUtil.<ServiceBean>rxSchedulerHelper())
                .subscribe(new Action1<ServiceBean>() {
                    @Override
                    public void call(ServiceBean serviceBean) {
                        // Success is only logged. A non-200 reply is ignored with no view message,
                        // so only transport errors reach showError.
                        if (200 == serviceBean.getCode()){
                            Log.d("addSearchBean", "call: " + serviceBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("请检查网络");
                    }
                });
        addSubscribe(subscription);
    }
}
