package com.norrerix.ringtone.engtochina.englishtochinalanguage.adapter;

import android.content.Context;

import com.norrerix.ringtone.engtochina.englishtochinalanguage.R;
import com.norrerix.ringtone.engtochina.englishtochinalanguage.models.MoreAppModel;

import java.util.ArrayList;

/**
 * The exit dialog's horizontal list: each app's icon and title (its entries carry no
 * description); a tap opens its link.
 */
public class Exit_Dialog_Adapter extends Newsfeed_custom_adapter {

    public Exit_Dialog_Adapter(Context context, ArrayList<MoreAppModel> applist) {
        super(context, applist, R.layout.exit_app_item);
    }
}
