/*
 * Unwraps the goods detail reply into code and one ProductDetailModel. The goods itself reuses
 * GoodsBean.GoodsModel, while comments use the local CommentModel. There is no msg field.
 */
package cn.cyderel.modle.bean;

import java.util.List;

/**
 * Response of the goods detail: the goods, its favourite flag and its comments.
 */
public class ProductDetailBean {
    private int code;
    private ProductDetailModel result;

    public int getCode() {
        return code;
    }

    public ProductDetailModel getResult() {
        return result;
    }

    /**
     * isCollect is "0" when the goods is not in the member's favourites.
     */
    public static class ProductDetailModel {
        /**
         * Null when absent, like every object field here, so check it before reading the goods.
         */
        private GoodsBean.GoodsModel product;
        private String isCollect;
        /**
         * comCount is a separate number, and nothing here ties it to the size of comment, so do
         * not assume the two match.
         */
        private int comCount;
        private List<CommentModel> comment;

        public GoodsBean.GoodsModel getProduct() {
            return product;
        }

        public String getIsCollect() {
            return isCollect;
        }

        public int getComCount() {
            return comCount;
        }

        public List<CommentModel> getComment() {
            return comment;
        }
    }

    public static class CommentModel {
        private String imgHeadUrl;
        private String nickName;
        private String comTime;
        /**
         * comScore is a float, so a score can be fractional. comTime is text rather than a long
         * timestamp.
         */
        private float comScore;
        private String content;

        public String getImgHeadUrl() {
            return imgHeadUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getComTime() {
            return comTime;
        }

        public float getComScore() {
            return comScore;
        }

        public String getContent() {
            return content;
        }
    }
}
