/*
 * Chooses the daily quote after the caption catalogue loads and stores it in the ad_pref
 * preferences as pref_quote_id, pref_category_id and pref_quote. A new pick is made when no quote
 * is stored yet, or when the date saved in the premium preferences differs from today's dd-MM-yyyy
 * string. The date is rewritten to today on every run, so later runs on the same day keep the
 * stored quote.
 */
package app.caption;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.Random;

import videodownloader.hdvideodownloader.freevideodownloader.api_classes.Caption_Model;
import videodownloader.hdvideodownloader.freevideodownloader.captions.Caption_Home_Screen_Activity;

public final class QuoteRotationTask implements Runnable {
    public final ImageDownloadCompleteListener owner;

    public QuoteRotationTask(ImageDownloadCompleteListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Activity activity = owner.activity;
        ArrayList<Caption_Model.Data> arrayList = Caption_Home_Screen_Activity.captionList;
        Objects.requireNonNull(activity);
        Date date = Calendar.getInstance().getTime();
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        SharedPreferences shared = activity.getSharedPreferences("premium", 0);
        shared.edit();

        SharedPreferences sharedPreferences2 = activity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        if (sharedPreferences2.getString("pref_quote_id", "no_quote").equals("no_quote")) {
            // nextInt throws IllegalArgumentException on an empty captionList, so the list needs
            // at least one category; categories kept by ImageDownloadCompleteListener each have a
            // quote, which keeps the inner bound positive.
            int random = new Random().nextInt(Caption_Home_Screen_Activity.captionList.size());
            editor = sharedPreferences2.edit();

            // The category is drawn once, but a quote within it is redrawn on every inner pass,
            // and each apply overwrites the last, so the final pass wins; passes equal the total
            // quote count, so with counts 2 and 3 five draws are made and the fifth is kept.
            for (int i2 = 0; i2 < Caption_Home_Screen_Activity.captionList.size(); i2++) {
                for (int i3 = 0; i3 < Caption_Home_Screen_Activity.captionList.get(i2).getQuote().size(); i3++) {
                    int random2 = new Random().nextInt(Caption_Home_Screen_Activity.captionList.get(random).getQuote().size());
                    editor.putString("pref_quote_id", String.valueOf(Caption_Home_Screen_Activity.captionList.get(random).getQuote().get(random2).getId()));
                    editor.putString("pref_category_id", Caption_Home_Screen_Activity.captionList.get(random).getId());
                    editor.putString("pref_quote", Caption_Home_Screen_Activity.captionList.get(random).getQuote().get(random2).getQuote());
                    editor.apply();
                }
            }
        } else {
            // With no stored date the default is today's string, so the stored quote is kept.
            String dateString = shared.getString("date", dateFormat.format(date));
            if (!dateString.equals(dateFormat.format(date))) {
                int random = new Random().nextInt(Caption_Home_Screen_Activity.captionList.size());
                editor = sharedPreferences2.edit();

                for (int i2 = 0; i2 < Caption_Home_Screen_Activity.captionList.size(); i2++) {
                    for (int i3 = 0; i3 < Caption_Home_Screen_Activity.captionList.get(i2).getQuote().size(); i3++) {
                        int random2 = new Random().nextInt(Caption_Home_Screen_Activity.captionList.get(random).getQuote().size());
                        editor.putString("pref_quote_id", String.valueOf(Caption_Home_Screen_Activity.captionList.get(random).getQuote().get(random2).getId()));
                        editor.putString("pref_category_id", Caption_Home_Screen_Activity.captionList.get(random).getId());
                        editor.putString("pref_quote", Caption_Home_Screen_Activity.captionList.get(random).getQuote().get(random2).getQuote());
                        editor.apply();
                    }
                }
            }
        }
        SharedPreferences.Editor editor2 = shared.edit();
        editor2.putString("date", dateFormat.format(date));
        editor2.apply();
    }
}
