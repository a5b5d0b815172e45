/*
 * Pairs an area string with a name string, both set by the constructor.
 */
package com.dorvavia.worker.events;

public class AreaEvent {
    public String area,name;
    public AreaEvent(String area,String name){
        this.area = area;
        this.name = name;
    }
}
