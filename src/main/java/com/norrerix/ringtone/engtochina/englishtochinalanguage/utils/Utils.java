/*
 * Builds three promotional dialogs on an Android Context and fills each one from a JSON POST to
 * Global.Base_url. The three are a vertical list of apps, a single featured app, and an exit
 * prompt with a horizontal app strip, a native banner, and rate and exit buttons. Each dialog
 * method sends an event object through a fresh AsyncHttpClient. On a 200 reply whose status equals
 * Global.statusvalsuccess, it reads the "data" array and updates the dialog's views inside the
 * response handler. All three methods share applist_array, dialog, entity and client, so each call
 * replaces the references the previous call left in those fields.
 */
package com.norrerix.ringtone.engtochina.englishtochinalanguage.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.squareup.picasso.Picasso;
import com.norrerix.ringtone.engtochina.englishtochinalanguage.AdService;
import com.norrerix.ringtone.engtochina.englishtochinalanguage.R;
import com.norrerix.ringtone.engtochina.englishtochinalanguage.adapter.Exit_Dialog_Adapter;
import com.norrerix.ringtone.engtochina.englishtochinalanguage.adapter.Newsfeed_custom_adapter;
import com.norrerix.ringtone.engtochina.englishtochinalanguage.models.Global;
import com.norrerix.ringtone.engtochina.englishtochinalanguage.models.MoreAppModel;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every view, dialog and intent is built on the Context passed to the constructor. Although the
 * class extends AppCompatActivity, it is created directly, and its own instance is used only as
 * the request context given to AsyncHttpClient.post.
 */
public class Utils extends AppCompatActivity {
    /**
     * This single non-cancelable spinner is shared by showDilaog, hideDilaog and the failure
     * handlers that rewrite its message.
     */
    ProgressDialog progressDialog;
    Context context;
    /**
     * Both adapters are handed this same list. Every dialog method clears it first, and each
     * success handler appends the parsed entries to it.
     */
    ArrayList<MoreAppModel> applist_array = new ArrayList<>();
  private Newsfeed_custom_adapter adapter;
    Exit_Dialog_Adapter exitadapter;
    private RecyclerView rc_more_app;
    AsyncHttpClient client;
    /**
     * Each dialog method rebuilds this request body. If StringEntity construction throws, the
     * field keeps its previous value, because the catch only prints the trace.
     */
    StringEntity entity = null;
    /**
     * This holds the most recently created dialog. The close listeners read the field when
     * clicked, so they dismiss whichever dialog was built last.
     */
    Dialog dialog;

    /**
     * The Context must be an Activity, because showDilaog and hideDilaog cast it. The spinner is
     * non-cancelable, so only hideDilaog removes it.
     */
    public Utils(Context c) {
        this.context = c;
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Fetching data..");
    }

