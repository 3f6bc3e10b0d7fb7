package com.solrorio.tuner.model;

/**
 * The login a service keeps for its VOD and catch-up requests (stored inside IptvService).
 */
public class User_Info {
    public String username;
    public String password;
    public String auth;
}
