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
         * BindBankBean comes from the ui package, not from modle.bean like the other beans.
         */
        void callBackBindBankBean(BindBankBean bean);
        //获取省列表
        void callBackProvinBean(ProvinceBean mProvinceBean);
        void callBackCityBean(CityBean mCityBean);
    }
    interface Presenter extends BasePresenter<View> {
        //获取所用户已有的银行卡
        void getAllBankCardBean(String accountId);
        //绑定银行卡
        void getBindBankBean(String account,String token, String bankCode, String deposit_name, String cardNo, String mobile, String id_No);
        //省
        void getProvinceBean(String account,String token);
        //市
        void getCityBean(String account,String token, String provinceId);

    }


}
