/*
 * Submits edits to a user's profile through one RetrofitHelper request and reports the outcome to
 * the view. A code-200 UpdateSelfInfoBean goes to callBackUpdateSelfInfoBean, another code shows
 * its msg, and a thrown error shows a fixed submit-failed message. The view is also cast to a
 * Context, so it must be a Context subclass.
 */
package cn.cyderel.presenter.activity;

import android.content.Context;

import cn.cyderel.base.RxPresenter;
import cn.cyderel.modle.bean.UpdateSelfInfoBean;
import cn.cyderel.modle.http.RetrofitHelper;
import cn.cyderel.presenter.contract.PersonalInformationContract;
import cn.cyderel.utils.RxUtil;

import rx.Subscription;
import rx.functions.Action1;

public class PersonalInformationPresenter extends RxPresenter<PersonalInformationContract.View> implements PersonalInformationContract.Presenter {

    private PersonalInformationContract.View mView;
    private Context mContext;

    public PersonalInformationPresenter(PersonalInformationContract.View view) {
        mView = view;
        mContext = (Context) view;
    }

    /**
     * All seven strings go to getUpdateSelfInfoBean in this same order and unchanged. fileContent
     * and fileName travel as plain strings, so this method neither reads nor converts any file;
     * the caller supplies the content already as a string.
     */
    @Override
    public void getUpdateSelfInfoBean(String id, String fileContent, String fileName, String nickName, String remark,
                                      String account, String token) {
        Subscription subscribe = RetrofitHelper.getInstance().getUpdateSelfInfoBean
                (id, fileContent, fileName, nickName, remark, account, token)
                .compose(RxUtil.<UpdateSelfInfoBean>rxSchedulerHelper())
                .subscribe(new Action1<UpdateSelfInfoBean>() {
                    @Override
                    public void call(UpdateSelfInfoBean updateSelfInfoBean) {
                        if (updateSelfInfoBean.getCode() == 200) {
                            mView.callBackUpdateSelfInfoBean(updateSelfInfoBean);
                        } else {
                            mView.showError(updateSelfInfoBean.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("提交失败，请检查网络");
                    }
                });
        addSubscribe(subscribe);
    }
}
