/*
 * Defines the business profit screen: a member lookup by mobile, benefit and credit payments, and
 * loading the user's own info. Each request has its own view callback.
 */
package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.AddBenefitBean;
import cn.cyderel.modle.bean.AddShouXinBean;
import cn.cyderel.modle.bean.FindMemberByMoblieBean;
import cn.cyderel.modle.bean.SXZFBean;
import cn.cyderel.modle.bean.SelfInfoBean;
import cn.cyderel.modle.bean.ZhiFuBaoPayBean;

public interface BusinessProfitActivityContract {
    interface View extends BaseView {
        void callBackFindMemberByMoblieBean(FindMemberByMoblieBean findMemberByMoblie);
        /**
         * callBackAddBenefitBean is overloaded with ZhiFuBaoPayBean and AddBenefitBean, so the
         * static type of the argument decides which one runs. A bare null argument would not
         * compile because the call is ambiguous.
         */
        void callBackAddBenefitBean(ZhiFuBaoPayBean addBenefitBean);
        /**
         * callBackAddShouXinBean is overloaded in the same way: a ZhiFuBaoPayBean argument selects
         * this one, and an AddShouXinBean argument selects the other.
         */
        void callBackAddShouXinBean(ZhiFuBaoPayBean addShouXinBean);
        void callBackAddBenefitBean(AddBenefitBean addBenefitBean);
        /**
         * This callback receives the SXZFBean from getSXZFBean, which takes the same five values
         * as getAddBenefitBean.
         */
        void callBackSXZFBean(SXZFBean addZFBBean);
        void callBackAddShouXinBean(AddShouXinBean addShouXinBean);
        void callBackSelfInfoBean(SelfInfoBean selfInfoBean);
    }

    interface Presenter extends BasePresenter<View> {
        void getFindMemberByMoblieBean(String account,String mobile, String token);
        /**
         * The variants ending in 1 take the same values but call another endpoint.
         */
        void getAddBenefitBean1(String amount,String mobile, String payType, String account, String token);
        /**
         * This request takes a tradeMoney and a type, not the amount, mobile and payType of the
         * benefit requests.
         */
        void getAddShouXinBean1(String tradeMoney,String type, String account, String token);
        void getAddBenefitBean(String amount,String mobile, String payType, String account, String token);
        void getSXZFBean(String amount,String mobile, String payType, String account, String token);
        void getAddShouXinBean(String tradeMoney,String type, String account, String token);
        /**
         * The same request as in LineOfCreditActivityContracat: token first, then
         * account.
         */
        void getSelfInfoBean(String token,String account);
    }
}
