/*
 * Holds one channel or content entry: display fields, ids, channel numbers, a favorite flag and
 * genres. The constructors fill different subsets of these. equals and hashCode both use the same
 * six fields: mId, mContentId, title, logo, link and category. toJson writes a fixed set of keys,
 * and toString returns that JSON as text.
 */
package com.solrorio.tuner.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AvContent {

    public static final String KEY_AUDIO_ONLY = "audioOnly";
    /**
     * The "epgId" key holds mId in toJson.
     */
    public static final String KEY_EPG_ID = "epgId";
    public static final String KEY_CONTENTID = "contentId";
    public static final String KEY_GENRES = "genres";
    public static final String KEY_LOGO = "logo";
    public static final String KEY_MEDIA_URL = "url";
    public static final String KEY_SOURCE = "service";
    public static final String KEY_NAME = "name";
    public static final String KEY_URI = "uri";
    public static final String KEY_NUMBER = "number";
    public static final String KEY_FAVORITE = "favorite";
    public static final String KEY_GROUP = "group";
    public static final String KEY_CATEGORY = "category";
    public int mId;
    public String mTitle;
    public String mLogo;
    public String mGroup;
    public String mContentLink;
    public String mContentCategory;
    public long mContentId;
    public String mNumber;
    /**
     * Kept apart from mNumber. setOrigNumber writes it only while it is still unset, so it holds
     * the first number assigned.
     */
    public String mOrigNumber;
    public String mFavorite;
    /**
     * Not set by any constructor except the no-argument one, and not used by equals, hashCode or
     * toJson.
     */
    public String mChannelUri = null;
    public String mChannelGenres;



    /**
     * Every string field except mChannelUri starts as "", so equals can compare a default instance
     * without hitting a null. Both ids start at 0.
     */
    public AvContent() {
        mTitle = "";
        mLogo = "";
        mGroup = "";
        mContentLink = "";
        mContentCategory = "";
        mContentId = 0;
        mNumber = "";
        mOrigNumber = "";
        mChannelUri = null;
        mFavorite = "";
        mChannelGenres = "";
    }

    /**
     * The genres argument goes into mContentCategory, not mChannelGenres. Fields not passed stay
     * null (number, original number, favorite, genres) or 0 (both ids), so toJson leaves out those
     * null ones.
     */
    public AvContent(String title, String logo, String group, String genres, String link) {
        mTitle = title;
        mLogo = logo;
        mGroup = group;
        this.mContentCategory = genres;
        mContentLink = link;

    }

    public AvContent(String title, String logo, String group, String genres, String link, int id) {
        mTitle = title;
        mLogo = logo;
        mGroup = group;
        this.mContentCategory = genres;
        mContentLink = link;
        mId = id;

    }

    /**
     * The same as the six-argument form, plus the channel number, the original number and the
     * favorite flag. mContentId stays 0.
     */
    public AvContent(String title, String logo, String group, String genres, String link, int id, String chNumber, String origNumber, String favorite) {
        mTitle = title;
        mLogo = logo;
        mGroup = group;
        this.mContentCategory = genres;
        mContentLink = link;
        mId = id;
        mNumber = chNumber;
        mOrigNumber = origNumber;
        mFavorite = favorite;

    }


    /**
     * The same as the id constructor plus mContentId. The number, favorite and genre fields stay
     * null.
     */
    public AvContent(String title, String logo, String group, String genres, String link, long contentId, int id) {
        mTitle = title;
        mLogo = logo;
        mGroup = group;
        this.mContentCategory = genres;
        mContentLink = link;
        mContentId = contentId;
        mId = id;

    }


    public AvContent(String title, String logo, String group, String genres, String link, long contentId, int id, String chNumber, String origNumber, String favorite) {
        mTitle = title;
        mLogo = logo;
        mGroup = group;
        this.mContentCategory = genres;
        mContentLink = link;
        mId = id;
        mContentId = contentId;
        mNumber = chNumber;
        mOrigNumber = origNumber;
        mFavorite = favorite;

    }

    @Override
    public boolean equals(Object o) {
        // A null argument fails the instanceof test and returns false. A subclass instance can
        // compare equal.
        if (!(o instanceof AvContent))
            return false;

        AvContent avContent = (AvContent) o;
        // This object's title, logo, link and category must be non-null, or equals throws
        // NullPointerException. Null fields on the other object just give false. Group, numbers,
        // favorite and genres do not affect equality.
        if ((mId == avContent.mId) && (mContentId == avContent.mContentId) && mTitle.equals(avContent.mTitle)
                && mLogo.equals(avContent.mLogo) && mContentLink.equals(avContent.mContentLink)
                && mContentCategory.equals(avContent.mContentCategory)) {
            return true;

        }
        return false;

    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals, with null strings counting as 0. The long id is
        // folded to 32 bits by XOR with its high half: 0x100000002 ^ 0x1 = 0x100000003, and the
        // int cast keeps 3.
        int result = mId;
        result = 31 * result + (int) (mContentId ^ (mContentId >>> 32));
        result = 31 * result + (mTitle != null ? mTitle.hashCode() : 0);
        result = 31 * result + (mLogo != null ? mLogo.hashCode() : 0);
        result = 31 * result + (mContentLink != null ? mContentLink.hashCode() : 0);
        result = 31 * result + (mContentCategory != null ? mContentCategory.hashCode() : 0);
        return result;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getLogo() {
        return mLogo;
    }

    public String getGroup() {

        return mGroup;
    }

    public String getContentCategory() {
        return mContentCategory;
    }

    public String getContentLink() {
        return mContentLink;
    }

    public long getContentId() {
        return mContentId;
    }


    public void setContentId(long mContentId) {
        this.mContentId = mContentId;
    }

    public int getId() {
        return mId;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public String getNumber() {
        return mNumber;
    }

    public void setNumber(String chNumber) {
        mNumber = chNumber;
    }

    public String getOrigNumber() {
        return mOrigNumber;
    }

    public void setOrigNumber(String origNumber) {
        // Only the first non-empty value takes effect. For example, setting "5" and then "7"
        // leaves "5".
        if (mOrigNumber == null || mOrigNumber.equals(""))
            mOrigNumber = origNumber;
    }

    public String isFavorite() {
        return mFavorite;
    }

    public void setFavorite(String favorite) {
        mFavorite = favorite;
    }
    public String getGenres() {
        return mChannelGenres;
    }

    public void setGenres(String genres) {
        this.mChannelGenres = genres;
    }
    @Override
    public String toString() {
        // A JSONException is rethrown unchecked, keeping only its message.
        try {
            return toJson().toString();
        } catch (JSONException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * "genres" carries mChannelGenres, while "category" carries mContentCategory. org.json drops a
     * key whose put value is null, so null fields do not appear in the output.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(KEY_EPG_ID, getId());
        json.put("contentId", getContentId());
        json.put("genres",getGenres());
        json.put("logo",getLogo());
        json.put("url",getContentLink());
        json.put(KEY_NAME,getTitle());
        json.put(KEY_NUMBER,getNumber());
        json.put(KEY_FAVORITE,isFavorite());
        json.put(KEY_GROUP,getGroup());
        json.put(KEY_CATEGORY,getContentCategory());
        return json;
    }
}
