/*
 * Carries an int count; the constructor replaces the default of 0.
 */
package com.dorvavia.worker.events;

public class UnReadMessageEvent {
    public int count = 0;
    public UnReadMessageEvent(int count){
        this.count = count;
    }
}
