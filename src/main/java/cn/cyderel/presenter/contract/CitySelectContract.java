/*
 * Holds only a listener with no-argument callbacks for province, city and area.
 */
package cn.cyderel.presenter.contract;

public class CitySelectContract {
    public interface CityCallBackListener {
        void callBackProvince();

        void callBackCity();

        void callBackArea();
    }
}
