package com.obridor.baselib.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Base of the server's beans: serializable (they travel in Intents) and shown as their JSON.
 */
public class BaseModel implements Serializable {
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
