/*
 * Wraps the member's profile as code, msg and one ResultBean that holds identity, contact details,
 * credit line and store status.
 */
package cn.cyderel.modle.bean;

/**
 * Response of the member's own information.
 */
public class SelfInfoBean {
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

    /**
     * lineOfCrade is the credit line; type is "1" for a member with an opened store, else "0".
     */
    public static class ResultBean {
        /**
         * lineOfCrade is a double and reads 0.0 when missing, the same as a zero credit line.
         */
        private double lineOfCrade;
        private long id;
        private String mobile;
        private String nickName;
        private String imgHeadUrl;
        private String remark;
        private String realName;
        /**
         * isRealName is a String flag, so compare it as text; realName holds the name itself.
         */
        private String isRealName;
        /**
         * Compared as text. A missing value is null, which matches neither of the two values.
         */
        private String type;

        public double getLineOfCrade() {
            return lineOfCrade;
        }

        public long getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public String getImgHeadUrl() {
            return imgHeadUrl;
        }

        public String getRemark() {
            return remark;
        }

        public String getRealName() {
            return realName;
        }

        public String getIsRealName() {
            return isRealName;
        }

        public String getType() {
            return type;
        }
    }
}
