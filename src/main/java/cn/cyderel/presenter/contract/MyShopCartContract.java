/*
 * Declares the shopping cart exchange: load the cart, act on selected cart ids, delete an item,
 * and change an item's count. Each Presenter request has a View callback. The delete and
 * count-change callbacks take the same list, position and widget arguments as their requests,
 * after the result bean.
 */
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

        /**
         * token comes before account here, the reverse of the other cart requests.
         */
        void getMyCarBean(String token, String account);

        void getActCartBean(String cartIds, String account,String token);

        /**
         * callBackDelCartBean takes the same List<ShopCarIsBuy> and int position, after the
         * DelCartBean.
         */
        void getDelCartBean(String pathId, String id, String account, String token,List<ShopCarIsBuy> proList,int position);

        /**
         * The TextView, item, isAdd flag and old count are not sent. They come back, with the
         * account, in callBackUpdateCartNumBean.
         */
        void getUpdateCartNumBean(String id, String goodsNum, String account, String token, TextView goodsCurrNum, ShopCarIsBuy shopCarIsBuy, boolean isAdd,int beforeChangeGoodsNum);
    }

    interface View extends BaseView {
        void callBackMyCarBean(MyCarBean bean);

        void callBackActCartBean(ActCartBean bean);

        void callBackDelCartBean(DelCartBean bean,List<ShopCarIsBuy> proList,int position);

        void callBackUpdateCartNumBean(UpdateCartNumBean bean, String account, TextView goodsCurrNum, ShopCarIsBuy shopCarIsBuy, boolean isAdd,int beforeChangeGoodsNum);
    }
}
