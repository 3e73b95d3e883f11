/*
 * Lists TitlelistModel titles in a RecyclerView. A tap on a row either opens DetailListActivity
 * for that item or shows the Utils app dialog. Which one happens depends on a tap counter kept in
 * SharedPreferences, so the count carries across adapter instances and app restarts.
 */
package com.norrerix.ringtone.engtochina.englishtochinalanguage.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrerix.ringtone.engtochina.englishtochinalanguage.DetailListActivity;
import com.norrerix.ringtone.engtochina.englishtochinalanguage.R;
import com.norrerix.ringtone.engtochina.englishtochinalanguage.models.TitlelistModel;
import com.norrerix.ringtone.engtochina.englishtochinalanguage.utils.Utils;

import java.util.ArrayList;

public class MainActivityAdapter extends RecyclerView.Adapter<MainActivityAdapter.MyViewHolder>{

    ArrayList<TitlelistModel>titlelist;
    Context context;
    /**
     * Mirrors the stored counter. It is reloaded on every tap, so the stored value is the source
     * of truth, not this field.
     */
    int tapCount = 0;

    public MainActivityAdapter(Context context, ArrayList<TitlelistModel> titlelist ) {
       this.titlelist= titlelist;
       this.context= context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_adapter_item_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {


        final TitlelistModel item=titlelist.get(position);

        holder.txt_title.setText(item.getTitle());


        holder.relativeexam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads from a preferences file named vc1, under the key vc1. It returns 0 before
                // anything has been saved.
                tapCount =  loadPreferences("vc1");
                System.out.println("vc1:::>>"+tapCount);

                // Persistent tap counter: every fifth tap shows the app dialog instead of opening the list
                if (tapCount <= 3) {
                    // Worked example: a stored 3 becomes 4 and the list opens. The next tap reads
                    // 4, takes the branch below, resets to 0 and shows the dialog.
                    tapCount++;
                    // Saved before the activity starts. commit writes synchronously, so the new
                    // count is on disk before this handler returns.
                    SavePreferences("vc1", tapCount);
                    Intent intent = new Intent(context, DetailListActivity.class);
                    // The detail and title go in as strings under the keys detaillist and
                    // titlelist.
                    intent.putExtra("detaillist", item.getDetail().toString());
                    intent.putExtra("titlelist", item.getTitle().toString());
                    context.startActivity(intent);
                } else if (tapCount == 4) {
                    // Resetting to 0 and saving it starts the next cycle of list-opening taps.
                    tapCount = 0;

                    SavePreferences("vc1", tapCount);
                    Utils utils = new Utils(context);
                    utils.appdialog();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return titlelist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView txt_title;
        public RelativeLayout relativeexam;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_title = itemView.findViewById(R.id.txt_title);
            relativeexam = itemView.findViewById(R.id.relativeexam);

        }
    }

    /**
     * Each key gets its own preferences file named after the key, holding a single int under that
     * same key. The boolean that commit returns is not checked.
     */
    private void SavePreferences(String key, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Opens the same file SavePreferences writes to. A key never saved reads as 0.
     */
    private int loadPreferences(String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, 0);
    }
}
