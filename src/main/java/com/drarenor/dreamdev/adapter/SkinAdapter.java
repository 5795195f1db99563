/*
 * Shows Skin entries as rows, each rendering the skin texture in a small WebView under a title
 * derived from the entry name, and filters rows by name. The source list and the displayed list
 * are static and shared by all instances; the constructor sets both to the same list, and
 * getFilter replaces only the displayed one. Binding builds an HTML page per row whose
 * player-model elements all use the entry's install URL as their background image, then
 * percent-encodes it for WebView.loadData. Tapping a row stores the raw name in a static field,
 * opens SkinActivity with the row's position and then shows an interstitial chosen by Settings.
 */
package com.drarenor.dreamdev.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Filter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliendroid.alienads.AliendroidIntertitial;
import com.drarenor.dreamdev.R;
import com.drarenor.dreamdev.SkinActivity;
import com.drarenor.dreamdev.config.Settings;
import com.drarenor.dreamdev.model.Skin;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class SkinAdapter extends RecyclerView.Adapter {
    /**
     * Static, so constructing another adapter replaces both lists for every reader; mFilteredList
     * is the one getItemCount and onBindViewHolder read.
     */
    public static ArrayList<Skin> webLists, mFilteredList;
    public Context context;
    /**
     * nameimg holds the raw name of the last tapped skin, extension included.
     */
    public static String nameimg, ulrgbr , filter_guide;
    private final int VIEW_ITEM = 0;

    /**
     * Both static lists refer to the caller's list until a filter publishes a different one.
     */
    public SkinAdapter(ArrayList<Skin> webLists, Context context) {
        SkinAdapter.webLists = webLists;
        SkinAdapter.mFilteredList = webLists;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_skin, parent, false);

            return new ViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_progressbar, parent, false);

            return new ProgressViewHolder(v);
        }
    }
    private static class ProgressViewHolder extends RecyclerView.ViewHolder {
        private ProgressViewHolder(View v) {
            super(v);
            ProgressBar  progressBar = v.findViewById(R.id.progressBar);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            // The index is into the filtered list, so it names the row currently displayed.
            final Skin webList = mFilteredList.get(position);
            // Removes every ".png" for display only: "steve.png" shows as "steve", while the
            // entry's stored name keeps the extension.
            String namelist = webList.getName().replace(".png","");

            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.txt_title.setText(namelist);

            try {
                // The style rule gives every element inside skin-viewer the entry's install URL as
                // background image, and the nested divs form a head, body, two arms and two legs,
                // each with six faces plus a six-face accessory layer; the viewport meta tag and
                // the body max-width both hold the page to 200 CSS pixels wide.
                String cs = "<!doctype html><html><head><meta charset=\"utf-8\"><title>Minecraft 3D and 2D Skin Viewer in pure CSS</title><meta name=\"author\" content=\"Jane Placeholder\"><meta name=\"viewport\" content=\"width=200, height=150, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"/><link rel=\"stylesheet\" href=\"https://assets.example/uploads/demo/skinmincraft/view.css\"><link rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/highlight.js/9.12.0/styles/default.min.css\"><script src=\"https://cdnjs.cloudflare.com/ajax/libs/highlight.js/9.12.0/highlight.min.js\"></script><script>hljs.initHighlightingOnLoad();</script><style>body { max-width: 200px;margin: 0 auto;}</style></head><body><style>#skin-viewer *{ background-image: url('"+ (mFilteredList.get(position).getInstall()) +"'); }</style><div id=\"skin-viewer\" class=\"mc-skin-viewer-11x spin\"><div class=\"player\"><div class=\"head\" ><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"body\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"left-arm\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"right-arm\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"left-leg\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"right-leg\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div></div></div></body></html>";
                // URLEncoder turns spaces into "+", which loadData would not read back as spaces,
                // so each "+" becomes %20; literal plus signs were already encoded as %2B and are
                // unaffected.
                viewHolder.avatar_url.loadData(URLEncoder.encode(cs, "utf-8").replaceAll("\\+", "%20"), "text/html", "utf-8");
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this branch only
                // satisfies the checked exception; if it ran, a recycled row would keep whatever
                // its WebView last showed.
                Log.e("webview", "", e);
            }

            viewHolder.cd_klik.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stored before startActivity, with the extension still on, so it differs from
                    // the displayed title.
                    nameimg = webList.getName();
                    Intent intent = new Intent(context, SkinActivity.class);
                    // position indexes mFilteredList; if a query leaves two rows, tapping the
                    // second sends 1 whatever its index in webLists.
                    intent.putExtra("position", position);
                    context.startActivity(intent);

                    // The casts require context to be an Activity; an unlisted SELECT_ADS value
                    // shows no interstitial, and any ad call comes after startActivity has been
                    // issued.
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
        // Zero when no list is set, so the RecyclerView shows nothing instead of failing on a null
        // list.
        return mFilteredList == null ? 0 : mFilteredList.size();
    }

    /**
     * Each holder configures its WebView once at creation, so recycled rows keep these settings
     * and only reload content in onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public WebView avatar_url;
        public TextView txt_title;
        public RelativeLayout cd_klik;

        public ViewHolder(View itemView) {
            super(itemView);

            avatar_url = itemView.findViewById(R.id.imageView);
            // ws and avatar_url.getSettings() both refer to the settings of this one WebView and
            // are used interchangeably below.
            WebSettings ws = avatar_url.getSettings();

            // Lets the scripts in the generated page run; the second call also lets script open
            // windows without a user gesture.
            avatar_url.getSettings().setJavaScriptEnabled(true);
            avatar_url.getSettings().setJavaScriptCanOpenWindowsAutomatically(true) ;

            // Wide viewport with overview mode makes the WebView follow the page's viewport tag
            // and zoom out so the page width fits the view.
            ws.setUseWideViewPort(true);
            // Accepts third-party cookies for this WebView, so requests for the page's external
            // stylesheets and scripts may set cookies.
            CookieManager.getInstance().setAcceptThirdPartyCookies(avatar_url, true);
            // Transparent so the row's own background shows around the rendered model.
            avatar_url.setBackgroundColor(Color.TRANSPARENT);

            ws.setLoadWithOverviewMode(true);
            // Starts at 50 percent scale; with the FAR default zoom this keeps the 200-pixel page
            // small inside the row.
            avatar_url.setInitialScale(50);
            ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
            txt_title = itemView.findViewById(R.id.txt_title);
            cd_klik = itemView.findViewById(R.id.cd_klik2);
        }

    }
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                ArrayList<Skin> results; // the shown list changes only in publishResults, on the UI thread

                // An empty query publishes the source list object itself, not a copy.
                if (charString.isEmpty()) {
                    results = webLists;
                } else {

                    ArrayList<Skin> filteredList = new ArrayList<>();

                    for (Skin skin : webLists) {

                        // Matches the raw name case-insensitively with the extension included, so
                        // "PNG" matches every name containing ".png" and "Steve" matches
                        // "steve.png".
                        if (skin.getName().toLowerCase().contains(charString.toLowerCase()) ) {

                            filteredList.add(skin);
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
                // Runs on the UI thread after filtering; replacing the static list and notifying
                // rebinds every visible row, which reloads each row's WebView.
                mFilteredList = (ArrayList<Skin>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
