/*
 * Carries one AccountBean as its payload, set once in the constructor.
 */
package com.dorvavia.worker.events;

import com.dorvavia.worker.model.resp.AccountBean;

public class AccountChangeEvent {
    public AccountBean accountBean;
    public AccountChangeEvent(AccountBean accountBean){
        this.accountBean = accountBean;
    }
}
