/*
 * The launcher screen. It reads the topics from the asset data into MainActivityAdapter rows and
 * wires the favorites and more-apps buttons through one click handler. Favorites starts
 * FavoriteActivity. More apps and the Back key each go to a new Utils built on this activity,
 * which opens the more-apps dialog or the exit dialog.
 */
package com.norrerix.ringtone.engtochina.englishtochinalanguage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrerix.ringtone.engtochina.englishtochinalanguage.adapter.MainActivityAdapter;
import com.norrerix.ringtone.engtochina.englishtochinalanguage.models.TitlelistModel;
import com.norrerix.ringtone.engtochina.englishtochinalanguage.utils.PhraseData;
import com.norrerix.ringtone.engtochina.englishtochinalanguage.utils.Utils;

import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The launcher: lists the topics, opens the favorites screen and the more-apps dialog, and shows
 * the exit dialog on Back.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Starts as an empty list, so a failed read or parse still leaves a list and the screen
        // shows no topics instead of failing.
        ArrayList<TitlelistModel> titlelist = new ArrayList<>();
        try {
            titlelist = PhraseData.topics(this);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        RecyclerView rc_topics = findViewById(R.id.rc_topics);
        rc_topics.setLayoutManager(new LinearLayoutManager(this));
        rc_topics.setAdapter(new MainActivityAdapter(this, titlelist));
        findViewById(R.id.btn_favorites).setOnClickListener(this);
        findViewById(R.id.btn_more_apps).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id; any other id does nothing.
        switch (view.getId()) {
            case R.id.btn_favorites:
                startActivity(new Intent(this, FavoriteActivity.class));
                break;
            case R.id.btn_more_apps:
                new Utils(this).openMoreAppDialog();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        new Utils(this).exitDiaolog();
    }
}
