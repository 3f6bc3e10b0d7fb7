/*
 * Holds one series' metadata as Gson reads it, with each JSON key in a public field. Most getters
 * and setters are plain, but num and seriesId are stored as strings and converted to Integer on
 * access, and setYoutube turns empty input into an empty string.
 */
package com.solrorio.tuner.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SeriesStreams implements Serializable
{
    @SerializedName("cast")
	public String cast;
    @SerializedName("director")
	public String director;
    @SerializedName("cover")
	public String cover;
    @SerializedName("plot")
	public String plot;
    @SerializedName("genre")
	public String genre;
    @SerializedName("releaseDate")
	public String releaseDate;
    @SerializedName("last_modified")
	public String lastModified;
    @SerializedName("rating")
	public String rating;
    /**
     * Declared as Object so Gson accepts either form; a JSON number then arrives as a Double and a
     * JSON string as a String.
     */
    @SerializedName("stream_type")
	public Object streamType;
    @SerializedName("youtube_trailer")
	public String youtube_trailer;
    @SerializedName("series_id")
	public String seriesId;
    @SerializedName("category_id")
	public String categoryId;
    @SerializedName("name")
	public String name;
    @SerializedName("num")
	public String num;
	@SerializedName("backdrop_path")
	public ArrayList<String> backdropPath = null;

	public ArrayList<String> getBackdropPath() {
		return backdropPath;
	}
	public void setBackdropPath(ArrayList<String> backdropPath) {
		this.backdropPath = backdropPath;
	}

	public String getCast() {
		return cast;
	}
	public void setCast(String cast) {
		this.cast = cast;
	}

	public String getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String  getCover() {
		return cover;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getDirector() {
		return director;
	}
	public void setDirector(String director) {
		this.director = director;
	}

	public String getGenre() {
		return genre;
	}
	public void setGenre(String genre) {
		this.genre = genre;
	}

	public String getLastModified() {
		return lastModified;
	}
	public void setLastModified(String lastModified) {
		this.lastModified = lastModified;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Integer.valueOf parses the stored text, so "12" gives 12, while null or text such as "12a"
	 * throws NumberFormatException.
	 */
	public Integer getNum() {
		return Integer.valueOf(num);
	}
	/**
	 * String.valueOf turns 7 into "7"; a null argument is stored as the text "null".
	 */
	public void setNum(Integer num) {
		this.num = String.valueOf(num);
	}

	public String getPlot() {
		return plot;
	}
	public void setPlot(String plot) {
		this.plot = plot;
	}

	public String getRating() {
		return rating;
	}
	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getReleaseDate() {
		return releaseDate;
	}
	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}

	/**
	 * A null id is first replaced in the field by "-1", so this call returns -1 and later reads
	 * see "-1" too; other non-numeric text throws NumberFormatException.
	 */
	public Integer getSeriesId() {
		if (seriesId == null){
			seriesId="-1";
		}
		return Integer.valueOf(seriesId);
	}
	public void setSeriesId(Integer seriesId) {
		this.seriesId = String.valueOf(seriesId);
	}

	public Object getStreamType() {
		return streamType;
	}
	public void setStreamType(Object streamType) {
		this.streamType = streamType;
	}

	public String getYoutube() {
		return youtube_trailer;
	}
	/**
	 * Null and "" are both stored as "", so after this setter getYoutube returns "" rather than
	 * null; any other string is kept as given.
	 */
	public void setYoutube(String youtube) {
		if (youtube != null && !youtube.equals("")){
			this.youtube_trailer = youtube;
		}  else {
			this.youtube_trailer = "";
		}
	}
}
