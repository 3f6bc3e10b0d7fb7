/*
 * Holds episode details read by Gson, which fills each public field from the JSON key named in its
 * SerializedName annotation; Serializable lets an instance be passed or stored as a whole.
 */
package com.solrorio.tuner.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EpisodeInfo implements Serializable
{

    @SerializedName("movie_image")
    public String movieImage;
    @SerializedName("plot")
    public String plot;
    @SerializedName("releasedate")
    public String releasedate;
    @SerializedName("tmdb_id")
    public java.lang.String tmdb_id;

    public String getMovieImage() {
        return movieImage;
    }

    public void setMovieImage(String movieImage) {
        this.movieImage = movieImage;
    }


    public String getPlot() {
        return plot;
    }

    public void setProt(String plot) {
        this.plot = plot;
    }

}
