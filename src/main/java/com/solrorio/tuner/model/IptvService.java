/*
 * Holds the settings of one IPTV source: its type, name, playlist and up to four EPG addresses,
 * display flags, and the credentials and lists for a MAC portal or an Xtream Codes server. Fields
 * are public and also exposed through plain getters and setters, so callers may use either path
 * and see the same state. Yes/no settings are kept as ints, and the boolean helpers treat only the
 * value 1 as true. The constructor assigns the service id, and the other fields keep Java defaults
 * (null, 0) until set.
 */
package com.solrorio.tuner.model;

import com.solrorio.tuner.model.pojo.PanelLivePojo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

//-------------------------- IPTV SERVICE ------------------------
// An IPTV service configuration for Channels.

public class IptvService
{
	public int mServiceType;
	public String mServiceId;
	public String mServiceName;
	public String mPlaylistUrl;
    public String mEpgUrl1;
    public String mEpgUrl2;
    public String mEpgUrl3;
    public String mEpgUrl4;
	/**
	 * mIsActive, mIsLocked and mIsHidden hold 1 for yes; isActive, isLocked and isHidden compare
	 * against 1, so 0, 2 or -1 all read as no.
	 */
	public int mIsActive;
	public int mIsLocked;
	public int mIsHidden;
	public String mServiceStartChNo;
    public int mServiceOrderNo;
	/**
	 * Epoch milliseconds of the last EPG update; 0 (the default) or less means none, which
	 * getServiceEpgLastUpdate reports as -1.
	 */
	public long mServEpgLastUpdateMs;
	public int mServiceDel;
	public int mChannelPrefix;
	public int mUseSvcChannelNumbers;
    public ArrayList<String> mActiveChannels;
    public ArrayList<String> mActiveGroups;

	// mac portal
	public String mMacPortal;
	public String mMacAddress;
	public String mMacDeviceID;
	public String mMacSerialNo;
	public String mMacAuthToken;
	public String mMacUsername;
	public String mMacPassword;
	/**
	 * Set to the current time by setMacAuthToken, so it records when the stored token was last
	 * replaced.
	 */
	public long mMacTokenRefreshMs;

    // mac portal
    public List<TunerApiModels.Genre> mMacGenres;

	public String getMacDeviceID()
	{
		return mMacDeviceID;
	}

	public void setMacDeviceID(String mMacDeviceID)
	{
		this.mMacDeviceID = mMacDeviceID;
	}

	public List<TunerApiModels.Genre> getMacGenres() {
		return mMacGenres;
	}

	public void setMacGenres(List<TunerApiModels.Genre> mMacGenres) {
		this.mMacGenres = mMacGenres;
	}

	public String getMacSerialNo()
	{
		return mMacSerialNo;
	}

	public void setMacSerialNo(String mMacSerialNo)
	{
		this.mMacSerialNo = mMacSerialNo;
	}

    // xtream codes api
    public String mXcServerUrl;
    public String mXcUsername;
    public String mXcPassword;
    public long mXcStreamType;
    public User_Info mUserInfo;
    public ArrayList<PanelLivePojo> mXcLiveCats;

	public IptvService(int serviceType, String serviceName)
	{
        this.mServiceName = serviceName;
		this.mServiceType = serviceType;
        // The id is the creation time in whole seconds as text: 1700000000999 ms becomes
        // "1700000000", so two services built in the same second get equal ids.
        mServiceId = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
	}

    public ArrayList<String> getActiveChannels()
    {
        return mActiveChannels;
    }

    public ArrayList<String> getActiveGroups()
    {
        return mActiveGroups;
    }

    public int getChannelPrefix()
	{
		return mChannelPrefix;
	}

    public String getEPG1()
    {
        return mEpgUrl1;
    }

    public String getEPG2()
    {
        return mEpgUrl2;
    }

    public String getEPG3()
    {
        return mEpgUrl3;
    }

    public String getEPG4()
    {
        return mEpgUrl4;
    }

	/**
	 * Widens the String hash of the name to a long, so services with the same name give the same
	 * value; a null name throws NullPointerException.
	 */
	public long getHashCode()
	{
        return mServiceName.hashCode();
	}

	public int getIsActive()
	{
		return mIsActive;
	}

	public int getIsHidden() {
		return this.mIsHidden;
	}

	public int getIsLocked() {
		return this.mIsLocked;
	}

	public String getMacAddress()
	{
		return mMacAddress;
	}

	public String getMacAuthToken()
	{
		return mMacAuthToken;
	}

	public String getMacPassword()
	{
		return mMacPassword;
	}

	public String getMacPortalUrl()
	{
		return mMacPortal;
	}

	public long getMacTokenRefreshMs()
	{
		return mMacTokenRefreshMs;
	}

	public String getMacUsername() 
	{
		return mMacUsername;
	}

    public String getPlaylistUrl()
	{
		return mPlaylistUrl;
	}

	public int getServiceDel()
	{
		return mServiceDel;
	}

	/**
	 * Collapses every non-positive stored value to -1, so 0 and -5 both return -1 while 1500
	 * returns 1500.
	 */
	public long getServiceEpgLastUpdate()
	{
        if (mServEpgLastUpdateMs > 0)
            return mServEpgLastUpdateMs;
	    else
            return -1;
	}

