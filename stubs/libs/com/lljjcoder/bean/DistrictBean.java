// Stand-in for citypicker's DistrictBean (com.lljjcoder.bean): one district of the region data.
package com.lljjcoder.bean;

public class DistrictBean {

    private String id;
    private String name;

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

    /** The picker wheels show a bean through toString. */
    @Override
    public String toString() {
        return name;
    }
}
