/*
 * Wraps the "info" object of a VOD JSON response so Gson can read it into a VodInfoPojo.
 */
package com.solrorio.tuner.model;

import com.solrorio.tuner.model.pojo.VodInfoPojo;

import com.google.gson.annotations.SerializedName;

public class VodInfo
{
    @SerializedName("info")
    public VodInfoPojo info;

    public VodInfoPojo getInfo() {
        return info;
    }
    public void setInfo(VodInfoPojo info) {
        this.info = info;
    }

}
