/*
 * Shows wallpaper items in a RecyclerView, each cell holding a text label and an image loaded with
 * Glide. A tap stores the item's image URL and label in static fields, opens WallpaperActivity
 * with the tapped position, then shows an interstitial ad for the network named in
 * Settings.SELECT_ADS. A Filter narrows the shown list by case-insensitive substring match on the
 * label. Both lists are static, so they are shared across adapter instances, and each new adapter
 * resets both to its list.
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
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.aliendroid.alienads.AliendroidIntertitial;
import com.bumptech.glide.Glide;
import com.drarenor.dreamdev.R;
import com.drarenor.dreamdev.WallpaperActivity;
import com.drarenor.dreamdev.config.Settings;
import com.drarenor.dreamdev.model.Wallpaper;

import java.util.ArrayList;

public class WallpaperAdapter extends RecyclerView.Adapter {

	/**
	 * Full, unfiltered source list that the filter reads from; being static, a new adapter
	 * replaces it for every instance.
	 */
	public static ArrayList<Wallpaper> webLists;
	public Context context;
	/**
	 * List actually bound to the rows; it starts as the same object as webLists and is replaced
	 * only in publishResults.
	 */
	public static ArrayList<Wallpaper> mFilteredList;
	public static String URL_IMAGE, NAME_IMAGE;

	public WallpaperAdapter(ArrayList<Wallpaper> webLists, Context context) {
		WallpaperAdapter.webLists = webLists;
		// Both fields point to one list, so with no filter applied the shown list is the source
		// list itself.
		mFilteredList = webLists;
		this.context = context;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		public TextView html_url;
		public ImageView avatar_url;
		public CardView linearLayout;

		public ViewHolder(View view) {
			super(view);
			html_url = view.findViewById(R.id.username);
			avatar_url = view.findViewById(R.id.imageView);
			linearLayout = view.findViewById(R.id.linearLayout);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_wallpaper, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof ViewHolder) {

			// Position indexes the filtered list, so if a filter keeps source items 5 and 9,
			// position 1 binds source item 9.
			final Wallpaper webList = mFilteredList.get(position);

			((ViewHolder) holder).html_url.setText(webList.getHtml_url());
			Glide.with(context)
					.load(webList.getAvatar_url())
					.centerCrop()
					.into(((ViewHolder) holder).avatar_url);

			((ViewHolder) holder).linearLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Both static fields are written before the intent is sent.
					URL_IMAGE = webList.getAvatar_url();
					NAME_IMAGE = webList.getHtml_url();

					Intent intent = new Intent(context, WallpaperActivity.class);
					// The extra carries the position within the filtered list, not within
					// webLists.
					intent.putExtra("position", position);
					context.startActivity(intent);

					// Matching is by exact string, so a value that fits no case shows no ad; each
					// branch casts context to Activity, so the adapter needs an Activity context.
					switch (Settings.SELECT_ADS) {
						case "ADMOB":
							// Only the AdMob branch also passes the five keyword settings.
							AliendroidIntertitial.ShowIntertitialAdmob((Activity) context,
									Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL,
									Settings.HIGH_PAYING_KEYWORD1, Settings.HIGH_PAYING_KEYWORD2, Settings.HIGH_PAYING_KEYWORD3,
									Settings.HIGH_PAYING_KEYWORD4, Settings.HIGH_PAYING_KEYWORD5);
							break;

						case "MOPUB":
							AliendroidIntertitial.ShowIntertitialMopub((Activity) context,
									Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
							break;

						case "FACEBOOK":
							AliendroidIntertitial.ShowIntertitialFAN((Activity) context,
									Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
							break;

						case "IRON":
							AliendroidIntertitial.ShowIntertitialIron((Activity) context,
									Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
							break;

						case "APPLOVIN-M":
							AliendroidIntertitial.ShowIntertitialApplovinMax((Activity) context,
									Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
							break;

						case "APPLOVIN-D":
							AliendroidIntertitial.ShowIntertitialApplovinDis((Activity) context,
									Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
							break;

						case "STARTAPP":
							AliendroidIntertitial.ShowIntertitialSartApp((Activity) context,
									Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, Settings.INTERVAL);
							break;
					}
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		// A null list yields zero rows instead of throwing.
		return (null != mFilteredList ? mFilteredList.size() : 0);
	}

	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence charSequence) {
				String charString = charSequence.toString();
				ArrayList<Wallpaper> results; // the shown list changes only in publishResults, on the UI thread
				// An empty query returns the source list object, which restores the full view.
				if (charString.isEmpty()) {
					results = webLists;
				} else {
					ArrayList<Wallpaper> filteredList = new ArrayList<>();
					for (Wallpaper wallpaper : webLists) {
						// Both sides are lowercased, so the query "Sky" matches the label "blue
						// sky".
						if (wallpaper.getHtml_url().toLowerCase().contains(charString.toLowerCase())) {
							filteredList.add(wallpaper);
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
				// The result replaces the bound list, and a full refresh redraws every row.
				mFilteredList = (ArrayList<Wallpaper>) filterResults.values;
				notifyDataSetChanged();
			}
		};
	}

}
