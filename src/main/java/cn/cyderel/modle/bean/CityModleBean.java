package cn.cyderel.modle.bean;

/**
 * A city in the city list.
 */
public class CityModleBean {
    private String name;

    public String getName() {
        return name;
    }
}
