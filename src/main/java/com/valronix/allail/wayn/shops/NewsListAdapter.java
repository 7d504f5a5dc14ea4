/*
 * Binds a list of NewsItem objects to RecyclerView rows. onCreateViewHolder inflates
 * snippet_news_list_row2, and the holder looks up its four views once. onBindViewHolder then fills
 * them from the item at that position. The list passed to the constructor is kept by reference,
 * not copied, and getItem lets click listeners fetch the item behind a tapped row.
 */
package com.valronix.allail.wayn.shops;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valronix.allail.wayn.R;

import java.util.ArrayList;

public class NewsListAdapter extends RecyclerView.Adapter
        <NewsListAdapter.NewsViewHolder> {
    private LayoutInflater inflater;

    private ArrayList<NewsItem> items;
    private Context context;

    static class NewsViewHolder extends RecyclerView.ViewHolder {
        public TextView headline;
        public TextView price;
        public TextView date;
        public ImageView image;

        public NewsViewHolder(View newsView) {
            super(newsView);
            headline = newsView
                    .findViewById(R.id.newsHeadline);
            // The price text goes into the view whose id is pubDate.
            price = newsView.findViewById(R.id.pubDate);
            date = newsView.findViewById(R.id.date);
            image = newsView.findViewById(R.id.imageView);
        }
    }

    public NewsListAdapter(Context context, ArrayList<NewsItem> items) {
        this.items = items;
        this.context = context;

        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns Object, so callers cast it to NewsItem; a position outside the list throws
     * IndexOutOfBoundsException from ArrayList.
     */
    public Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        holder.headline.setText(items.get(position).getHeadline());
        holder.price.setText(items.get(position).getPrice());
        holder.date.setText(items.get(position).getDate());

        String imageUrl = items.get(position).getPic1();

        // Picasso loads pic1 asynchronously, so the row's text can appear before its image.
        com.squareup.picasso.Picasso.with(context).load(imageUrl).into(holder.image);
    }

    @Override
    public NewsListAdapter.NewsViewHolder onCreateViewHolder(ViewGroup parent,
                                                             int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View newsView = LayoutInflater.from(context).inflate(
                R.layout.snippet_news_list_row2, parent, false);
        return new NewsListAdapter.NewsViewHolder(newsView);
    }
}
