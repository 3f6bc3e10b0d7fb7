/*
 * Keeps process-wide static catalogs, keyed by category name, for several source shapes (catch-up
 * channels, VOD streams, portal Vod items, series, episodes), along with static connection
 * settings, and converts them into Movie lists. Callers first install a map through its setter,
 * then call a setup or getAll method, which replaces the shared static list with a fresh
 * ArrayList, fills it through buildMovieInfo and returns it, or returns null when there is nothing
 * to show. getList() hands back whatever the most recent build left in that shared list, so it
 * reflects only the last call. setupEpisodes also reads saved playback status and position for
 * each episode from the application's WatchedPositionStore.
 */
package com.solrorio.tuner.vod.model;

import android.content.Context;
import android.text.TextUtils;

import app.util.CacheUtil;

import com.solrorio.tuner.CtvApplication;
import com.solrorio.tuner.model.EpisodeDetails;
import com.solrorio.tuner.model.SeasonsDetail;
import com.solrorio.tuner.model.SeriesStreams;
import com.solrorio.tuner.model.TunerApiModels.Vod;
import com.solrorio.tuner.model.pojo.PanelAvailableChannelsPojo;
import com.solrorio.tuner.model.pojo.VodStreamsPojo;

import app.vod.ui.WatchedPositionStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MovieList implements Serializable {
    public final static String TAG = "MovieList";
    public static final boolean DEBUG = false;

    /**
     * Placeholder single-category array used until setCategories replaces the reference.
     */
    public static String[] MOVIE_CATEGORY = {
            "Category Zero",
    };

    /**
     * Each map goes from a category name to its items; EPISODE_LIST is looked up by season number
     * string in setupEpisodes. The setters replace the whole map reference, so code still holding
     * an old map keeps the old data.
     */
    public static HashMap<String,List<PanelAvailableChannelsPojo>> CATCHUP_LIST = new HashMap<>();
    public static HashMap<String,List<VodStreamsPojo>> MOVIE_LIST = new HashMap<>();
    public static HashMap<String,List<Vod>> MAC_MOVIE_LIST = new HashMap<>();
    public static HashMap<String,List<SeriesStreams>> SERIES_LIST = new HashMap<>();
    public static HashMap<String,List<EpisodeDetails>> EPISODE_LIST = new HashMap<>();

    public static long count = 0;
    /**
     * Connection settings shared by the whole process; TYPE stays -1 until setType is called.
     */
    public static String HOST="",USERNAME="",PASSWORD="",XCUSERNAME="",XCPASSWORD="",MACADDRESS="";
    public static int TYPE = -1;

    /**
     * Shared result of the most recent build. Each setup and getAll method assigns a new empty
     * list before its checks, so after a lookup that returns null, getList() returns an empty
     * list, not null. It is null only before the first build.
     */
    public static List<Movie> list;

    public static HashMap<String, List<Movie>> mList = new HashMap<>();


    /**
     * Builds a Movie whose id is CacheUtil.hashKey of the title, so equal titles give equal ids.
     * Every other argument is stored as given, nulls included, and studio_id is left at its
     * default.
     */
    public static Movie buildMovieInfo(String title,
                                       String description,
                                       String studio,
                                       String videoUrl,
                                       String cardImageUrl,
                                       String backgroundImageUrl,
                                       String extension,
                                       int season_num,
                                       int episode_num,
                                       long watchedposition,
                                       long movielength) {

        Movie movie = new Movie();

        // Null and empty titles both become "", so neither the hash call nor the title field
        // receives null.
        if(null == title || TextUtils.isEmpty(title))
            title = "";

        // Any exception from the hash call is printed and the id falls back to "", so building
        // never fails because of the id.
        try {
            movie.setId(CacheUtil.hashKey(title));
        }
        catch(Exception e) {
            e.printStackTrace();
            movie.setId("");
        }

        movie.setTitle(title);
        movie.setDescription(description);
        movie.setStudio(studio);
        movie.setCardImageUrl(cardImageUrl);
        movie.setBackgroundImageUrl(backgroundImageUrl);
        movie.setVideoUrl(videoUrl);
        movie.setExt(extension);
        movie.setSeasonNumber(season_num);
        movie.setEpisodeNumber(episode_num);
        movie.setWatchedPosition(watchedposition);
        movie.setMovieLength(movielength);

        return movie;
    }

    /**
     * Same as the overload above, but also stores studio_id. Every category converter in this
     * class uses this form, passing a stream, series or category id there.
     */
    public static Movie buildMovieInfo(String title,
                                       String description,
                                       String studio,
                                       String studio_id,
                                       String videoUrl,
                                       String cardImageUrl,
                                       String backgroundImageUrl,
                                       String extension,
                                       int season_num,
                                       int episode_num,
                                       long watchedposition,
                                       long movielength) {

        Movie movie = new Movie();

        if(null == title || TextUtils.isEmpty(title))
            title = "";

        try {
            movie.setId(CacheUtil.hashKey(title));
        }
        catch(Exception e) {
            e.printStackTrace();
            movie.setId("");
        }

        movie.setTitle(title);
        movie.setDescription(description);
        movie.setStudio(studio);
        movie.setStudioId(studio_id);
        movie.setCardImageUrl(cardImageUrl);
        movie.setBackgroundImageUrl(backgroundImageUrl);
        movie.setVideoUrl(videoUrl);
        movie.setExt(extension);
        movie.setSeasonNumber(season_num);
        movie.setEpisodeNumber(episode_num);
        movie.setWatchedPosition(watchedposition);
        movie.setMovieLength(movielength);

        return movie;
    }

    /**
     * Stores the caller's array reference, not a copy, so later changes to that array show through
     * MOVIE_CATEGORY.
     */
    public static void setCategories(String[] categories) {
        MOVIE_CATEGORY = categories;
    }

    public static void setCatchupList(HashMap<String,List<PanelAvailableChannelsPojo>> list) {
        CATCHUP_LIST = list;
    }

    public static void setMovieList(HashMap<String,List<VodStreamsPojo>> list) {
        MOVIE_LIST = list;
    }

    public static void setMacMovieList(HashMap<String,List<Vod>> list) {
        MAC_MOVIE_LIST = list;
    }

    public static void setSeriesList(HashMap<String,List<SeriesStreams>> list) {
        SERIES_LIST = list;
    }

    public static void setEpisodeList(HashMap<String,List<EpisodeDetails>> list) {
        EPISODE_LIST = list;
    }

    public static void setHost(String lhost) { HOST = lhost; }

    public static void setUsername(String lusername) { USERNAME = lusername; }

    public static void setPassword(String lpassword) { PASSWORD = lpassword; }

    public static void setXCUsername(String lxcusername) { XCUSERNAME = lxcusername; }

    public static void setXCPassword(String lxcpassword) { XCPASSWORD = lxcpassword; }

    public static void setMacAddress(String macaddress) { MACADDRESS = macaddress; }

    public static void setType(int type) { TYPE = type; }

    /**
     * Builds a fixed placeholder list from parallel arrays indexed by the position in titles, so
     * every array must be at least as long as titles or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    public static List<Movie> setupMovies() {
        list = new ArrayList<>();

        String[] titles = {
                "Title"
        };
        String[] studios = {
                "Studio Zero"
        };
        String[] videoUrl = {
                ""
        };
        String backgroundImageUrl[] = {
            ""
        };
        String cardImageUrl[] = {
            ""
        };
        String[] extension = {
                ""
        };

        for (int index = 0; index < titles.length; ++index) {
            list.add(
                    buildMovieInfo(
                            titles[index],
                            "Description ",
                            studios[index],
                            videoUrl[index],
                            cardImageUrl[index],
                            backgroundImageUrl[index],
                            extension[index],
                            0,
                            0,
                            Movie.VOD_INVALID_TIME,
                            0
                    )
            );
        }
        return list;
    }

    /**
     * Returns null when MAC_MOVIE_LIST is null or empty, or has no entry for the category. A
     * category that is present but empty yields an empty list. There is no catch here, so an
     * exception from a single item, such as a null screenshot_uri, leaves the method.
     */
    public static List<Movie> setupMacMovies(String category, String baseurl) {
        list = new ArrayList<>();

        if (null != MAC_MOVIE_LIST &&
                MAC_MOVIE_LIST.size()>0) {
            List<Vod> mlist = MAC_MOVIE_LIST.get(category);

            if (null == mlist)
                return null;

            for (int i=0; i<mlist.size(); i++) {
                // A screenshot path starting with "http" in any letter case is kept as is; any
                // other path is appended to baseurl, so baseurl "B" and path "img/a.jpg" give
                // "Bimg/a.jpg".
                String imageurl = mlist.get(i).screenshot_uri.toLowerCase().startsWith("http") ?
                        mlist.get(i).screenshot_uri : baseurl + mlist.get(i).screenshot_uri;

                // The item's cmd is the preferred stream reference; when it is null or empty, the
                // item id is used instead.
                String videourl = "";
                if (!TextUtils.isEmpty(mlist.get(i).cmd)) {
                    videourl = mlist.get(i).cmd;
                }
                else {
                    videourl = mlist.get(i).id;
                }

                // The same image serves as both card and background; studio is the map key and
                // studio_id is the item's own category_id.
                list.add(
                        buildMovieInfo(
                                mlist.get(i).name,
                                mlist.get(i).description,
                                category,
                                mlist.get(i).category_id,
                                videourl,
                                imageurl,
                                imageurl,
                                "", // No extension
                                0,
                                0,
                                Movie.VOD_INVALID_TIME,
                                0
                        )
                );
            }
            return list;
        }
        else {
            return null;
        }
    }

    /**
     * Converts one category of VOD streams. studio_id carries the stream id and the stream icon is
     * used for both images. Null or missing data is handled as in setupMacMovies: null for an
     * absent map or category, an empty list for an empty category.
     */
    public static List<Movie> setupMovies(String category) {
        list = new ArrayList<>();

        if (null != MOVIE_LIST &&
                MOVIE_LIST.size()>0) {
            List<VodStreamsPojo> mlist = MOVIE_LIST.get(category);

            if (null == mlist)
                return null;

            for (int i=0; i<mlist.size(); i++) {
                String extString = "";
                // The container extension is turned into a string only when present, so a missing
                // extension becomes "".
                if (null != mlist.get(i).getContainerExtension()) {
                    extString = mlist.get(i).getContainerExtension().toString();
                }

                list.add(
                        buildMovieInfo(
                                mlist.get(i).getName(),
                                "",
                                category,
                                mlist.get(i).getStreamId(),
                                mlist.get(i).getStreamIcon(),
                                mlist.get(i).getStreamIcon(),
                                extString,
                                0,
                                0,
                                Movie.VOD_INVALID_TIME,
                                0
                        )
                );
            }
            return list;
        }
        else {
            return null;
        }
    }

    /**
     * Same conversion as setupMovies(String), except that studio comes from each item's own
     * category name, not from the map key.
     */
    public static List<Movie> setupCatchup(String category) {
        list = new ArrayList<>();

        if (null != CATCHUP_LIST &&
                CATCHUP_LIST.size()>0) {
            List<PanelAvailableChannelsPojo> mlist = CATCHUP_LIST.get(category);

            if (null == mlist)
                return null;

            for (int i=0; i<mlist.size(); i++) {
                String extString = "";
                if (null != mlist.get(i).getContainerExtension()) {
                    extString = mlist.get(i).getContainerExtension().toString();
                }

                list.add(
                        buildMovieInfo(
                                mlist.get(i).getName(),
                                "",
                                mlist.get(i).getCategoryName(),
                                mlist.get(i).getStreamId(),
                                mlist.get(i).getStreamIcon(),
                                mlist.get(i).getStreamIcon(),
                                extString,
                                0,
                                0,
                                Movie.VOD_INVALID_TIME,
                                0
                        )
                );
            }
            return list;
        }
        else {
            return null;
        }
    }

    /**
     * Series carry no container extension; the series id is turned into a string for studio_id,
     * and the cover serves as both images.
     */
    public static List<Movie> setupSeries(String category) {
        list = new ArrayList<>();

        if (null != SERIES_LIST &&
                SERIES_LIST.size()>0) {
            List<SeriesStreams> mlist = SERIES_LIST.get(category);

            if (null == mlist)
                return null;

            for (int i = 0; i < mlist.size(); i++) {
                String extString = "";

                list.add(
                        buildMovieInfo(
                                mlist.get(i).getName(),
                                "",
                                category,
                                String.valueOf(mlist.get(i).getSeriesId()),
                                mlist.get(i).getCover(),
                                mlist.get(i).getCover(),
                                extString, // No extension
                                0,
                                0,
                                Movie.VOD_INVALID_TIME,
                                0
                        )
                );
            }
            return list;
        }
        else
            return null;
    }

    /**
     * Merges every category in MOVIE_LIST, in the HashMap's unspecified key order. Each category
     * has its own try, so an exception while reading one category is printed and skipped, and
     * items already added from it stay. Unlike setupMovies(String), an empty result returns null.
     */
    public static List<Movie> getAllMovies() {
        list = new ArrayList<>();

        if (null != MOVIE_LIST &&
                MOVIE_LIST.size()>0) {
            for (String category: MOVIE_LIST.keySet()) {
                try {
                    List<VodStreamsPojo> mlist = MOVIE_LIST.get(category);
                    for (int i = 0; i < mlist.size(); i++) {
                        String extString = "";
                        if (null != mlist.get(i).getContainerExtension()) {
                            extString = mlist.get(i).getContainerExtension().toString();
                        }

                        list.add(
                                buildMovieInfo(
                                        mlist.get(i).getName(),
                                        "",
                                        category,
                                        mlist.get(i).getStreamId(),
                                        mlist.get(i).getStreamIcon(),
                                        mlist.get(i).getStreamIcon(),
                                        extString,
                                        0,
                                        0,
                                        Movie.VOD_INVALID_TIME,
                                        0
                                )
                        );
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (null != list && list.size()>0)
            return list;
        else
            return null;
    }

    /**
     * Like setupMacMovies, but cmd is used as the video URL even when empty, with no fallback to
     * the id, and the per-category try skips a failing category instead of throwing.
     */
    public static List<Movie> getAllMacMovies(String baseurl) {
        list = new ArrayList<>();

        if (null != MAC_MOVIE_LIST &&
                MAC_MOVIE_LIST.size()>0) {
            for (String category : MAC_MOVIE_LIST.keySet()) {
                try {
                    List<Vod> mlist = MAC_MOVIE_LIST.get(category);
                    for (int i = 0; i < mlist.size(); i++) {
                        String cmdstring = "";

                        String imageurl = mlist.get(i).screenshot_uri.toLowerCase().startsWith("http") ?
                                mlist.get(i).screenshot_uri : baseurl + mlist.get(i).screenshot_uri;

                        String id = mlist.get(i).id;
                        String cmd = mlist.get(i).cmd;

                        list.add(
                                buildMovieInfo(
                                        mlist.get(i).name,
                                        mlist.get(i).description,
                                        category,
                                        mlist.get(i).category_id,
                                        cmd,
                                        imageurl,
                                        imageurl,
                                        cmdstring, // No extension
                                        0,
                                        0,
                                        Movie.VOD_INVALID_TIME,
                                        0
                                )
                        );
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (null != list && list.size()>0)
            return list;
        else
            return null;
    }

    /**
     * Merges every series category. A null list for any category makes the whole method return
     * null at once, even though the shared list still holds the items built so far, which
     * getList() will then return.
     */
    public static List<Movie> getAllSeries() {
        list = new ArrayList<>();

        if (null != SERIES_LIST &&
                SERIES_LIST.size()>0) {
            for (String category: SERIES_LIST.keySet()) {
                try {
                    List<SeriesStreams> mlist = SERIES_LIST.get(category);
                    if (null == mlist)
                        return null;
                    for (int i = 0; i < mlist.size(); i++) {
                        String extString = "";

                        list.add(
                                buildMovieInfo(
                                        mlist.get(i).getName(),
                                        "",
                                        category,
                                        String.valueOf(mlist.get(i).getSeriesId()),
                                        mlist.get(i).getCover(),
                                        mlist.get(i).getCover(),
                                        extString, // No extension
                                        0,
                                        0,
                                        Movie.VOD_INVALID_TIME,
                                        0
                                )
                        );
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (null != list && list.size()>0)
            return list;
        else
            return null;
    }

    /**
     * Builds the episodes of one season. Card art comes from the season's cover, or from
     * cardImageUrl when no season is given, and background art always comes from cardImageUrl.
     * Without season details, the first EPISODE_LIST entry in iteration order is used. Season
     * name, episode number, cover and plot are updated only when an episode provides them, so an
     * episode without them inherits the previous episode's values.
     */
    public static List<Movie> setupEpisodes(Context context, SeasonsDetail season_details, String cardImageUrl) {
        String seasonNum, sn = "", bgImageUrl = "", coverImageUrl;
        WatchedPositionStore mSharedInstance = CtvApplication.getSharedInstance(context);
        long curPosition, curStatus;

        bgImageUrl = (cardImageUrl != null) ? cardImageUrl : "";


        // With no season, studio starts as "" and the card image falls back to the background
        // image.
        if (null == season_details) {
            seasonNum = "";
            coverImageUrl = bgImageUrl;
        }
        else {
            coverImageUrl = season_details.getCover();

            // A missing season number leaves seasonNum empty, which below selects the first
            // EPISODE_LIST entry and later defaults to "1".
            seasonNum = season_details.getSeasonNumber() != null ? season_details.getSeasonNumber().toString() : "";
            sn = season_details.getName() != null ? season_details.getName() : "";
        }

        list = new ArrayList<>();

        if ((null != EPISODE_LIST) &&
                (EPISODE_LIST.size()>0)) {
            List<EpisodeDetails> mlist;
            if(TextUtils.isEmpty(seasonNum)) {
                // EPISODE_LIST is non-empty at this point, so next() always finds an entry.
                Map.Entry<String,List<EpisodeDetails>> entry = EPISODE_LIST.entrySet().iterator().next();
                mlist = entry.getValue();
            }
            else
                mlist = EPISODE_LIST.get(seasonNum);

            if (null == mlist)
                return null;

            String episode_num = "";
            String episode_details = "";
            long watchedposition = Movie.VOD_INVALID_TIME;
            long movielength = 0;

            for (int i=0; i<mlist.size(); i++) {

                // Both saved values are looked up under the hash of the episode title, the same
                // key buildMovieInfo uses for the id.
                curStatus = mSharedInstance.getStatus(
                        CacheUtil.hashKey(mlist.get(i).getTitle()));
                curPosition = mSharedInstance.getPosition(
                        CacheUtil.hashKey(mlist.get(i).getTitle()));

                // The watched position is per episode; the length carries over when not stored
                if(curStatus > Movie.VOD_INVALID_TIME)
                    watchedposition = curStatus;
                else
                    watchedposition = Movie.VOD_INVALID_TIME;
                if(curPosition > Movie.VOD_INVALID_TIME)
                    movielength = curPosition;

                if (null != mlist.get(i).getSeasonNumber() &&
                    null != mlist.get(i).getEpisodeNumber()) {
                    // For season 2, episode 5 this gives the studio text "S (2) E (5)"; without
                    // both numbers, studio keeps the season name or the previous episode's label.
                    sn = String.format("S (%s) E (%s)", mlist.get(i).getSeasonNumber(), mlist.get(i).getEpisodeNumber());
                    episode_num = mlist.get(i).getEpisodeNumber();
                }

                if (null != mlist.get(i).getEpisodeInfo() &&
                    null != mlist.get(i).getEpisodeInfo().getMovieImage()) {
                    coverImageUrl = mlist.get(i).getEpisodeInfo().getMovieImage();
                }

                if (null != mlist.get(i).getEpisodeInfo() &&
                        null != mlist.get(i).getEpisodeInfo().getPlot()) {
                    episode_details = mlist.get(i).getEpisodeInfo().getPlot();
                }

                String episode_extension = "";
                if (null != mlist.get(i).getContainerExtension()) {
                    episode_extension = mlist.get(i).getContainerExtension().toString();
                }

                // Empty numbers default to "1". Integer.parseInt then throws NumberFormatException
                // for non-numeric text, which leaves the method. season_num comes from the season
                // details, not from the episode's own season number.
                seasonNum = TextUtils.isEmpty(seasonNum) ? "1" : seasonNum;
                episode_num = TextUtils.isEmpty(episode_num) ? "1" : episode_num;

                list.add(
                        buildMovieInfo(
                                mlist.get(i).getTitle(),
                                episode_details,
                                sn,
                                String.valueOf(mlist.get(i).getId()),
                                coverImageUrl,
                                bgImageUrl,
                                episode_extension,
                                Integer.parseInt(seasonNum.trim()),
                                Integer.parseInt(episode_num.trim()),
                                watchedposition,
                                movielength
                        )
                );
            }
            return list;
        }
        else {
            return null;
        }
    }

    /**
     * Returns the shared list left by the most recent build, or null if no build has run yet.
     */
    public static List<Movie> getList() {
        return list;
    }

    /**
     * Always rebuilds from MOVIE_LIST, never from the catch-up, portal, series or episode maps,
     * and replaces the shared list in doing so.
     */
    public static List<Movie> getList(String category) {
        return setupMovies(category);
    }
}
