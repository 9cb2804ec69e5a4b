/*
 * Holds one picture record in private fields with accessors that store and return values
 * unchanged. FileType is the only int and defaults to 0; the rest are Strings that read as null
 * until set.
 */
package com.galvovex.shizuishan.bean;

public class NewsPhotos {
    /**
     * Id :     图集图片ID
     * NewsID   新闻id
     * FileName 文件名
     * FileSuffix   后缀
     * FilePath     图片路径
     * FileType     文件类型
     * FileExplain  文件说明
     * CreateDate   创建时间
     * Remark   备注
     */

    private String Id;
    /**
     * Nothing in this class ties the record to a NewsList entry. Matching against NewsList.getID()
     * is a plain String comparison left to callers, who must also handle null on either side.
     */
    private String NewsID;
    private String FileName;
    private String FileSuffix;
    private String FilePath;
    private int FileType;
    private String FileExplain;
    private String CreateDate;
    private String Remark;

    public String getId() {
        return Id;
    }

    /**
     * Parameters are lowercase while fields are capitalised, so the bare assignment targets the
     * field. The first accessor pair is spelled Id, not ID as in the other classes, so calls must
     * use getId and setId.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getNewsID() {
        return NewsID;
    }

    public void setNewsID(String newsID) {
        NewsID = newsID;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFileSuffix() {
        return FileSuffix;
    }

    public void setFileSuffix(String fileSuffix) {
        FileSuffix = fileSuffix;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public int getFileType() {
        return FileType;
    }

    public void setFileType(int fileType) {
        FileType = fileType;
    }

    public String getFileExplain() {
        return FileExplain;
    }

    public void setFileExplain(String fileExplain) {
        FileExplain = fileExplain;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
