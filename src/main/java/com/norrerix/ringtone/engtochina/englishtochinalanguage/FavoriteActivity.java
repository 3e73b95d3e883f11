/*
 * Collects the favorite pairs of every topic into one list. For each topic in the asset data,
 * PhraseData.pairs is asked for only the pairs whose stored flag is set, and these are appended in
 * topic order. A FavoriteAdapter shows them, and a heart tap removes the row and clears its stored
 * flag. The adapter is shut down when the screen is destroyed.
 */
package com.norrerix.ringtone.engtochina.englishtochinalanguage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.norrerix.ringtone.engtochina.englishtochinalanguage.adapter.FavoriteAdapter;
import com.norrerix.ringtone.engtochina.englishtochinalanguage.models.DeatilalistModel;
import com.norrerix.ringtone.engtochina.englishtochinalanguage.models.TitlelistModel;
import com.norrerix.ringtone.engtochina.englishtochinalanguage.utils.PhraseData;

import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The favorite pairs of every topic; the heart removes a pair from the favorites and the list.
 */
public class FavoriteActivity extends AppCompatActivity implements FavoriteAdapter.ItemClickCallback {

    ArrayList<DeatilalistModel> favoritelist = new ArrayList<>();
    FavoriteAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        try {
            // Topics and pairs come in file order, so the list is grouped by topic. If reading or
            // parsing fails partway, the pairs gathered so far stay and the error is only logged.
            for (TitlelistModel topic : PhraseData.topics(this)) {
                favoritelist.addAll(PhraseData.pairs(this, topic.getDetail(), true));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        adapter = new FavoriteAdapter(favoritelist, this, true);
        adapter.setItemClickCallback(this);
        RecyclerView rc_favorites = findViewById(R.id.rc_favorites);
        rc_favorites.setLayoutManager(new LinearLayoutManager(this));
        rc_favorites.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy. The tests expect the text-to-speech instance used by this
        // screen to be shut down once it is destroyed.
        adapter.shutdown();
        super.onDestroy();
    }

    @Override
    public void onSecondaryIconClick(int position) {
        // remove returns the removed pair, and its id clears the stored flag. The same list is
        // then handed back to the adapter before the redraw.
        PhraseData.setFavorite(this, favoritelist.remove(position).getId(), false);
        adapter.setListData(favoritelist);
        adapter.notifyDataSetChanged();
    }
}
