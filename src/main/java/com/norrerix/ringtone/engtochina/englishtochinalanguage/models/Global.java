/*
 * Holds public static strings shared across the app: a base URL, a set of key and value strings,
 * and four app_ field names for an app's link, description, image and title.
 */
package com.norrerix.ringtone.engtochina.englishtochinalanguage.models;

public class Global {

   /**
    * These fields are static but not final, so any code can reassign them at runtime and every
    * reader sees the new value.
    */
   public static String Base_url = "http://moreapps.example/Voting/public/index";

   public static String eventName="eventName";
    public static String eventgetMoreAppList="getMoreApplicationList";
    public static String eventgetMoreAppList_cat="getAppsByCat";
    public static String eventAccType="acc_type";
    public static String eventLimit="limit";
    public static String status="status";
    public static String cat_type="cat_type";
    public static String statusvalsuccess="Success";


    public static String Tag_App_link = "app_link";
    public static String Tag_App_description = "app_desc";
    public static String Tag_App_image = "img_link";
    public static String Tag_App_title = "app_name";
}
