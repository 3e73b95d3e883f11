package com.norrerix.ringtone.engtochina.englishtochinalanguage.models;

import org.json.JSONArray;

/**
 * One topic: its title and its pairs as the JSON array that DetailListActivity rebuilds them from.
 */
public class TitlelistModel {

    private String title;
    private JSONArray detail;

    public TitlelistModel(String title, JSONArray detail) {
        this.title = title;
        this.detail = detail;
    }

    public String getTitle() {
        return title;
    }

    public JSONArray getDetail() {
        return detail;
    }
}
