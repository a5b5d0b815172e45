/*
 * Carries the order_id string of one order, set in the constructor.
 */
package com.dorvavia.worker.events;

public class ReceiveOrderEvent {
    public String order_id;
    public ReceiveOrderEvent(String order_id){
        this.order_id = order_id;
    }
}
