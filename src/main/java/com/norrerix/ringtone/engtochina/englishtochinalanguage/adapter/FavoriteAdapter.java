/*
 * Shows a list of DeatilalistModel records in story_list_item rows, each with its English and
 * Chinese text, a speak button and a heart icon. The heart is filled or outlined according to
 * isFavorite. A tap on the speak button sends that row's Chinese text to the engine, whose
 * language is set to US English once onInit reports success. When showFavIcon is true, taps on the
 * heart go to the registered ItemClickCallback with the row's current adapter position. When it is
 * false, the heart is hidden.
 */
package com.norrerix.ringtone.engtochina.englishtochinalanguage.adapter;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdActivity;
import com.norrerix.ringtone.engtochina.englishtochinalanguage.R;
import com.norrerix.ringtone.engtochina.englishtochinalanguage.models.DeatilalistModel;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Shows saved English/Chinese pairs with a speak button and an optional favorite icon. The adapter
 * owns one TextToSpeech engine, created with it and released by shutdown.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.StoryHolder> implements TextToSpeech.OnInitListener{
    private LayoutInflater inflater;
    /**
     * Must be set with setItemClickCallback before any heart tap when showFavIcon is true, because
     * StoryHolder.onClick calls it without a null check.
     */
    private ItemClickCallback itemClickCallback;
    Context context;
    /**
     * One engine is shared by every row's speak button, so all rows speak through the same queue.
     */
    TextToSpeech tts;
    private boolean showFavIcon;
    private ArrayList<DeatilalistModel> listData;
    private  InterstitialAd interstitialAd;
    private final String TAG = InterstitialAdActivity.class.getSimpleName();
    AdView adView;

    public interface ItemClickCallback {
        void onSecondaryIconClick(int position);
    }

    public void setItemClickCallback(final ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    public FavoriteAdapter(ArrayList<DeatilalistModel> listData , Context context, Boolean showFavIcon) {
        this.inflater= LayoutInflater.from(context);
        this.listData=listData;
        this.showFavIcon=showFavIcon;
        this.context=context;
        // Passing this as the listener means onInit runs once the engine has finished starting,
        // and only then is the language set.
        tts = new TextToSpeech(context,this);
    }
    public void shutdown() {
        tts.shutdown();
    }
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // setLanguage reports missing data or an unsupported language through its return code.
            // Here that is only logged, and the engine stays in use.
            int result = tts.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "Language is not supported");
            }
        }
        else {
            Log.e("TTS", "Initialization Failed");
        }

    }

    /**
     * Copies items into a new list, so later changes to the caller's list do not reach the
     * adapter. It does not notify the RecyclerView, so the caller has to trigger a refresh.
     */
    public void setListData(ArrayList<DeatilalistModel> items){
        this.listData =new ArrayList<>();
        listData.addAll(items);
    }

    @Override
    public StoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= inflater.inflate(R.layout.story_list_item,parent,false);
        return new StoryHolder(view);
    }

    @Override
    public void onBindViewHolder(final StoryHolder holder, int position) {
        // The item is captured as final so the click listener speaks the record bound here.
        // Rebinding a recycled holder installs a new listener for the new record.
        final DeatilalistModel item=listData.get(position);
        holder.title.setText(item.getEnglish());
        holder.chinaView.setText(item.getChina());


        holder.fav_btnSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // QUEUE_FLUSH drops whatever is still being spoken, so tapping a second row
                // interrupts the first instead of queuing behind it.
                tts.speak(item.getChina(), TextToSpeech.QUEUE_FLUSH, null);
            }
        });

        // Both branches set the icon because holders are recycled. Without the else, a holder
        // reused from a favorite row would keep the filled heart.
        if (item.isFavorite()) {
            holder.secondaryIcon.setImageResource(R.drawable.ic_favorite_black_24dp);
        } else {
            holder.secondaryIcon.setImageResource(R.drawable.ic_favorite_border_black_24dp);
        }
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * This is an inner class, not a static one, so each holder reads the adapter's showFavIcon and
     * itemClickCallback.
     */
    class StoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView title;
        private TextView chinaView;
        private ImageView secondaryIcon;
        private View container;
        private ImageView fav_btnSpeak;
        public StoryHolder(View itemView) {
            super(itemView);
            chinaView = itemView.findViewById(R.id.add_image);
            title=itemView.findViewById(R.id.lbl_item_text);
            fav_btnSpeak=itemView.findViewById(R.id.fav_btnSpeak);
            secondaryIcon=itemView.findViewById(R.id.im_item_icon_secondary);
            container=itemView.findViewById(R.id.cont_item_root);
            // Decided once per holder at creation, which works because showFavIcon is fixed in the
            // constructor.
            if (showFavIcon) {
                secondaryIcon.setOnClickListener(this);
            } else {
                secondaryIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.im_item_icon_secondary:
                    // getAdapterPosition gives the row's position at tap time, which may differ
                    // from the one at bind time. It is RecyclerView.NO_POSITION (-1) when the row
                    // has been removed or a layout is pending.
                    itemClickCallback.onSecondaryIconClick(getAdapterPosition());
                    break;
            }
        }
    }
}
