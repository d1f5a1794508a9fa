package cn.cyderel.presenter.contract;

import android.widget.TextView;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.ActCartBean;
import cn.cyderel.modle.bean.DelCartBean;
import cn.cyderel.modle.bean.MyCarBean;
import cn.cyderel.modle.bean.ShopCarIsBuy;
import cn.cyderel.modle.bean.UpdateCartNumBean;

import java.util.List;

public interface MyShopCartContract {

    interface Presenter extends BasePresenter<View> {

        void getMyCarBean(String uid, String token);

        void getActCartBean(String uid, String token,String shopId);

        /**
         * proList and position also appear in callBackDelCartBean, so the callback receives the
         * same list and row index.
         */
        void getDelCartBean(String uid, String token, String cartId, String shopId,List<ShopCarIsBuy> proList,int position);

        /**
         * Argument order differs from the other cart calls because cartId comes before token and
         * uid. The TextView, item, isFirst flag and position all have matching parameters in
         * callBackUpdateCartNumBean.
         */
        void getUpdateCartNumBean(String cartId, String token, String uid, String num, TextView tv_num, ShopCarIsBuy shopCarIsBuy, boolean isFirst,int position);
    }

    interface View extends BaseView {
        void callBackMyCarBean(MyCarBean bean);

        void callBackActCartBean(ActCartBean bean);

        void callBackDelCartBean(DelCartBean bean,List<ShopCarIsBuy> proList,int position);

        void callBackUpdateCartNumBean(UpdateCartNumBean bean, String num, TextView tv_num, ShopCarIsBuy shopCarIsBuy, boolean isFirst,int position);
    }
}
