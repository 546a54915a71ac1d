// Stand-in for com.lljjcoder.bean.CityBean: one region (code and name) picked in JDCityPicker.
package com.lljjcoder.bean;

public class CityBean {
    private String id;
    private String name;

    public CityBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
