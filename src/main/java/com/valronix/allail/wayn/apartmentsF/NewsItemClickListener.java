/*
 * Handles a tap on a NewsListActivityAf row by building an Intent for NewsDetailsActivityAf from
 * the tapped ApartmentNewsItem, raising that item's view count, passing the id and the new count
 * to ApartmentIncrementTask, and starting the detail screen. The counter is kept on the adapter's
 * item, so later taps on the same row keep counting up from it.
 */
package com.valronix.allail.wayn.apartmentsF;

import android.content.Intent;
import android.view.View;

import com.valronix.allail.wayn.RecyclerItemTouchListener;

/**
 * Opens NewsDetailsActivityAf for the tapped row of NewsListActivityAf. Its extra keys match
 * MainNewsItemClickListener's, and the detail screen reads them, so a key rename must happen in
 * all three.
 */
class NewsItemClickListener implements RecyclerItemTouchListener.OnItemClickListener {
    /**
     * Source of the adapter and of the Context for the Intent, the task and startActivity; it is
     * fixed at construction.
     */
    final NewsListActivityAf activity;

    NewsItemClickListener( NewsListActivityAf newsListActivity ) {
        this.activity = newsListActivity;
    }

    @Override
    public void onItemClick(View view, int i) {
        // The cast holds only while the adapter list contains just ApartmentNewsItem. A position
        // outside the list makes getItem throw.
        ApartmentNewsItem item = (ApartmentNewsItem) this.activity.adapter.getItem(i);
        Intent intent = new Intent(this.activity, NewsDetailsActivityAf.class);
        intent.putExtra("news_headline", item.getHeadline());
        // The price travels under "news_pub_date" and the owner name under "news_details"; it is
        // the key names, not the values, that have to match.
        intent.putExtra("news_pub_date", item.getPrice());
        intent.putExtra("news_details", item.getOwnerName());

        intent.putExtra("lat", item.getLat());
        intent.putExtra("lng", item.getLng());

        intent.putExtra("space", item.getSpace());
        intent.putExtra("phone", item.getPhone());
        intent.putExtra("details", item.getDetails());
        intent.putExtra("id", item.getId());
        intent.putExtra("date", item.getDate());


        // Pictures one to ten are all copied, with no check on how many the item really has.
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
        // The count is raised before the task starts, so the task and the "counteye" extra both
        // carry the new total. For example, a stored 41 is sent as "42" and passed on as 42.
        countEye=countEye+1;
        item.setCountEye(countEye);
        // All three task arguments are strings: for id 15 and a new count of 42 the task gets
        // "increment", "15", "42".
        new ApartmentIncrementTask( this.activity).execute("increment",Integer.toString(id),Integer.toString(countEye) );
        intent.putExtra("counteye",countEye);

        this.activity.startActivity(intent);
    }
}
