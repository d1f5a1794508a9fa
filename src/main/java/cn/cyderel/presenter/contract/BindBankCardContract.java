/*
 * Defines binding a bank card: the presenter lists the user's cards, binds a new card, and loads
 * provinces and cities for the card's location. Only getAllBankCardBean omits the account.
 */
package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.AllBankCardBean;
import cn.cyderel.modle.bean.CityBean;
import cn.cyderel.modle.bean.ProvinceBean;
import cn.cyderel.ui.main.myself.activity.BindBankBean;

public interface BindBankCardContract {
    interface View extends BaseView {
        void callBackAllBankCardBean(AllBankCardBean mAllBankCardBean);
        /**
         * BindBankBean is imported from the ui.main.myself.activity package rather than
         * modle.bean.
         */
        void callBackBindBankBean(BindBankBean bean);
        //获取省列表
        void callBackProvinBean(ProvinceBean mProvinceBean);
        /**
         * getCityBean has no flag here, so every city lookup answers through this one callback and
         * there is no area level.
         */
        void callBackCityBean(CityBean mCityBean);
    }
    interface Presenter extends BasePresenter<View> {
        //获取所用户已有的银行卡
        void getAllBankCardBean(String token);
        //绑定银行卡
        void getBindBankBean(String bankId,String bankSub, String bankCard, String holder, String cityValue, String account, String token);
        //省
        void getProvinceBean(String addressType,String token);
        //市
        void getCityBean(String fatherId,String addressType, String token);

    }


}