    public String getServiceId()
    {
        return mServiceId;
    }

	public String getServiceName()
	{
		return mServiceName;
	}

    public int getServiceOrderNo()
    {
        return mServiceOrderNo;
    }

	public String getServiceStartChNo()
	{
		return mServiceStartChNo;
	}

	public int getServiceType()
	{
		return mServiceType;
	}

	public int getSvcChannelNumbers() {
		return mUseSvcChannelNumbers;
	}

    public User_Info getUserInfo()
    {
        return mUserInfo;
    }

    public ArrayList<PanelLivePojo> getXcLiveCats(){
        return mXcLiveCats;
    }

    public String getXcPassword()
    {
        return mXcPassword;
    }

    public String getXcServerUrl()
    {
        return mXcServerUrl;
    }

    public long getXcStreamType()
    {
        return mXcStreamType;
    }

    public String getXcUsername()
    {
        return mXcUsername;
    }

	public boolean isActive()
	{
		return mIsActive == 1;
	}

	public boolean isHidden() {
		return mIsHidden == 1;
	}

	public boolean isLocked() {
		return mIsLocked == 1;
	}

    public void setActive(int isActive)
    {
        mIsActive = isActive;
    }

    /**
     * The list is kept by reference, so later changes the caller makes to it show up through
     * getActiveChannels; setActiveGroups works the same way.
     */
    public void setActiveChannels(ArrayList<String> activeChannels)
    {
        mActiveChannels = activeChannels;
    }

    public void setActiveGroups(ArrayList<String> activeGroups)
    {
        mActiveGroups = activeGroups;
    }

    public void setChannelPrefix(int prefixFlag)
	{
		mChannelPrefix = prefixFlag;
	}

	public void setEPG1(String epgUrl)
    {
        mEpgUrl1 = epgUrl;
    }

    public void setEPG2(String epgUrl)
    {
        mEpgUrl2 = epgUrl;
    }

    public void setEPG3(String epgUrl)
    {
        mEpgUrl3 = epgUrl;
    }

    public void setEPG4(String epgUrl)
    {
        mEpgUrl4 = epgUrl;
    }

	public void setHidden(int isHidden)
	{
		mIsHidden = isHidden;
	}

	public void setLocked(int isLocked)
	{
		mIsLocked = isLocked;
	}

	public void setMacAddress(String macAddress)
	{
		mMacAddress = macAddress;
	}

	/**
	 * Saving a token also stamps mMacTokenRefreshMs with the current time, so callers don't set it
	 * separately; calling again, even with the same token, moves that time forward.
	 */
	public void setMacAuthToken(String macToken)
	{
		mMacAuthToken = macToken;
		mMacTokenRefreshMs = System.currentTimeMillis();
	}

	public void setMacPassword(String macPassword)
	{
		mMacPassword = macPassword;
	}
	
	public void setMacPortalUrl(String macPortal)
	{
		mMacPortal = macPortal;
	}
	
	public void setMacUsername(String macUsername) 
	{
		mMacUsername = macUsername;
	}

	public void setPlaylistUrl(String serviceChannelLineup)
	{
		mPlaylistUrl = serviceChannelLineup;
	}

	public void setServiceDel(int serviceDel)
	{
		mServiceDel = serviceDel;
	}

	public void setServiceEpgLastUpdate(long serviceEpgLastUpdateMs)
	{
        mServEpgLastUpdateMs = serviceEpgLastUpdateMs;
	}

    public void setServiceName(String serviceName)
	{
        mServiceName = serviceName;
	}

    public void setServiceOrderNo(int serviceOrderNo)
    {
        mServiceOrderNo = serviceOrderNo;
    }

	public void setServiceStartChNo(String serviceStartChNo)
	{
		mServiceStartChNo = serviceStartChNo;
	}

	public void setServiceType(int serviceType)
	{
		mServiceType = serviceType;
	}

	public void setSvcChannelNumbers(int useSvcChannelNumbers)
	{
		mUseSvcChannelNumbers = useSvcChannelNumbers;
	}

	public void setUserInfo(User_Info user_info)
    {
        mUserInfo = user_info;
    }

    public void setXcLiveCats(ArrayList<PanelLivePojo> categories)
    {
        mXcLiveCats = categories;
    }

    public void setXcPassword(String password)
    {
        mXcPassword = password;
    }

    public void setXcServerUrl(String server_url)
    {
        mXcServerUrl = server_url;
    }

    public void setXcStreamType(long stream_type)
    {
        mXcStreamType = stream_type;
    }

    public void setXcUsername(String username)
    {
        mXcUsername = username;
    }

    /**
     * True only when mChannelPrefix is 1, so setChannelPrefix(2) leaves the prefix off.
     */
    public boolean useChannelPrefix()
	{
		return mChannelPrefix == 1;
	}

	/**
	 * Same 1-only rule for mUseSvcChannelNumbers, set through setSvcChannelNumbers.
	 */
	public boolean useSvcChannelNumbers()
	{
		return mUseSvcChannelNumbers == 1;
	}

}
