package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.AddNewsAddressBean;
import cn.cyderel.modle.bean.CityBean;
import cn.cyderel.modle.bean.ProvinceBean;

/**
 * Contract for adding or editing an address. The view gets separate callbacks for province, city
 * and area results.
 */
public interface AddNewAddressActivityContract {
    interface View extends BaseView {
        /**
         * Area results arrive as CityBean, the same type used for cities.
         */
        void callBackAreaBean(CityBean mAreaBean);

        void callBackCityBean(CityBean mCityBean);

        void callBackProvinBean(ProvinceBean mProvinceBean);

        void callBackAddNewsAddressBean(AddNewsAddressBean bean);
    }

    interface Presenter extends BasePresenter<View> {
        void getProvinceBean(String addressType,String token);
        /**
         * Cities and areas share this request. mFlag is not sent: 2 answers through
         * callBackCityBean, 3 through callBackAreaBean.
         */
        void getCityBean(String fatherId,String addressType, String token,int mFlag);
        void getAddNewsAddressBean(String account, String consigneeName, String consigneeSex, String mobile, String proviceId, String cityId, String areaId,String addressDetail,String token);
        /**
         * Takes the address id first, then the same values as getAddNewsAddressBean in the same
         * order.
         */
        void updateAddress(String id,String account, String consigneeName, String consigneeSex,String mobile, String proviceId, String cityId, String areaId,String addressDetail,String token);
    }
}
