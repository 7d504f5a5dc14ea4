/*
 * Binds a list of Apartment objects to RecyclerView rows, each showing a headline, price, date and
 * a picture loaded with Picasso. onCreateViewHolder inflates the row layout once per holder, and
 * ApartmentViewHolder caches its four views; onBindViewHolder then fills them for a given
 * position. getItem lets the click listeners fetch the Apartment behind a tapped row.
 */
package com.valronix.allail.wayn.apartments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valronix.allail.wayn.R;

import java.util.ArrayList;

public class ApartmentsAdapter extends RecyclerView.Adapter<ApartmentsAdapter.ApartmentViewHolder> {
    private LayoutInflater inflater;
    private ArrayList<Apartment> items;
    private Context context;

    public ApartmentsAdapter(Context context, ArrayList<Apartment> data) {

        // The list is kept by reference, not copied, so a caller that changes it must notify the
        // adapter before rows update.
        this.items = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ApartmentViewHolder holder, int position) {


        holder.headlineView.setText(items.get(position).getHeadline());
        holder.priceView.setText(items.get(position).getPrice());
        holder.dateView.setText(items.get(position).getDate());
        String image = items.get(position).getPhoto1();

        // photo1 is passed to Picasso exactly as stored, so it must be a path or URL string that
        // Picasso can resolve.
        com.squareup.picasso.Picasso.with(context).load(image).into(holder.imageView);
    }

    @Override
    public ApartmentViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; passing viewGroup
        // still lets the row use its layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.snippet_news_list_row2, viewGroup, false);

        ApartmentViewHolder holder = new ApartmentViewHolder(view);

        return holder;
    }

    /**
     * Returns Object, so callers cast the result to Apartment.
     */
    public Object getItem(int pos) {
        return items.get(pos);
    }

    static class ApartmentViewHolder extends RecyclerView.ViewHolder {
        public TextView headlineView;
        public TextView priceView;
        public TextView dateView;
        public ImageView imageView;

        public ApartmentViewHolder(View itemView) {
            super(itemView);
            headlineView = itemView.findViewById(R.id.newsHeadline);
            priceView = itemView.findViewById(R.id.pubDate);
            dateView = itemView.findViewById(R.id.date);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
