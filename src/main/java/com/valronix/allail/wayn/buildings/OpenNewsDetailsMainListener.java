/*
 * Does the same row-tap work as OpenNewsDetailsListener, but for NewsListActivityBMain and its
 * adapter. The tapped NewsItem becomes an intent for NewsDetailsActivityB carrying its text,
 * coordinates, photos and counts, the view counter is raised by one both on the item and through
 * an IncrementMarkerTask, and the details screen then opens.
 */
package com.valronix.allail.wayn.buildings;

import android.content.Intent;
import android.view.View;

import com.valronix.allail.wayn.RecyclerItemTouchListener;

class OpenNewsDetailsMainListener implements RecyclerItemTouchListener.OnItemClickListener {
    final NewsListActivityBMain listActivity;

    OpenNewsDetailsMainListener(final NewsListActivityBMain listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The cast relies on the adapter's list holding NewsItem objects, as NewsListAdapter does.
        NewsItem newsItem = (NewsItem) listActivity.adapter.getItem(position);
        Intent intent = new Intent(listActivity, NewsDetailsActivityB.class);
        intent.putExtra("news_headline", newsItem.getHeadline());
        intent.putExtra("news_pub_date", newsItem.getPriceText());
        // The owner name travels under "news_details", while the free-text details travel
        // separately under "details".
        intent.putExtra("news_details", newsItem.getOwnerName());
        intent.putExtra("lat", newsItem.getLatitude());
        intent.putExtra("lng", newsItem.getLongitude());
        intent.putExtra("space", newsItem.getSpace());
        intent.putExtra("check", newsItem.getDealType());
        intent.putExtra("phone", newsItem.getPhone());
        intent.putExtra("details", newsItem.getDetails());
        intent.putExtra("id", newsItem.getId());
        intent.putExtra("date", newsItem.getDate());
        intent.putExtra("pic1", newsItem.getPhoto1());
        intent.putExtra("pic2", newsItem.getPhoto2());
        intent.putExtra("pic3", newsItem.getPhoto3());
        intent.putExtra("pic4", newsItem.getPhoto4());
        intent.putExtra("pic5", newsItem.getPhoto5());
        intent.putExtra("pic6", newsItem.getPhoto6());
        intent.putExtra("pic7", newsItem.getPhoto7());
        intent.putExtra("pic8", newsItem.getPhoto8());
        intent.putExtra("pic9", newsItem.getPhoto9());
        intent.putExtra("pic10", newsItem.getPhoto10());
        // Apartments are sent as "rooms" and floors as "wc"; the details screen must read these
        // keys.
        intent.putExtra("rooms", newsItem.getApartments());
        intent.putExtra("wc", newsItem.getFloors());
        int id = newsItem.getId();
        int counterEye = newsItem.getCounterEye();
        counterEye++;
        // Storing the new count on the item means a second tap on the same row sends one more
        // again, for example 6 then 7.
        newsItem.setCounterEye(counterEye);
        String task = "increment";
        IncrementMarkerTask incrementMarkerTask = new IncrementMarkerTask(listActivity);
        // The task is given the list activity as its context and runs asynchronously;
        // startActivity below does not wait for the server update.
        incrementMarkerTask.execute(task, Integer.toString(id), Integer.toString(counterEye));
        intent.putExtra("counteye", counterEye);

        listActivity.startActivity(intent);
    }
}
