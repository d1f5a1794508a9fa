/*
 * Read-only list of recommended members, each with an id, nickname, head image URL and mobile.
 */
package cn.cyderel.modle.bean;

import java.util.List;

/**
 * Response of the members recommended by the user.
 */
public class GetMemberLowerLevelBean {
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

    /**
     * There is no equals override, so two rows compare by identity even when their ids match.
     */
    public static class ResultBean {
        private long id;
        private String nickName;
        private String imgHeadUrl;
        private String mobile;

        public long getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getImgHeadUrl() {
            return imgHeadUrl;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
