/*
 * Supplies a three-level region picker for the business license form. The single getCityBean takes
 * an int flag, and its results arrive through callBackCityBean or callBackAreaBean, both typed
 * CityBean.
 */
package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.CityBean;
import cn.cyderel.modle.bean.ProvinceBean;

public interface BusinessLicenseActivityContract {
    interface View extends BaseView {
        //获取省列表
        void callBackProvinBean(ProvinceBean mProvinceBean);
        void callBackCityBean(CityBean mCityBean);
        void callBackAreaBean(CityBean mAreaBean);
    }
    interface Presenter extends BasePresenter<View> {
        //省
        void getProvinceBean(String addressType,String token);
        //市
        void getCityBean(String fatherId,String addressType, String token,int mFlag);
    }
}
