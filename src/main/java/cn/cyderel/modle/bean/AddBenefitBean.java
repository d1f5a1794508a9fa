/*
 * Response holder whose nested ResultBean carries the six string fields of a payment request, read
 * through getters only. AddShouXinBean reuses the same nested type.
 */
package cn.cyderel.modle.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Response of a WeChat pay signing (profit top-up and order payment); result holds the PayReq fields.
 */
public class AddBenefitBean {
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the field is named packageX and Gson maps the key back to
         * it through SerializedName.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * All six values stay strings, timestamp included, so they pass on without number
         * conversion.
         */
        private String timestamp;
        private String paySign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPaySign() {
            return paySign;
        }
    }
}
