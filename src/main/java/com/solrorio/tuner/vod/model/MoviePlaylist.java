/*
 * Holds an ordered list of movies and a cursor that next and previous move one step at a time,
 * returning null instead of moving past either end.
 */
package com.solrorio.tuner.vod.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoviePlaylist implements Serializable {

    public List<Movie> playlist = new ArrayList<>();
    /**
     * -1 means the cursor is before the first item, so the first next() returns index 0; with 3
     * items and the cursor at 2, next() returns null and the cursor stays at 2.
     */
    public int currentPosition = -1;

    public void add(Movie m) {
        playlist.add(m);
    }

    public void addAll(List<Movie> playlist) {
        // Swaps in the given list object itself rather than appending to the current one, and
        // leaves the cursor where it was.
        this.playlist = playlist;
    }

    public void clear() {
        playlist.clear();
        currentPosition = -1;
    }

    public List<Movie> getMovieList() {
        return playlist;
    }

    public Movie next() {
        if (currentPosition + 1 < size()) {
            currentPosition++;
            return playlist.get(currentPosition);
        }
        return null;
    }

    public Movie previous() {
        if (currentPosition - 1 >= 0) {
            currentPosition--;
            return playlist.get(currentPosition);
        }
        return null;
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    public int size() {
        return playlist.size();
    }
}
