/*
 * Immutable value: the constructor sets all three strings once, and with no setters they are only
 * read afterwards.
 */
package cn.cyderel.modle.bean;

/**
 * One cell of a category grid: column name, picture and link.
 */
public class HomeGradViewInfoBean {
    private String names;
    private String pic2;
    private String linkUrl;

    /**
     * No argument is checked, so any of the three may be null.
     */
    public HomeGradViewInfoBean(String names, String pic2, String linkUrl) {
        this.names = names;
        this.pic2 = pic2;
        this.linkUrl = linkUrl;
    }

    public String getNames() {
        return names;
    }

    public String getPic2() {
        return pic2;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
