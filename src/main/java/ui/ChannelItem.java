/*
 * Plain holder for a channel's number, title and url strings.
 */
package ui;

public class ChannelItem {
    public String number;
    public String title;
    public String url;
}
