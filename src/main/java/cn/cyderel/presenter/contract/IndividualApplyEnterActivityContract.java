/*
 * Defines the requests and replies of the individual store-entry application screen. The presenter
 * side takes plain strings plus a token and sends the application, the province and city/area
 * lookups, and the personal-info lookup. The view side receives one result bean for each of these.
 */
package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.AddPersonalStoreBean;
import cn.cyderel.modle.bean.CityBean;
import cn.cyderel.modle.bean.ProvinceBean;
import cn.cyderel.modle.bean.SelfInfoBean;

public interface IndividualApplyEnterActivityContract {

    /**
     * Each method starts a request, and its result comes back through the matching View callback
     * rather than as a return value.
     */
    interface Presenter extends BasePresenter<View> {
        //个人入驻申请
        void getAddPersonalStoreBean(String storeName, String sellerName, String sellerMobile, String sellerEmail,
                                     String storeCitys, String addressDetail, String businessLicenceNumber,
                                     String businessLicenceAddress, String businessLicenceStart, String businessLicenceEnd,
                                     String businessSphere, String bankAccountName, String bankAccountNumber,
                                     String fileContent, String filename, String storePro, String storeType,
                                     String account, String token);
        //省
        void getProvinceBean(String addressType, String token);
        //市或区，mFlag 2 = 市，3 = 区
        void getCityBean(String fatherId, String addressType, String token, int mFlag);
        //个人信息
        void getSelfInfoBean(String token, String account);
    }

    /**
     * Errors are not listed here, so they go through whatever BaseView declares.
     */
    interface View extends BaseView {
        void callBackAddPersonalStoreBean(AddPersonalStoreBean bean);
        void callBackProvinBean(ProvinceBean bean);
        /**
         * Cities and areas both arrive as CityBean. The view can tell them apart only by which
         * callback runs.
         */
        void callBackCityBean(CityBean bean);
        void callBackAreaBean(CityBean bean);
        void callBackSelfInfoBean(SelfInfoBean bean);
    }
}
