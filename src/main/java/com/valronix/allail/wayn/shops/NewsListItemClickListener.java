/*
 * Handles a tap on a row of NewsListActivitySh. It takes the NewsItem from the activity's adapter,
 * copies every field into an Intent for NewsDetailsActivitySh, and raises the item's view count.
 * It then starts IncrementViewsTask in the background before opening the details screen. The count
 * is raised on the item first, so the list and the details screen both carry the new value without
 * waiting for the server.
 */
package com.valronix.allail.wayn.shops;

import android.content.Intent;
import android.view.View;

import com.valronix.allail.wayn.RecyclerItemTouchListener;

class NewsListItemClickListener implements RecyclerItemTouchListener.OnItemClickListener {
    final NewsListActivitySh activity;

    NewsListItemClickListener(NewsListActivitySh activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View childView, int position) {
        NewsItem item = (NewsItem) activity.adapter.getItem(position);
        Intent intent = new Intent(activity,
                NewsDetailsActivitySh.class);
        intent.putExtra("news_headline", item.getHeadline());
        // Keys do not match field names: price travels as news_pub_date and name as news_details.
        intent.putExtra("news_pub_date", item.getPrice());
        intent.putExtra("news_details", item.getName());
        intent.putExtra("lat", item.getLat());
        intent.putExtra("lng", item.getLng());
        intent.putExtra("space", item.getSpace());
        intent.putExtra("check", item.getCheck());
        intent.putExtra("phone", item.getPhone());
        intent.putExtra("details", item.getDetails());
        intent.putExtra("id", item.getId());
        intent.putExtra("date", item.getDate());
        intent.putExtra("pic1", item.getPic1());
        intent.putExtra("pic2", item.getPic2());
        intent.putExtra("pic3", item.getPic3());
        intent.putExtra("pic4", item.getPic4());
        intent.putExtra("pic5", item.getPic5());
        intent.putExtra("pic6", item.getPic6());
        intent.putExtra("pic7", item.getPic7());
        intent.putExtra("pic8", item.getPic8());
        intent.putExtra("pic9", item.getPic9());
        intent.putExtra("pic10", item.getPic10());
        int itemId = item.getId();
        int viewCount = item.getCounteye();
        // For example, a count of 41 becomes 42. The task receives "42" as text with the id, and
        // the same 42 goes into the counteye extra.
        int newViewCount = viewCount + 1;
        item.setCounteye(newViewCount);
        String idText = Integer.toString(itemId);
        String countText = Integer.toString(newViewCount);
        new IncrementViewsTask(activity).execute("increment", idText, countText);
        intent.putExtra("counteye", newViewCount);
        activity.startActivity(intent);
    }
}
