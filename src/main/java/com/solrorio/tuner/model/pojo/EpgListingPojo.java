package com.solrorio.tuner.model.pojo;

import com.google.gson.annotations.SerializedName;

/** One programme of an Xtream panel's programme table; title and description come Base64-encoded. */
public class EpgListingPojo {
    @SerializedName("id")
    public String id;
    @SerializedName("channel_id")
    public String channelId;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("start")
    public String start;
    @SerializedName("end")
    public String end;
    @SerializedName("has_archive")
    public Integer hasArchive;

    public String getId() {
        return id;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public Integer getHasArchive() {
        return hasArchive;
    }
}
