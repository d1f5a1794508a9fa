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
        void getProvinceBean(String account,String token);
        /**
         * Only province and city requests are declared. callBackAreaBean has no matching request
         * here.
         */
        void getCityBean(String account,String token, String provinceId,int size);
        void getAddNewsAddressBean(String account, String token, String name, String phone, String provinceId, String cityId, String AreaId,String address,String zipCode);
        /**
         * The argument order differs from getAddNewsAddressBean. Here address comes before
         * provinceId, and address_id is last.
         */
        void updateAddress(String account,String token, String name, String phone,String address, String provinceId, String cityId, String AreaId,String zipCode,String address_id);
    }
}
