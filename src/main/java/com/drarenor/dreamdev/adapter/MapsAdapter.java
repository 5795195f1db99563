/*
 * Binds a list of Maps entries into RecyclerView cards that show a name, a category and an image
 * loaded with Glide, and filters those cards by text over name and category. The full list and the
 * displayed list are held in static fields, so all instances share one pair. The constructor
 * points both fields at the same list, and getFilter later replaces only the displayed one.
 * Tapping a card copies that entry's fields into static strings, opens MapActivity with the card's
 * position, and then shows an interstitial from the ad network named in Settings.
 */
package com.drarenor.dreamdev.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.aliendroid.alienads.AliendroidIntertitial;
import com.bumptech.glide.Glide;
import com.drarenor.dreamdev.MapActivity;
import com.drarenor.dreamdev.R;
import com.drarenor.dreamdev.config.Settings;
import com.drarenor.dreamdev.model.Maps;

import java.util.ArrayList;

public class MapsAdapter extends RecyclerView.Adapter {
    /**
     * webLists is the unfiltered source and mFilteredList is what getItemCount and
     * onBindViewHolder read; being static, a newly constructed adapter replaces both for every
     * instance.
     */
    public static ArrayList<Maps> webLists, mFilteredList;
    public Context context;
    /**
     * Fields of the most recently tapped entry, written in the click handler just before
     * MapActivity is started.
     */
    public static String img,cat,title,down,des ;
    private final int VIEW_ITEM = 0;

    /**
     * Both static lists start as the same object, so until a filter publishes results the
     * displayed list is the full list.
     */
    public MapsAdapter(ArrayList<Maps> webLists, Context context) {
        MapsAdapter.webLists = webLists;
        MapsAdapter.mFilteredList = webLists;
        this.context = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_maps, parent, false);

            return new ViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_progressbar, parent, false);

            return new ProgressViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            // position indexes the filtered list, so this is the entry currently shown, not
            // necessarily the entry at the same index in webLists.
            final Maps webList = mFilteredList.get(position);
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.txt_title.setText(webList.getName());
            viewHolder.txt_cat.setText(webList.getCategory());
            Glide.with(context).load(webList.getImage()).centerCrop().into(viewHolder.imgmap);


            viewHolder.cd_klik.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The static strings are set before startActivity, so they already hold this
                    // entry when the intent goes out; the position extra is an index into
                    // mFilteredList, e.g. with a query that leaves only the third source entry
                    // visible, tapping it sends 0.
                    title = webList.getName();
                    cat = webList.getCategory();
                    down = webList.getDownload();
                    img = webList.getImage();
                    des = webList.getDescription();
                    Intent intent = new Intent(context, MapActivity.class);
                    intent.putExtra("position", position);
                    context.startActivity(intent);

                    // Every cast requires context to be an Activity, otherwise the chosen case
                    // throws ClassCastException; a SELECT_ADS value matching no case shows no ad,
                    // and only ADMOB also passes the five keyword settings.
                    switch (Settings.SELECT_ADS){
                        case  "ADMOB":
                            AliendroidIntertitial.ShowIntertitialAdmob((Activity)context,Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL, Settings.HIGH_PAYING_KEYWORD1, Settings.HIGH_PAYING_KEYWORD2, Settings.HIGH_PAYING_KEYWORD3, Settings.HIGH_PAYING_KEYWORD4, Settings.HIGH_PAYING_KEYWORD5);
                            break;
                        case "APPLOVIN-D":
                            AliendroidIntertitial.ShowIntertitialApplovinDis((Activity)context,Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "APPLOVIN-M":
                            AliendroidIntertitial.ShowIntertitialApplovinMax((Activity)context,Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
                            break;
                        case "STARTAPP":
                            AliendroidIntertitial.ShowIntertitialSartApp((Activity)context,Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER,Settings.INTERVAL);
                            break;
                        case "FACEBOOK":
                            AliendroidIntertitial.ShowIntertitialFAN((Activity)context,Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER,Settings.INTERVAL);
                            break;
                        case "IRON":
                            AliendroidIntertitial.ShowIntertitialIron((Activity)context,Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER,Settings.INTERVAL);
                            break;
                        case "MOPUB":
                            AliendroidIntertitial.ShowIntertitialMopub((Activity)context,Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER,Settings.INTERVAL);
                        default:
                            break;
                    }

                }


            });

        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows when mFilteredList is null, for example if the adapter was built with
        // a null list.
        return mFilteredList == null ? 0 : mFilteredList.size();
    }

    /**
     * Caches the card's image, title and category views; cd_klik is the card that receives taps.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgmap;
        public TextView txt_title,txt_cat;
        public CardView cd_klik;

        public ViewHolder(View itemView) {
            super(itemView);
            imgmap = itemView.findViewById(R.id.imgmaps);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_cat = itemView.findViewById(R.id.txt_cat);
            cd_klik = itemView.findViewById(R.id.layclick);
        }

    }
    private static class ProgressViewHolder extends RecyclerView.ViewHolder {
        private ProgressViewHolder(View v) {
            super(v);
            ProgressBar  progressBar = v.findViewById(R.id.progressBar);
        }
    }
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // Runs on the Filter's worker thread; query, name and category are all lowercased,
                // so "city" or "CITY" both match a map named "Big City" or one whose category is
                // "City".
                String charString = charSequence.toString();
                ArrayList<Maps> results; // the shown list changes only in publishResults, on the UI thread

                if (charString.isEmpty()) {
                    // An empty query republishes the source list object itself, not a copy.
                    results = webLists;

                } else {

                    ArrayList<Maps> filteredList = new ArrayList<>();

                    for (Maps map : webLists) {

                        // A match on either name or category is enough, and matches keep their
                        // order from webLists.
                        if (map.getName().toLowerCase().contains(charString.toLowerCase()) || map.getCategory().toLowerCase().contains(charString.toLowerCase())  ) {

                            filteredList.add(map);
                        }
                    }

                    results = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replacing the static displayed list and notifying rebinds every visible card
                // against the new list.
                mFilteredList = (ArrayList<Maps>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
