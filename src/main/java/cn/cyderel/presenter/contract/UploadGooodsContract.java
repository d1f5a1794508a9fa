/*
 * Declares product upload and editing: load first-level and second-level classifications, add a
 * product, load a product's editable info by id, and update that product. Every request except
 * updatePro has its own View callback.
 */
package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.FirstClassificationBean;
import cn.cyderel.modle.bean.GetToUpdateInfo;
import cn.cyderel.modle.bean.SecondClassificationBean;
import cn.cyderel.modle.bean.SuccessFulBean;

import java.util.Map;

public interface UploadGooodsContract {

    interface Presenter extends BasePresenter<View> {
        void getFirstClassificationBean(String token);

        /**
         * Keyed by id alone, unlike the first-level call, which takes a token.
         */
        void getSecondClassificationBean(String id);

        /**
         * Adding takes its fields as a String-to-String map, and the result comes back as a
         * SuccessFulBean through callBackAddProductBean.
         */
        void getAddProductBean(Map<String, String> map);

        void getToUpdateInfo(String id, String account, String token);

        /**
         * Updating also takes a map, but the View declares no callback for it.
         */
        void updatePro(Map<String, String> map);

    }

    interface View extends BaseView {
        void callBackFirstClassificationBean(FirstClassificationBean bean);

        void callBackSecondClassificationBean(SecondClassificationBean bean);

        void callBackAddProductBean(SuccessFulBean bean);

        void callBackToUpdateInfo(GetToUpdateInfo bean);

    }
}
