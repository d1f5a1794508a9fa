/*
 * Defines the city list. Unlike the other contracts, most presenter methods return their lists
 * directly, while search results can also reach the view through showSearhResult.
 */
package cn.cyderel.presenter.contract;

import cn.cyderel.base.BasePresenter;
import cn.cyderel.base.BaseView;
import cn.cyderel.modle.bean.City;
import cn.cyderel.modle.bean.CityModleBean;
import cn.cyderel.modle.bean.LetterBean;

import java.util.List;

public interface CityListActivityContract {
    interface View extends BaseView {
        void showSearhResult(List<City> result);
    }

    interface Presenter extends BasePresenter<View> {

        void initLocation();

        List<CityModleBean>  initAllCityData();

        /**
         * The same keyword yields CityModleBean items here and City items from getResultCityList.
         */
        List<CityModleBean>  searhCity(String keyword);

        List<City> getResultCityList(String keyword);

        List<LetterBean> getAllCityFirstLetter();

        List<LetterBean> getHotCityData();

    }
}
