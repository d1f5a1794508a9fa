/*
 * Combines a province, city and area picker with updating a store's address. getCityBean takes an
 * int flag, and its answers come through the city or area callback. The update sends a single
 * cityValue string plus the detail address, not separate region ids.
 */
package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.CityBean;
import cn.cyderel.modle.bean.ProvinceBean;
import cn.cyderel.modle.bean.SuccessFulBean;

public interface EditeStoreActivityContract {
    interface View extends BaseView {
        //获取省列表
        void callBackProvinBean(ProvinceBean mProvinceBean);
        void callBackCityBean(CityBean mCityBean);
        /**
         * Area results use the same CityBean type as city results, so only the chosen callback
         * tells them apart.
         */
        void callBackAreaBean(CityBean mAreaBean);
        void callBackUpdateAddressInfo(SuccessFulBean mSuccessFulBean);
    }
    interface Presenter extends BasePresenter<View> {
        //省
        void getProvinceBean(String addressType,String token);
        //市
        void getCityBean(String fatherId,String addressType, String token,int mFlag);
        /**
         * Takes the store id, seller mobile, cities and address. The result comes back through
         * callBackUpdateAddressInfo.
         */
        void updateAddressInfo(String storeId,String sellerMobile,String cityValue, String addressDetail, String token);
    }

}
