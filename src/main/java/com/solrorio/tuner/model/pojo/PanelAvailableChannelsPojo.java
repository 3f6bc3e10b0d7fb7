package com.solrorio.tuner.model.pojo;

import com.google.gson.annotations.SerializedName;

/** One live stream of an Xtream panel (an element of get_live_streams). */
public class PanelAvailableChannelsPojo {
    @SerializedName("name")
    public String name;
    @SerializedName("stream_type")
    public String streamType;
    @SerializedName("stream_id")
    public String streamId;
    @SerializedName("stream_icon")
    public String streamIcon;
    @SerializedName("category_id")
    public String categoryId;
    @SerializedName("category_name")
    public String categoryName;
    @SerializedName("epg_channel_id")
    public String epgChannelId;
    @SerializedName("tv_archive")
    public Integer tvArchive;
    @SerializedName("container_extension")
    public Object containerExtension;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getTvArchive() {
        return tvArchive;
    }

    public String getStreamType() {
        return streamType;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public Object getContainerExtension() {
        return containerExtension;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public void setStreamIcon(String streamIcon) {
        this.streamIcon = streamIcon;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /** The panel does not send it with a stream; callers fill it from the live categories. */
    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getEpgChannelId() {
        return epgChannelId;
    }

    public void setEpgChannelId(String epgChannelId) {
        this.epgChannelId = epgChannelId;
    }
}
