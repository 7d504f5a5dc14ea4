/*
 * Turns a tap on a row of NewsListActivityAfMain into the NewsDetailsActivityAf screen for that
 * row. The tapped ApartmentNewsItem is copied into Intent extras, its view count is raised by one
 * on the item itself, ApartmentIncrementTask is handed the id and the new count, and only then is
 * the detail screen started.
 */
package com.valronix.allail.wayn.apartmentsF;

import android.content.Intent;
import android.view.View;

import com.valronix.allail.wayn.RecyclerItemTouchListener;

/**
 * Twin of NewsItemClickListener, serving NewsListActivityAfMain. Both fill NewsDetailsActivityAf
 * with identical keys, so changes must be made in both.
 */
class MainNewsItemClickListener implements RecyclerItemTouchListener.OnItemClickListener {
    /**
     * Supplies the adapter that maps a position to an item, and the Context used for the Intent,
     * the task and startActivity.
     */
    final NewsListActivityAfMain activity;

    MainNewsItemClickListener(NewsListActivityAfMain newsListActivityMain) {
        this.activity = newsListActivityMain;
    }

    @Override
    public void onItemClick(View view, int i) {
        // Assumes the adapter list holds only ApartmentNewsItem. An out-of-range position makes
        // getItem throw.
        ApartmentNewsItem item = (ApartmentNewsItem) this.activity.adapter.getItem(i);
        Intent intent = new Intent(this.activity, NewsDetailsActivityAf.class);
        intent.putExtra("news_headline", item.getHeadline());
        // The key names do not match their values: "news_pub_date" carries the price and
        // "news_details" the owner name, so any reader must use these keys exactly as they are.
        intent.putExtra("news_pub_date", item.getPrice());
        intent.putExtra("news_details", item.getOwnerName());

        intent.putExtra("lat", item.getLat());
        intent.putExtra("lng", item.getLng());

        intent.putExtra("space", item.getSpace());
        intent.putExtra("phone", item.getPhone());
        intent.putExtra("details", item.getDetails());
        intent.putExtra("id", item.getId());
        intent.putExtra("date", item.getDate());


        // All ten picture slots are always copied, whatever number of pictures the item has.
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

        intent.putExtra("rooms", item.getRooms());
        intent.putExtra("wc", item.getWc());


        // Increase the view counter locally and report it to the server
        int id=item.getId();
        int countEye=item.getCountEye();
        countEye=countEye+1;
        // The new count is stored on the item before the task runs, so it does not depend on any
        // reply. Tapping the same row twice sends 8 and then 9 when the stored value was 7.
        item.setCountEye(countEye);
        new ApartmentIncrementTask( this.activity).execute("increment",Integer.toString(id),Integer.toString(countEye) );
        // The extra holds the raised total, the same number that was handed to the task.
        intent.putExtra("counteye",countEye);

        this.activity.startActivity(intent);
    }
}
