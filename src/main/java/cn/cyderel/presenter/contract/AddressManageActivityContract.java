/*
 * Defines the address management screen, where the presenter loads, deletes and sets the default
 * address for an account. The delete and set-default requests carry a position and the loaded
 * result list besides the id. Both values reappear as parameters of the matching view callback.
 */
package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.DelAdressBean;
import cn.cyderel.modle.bean.GetMyAddressBean;
import cn.cyderel.modle.bean.SetDefaultAddressBean;

import java.util.List;

public interface AddressManageActivityContract {
    interface View extends BaseView {
        //得到所有的地址信息
        void callBackGetMyAddressBean(GetMyAddressBean myAddressBean);
        //删除地址
        void callBackDelAdressBean(DelAdressBean delAdressBean, int position, List<GetMyAddressBean.ResultBean> result);
        //设置默认地址
        void callBackSetDefaultAddressBean(SetDefaultAddressBean setDefaultAddressBean, int position, List<GetMyAddressBean.ResultBean> result);

    }

    interface Presenter extends BasePresenter<View> {
        void getGetMyAddressBean(String account, String token);
        /**
         * The id is the address to delete, while position and result pair this request with
         * callBackDelAdressBean.
         */
        void getDelAdressBean(String id, String account, String token, int position, List<GetMyAddressBean.ResultBean> result);
        void getSetDefaultAddressBean(String id, String account, String token,int position, List<GetMyAddressBean.ResultBean> result);

    }

}
