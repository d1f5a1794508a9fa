/*
 * Defines the company store application, which uses a flagged province, city and area picker. The
 * form is submitted as one String map.
 */
package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.AddPersonalStoreBean;
import cn.cyderel.modle.bean.CityBean;
import cn.cyderel.modle.bean.ProvinceBean;

import java.util.Map;

public interface EnterpriseApplyEnterContract {
    interface View extends BaseView {
        //获取省列表
        void callBackProvinBean(ProvinceBean mProvinceBean);
        void callBackCityBean(CityBean mCityBean);
        void callBackAreaBean(CityBean mAreaBean);
        /**
         * The company application answers with an AddPersonalStoreBean.
         */
        void callBackAddSuccess(AddPersonalStoreBean mAddPersonalStoreBean);
    }
    interface Presenter extends BasePresenter<View> {
        //省
        void getProvinceBean(String addressType,String token);
        //市
        void getCityBean(String fatherId,String addressType, String token,int mFlag);
        /**
         * All form fields travel as strings in this map, so this contract fixes no field names.
         */
        void addCompanyStore(Map<String, String> map);

    }

}
