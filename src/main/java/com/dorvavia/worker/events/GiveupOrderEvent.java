/*
 * Carries the order_id string of one order, given at construction.
 */
package com.dorvavia.worker.events;

public class GiveupOrderEvent {
    public String order_id;
    public GiveupOrderEvent(String order_id){
        this.order_id = order_id;
    }
}
