package com.solrorio.tuner.model;

import com.solrorio.tuner.model.pojo.EpgListingPojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** An Xtream panel's programme table of one stream (player_api.php get_simple_data_table). */
public class LiveStreamsEpg {
    @SerializedName("epg_listings")
    public List<EpgListingPojo> epgListingPojos;

    public List<EpgListingPojo> getEpgListingPojos() {
        return epgListingPojos;
    }
}
