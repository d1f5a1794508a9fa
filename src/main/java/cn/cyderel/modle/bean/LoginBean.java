/*
 * Wraps the login reply as code, msg and a single ResultBean member record; result is one object,
 * not a list.
 */
package cn.cyderel.modle.bean;

/**
 * Response of the password login. code 200 means logged in; otherwise msg is shown.
 */
public class LoginBean {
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
     * The logged-in member (also the member of the bind-phone and uid replies).
     */
    public static class ResultBean {
        /**
         * id is a long, so keep it as a long; narrowing it to int would lose ids above 2147483647.
         */
        private long id;
        private String mobile;
        private String name;
        /**
         * isReadName is kept as a String, not a boolean, so compare its text.
         */
        private String isReadName;

        public long getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getIsReadName() {
            return isReadName;
        }
    }
}
