/*
 * Holds an openID, a nickname of any type and a type string; BaseUiListener posts one after a QQ
 * login response.
 */
package com.dorvavia.worker.events;

public class OpenIdSuccessEvent {
    public String openID;
    public Object nickname;
    public String type;
    public OpenIdSuccessEvent(String openID,Object nickname,String type){
        this.openID = openID;
        this.nickname = nickname;
        this.type = type;
    }
}
