/*
 * Robolectric tests of the phrasebook flow on the shipped asset data, with no network. They cover
 * the launcher's topic rows, the intent a topic tap starts, the pager's heart and its stored flag,
 * the favorites screen with speech and removal, and the uniqueness of pair ids. Each test builds
 * fresh activities and feeds the intent one screen recorded into the next. The extras and the
 * SharedPreferences favorites therefore carry over between screens.
 */
package com.norrerix.ringtone.engtochina.englishtochinalanguage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrerix.ringtone.engtochina.englishtochinalanguage.models.TitlelistModel;
import com.norrerix.ringtone.engtochina.englishtochinalanguage.utils.PhraseData;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PhrasebookTest {

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The intent that a tap on the first topic of the launcher starts. */
    private static Intent openFirstTopic() {
        // Asserts that the launcher lists three topics with Greetings first. It then taps that
        // row's clickable area and returns the intent recorded by the shadow instead of starting
        // it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView topics = main.findViewById(R.id.rc_topics);
        assertEquals(3, topics.getAdapter().getItemCount());
        View first = row(topics, 0);
        assertEquals("Greetings", ((TextView) first.findViewById(R.id.txt_title)).getText().toString());
        first.findViewById(R.id.relativeexam).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void topicTapOpensItsPairsAndTitle() throws Exception {
        Intent intent = openFirstTopic();
        assertEquals(DetailListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Greetings", intent.getStringExtra("titlelist"));
        // The pairs travel as a JSON string extra. The first topic has four, and the first pair's
        // china value is checked.
        JSONArray pairs = new JSONArray(intent.getStringExtra("detaillist"));
        assertEquals(4, pairs.length());
        assertEquals("你好", pairs.getJSONObject(0).getString("china"));
    }

    /**
     * Looks up the page view tagged 1, which these tests treat as the first pair's page, and
     * returns its heart image.
     */
    private static ImageView shownHeart(DetailListActivity detail) {
        ViewPager pager = detail.findViewById(R.id.pager);
        return pager.findViewWithTag(1).findViewById(R.id.im_item_icon_seco);
    }

    /**
     * Reads the resource id the drawable was created from, so the filled and outlined hearts can
     * be told apart.
     */
    private static int heartOf(ImageView heart) {
        return shadowOf(heart.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void heartTogglesFavoriteKeptAcrossRestarts() {
        Intent intent = openFirstTopic();
        DetailListActivity detail = Robolectric.buildActivity(DetailListActivity.class, intent).setup().get();
        assertEquals("Greetings", detail.getTitle().toString());
        ViewPager pager = detail.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        View page = pager.findViewWithTag(1);
        assertEquals("Hello", ((TextView) page.findViewById(R.id.englishtext)).getText().toString());
        assertEquals("你好", ((TextView) page.findViewById(R.id.chinatext)).getText().toString());
        assertEquals(R.drawable.ic_favorite_border_black_24dp, heartOf(shownHeart(detail)));

        // Tapping fills the heart. A fresh activity built from the same intent still shows it
        // filled, so the flag came from the store and not from the first activity's models.
        shownHeart(detail).performClick();
        assertEquals(R.drawable.ic_favorite_black_24dp, heartOf(shownHeart(detail)));
        DetailListActivity again = Robolectric.buildActivity(DetailListActivity.class, intent).setup().get();
        assertEquals(R.drawable.ic_favorite_black_24dp, heartOf(shownHeart(again)));

        // Tapping again clears the stored flag, so a third activity shows the outline.
        shownHeart(again).performClick();
        DetailListActivity third = Robolectric.buildActivity(DetailListActivity.class, intent).setup().get();
        assertEquals(R.drawable.ic_favorite_border_black_24dp, heartOf(shownHeart(third)));
    }

    @Test
    public void favoritesScreenSpeaksAndRemoves() {
        // Marks pairs 2 and 7 before the launcher is built, so the favorites screen reads them
        // from the store when it is created.
        PhraseData.setFavorite(RuntimeEnvironment.getApplication(), 2, true);
        PhraseData.setFavorite(RuntimeEnvironment.getApplication(), 7, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_favorites).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<FavoriteActivity> screen = Robolectric.buildActivity(FavoriteActivity.class, intent).setup();
        FavoriteActivity favorites = screen.get();
        RecyclerView list = favorites.findViewById(R.id.rc_favorites);
        assertEquals(2, list.getAdapter().getItemCount());

        // The second row's speak button is expected to speak that pair's Chinese text, checked on
        // the last text-to-speech instance created.
        row(list, 1).findViewById(R.id.fav_btnSpeak).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("请结账", shadowOf(tts).getLastSpokenText());

        // Removing the first row drops the count from two to one. A new favorites screen also
        // shows one row, the former second row.
        row(list, 0).findViewById(R.id.im_item_icon_secondary).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        FavoriteActivity again = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        RecyclerView kept = again.findViewById(R.id.rc_favorites);
        assertEquals(1, kept.getAdapter().getItemCount());
        assertEquals("The bill, please", ((TextView) row(kept, 0).findViewById(R.id.lbl_item_text)).getText().toString());

        // Destroying the first screen must shut down its speech engine.
        screen.pause().stop().destroy();
        assertTrue(shadowOf(tts).isShutdown());
    }

    @Test
    public void pairIdsAreUniqueAcrossTopics() throws Exception {
        // Every pair across all topics is counted, and each id is added to a set; any duplicate
        // makes the set smaller than the count. For example, ids 1, 2 and 2 give a count of 3 but
        // a set of 2. Pair ids are the SharedPreferences keys, so two pairs with the same id would
        // share one favorite flag.
        Set<Integer> ids = new HashSet<>();
        int count = 0;
        for (TitlelistModel topic : PhraseData.topics(RuntimeEnvironment.getApplication())) {
            for (int i = 0; i < topic.getDetail().length(); i++, count++) {
                ids.add(topic.getDetail().getJSONObject(i).getInt("id"));
            }
        }
        assertEquals(count, ids.size());
    }
}
