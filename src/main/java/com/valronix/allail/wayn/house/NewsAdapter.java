/*
 * Binds a list of HouseItem objects to RecyclerView rows. onCreateViewHolder inflates one row
 * layout per holder, and NewsViewHolder looks up the four row widgets once so that binds need no
 * further lookups. onBindViewHolder then copies the headline, price, date and picture URL of the
 * item at a position into those widgets. The list is kept by reference, so the row count always
 * follows the list's current size. getItem returns the raw element for click handlers to cast.
 */
package com.valronix.allail.wayn.house;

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

/*
*
 *
 * THIS CLASS IS THE ADAPTER CLASS THAT CONTROLS FLOW OF WHAT DATA SHOULD
 * BE SHOWN
 *
*/

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    private LayoutInflater inflater;
    private ArrayList<HouseItem> items;
    private Context context;

    public NewsAdapter(Context context, ArrayList<HouseItem> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public NewsAdapter.NewsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself, but the parent
        // is still passed so the layout params from the row XML apply.
        View view = LayoutInflater.from(this.context).inflate(R.layout.snippet_news_list_row2, viewGroup, false);
        return new NewsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(NewsAdapter.NewsViewHolder holder, final int position) {
        holder.headlineView.setText(items.get(position).getHeadline());
        holder.priceView.setText(items.get(position).getPrice());
        holder.dateView.setText(items.get(position).getDate());
        String imgUrl = items.get(position).getPic1();
        // Holders are reused while scrolling, so every bind starts a fresh Picasso load into the
        // same ImageView; Picasso fills it when the download finishes.
        Picasso.with(context).load(imgUrl).into(holder.imageView);
    }

    public Object getItem(int location) {
        return items.get(location);
    }

    static class NewsViewHolder extends RecyclerView.ViewHolder {
        public TextView headlineView;
        public TextView priceView;
        public TextView dateView;
        public ImageView imageView;

        public NewsViewHolder(View view) {
            super(view);
            headlineView = view.findViewById(R.id.newsHeadline);
            // The price text is placed in the widget with id pubDate.
            priceView = view.findViewById(R.id.pubDate);
            dateView = view.findViewById(R.id.date);
            imageView = view.findViewById(R.id.imageView);
        }
    }
}
