package com.valronix.allail.wayn.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import com.valronix.allail.wayn.R;

import java.util.ArrayList;

/**
 * Custom adapter to be used to display a list of news.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    /** List of news */
    private ArrayList<NewsItem> items;
    /**
     * Used both to inflate row layouts and to load each row's image.
     */
    private Context context;



    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list are what the row
     * count and bindings read.
     */
    public NewsAdapter(Context context, ArrayList<NewsItem> items) {
        this.items = items;
        this.context=context;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Display the content of an item in the adapter, at a specific position.
     * @param holder The view holder in which to display the item.
     * @param position The position of the item to display.
     */
    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        holder.headline.setText(items.get(position).getTitle());
        holder.price.setText(items.get(position).getPrice());
        holder.date.setText(items.get(position).getDate());

        final String imageUrl = items.get(position).getImageUrl();
        Picasso.with(context).load(imageUrl).into( holder.image);

    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params are applied.
        View rootView = LayoutInflater.from(context).inflate(R.layout.snippet_news_list_row2, parent, false);
        return new NewsViewHolder(rootView);
    }


    /**
     * Access the item at a specific position in the list.
     * @param position The position of the item to display.
     * @return The given item corresponding to the position in the list.
     */
    public Object getItem(int position) {
        // Returns Object, so callers must cast to NewsItem. An out-of-range position throws from
        // ArrayList.
        return items.get(position);
    }

    /**
     * Contains all views displayed in an item in the list.
     */
    static class NewsViewHolder extends RecyclerView.ViewHolder {
        public TextView headline;
        public TextView price;
        public TextView date;
        public ImageView image;


        /**
         * Instantiate the class to hold the views of an item in the list.
         * @param rootView the view corresponding to an item in the list.
         */
        public NewsViewHolder(View rootView) {
            super(rootView);
            // Views are looked up once per holder, so rebinding a recycled row does no further
            // lookups.
            headline = rootView.findViewById(R.id.newsHeadline);
            price = rootView.findViewById(R.id.pubDate);
            date = rootView.findViewById(R.id.date);
            image = rootView.findViewById(R.id.imageView);

        }
    }
}
