/*
 * Holds one message-list entry as seven plain fields: an int category id, an int count and five
 * strings. Its getters and setters store and return each value unchanged.
 */
package com.peldaren.jujiaxiaoer.bean;

public class MessageListBean {

    /**
     * The fields start with a capital letter while the accessors use standard names such as
     * getCategoryId, so anything matching on field names sees CategoryId, not categoryId.
     */
    private int CategoryId;
    private int Count;
    private String Icon;
    private String Title;
    private String Content;
    /**
     * Time is kept as a String, with no parsing or format check here.
     */
    private String Time;
    private String Url;

    public int getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(int CategoryId) {
        this.CategoryId = CategoryId;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
