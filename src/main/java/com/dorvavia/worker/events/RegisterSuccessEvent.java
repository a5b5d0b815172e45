/*
 * Holds the name and pass strings given to the constructor.
 */
package com.dorvavia.worker.events;

public class RegisterSuccessEvent {
    public String name,pass;
    public RegisterSuccessEvent(String name,String pass){
        this.name = name;
        this.pass = pass;
    }
}
