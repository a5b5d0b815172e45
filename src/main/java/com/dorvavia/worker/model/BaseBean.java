/*
 * Base for model classes; it makes them Serializable and gives subclasses null-safe JSON key
 * checks and empty-string tests.
 */
package com.dorvavia.worker.model;

import java.io.Serializable;

import org.json.JSONObject;

public class BaseBean implements Serializable{
    private static final long serialVersionUID = -6002358996231426653L;
    /**
     * True when the object is null, lacks the key, or holds JSON null there.
     */
    protected boolean isNull(JSONObject json, String name){
        return json == null || !json.has(name) || json.isNull(name);
    }
    protected boolean isEmpty(String value){
        return value == null || value.length() <= 0;
    }
}
