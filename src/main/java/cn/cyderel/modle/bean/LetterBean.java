/*
 * City cell whose name is fixed at construction; the selection flag is its only mutable state. A
 * new cell starts unselected because a boolean field defaults to false.
 */
package cn.cyderel.modle.bean;

/**
 * A city cell in the hot-city and more-city grids; selected marks the chosen one.
 */
public class LetterBean {
    private String cityname;
    private boolean selected;

    public LetterBean(String cityname) {
        this.cityname = cityname;
    }

    public String getCityname() {
        return cityname;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
