/*
 * Serializable value object holding a label's id, name and key as strings, all nullable and
 * changeable through setters. It defines no equals or hashCode, so two labels with equal fields
 * still count as different in lists and sets.
 */
package com.talriren.labelselection;

import java.io.Serializable;

/**
 * One channel label. Stored as JSON in preferences, so the field names are the JSON keys.
 */
public class Label implements Serializable {
    private String id;
    private String name;
    private String key;

    /**
     * Leaves all three fields null until they are set.
     */
    public Label() {
    }

    public Label(String id, String name, String key) {
        this.id = id;
        this.name = name;
        this.key = key;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return "Label{id=" + id + ", name=" + name + ", key=" + key + "}";
    }
}
