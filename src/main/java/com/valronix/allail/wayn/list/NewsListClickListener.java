/*
 * Opens NewsDetailsActivity for the tapped row of NewsListActivity. It takes the NewsItem at that
 * position from the activity's adapter and copies each field into extras under the keys the
 * details screen reads. It also raises the item's view count by one and hands the id and new count
 * to LandIncrementCountTask.
 */
package com.valronix.allail.wayn.list;

import android.content.Intent;
import android.view.View;

import com.valronix.allail.wayn.LandIncrementCountTask;
import com.valronix.allail.wayn.RecyclerItemTouchListener;

/*
*
 *
 * THIS CLASS IS THE CLASS THAT HANDLES CLICK ON RECYCLER VIEW
 *
*/

class NewsListClickListener implements RecyclerItemTouchListener.OnItemClickListener {

    final NewsListActivity activity;

    NewsListClickListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The cast relies on the adapter holding NewsItem objects.
        NewsItem item = (NewsItem)activity.adapter.getItem(position);
        Intent intent = new Intent(activity, NewsDetailsActivity.class);
        intent.putExtra("news_headline", item.getTitle());
        // news_pub_date carries the price text and news_imge the picture URL, matching the keys
        // NewsDetailsActivity reads.
        intent.putExtra("news_pub_date", item.getPrice());
        intent.putExtra("news_details", item.getDetails());
        intent.putExtra("lat", item.getLatitude());
        intent.putExtra("lng", item.getLongitude());
        intent.putExtra("news_imge", item.getImageUrl());
        intent.putExtra("space", item.getArea());
        intent.putExtra("check", item.getAreaUnit());
        intent.putExtra("checkbox", item.getCertificate());
        intent.putExtra("phone", item.getPhone());
        intent.putExtra("id", item.getId());
        intent.putExtra("date", item.getDate());
        intent.putExtra("details", item.getMoreDetails());
        // Increment the view count locally and on the server, then pass the new count on
        int id=item.getId();
        // For example, a stored count of 4 becomes 5. The item, the task and the extra all receive
        // 5, so a second tap on the row sends 6.
        int viewCount = item.getViewCount() + 1;
        item.setViewCount(viewCount);
        new LandIncrementCountTask(activity)
                .execute("increment", Integer.toString(id), Integer.toString(viewCount));

        // The count is put in after the increment, so the details screen shows a number that
        // includes this view.
        intent.putExtra("counteye", viewCount);
        activity.startActivity(intent);
    }


}
