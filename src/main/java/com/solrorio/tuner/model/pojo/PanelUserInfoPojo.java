/*
 * Holds the account block of a panel response: the credentials, the status, the connection limits
 * and the allowed output formats. Gson fills the public fields from snake_case keys, and the
 * accessors only read and assign them. Most values stay as Strings even when they look numeric, so
 * conversion and its failure cases are left to callers.
 */
package com.solrorio.tuner.model.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PanelUserInfoPojo {

    @SerializedName("username")
    public String username;
    @SerializedName("password")
    public String password;
    /**
     * A boxed Integer, so a missing key leaves null instead of 0; unboxing it into an int would
     * then throw.
     */
    @SerializedName("auth")
    public Integer auth;
    @SerializedName("status")
    public String status;
    /**
     * Typed as Object, so the runtime type depends on the JSON: a String, a Double for a number,
     * or null. Callers must check it before they convert it.
     */
    @SerializedName("exp_date")
    public Object expDate;
    @SerializedName("is_trial")
    public String isTrial;
    /**
     * The connection counts are Strings, so comparing activeCons with maxConnections needs a parse
     * first, which throws on null or non-numeric text.
     */
    @SerializedName("active_cons")
    public String activeCons;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("max_connections")
    public String maxConnections;
    @SerializedName("allowed_output_formats")
    public List<String> allowedOutputFormats = null;

    public String getActiveCons() {
        return activeCons;
    }

    public List<String> getAllowedOutputFormats() {
        // Returns the stored list itself, so any change the caller makes to it also changes this
        // object.
        return allowedOutputFormats;
    }

    public Integer getAuth() {
        return auth;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Object getExpDate() {
        return expDate;
    }

    public String getIsTrial() {
        return isTrial;
    }

    public String getMaxConnections() {
        return maxConnections;
    }

    public String getPassword() {
        return password;
    }

    public String getStatus() {
        return status;
    }

    public String getUsername() {
        return username;
    }

    public void setActiveCons(String activeCons) {
        this.activeCons = activeCons;
    }

    public void setAllowedOutputFormats(List<String> allowedOutputFormats) {
        this.allowedOutputFormats = allowedOutputFormats;
    }

    public void setAuth(Integer auth) {
        this.auth = auth;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setExpDate(Object expDate) {
        this.expDate = expDate;
    }

    public void setIsTrial(String isTrial) {
        this.isTrial = isTrial;
    }

    public void setMaxConnections(String maxConnections) {
        this.maxConnections = maxConnections;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
