// Stand-in for citypicker's ProvinceBean (com.lljjcoder.bean): one province and its cities.
package com.lljjcoder.bean;

import java.util.ArrayList;

public class ProvinceBean {

    private String id;
    private String name;
    private ArrayList<CityBean> cityList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(ArrayList<CityBean> cityList) {
        this.cityList = cityList;
    }

    /**
     * A working copy: new city beans and new lists, so editing the copy's cities or their district
     * lists leaves the shared region data alone. The district beans themselves are shared.
     */
    @Override
    public ProvinceBean clone() {
        ProvinceBean copy = new ProvinceBean();
        copy.id = id;
        copy.name = name;
        if (cityList != null) {
            copy.cityList = new ArrayList<>();
            for (CityBean city : cityList) {
                CityBean c = new CityBean();
                c.setId(city.getId());
                c.setName(city.getName());
                c.setCityList(city.getCityList() == null ? null : new ArrayList<>(city.getCityList()));
                copy.cityList.add(c);
            }
        }
        return copy;
    }

    /** The picker wheels show a bean through toString. */
    @Override
    public String toString() {
        return name;
    }
}
