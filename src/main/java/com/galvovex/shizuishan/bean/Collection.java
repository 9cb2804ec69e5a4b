/*
 * Holds one favourites entry read from JSON. The fields have no setters, so values can only arrive
 * through reflection-based mapping that matches each field name to a JSON key exactly, capitals
 * included, and nothing in the class changes them afterwards.
 */
package com.galvovex.shizuishan.bean;

/**
 * 我的收藏的一条记录（字段名即JSON键）。ResType："0"新闻，"1"帖子；新闻的NewsType 0/5为文章，1为图集。
 */
public class Collection {

    private String ID;
    private String Title;
    private String CreateDate;
    private String FilePath;
    private String ImgOne;
    private int IsCloseComment;
    private int NewsType;
    private String ResType;

    public String getID() {
        return ID;
    }

    public String getTitle() {
        return Title;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getFilePath() {
        return FilePath;
    }

    public String getImgOne() {
        return ImgOne;
    }

    public int getIsCloseComment() {
        return IsCloseComment;
    }

    public int getNewsType() {
        return NewsType;
    }

    public String getResType() {
        return ResType;
    }
}
