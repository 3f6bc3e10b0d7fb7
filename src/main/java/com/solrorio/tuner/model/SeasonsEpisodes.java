/*
 * Groups a series' data from one JSON response: the series info, the list of seasons and the
 * episodes map, each filled by Gson from the key in its annotation.
 */
package com.solrorio.tuner.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SeasonsEpisodes implements Serializable {

    /**
     * Keys are the property names of the JSON "episodes" object, kept as strings, each mapping to
     * that entry's episode list.
     */
    @SerializedName("episodes")
    public Map<String, List<EpisodeDetails>> episodes;
    @SerializedName("info")
    public SeriesStreams info;
    @SerializedName("seasons")
    public List<SeasonsDetail> seasons;

    public Map<String, List<EpisodeDetails>> getEpisodes() {
        return episodes;
    }

    public void setEpisodes(Map<String, List<EpisodeDetails>> episodes) {
        this.episodes = episodes;
    }

    public SeriesStreams getInfo() {
        return info;
    }

    public void setInfo(SeriesStreams info) {
        this.info = info;
    }

    public List<SeasonsDetail> getSeasons() {
        return seasons;
    }

    public void setSeasons(List<SeasonsDetail> seasons) {
        this.seasons = seasons;
    }
}
