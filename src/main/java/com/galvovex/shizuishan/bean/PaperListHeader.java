/*
 * Wraps a single name String, which stays null until setName stores a value.
 */
package com.galvovex.shizuishan.bean;

public class PaperListHeader {
    // pageHeader名称
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
