/*
 * RecyclerView adapter that shows each NewsItem as a row with headline, price text, date and an
 * image that Picasso loads from photo1. It keeps a reference to the caller's list rather than a
 * copy, so getItemCount and binding read whatever that list holds at the time, and click listeners
 * fetch the tapped item through getItem.
 */
package com.valronix.allail.wayn.buildings;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valronix.allail.wayn.R;

import java.util.ArrayList;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.NewsViewHolder> {
    /**
     * The same list object the caller passed in; never copied or modified here.
     */
    private ArrayList<NewsItem> items;
    private Context context;
    private LayoutInflater inflater;

    public NewsListAdapter(Context context, ArrayList<NewsItem> items) {
        this.items = items;
        this.context = context;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(NewsViewHolder viewHolder, int position) {
        viewHolder.headlineText.setText(items.get(position).getHeadline());
        viewHolder.priceText.setText(items.get(position).getPriceText());
        viewHolder.dateText.setText(items.get(position).getDate());
        String downloadUrl=items.get(position).getPhoto1();
        // Picasso loads asynchronously; loading into a recycled ImageView replaces any request
        // still pending for that view, so a scrolled-away row does not receive the old image.
        com.squareup.picasso.Picasso.with(context).load(downloadUrl).into(viewHolder.imageView);
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent applies the row layout's parameters, while attachToRoot false leaves
        // attaching the view to RecyclerView.
        View view= LayoutInflater.from(context).inflate(R.layout.snippet_news_list_row2,parent,false);
        NewsViewHolder viewHolder=new NewsViewHolder(view);
        return viewHolder;
    }

    /**
     * Returns Object, so callers cast the result to NewsItem; an out-of-range position throws
     * IndexOutOfBoundsException.
     */
    public Object getItem(int position) {
        return items.get(position);
    }

    static class NewsViewHolder extends RecyclerView.ViewHolder {
        public TextView headlineText;
        public TextView priceText;
        public TextView dateText;
        public ImageView imageView;

        public NewsViewHolder(View view) {
            super(view);
            headlineText = view.findViewById(R.id.newsHeadline);
            // The price text goes into the view whose id is pubDate.
            priceText = view.findViewById(R.id.pubDate);
            dateText = view.findViewById(R.id.date);
            imageView = view.findViewById(R.id.imageView);
        }
    }
}
