/*
 * Shows one topic's pairs as pages. The topic title and the pairs' JSON arrive as intent extras.
 * PhraseData.pairs rebuilds the pairs with their stored favorite flags, and a SlidingImage_Adapter
 * pages them. When the adapter reports a heart tap, the pair's flag is flipped in memory, written
 * to the favorites store by id, and the pager is redrawn.
 */
package com.norrerix.ringtone.engtochina.englishtochinalanguage;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.norrerix.ringtone.engtochina.englishtochinalanguage.adapter.SlidingImage_Adapter;
import com.norrerix.ringtone.engtochina.englishtochinalanguage.models.DeatilalistModel;
import com.norrerix.ringtone.engtochina.englishtochinalanguage.utils.PhraseData;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * One topic's pairs in a pager, titled with the topic; the heart toggles a pair's favorite.
 */
public class DetailListActivity extends AppCompatActivity implements SlidingImage_Adapter.ItemClickCallbacka {

    ArrayList<DeatilalistModel> detaillist = new ArrayList<>();
    SlidingImage_Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_list);
        setTitle(getIntent().getStringExtra("titlelist"));
        try {
            // With favoritesOnly false, every pair is kept. If the extra is not valid JSON, the
            // exception is only logged and detaillist stays the empty list from its initializer,
            // so the pager has no pages.
            detaillist = PhraseData.pairs(this, new JSONArray(getIntent().getStringExtra("detaillist")), false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter = new SlidingImage_Adapter(this, detaillist, true);
        adapter.setItemClickCallback(this);
        ((ViewPager) findViewById(R.id.pager)).setAdapter(adapter);
    }

    @Override
    public void onSecondaryIconClick(int itemId, int position) {
        DeatilalistModel item = detaillist.get(position);
        // The in-memory flag is flipped first and its new value is then persisted, so the stored
        // flag and the shown page agree. notifyDataSetChanged redraws the heart.
        item.setFavorite(!item.isFavorite());
        PhraseData.setFavorite(this, itemId, item.isFavorite());
        adapter.notifyDataSetChanged();
    }
}
