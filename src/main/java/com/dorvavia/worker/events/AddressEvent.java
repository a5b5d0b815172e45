/*
 * Carries three strings, present_place, present_place_name and address, all set once by the
 * constructor.
 */
package com.dorvavia.worker.events;

public class AddressEvent {
    public String present_place,present_place_name,address;
    public AddressEvent(String present_place,String present_place_name,String address){
        this.present_place = present_place;
        this.present_place_name = present_place_name;
        this.address = address;
    }
}
