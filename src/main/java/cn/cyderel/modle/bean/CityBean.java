/*
 * Read-only list of places under a parent region, each with an id, a name and a separate cityId.
 */
package cn.cyderel.modle.bean;

import java.util.List;

/**
 * Response of the city or area list under a province or city.
 */
public class CityBean {
    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * id and cityId are distinct fields; neither is derived from the other here.
         */
        private int id;
        private String city;
        private int cityId;

        public int getId() {
            return id;
        }

        public String getCity() {
            return city;
        }

        public int getCityId() {
            return cityId;
        }
    }
}
