/*
 * Groups the category lists of a panel response into live, movie and series. Any of the three
 * stays null when its key is absent.
 */
package com.solrorio.tuner.model.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PanelCategoriesPojo {

    @SerializedName("live")
    public ArrayList<PanelLivePojo> live = null;
    @SerializedName("movie")
    public ArrayList<PanelMoviePojo> movie = null;
    @SerializedName("series")
    public ArrayList<PanelMoviePojo> series = null;

    public ArrayList<PanelLivePojo> getLive() {
        return live;
    }

    public ArrayList<PanelMoviePojo> getMovie() {
        return movie;
    }

    public ArrayList<PanelMoviePojo> getSeries() {
        return series;
    }

    public void setLive(ArrayList<PanelLivePojo> live) {
        this.live = live;
    }

    public void setMovie(ArrayList<PanelMoviePojo> movie) {
        this.movie = movie;
    }

    public void setSeries(ArrayList<PanelMoviePojo> series) {
        this.series = series;
    }

}
