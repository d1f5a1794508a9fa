package cn.cyderel.modle.bean;

/**
 * Response of looking up a member by third-party uid.
 */
public class GetMemberByUidBean {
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
     * The member found by uid; mobile is empty while no phone is bound.
     */
    public static class ResultBean {
        private long id;
        private String mobile;
        private String name;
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
