/*
 * Carries an int count; the constructor overwrites the field's default of 0.
 */
package com.dorvavia.worker.events;

public class OrderMessageEvent {
    public int count = 0;
    public OrderMessageEvent(int count){
        this.count = count;
    }
}
