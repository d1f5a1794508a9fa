/*
 * Member lookup reply whose result holds only a nickname and a mobile, both read-only.
 */
package cn.cyderel.modle.bean;

/**
 * Response of looking up a member by mobile number.
 */
public class FindMemberByMoblieBean {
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
     * A narrower member type than LoginBean.ResultBean, limited to these two strings.
     */
    public static class ResultBean {
        private String nickName;
        private String mobile;

        public String getNickName() {
            return nickName;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
