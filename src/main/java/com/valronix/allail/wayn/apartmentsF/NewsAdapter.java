/*
 * Binds a list of ApartmentNewsItem objects to RecyclerView rows, each showing a headline, a
 * price, a date and the first picture. The adapter keeps the list it was given, not a copy, and
 * getItemCount reads the list's size on every call. A caller that changes the list must therefore
 * notify the adapter afterwards.
 */
package com.valronix.allail.wayn.apartmentsF;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valronix.allail.wayn.R;

import java.util.ArrayList;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {
    private ArrayList<ApartmentNewsItem> items;
    private Context context;
    private LayoutInflater inflater;

    static class NewsViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public ImageView imageView;
        public TextView priceText;
        public TextView headlineText;

        public NewsViewHolder(View view) {
            super(view);
            this.headlineText = view.findViewById(R.id.newsHeadline);
            // The price text goes into the view with id pubDate, while the date goes into the view
            // with id date.
            this.priceText = view.findViewById(R.id.pubDate);
            this.dateText = view.findViewById(R.id.date);
            this.imageView = view.findViewById(R.id.imageView);
        }
    }

    public NewsAdapter(Context context, ArrayList<ApartmentNewsItem> arrayList) {
        this.items = arrayList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(NewsViewHolder newsViewHolder, int i) {
        // i is the adapter position, so it must lie between 0 and items.size() - 1. The item is
        // fetched again for each field.
        newsViewHolder.headlineText.setText(this.items.get(i).getHeadline());
        newsViewHolder.priceText.setText(this.items.get(i).getPrice());
        newsViewHolder.dateText.setText(this.items.get(i).getDate());
        // Load the first picture into the row's image view
        com.squareup.picasso.Picasso.with(this.context).load(this.items.get(i).getPic1()).into(newsViewHolder.imageView);
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing the parent still
        // lets the row's layout parameters apply.
        return new NewsViewHolder(LayoutInflater.from(this.context).inflate(R.layout.snippet_news_list_row2, viewGroup, false));
    }

    /**
     * Returns the item as Object, so callers must cast it to ApartmentNewsItem.
     */
    public Object getItem(int i) {
        return this.items.get(i);
    }
}
