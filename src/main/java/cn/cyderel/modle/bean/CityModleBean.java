/*
 * Read-only pair of a city name and its pinyin, with no setters.
 */
package cn.cyderel.modle.bean;

/**
 * A city in the city list (from res/raw/city.json); pinyin is for sorting and search.
 */
public class CityModleBean {
    private String name;
    private String pinyin;

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
