/*
 * Data-free marker object; only its type distinguishes it when received.
 */
package com.dorvavia.worker.events;

public class CertificationEvent {
    public CertificationEvent(){}
}
