package com.norrerix.ringtone.engtochina.englishtochinalanguage.models;

/**
 * One English/Chinese pair of a topic; the id is unique across all topics and keys its favorite.
 */
public class DeatilalistModel {

    private int id;
    private String english;
    private String china;
    private boolean favorite;

    public DeatilalistModel(int id, String english, String china, boolean favorite) {
        this.id = id;
        this.english = english;
        this.china = china;
        this.favorite = favorite;
    }

    public int getId() {
        return id;
    }

    public String getEnglish() {
        return english;
    }

    public String getChina() {
        return china;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
