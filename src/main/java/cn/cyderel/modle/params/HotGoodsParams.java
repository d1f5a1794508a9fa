/*
 * Mutable holder for one hot-goods query, filled field by field through setters with no checks.
 */
package cn.cyderel.modle.params;

/**
 * Query parameters for a store's hot goods: paging, store id and token.
 */
public class HotGoodsParams {
    private int pageNo;
    private int pageSize;
    /**
     * id is a long and defaults to 0 until its setter runs, as do pageNo and pageSize.
     */
    private long id;
    private String token;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
