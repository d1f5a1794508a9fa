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
         * Overloaded with the AddBenefitBean variant, so the argument type selects the method. A
         * bare null argument would be ambiguous and needs a cast.
         */
        void callBackAddBenefitBean(ZhiFuBaoPayBean addBenefitBean);
        void callBackAddShouXinBean(ZhiFuBaoPayBean addShouXinBean);
        void callBackAddBenefitBean(AddBenefitBean addBenefitBean);
        void callBackSXZFBean(SXZFBean addZFBBean);
        /**
         * Overloaded with the ZhiFuBaoPayBean variant above, and the same null-argument rule
         * applies.
         */
        void callBackAddShouXinBean(AddShouXinBean addShouXinBean);
        void callBackSelfInfoBean(SelfInfoBean selfInfoBean);
    }

    interface Presenter extends BasePresenter<View> {
        void getFindMemberByMoblieBean(String account,String money, String phone);
        /**
         * The variants ending in 1 take a cardNo where the others take toUserId.
         */
        void getAddBenefitBean1(String account,String money, String cardNo, String money2, String password);
        void getAddShouXinBean1(String account,String money, String cardNo, String money2);
        void getAddBenefitBean(String account,String money, String toUserId, String money2, String password);
        void getSXZFBean(String account,String money, String toUserId, String money2, String password);
        void getAddShouXinBean(String account,String money, String toUserId, String money2);
        /**
         * The second argument is named password here, while LineOfCreditActivityContracat names it
         * token.
         */
        void getSelfInfoBean(String account,String password);
    }
}
