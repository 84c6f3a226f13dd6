/*
 * Selectable label for tag lists: the name is fixed at construction, while selected starts false
 * and changes only through setSelected. Serializable lets it be put into an Intent or a Bundle.
 */
package com.obridor.fish.shop.bean;

import java.io.Serializable;

/**
 * A service tag or brand name, chosen or not.
 */
public class TagBean implements Serializable {
    private final String tagName;
    private boolean selected;

    public TagBean(String tagName) {
        this.tagName = tagName;
    }

    public String getTagName() {
        return tagName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
