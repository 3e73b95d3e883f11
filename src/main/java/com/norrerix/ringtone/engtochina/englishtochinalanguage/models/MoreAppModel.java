/*
 * Mutable bean with the implicit no-argument constructor and a getter and setter for each field.
 * Newsfeed_custom_adapter reads the title and description into text views, loads appicon through
 * Picasso, and parses link into a view intent.
 */
package com.norrerix.ringtone.engtochina.englishtochinalanguage.models;

/**
 * One promoted app as the server lists it: title, description, icon address and store link.
 */
public class MoreAppModel {

    private String title;
    private String description;
    private String appicon;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAppicon() {
        return appicon;
    }

    public void setAppicon(String appicon) {
        this.appicon = appicon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
