/*
 * Holds one movie or series category. The parent id is stored as the JSON string but exposed as an
 * Integer, and the conversion runs on every get and set call.
 */
package com.solrorio.tuner.model.pojo;

import com.google.gson.annotations.SerializedName;

public class PanelMoviePojo {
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

    /**
     * Integer.valueOf throws NumberFormatException when parentId is null or non-numeric, so a
     * category without a "parent_id" key cannot be read this way.
     */
    public Integer getParentId() {
        return Integer.valueOf(parentId);
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setParentId(Integer parentId) {
        // A null argument is stored as the text "null", which getParentId then fails to parse.
        this.parentId = String.valueOf(parentId);
    }

}
