/*
 * Stand-in for the audience-network SDK (com.facebook.ads), which reaches for ad servers off this
 * machine and so stays out of the build: only the members that the app uses, no network.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/** Renders a loaded native banner as a plain view that says it is an ad. */
public class NativeBannerAdView {

    public enum Type {
        HEIGHT_100(100);

        final int heightDp;

        Type(int heightDp) {
            this.heightDp = heightDp;
        }
    }

    public static View render(Context context, NativeBannerAd ad, Type type) {
        TextView view = new TextView(context);
        view.setText("Ad (" + ad.placementId + ")");
        view.setBackgroundColor(Color.LTGRAY);
        view.setTextColor(Color.BLACK);
        view.setHeight((int) (type.heightDp * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
