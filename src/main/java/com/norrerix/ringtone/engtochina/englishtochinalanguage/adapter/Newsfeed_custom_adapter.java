/*
 * A RecyclerView adapter over a list of promoted apps. Each row shows the app's title, description
 * and icon, and a tap opens the app's link as a view intent. Picasso fetches the icon, with a
 * placeholder shown while it loads and on error. The row layout is a constructor argument, so a
 * subclass in this package can reuse the binding with another layout; the public constructor uses
 * the more-app item layout.
 */
package com.norrerix.ringtone.engtochina.englishtochinalanguage.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrerix.ringtone.engtochina.englishtochinalanguage.R;
import com.norrerix.ringtone.engtochina.englishtochinalanguage.models.MoreAppModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Rows of the more-apps dialog: each app's icon, title and description; a tap opens its link.
 */
public class Newsfeed_custom_adapter extends RecyclerView.Adapter<Newsfeed_custom_adapter.AppHolder> {

    Context context;
    ArrayList<MoreAppModel> applist;
    /**
     * Layout resource inflated for each row.
     */
    private int layout;

    public Newsfeed_custom_adapter(Context context, ArrayList<MoreAppModel> applist) {
        this(context, applist, R.layout.more_app_item);
    }

    /**
     * Package-private, so only classes in this package, such as subclasses, can pick another row
     * layout.
     */
    Newsfeed_custom_adapter(Context context, ArrayList<MoreAppModel> applist, int layout) {
        this.context = context;
        this.applist = applist;
        this.layout = layout;
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        final MoreAppModel app = applist.get(position);
        holder.titleView.setText(app.getTitle());
        holder.descView.setText(app.getDescription());
        // fit() scales the image to the view's size. The noimage drawable covers both the wait and
        // a failed load.
        Picasso.with(context)
                .load(app.getAppicon())
                .placeholder(R.drawable.noimage)
                .fit()
                .error(R.drawable.noimage)
                .into(holder.img_icon);
        // A new listener is set on each bind, so a recycled row opens the link of the app it now
        // shows, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(app.getLink()));
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return applist.size();
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not search for them again.
     */
    public class AppHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView descView;
        ImageView img_icon;

        public AppHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.app_title);
            descView = itemView.findViewById(R.id.app_desc);
            img_icon = itemView.findViewById(R.id.image_icon);
        }
    }
}
