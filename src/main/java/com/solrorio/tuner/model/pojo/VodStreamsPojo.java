/*
 * Holds one entry of a stream listing as string fields, each tagged with an annotation that gives
 * its snake_case key. Apart from the plain getters and setters, only num is converted: it is kept
 * as text but read and written as an Integer.
 */
package com.solrorio.tuner.model.pojo;

import d.f.e.d0.b_2;

public class VodStreamsPojo {

    @b_2("num")
    public String num;
    @b_2("name")
    public String name;
    @b_2("stream_type")
    public String streamType;
    @b_2("stream_id")
    public String streamId;
    @b_2("stream_icon")
    public String streamIcon;
    @b_2("rating")
    public String rating;
    @b_2("rating_5based")
    public String rating5based;
    @b_2("added")
    public String added;
    @b_2("category_id")
    public String categoryId;
    /**
     * Declared as Object, so whatever value is assigned is stored and returned unchanged. No
     * conversion to text takes place.
     */
    @b_2("container_extension")
    public Object containerExtension;
    @b_2("custom_sid")
    public String customSid;
    @b_2("direct_source")
    public String directSource;

    public String getAdded() {
        return added;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public Object getContainerExtension() {
        return containerExtension;
    }

    public void setContainerExtension(Object containerExtension) {
        this.containerExtension = containerExtension;
    }

    public String getCustomSid() {
        return customSid;
    }

    public void setCustomSid(String customSid) {
        this.customSid = customSid;
    }

    public String getDirectSource() {
        return directSource;
    }

    public void setDirectSource(String directSource) {
        this.directSource = directSource;
    }

    /**
     * Parses the stored text on every call, so setNum(7) followed by getNum() returns 7. A null or
     * non-numeric num makes Integer.valueOf throw NumberFormatException.
     */
    public Integer getNum() {
        return Integer.valueOf(num);
    }

    /**
     * String.valueOf turns a null argument into the text "null". getNum cannot parse that text
     * back, so it would throw.
     */
    public void setNum(Integer num) {
        this.num = String.valueOf(num);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public void setStreamIcon(String streamIcon) {
        this.streamIcon = streamIcon;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRating5based() {
        return rating5based;
    }

    public void setRating5based(String rating5based) {
        this.rating5based = rating5based;
    }

}