    public void showDilaog() {
        // Skipping show while the Activity is finishing avoids attaching a window to an Activity
        // that is going away. The isShowing check keeps repeated calls from doing anything
        // further.
        if (!((Activity) context).isFinishing()) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }
    public void hideDilaog() {
        // The spinner is dismissed only when it is visible and the Activity is alive. This makes a
        // second call, such as one from the close button after the success handler already ran, a
        // no-op.
        if (!((Activity) context).isFinishing()) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * The spinner appears first and stays up until at least one app is parsed or the close icon is
     * tapped. Back and outside touches are disabled, so img_close is the only way out.
     */
    public void openMoreAppDialog() {
        showDilaog();
        applist_array.clear();
        dialog = new Dialog(context, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.more_appslist);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout layout_more_app = dialog.findViewById(R.id.layout_more);
        layout_more_app.setVisibility(View.VISIBLE);
        // The adapter is bound to applist_array now but attached to the RecyclerView only after a
        // reply yields entries. An empty result therefore leaves the list blank.
        adapter = new Newsfeed_custom_adapter(context, applist_array);
        rc_more_app = dialog.findViewById(R.id.rc_MoreApps);
        rc_more_app.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rc_more_app.setLayoutManager(llm);
        ImageView img_close = dialog.findViewById(R.id.img_close);

        // The request body carries the Global.eventgetMoreAppList event, account type "8" and
        // limit "200", all as strings. A JSONException from put is only logged.
        JSONObject objSend = new JSONObject();
        try {
            objSend.put(Global.eventName, Global.eventgetMoreAppList);
            objSend.put(Global.eventAccType, "8");
            objSend.put(Global.eventLimit, "200");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity = new StringEntity(objSend.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.e("param feeds", objSend.toString() + " - ");
        client = new AsyncHttpClient();
        // Requests time out after 30000 ms, and the client allows up to 6 connections.
        client.setTimeout(30000);
        client.setMaxConnections(6);
        client.post(this, Global.Base_url, entity, "application/json", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // This handler only changes the spinner text and leaves the spinner visible, so
                // the user has to leave through the close icon.
                if (responseString == null || statusCode == 0) {
                    progressDialog.setMessage("Please Check Internet Connection...");
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Only a 200 reply with a body is parsed. Any other status string adds nothing but
                // still reaches the size check below.
                if (statusCode == 200 && responseString != null) {
                    try {
                        JSONObject json = new JSONObject(responseString);
                        String success = json.getString(Global.status).trim();
                        if (success.equals(Global.statusvalsuccess)) {
                            JSONArray appArray = json.getJSONArray("data");
                            // Each element becomes a MoreAppModel with a trimmed title,
                            // description, icon and link. A missing key throws JSONException,
                            // which skips the rest of the loop and the setAdapter step below.
                            for (int i = 0; i < appArray.length(); i++) {
                                JSONObject c = appArray.getJSONObject(i);
                                MoreAppModel obj = new MoreAppModel();
                                obj.setTitle(c.getString(Global.Tag_App_title).trim());
                                obj.setDescription(c.getString(Global.Tag_App_description).trim());
                                obj.setAppicon(c.getString(Global.Tag_App_image).trim());
                                obj.setLink(c.getString(Global.Tag_App_link).trim());
                                applist_array.add(obj);
                            }
                        }
                        // With three parsed items the size is 3, so the adapter is attached and
                        // the spinner hidden. With zero items the spinner keeps showing.
                        if (applist_array.size() > 0) {
                            rc_more_app.setAdapter(adapter);
                            hideDilaog();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This runs after a successful parse or a caught JSONException, so the adapter
                    // is notified even if it was never attached.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Closing dismisses the dialog field and also hides the spinner, which may still be up if
        // no data arrived.
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                hideDilaog();
            }
        });
        // The dialog is shown at once. The request is asynchronous, so the list fills in only
        // after the reply.
        dialog.show();
    }

    /**
     * Fetches one featured app with event Global.eventgetMoreAppList_cat, category "8" and limit
     * "1". It shows the app's icon, title and description, plus an install button that opens the
     * app's link. Unlike openMoreAppDialog, it never shows the spinner, and back dismisses it.
     */
    public void appdialog() {
        dialog = new Dialog(context, R.style.Theme_AppAdsDialogBox);
        applist_array.clear();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.single_app);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout layout_more_app = dialog.findViewById(R.id.layout_more_single);
        layout_more_app.setVisibility(View.VISIBLE);
        TextView titleView = dialog.findViewById(R.id.app_title);
        ImageView img_icon = dialog.findViewById(R.id.image_icon);
        TextView descView = dialog.findViewById(R.id.app_desc);
        Button install_button = dialog.findViewById(R.id.install_button);
        Animation shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
        install_button.setAnimation(shakeAnimation);
        ImageView img_close = dialog.findViewById(R.id.img_cloze);
        JSONObject objSend = new JSONObject();
        try {
            objSend.put(Global.eventName, Global.eventgetMoreAppList_cat);
            objSend.put(Global.cat_type, "8");
            objSend.put(Global.eventLimit, "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity = new StringEntity(objSend.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.e("param feeds", objSend.toString() + " - ");
        client = new AsyncHttpClient();
        client.setTimeout(30000);
        client.setMaxConnections(6);
        client.post(this, Global.Base_url, entity, "application/json", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (responseString == null || statusCode == 0) {
                    progressDialog.setMessage("Please Check Internet Connection...");
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (statusCode == 200 && responseString != null) {
                    try {
                        JSONObject json = new JSONObject(responseString);
                        String success = json.getString(Global.status).trim();
                        if (success.equals(Global.statusvalsuccess)) {
                            JSONArray appArray = json.getJSONArray("data");
                            // The same views are overwritten on each pass. If the reply holds more
                            // than the requested single item, the last item's data and link
                            // remain.
                            for (int i = 0; i < appArray.length(); i++) {
                                JSONObject c = appArray.getJSONObject(i);
                                String imagePath = c.getString(Global.Tag_App_image).trim();
                                // The link is final so the click listener below can capture it.
                                final String appLink = c.getString(Global.Tag_App_link).trim();
                                // Picasso loads the icon asynchronously and shows noimage while
                                // loading and on error. fit() scales the image to the ImageView's
                                // measured size.
                                Picasso.with(context)
                                        .load(imagePath)
                                        .placeholder(R.drawable.noimage)
                                        .fit()
                                        .error(R.drawable.noimage)
                                        .into(img_icon);
                                titleView.setText(c.getString(Global.Tag_App_title).trim());
                                descView.setText(c.getString(Global.Tag_App_description).trim());
                                install_button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // ACTION_VIEW on the parsed link lets the system choose a
                                        // matching app. If no app can handle it, startActivity
                                        // throws ActivityNotFoundException.
                                        Intent i = new Intent(Intent.ACTION_VIEW);
                                        i.setData(Uri.parse(appLink));
                                        context.startActivity(i);
                                    }
                                });
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The dialog is shown before the reply, so the views display their layout defaults until
        // onSuccess fills them.
        dialog.show();
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the exit prompt: a horizontal strip of apps requested with limit "2", a native
     * banner, and rate-us and exit buttons. The dialog is cancelable, so back dismisses it, but
     * outside touches do not.
     */
    public void exitDiaolog() {
        dialog = new Dialog(context, R.style.Theme_ExitDialogBox);
        applist_array.clear();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout layout_more_app = dialog.findViewById(R.id.layout_more);
        layout_more_app.setVisibility(View.VISIBLE);
        exitadapter = new Exit_Dialog_Adapter(context, applist_array);
        rc_more_app = dialog.findViewById(R.id.rc_MoreApps);
        rc_more_app.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_more_app.setLayoutManager(llm);
        ImageView img_close = dialog.findViewById(R.id.img_cloze);
        Button rate_us = dialog.findViewById(R.id.exit_rateus);
        Button exit = dialog.findViewById(R.id.exit);
        RelativeLayout nativeBannerAdContainer = dialog.findViewById(R.id.banner_container);
        // AdService fills nativeBannerAdContainer, independently of the app request below.
        AdService adService = new AdService();
        adService.nativeBannerAds(context, nativeBannerAdContainer);

        JSONObject objSend = new JSONObject();
        try {
            objSend.put(Global.eventName, Global.eventgetMoreAppList_cat);
            objSend.put(Global.cat_type, "8");
            objSend.put(Global.eventLimit, "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            entity = new StringEntity(objSend.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.e("param feeds", objSend.toString() + " - ");
        client = new AsyncHttpClient();
        client.setTimeout(30000);
        client.setMaxConnections(6);
        client.post(this, Global.Base_url, entity, "application/json", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (responseString == null || statusCode == 0) {
                    progressDialog.setMessage("Please Check Internet Connection...");

                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (statusCode == 200 && responseString != null) {
                    try {
                        JSONObject json = new JSONObject(responseString);
                        String success = json.getString(Global.status).trim();
                        if (success.equals(Global.statusvalsuccess)) {
                            JSONArray appArray = json.getJSONArray("data");
                            for (int i = 0; i < appArray.length(); i++) {
                                JSONObject c = appArray.getJSONObject(i);
                                // Only title, icon and link are read here. The description is left
                                // unset, unlike in the list dialog.
                                MoreAppModel obj = new MoreAppModel();
                                obj.setTitle(c.getString(Global.Tag_App_title).trim());
                                obj.setAppicon(c.getString(Global.Tag_App_image).trim());
                                obj.setLink(c.getString(Global.Tag_App_link).trim());
                                applist_array.add(obj);
                            }
                        }
                        if (applist_array.size() > 0) {
                            rc_more_app.setAdapter(exitadapter);
                            // This method never shows the spinner, so this call only dismisses one
                            // that another call left visible.
                            hideDilaog();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // As in the list dialog, this runs whether or not parsing threw.
                    exitadapter.notifyDataSetChanged();
                }
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rate_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens the link stored in the R.string.app_link resource.
                intent.setData(Uri.parse(context.getString(R.string.app_link)));
                context.startActivity(intent);
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the home screen rather than finishing anything. The dialog and the
                // Activity stay as they are, in the background.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        // The reply arrives after this show, so the strip starts empty and fills once entries are
        // parsed.
        dialog.show();
    }


}
