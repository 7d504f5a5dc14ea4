/*
 * Does the same job as NewsListItemClickListener for NewsListActivityHMain's list: it copies the
 * tapped HouseItem into extras for NewsDetailsActivityH, bumps its view count, and sends the new
 * count to the server.
 */
package com.valronix.allail.wayn.house;

import android.content.Intent;
import android.view.View;

import com.valronix.allail.wayn.RecyclerItemTouchListener;

class NewsListMainItemClickListener implements RecyclerItemTouchListener.OnItemClickListener {
    final NewsListActivityHMain activity;

    NewsListMainItemClickListener(NewsListActivityHMain activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Items from this activity's adapter are cast to HouseItem, so the adapter must hold only
        // HouseItem objects.
        HouseItem newsInfo = (HouseItem) this.activity.adapter.getItem(position);
        Intent intent = new Intent(this.activity, NewsDetailsActivityH.class);
        intent.putExtra("news_headline", newsInfo.getHeadline());
        // These extra keys must match the ones NewsListItemClickListener uses, because both open
        // the same details activity.
        intent.putExtra("news_pub_date", newsInfo.getPrice());
        intent.putExtra("news_details", newsInfo.getName());
        intent.putExtra("lat", newsInfo.getLat());
        intent.putExtra("lng", newsInfo.getLng());
        intent.putExtra("space", newsInfo.getSpace());
        intent.putExtra("check", newsInfo.getCheck());
        intent.putExtra("phone", newsInfo.getPhone());
        intent.putExtra("details", newsInfo.getDetails());
        intent.putExtra("id", newsInfo.getId());
        intent.putExtra("date", newsInfo.getDate());
        intent.putExtra("pic1", newsInfo.getPic1());
        intent.putExtra("pic2", newsInfo.getPic2());
        intent.putExtra("pic3", newsInfo.getPic3());
        intent.putExtra("pic4", newsInfo.getPic4());
        intent.putExtra("pic5", newsInfo.getPic5());
        intent.putExtra("pic6", newsInfo.getPic6());
        intent.putExtra("pic7", newsInfo.getPic7());
        intent.putExtra("pic8", newsInfo.getPic8());
        intent.putExtra("pic9", newsInfo.getPic9());
        intent.putExtra("pic10", newsInfo.getPic10());
        intent.putExtra("rooms", newsInfo.getRooms());
        intent.putExtra("floors", newsInfo.getFloors());
        intent.putExtra("wc", newsInfo.getWc());
        intent.putExtra("checkBox", newsInfo.getCheckBox());
        String id = Integer.toString(newsInfo.getId());
        // The incremented count is stored back on the item. Tapping the same row again in this
        // session sends one more than before, for example 8 and then 9.
        newsInfo.setCounteye(newsInfo.getCounteye()+1);
        String counteye = Integer.toString(newsInfo.getCounteye());
        // Arguments go as action, id, count; HouseIncrementCountTask is given this activity as its
        // context.
        new HouseIncrementCountTask(this.activity).execute(new String[]{"increment", id, counteye});
        intent.putExtra("counteye",newsInfo.getCounteye());
        this.activity.startActivity(intent);
    }
}
