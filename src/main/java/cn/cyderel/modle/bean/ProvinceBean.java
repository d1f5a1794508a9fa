/*
 * Lists provinces as code, msg and ResultBean entries.
 */
package cn.cyderel.modle.bean;

import java.util.List;

/**
 * Response of the province list (area type 1).
 */
public class ProvinceBean {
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
         * Each entry carries two ints, id and provinceId. They are distinct fields, and nothing
         * here says they are equal.
         */
        private int id;
        private String province;
        private int provinceId;

        public int getId() {
            return id;
        }

        public String getProvince() {
            return province;
        }

        public int getProvinceId() {
            return provinceId;
        }
    }
}
