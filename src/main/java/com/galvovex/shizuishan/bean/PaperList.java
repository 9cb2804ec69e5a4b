/*
 * Describes one article of a digital newspaper page as read from JSON, exposed only through
 * getters, with its hot-zone box kept as four doubles.
 */
package com.galvovex.shizuishan.bean;

/**
 * 数字报一篇文章（字段名即JSON键）。X1..Y2是文章热区在版面图上的比例坐标（0~1）。
 */
public class PaperList {

    private String ID;
    private String PageId;
    private String Title;
    private String LinkUrl;
    private String CreateDate;
    /**
     * Scaling these ratios by the page image's size gives pixels: X1 0.25 and X2 0.5 on an
     * 800-pixel-wide image span 200 to 400 px.
     */
    private double X1;
    private double X2;
    private double Y1;
    private double Y2;

    public String getID() {
        return ID;
    }

    public String getPageId() {
        return PageId;
    }

    public String getTitle() {
        return Title;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public double getX1() {
        return X1;
    }

    public double getX2() {
        return X2;
    }

    public double getY1() {
        return Y1;
    }

    public double getY2() {
        return Y2;
    }
}
