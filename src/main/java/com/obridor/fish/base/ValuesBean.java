package com.obridor.fish.base;

import java.io.Serializable;

/**
 * A tab: its title, an int type and an optional value for its page.
 */
public class ValuesBean implements Serializable {
    private final String name;
    private final int type;
    private final String value;

    public ValuesBean(String name, int type) {
        this(name, type, null);
    }

    public ValuesBean(String name, int type, String value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
