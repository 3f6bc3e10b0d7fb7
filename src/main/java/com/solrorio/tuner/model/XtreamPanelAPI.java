/*
 * Maps the top-level object of a panel response, which has four keys, onto typed parts defined in
 * the pojo package. Gson fills the public fields, and the getters and setters only read and assign
 * them with no copying or checks, so any missing key leaves its field null.
 */
package com.solrorio.tuner.model;

import com.solrorio.tuner.model.pojo.PanelAvailableChannelsPojo;
import com.solrorio.tuner.model.pojo.PanelCategoriesPojo;
import com.solrorio.tuner.model.pojo.PanelServerInfoPojo;
import com.solrorio.tuner.model.pojo.PanelUserInfoPojo;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class XtreamPanelAPI {
    @SerializedName("available_channels")
    public Map<String, PanelAvailableChannelsPojo> availableChannels;
    @SerializedName("categories")
    public PanelCategoriesPojo categories;
    @SerializedName("server_info")
    public PanelServerInfoPojo serverInfo;
    @SerializedName("user_info")
    public PanelUserInfoPojo userInfo;

    public Map<String, PanelAvailableChannelsPojo> getAvailableChannels() {
        return availableChannels;
    }

    public PanelCategoriesPojo getCategories() {
        return categories;
    }

    public PanelServerInfoPojo getServerInfo() {
        return serverInfo;
    }

    public PanelUserInfoPojo getUserInfo() {
        return userInfo;
    }

    public void setAvailableChannels(Map<String, PanelAvailableChannelsPojo> availableChannels) {
        this.availableChannels = availableChannels;
    }

    public void setCategories(PanelCategoriesPojo categories) {
        this.categories = categories;
    }

    public void setServerInfo(PanelServerInfoPojo serverInfo) {
        this.serverInfo = serverInfo;
    }

    public void setUserInfo(PanelUserInfoPojo userInfo) {
        this.userInfo = userInfo;
    }
}
