package com.solrorio.tuner.model.pojo;

import com.google.gson.annotations.SerializedName;

/** The "server_info" object of an Xtream panel's player_api.php answer. */
public class PanelServerInfoPojo {
    @SerializedName("url")
    public String url;
    @SerializedName("port")
    public String port;

    public String getUrl() {
        return url;
    }

    public String getPort() {
        return port;
    }
}
