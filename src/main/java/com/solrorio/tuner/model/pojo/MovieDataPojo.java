/*
 * Holds one movie entry from a panel response, with snake_case JSON keys mapped to camelCase
 * fields. Every field except containerExtension is a String, so numeric ids such as streamId and
 * categoryId stay text until a caller converts them.
 */
package com.solrorio.tuner.model.pojo;

import com.google.gson.annotations.SerializedName;

public class MovieDataPojo {
    @SerializedName("added")
    public String added;
    @SerializedName("category_id")
    public String categoryId;
    @SerializedName("container_extension")
    public Object containerExtension;
    @SerializedName("custom_sid")
    public String customSid;
    @SerializedName("direct_source")
    public String directSource;
    @SerializedName("name")
    public String name;
    @SerializedName("stream_id")
    public String streamId;

    public String getAdded() {
        return added;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public Object getContainerExtension() {
        return containerExtension;
    }

    public String getCustomSid() {
        return customSid;
    }

    public String getDirectSource() {
        return directSource;
    }

    public String getName() {
        return name;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setContainerExtension(Object containerExtension) {
        this.containerExtension = containerExtension;
    }

    public void setCustomSid(String customSid) {
        this.customSid = customSid;
    }

    public void setDirectSource(String directSource) {
        this.directSource = directSource;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }
}
