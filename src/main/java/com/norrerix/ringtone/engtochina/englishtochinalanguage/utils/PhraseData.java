package com.norrerix.ringtone.engtochina.englishtochinalanguage.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norrerix.ringtone.engtochina.englishtochinalanguage.models.DeatilalistModel;
import com.norrerix.ringtone.engtochina.englishtochinalanguage.models.TitlelistModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The shipped phrase data (assets/phrases.json: topics, each a title and its pairs) and the
 * favorites, kept in one SharedPreferences file by pair id, so the pager and the favorites screen
 * share them.
 */
public class PhraseData {

    private static final String FAVORITES = "favorites";

    public static ArrayList<TitlelistModel> topics(Context context) throws IOException, JSONException {
        InputStream in = context.getAssets().open("phrases.json");
        JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        in.close();
        ArrayList<TitlelistModel> topics = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject topic = array.getJSONObject(i);
            topics.add(new TitlelistModel(topic.getString("title"), topic.getJSONArray("pairs")));
        }
        return topics;
    }

    /**
     * Builds a topic's pairs with their kept favorite; with favoritesOnly, only the favorite ones.
     */
    public static ArrayList<DeatilalistModel> pairs(Context context, JSONArray array, boolean favoritesOnly) throws JSONException {
        SharedPreferences favorites = context.getSharedPreferences(FAVORITES, Context.MODE_PRIVATE);
        ArrayList<DeatilalistModel> pairs = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject pair = array.getJSONObject(i);
            int id = pair.getInt("id");
            boolean favorite = favorites.getBoolean(String.valueOf(id), false);
            if (favorite || !favoritesOnly) {
                pairs.add(new DeatilalistModel(id, pair.getString("english"), pair.getString("china"), favorite));
            }
        }
        return pairs;
    }

    public static void setFavorite(Context context, int id, boolean favorite) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FAVORITES, Context.MODE_PRIVATE).edit();
        editor.putBoolean(String.valueOf(id), favorite);
        editor.commit();
    }
}
