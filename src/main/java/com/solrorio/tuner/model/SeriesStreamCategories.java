package com.solrorio.tuner.model;

import com.google.gson.annotations.SerializedName;

/** One series category of an Xtream panel (player_api.php action=get_series_categories). */
public class SeriesStreamCategories {
    @SerializedName("category_id")
    public String categoryId;
    @SerializedName("category_name")
    public String categoryName;
    @SerializedName("parent_id")
    public String parentId;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
