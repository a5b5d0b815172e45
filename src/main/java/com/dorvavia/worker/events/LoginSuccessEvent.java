/*
 * Holds an openID string and a type string, both given to the constructor.
 */
package com.dorvavia.worker.events;

public class LoginSuccessEvent {
    public String openID,type;
    public LoginSuccessEvent(String openID,String type){
        this.openID = openID;
        this.type = type;
    }
}
