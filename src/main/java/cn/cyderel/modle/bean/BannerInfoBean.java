/*
 * Immutable banner value built through one of two constructors; nothing sets a field after
 * construction.
 */
package cn.cyderel.modle.bean;

/**
 * One banner page: photo is the image shown, address the link opened on a click.
 */
public class BannerInfoBean {
    private long id;
    private String title;
    private String photo;
    private String address;

    /**
     * Leaves address null, so a banner made with this constructor has no link for getAddress to
     * return.
     */
    public BannerInfoBean(long id, String title, String photo) {
        this.id = id;
        this.title = title;
        this.photo = photo;
    }

    /**
     * Full form, used when the banner has a link.
     */
    public BannerInfoBean(long id, String title, String photo, String address) {
        this.id = id;
        this.title = title;
        this.photo = photo;
        this.address = address;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPhoto() {
        return photo;
    }

    public String getAddress() {
        return address;
    }
}
