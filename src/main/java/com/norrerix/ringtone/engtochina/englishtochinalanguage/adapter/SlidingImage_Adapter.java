/*
 * Builds ViewPager pages for a list of DeatilalistModel records. Each page shows the English and
 * Chinese text and a heart icon reflecting isFavorite. A heart tap reports the item's id and page
 * position to the ItemClickCallbacka listener. Because getItemPosition always returns
 * POSITION_NONE, notifyDataSetChanged makes the pager drop and rebuild every page, which is how
 * favorite changes reach the screen.
 */
package com.norrerix.ringtone.engtochina.englishtochinalanguage.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrerix.ringtone.engtochina.englishtochinalanguage.R;
import com.norrerix.ringtone.engtochina.englishtochinalanguage.models.DeatilalistModel;

import java.util.ArrayList;

public class SlidingImage_Adapter extends PagerAdapter implements View.OnClickListener {
    
    private ArrayList<DeatilalistModel> listData;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Overwritten by each instantiateItem call, so it refers only to the icon of the most recently
     * built page.
     */
    ImageView secondaryIcon;
    private boolean showFavIcon;
    /**
     * Must be set before any heart tap, because the page listener calls it without a null check.
     */
    private ItemClickCallbacka itemClickCallbacka;

    public interface ItemClickCallbacka {
        void onSecondaryIconClick(int itemId, int position);
    }

    public void setItemClickCallback(final ItemClickCallbacka itemClickCallbacka) {
        this.itemClickCallbacka = itemClickCallbacka;
    }

    public SlidingImage_Adapter(Context context, ArrayList<DeatilalistModel>listData,Boolean showFavIcon) {
        this.context = context;
        this.listData=listData;
        inflater = LayoutInflater.from(context);
        this.showFavIcon=showFavIcon;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object for a page is the inflated view itself, as returned by instantiateItem,
        // so this is an identity match.
        return view.equals(object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every object forces all pages to be rebuilt on each
        // notifyDataSetChanged, rather than only the changed ones.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, final int position) {

        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, viewGroup, false);

        final DeatilalistModel item=listData.get(position);

        assert imageLayout != null;
        TextView englishView = imageLayout.findViewById(R.id.englishtext);
        englishView.setText(item.getEnglish());

        TextView chinaView = imageLayout.findViewById(R.id.chinatext);
        chinaView.setText(item.getChina());

        secondaryIcon=imageLayout.findViewById(R.id.im_item_icon_seco);

        // Tags the page with the item id, so a page view can be found by id, for example with
        // findViewWithTag.
        imageLayout.setTag(item.getId());

        if (item.isFavorite()) {
            secondaryIcon.setImageResource(R.drawable.ic_favorite_black_24dp);
        } else {
            secondaryIcon.setImageResource(R.drawable.ic_favorite_border_black_24dp);
        }

        secondaryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the item's id together with the position this page was built for. That
                // stays accurate because any data change rebuilds the pages.
                itemClickCallbacka.onSecondaryIconClick(item.getId(),position);
            }
        });

        // Child index 0 puts the page first among the container's children. The same view is
        // returned as the key object that destroyItem later removes.
        viewGroup.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager has no adapter state to save, which matches the empty
        // restoreState.
        return null;
    }

    @Override
    public void onClick(View v) {

    }
}
