/*
 * Shows a fixed set of ten images in a ViewPager, one page per position. Each call to
 * instantiateItem inflates pager_item, looks up the URL held for that position and has Picasso
 * load it into the page's ImageView. The URLs live in ten fields that are filled only through the
 * setters. instantiateItem reads the field when the page is built, so a URL set after that does
 * not reach an already created page.
 */
package com.valronix.allail.wayn;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ImagePagerAdapter extends PagerAdapter {

	
	private Context context;
	
	private String imageUrl1;

	private String imageUrl2;

	private String imageUrl3;

	private String imageUrl4;

	private String imageUrl5;

	private String imageUrl6;
	
	private String imageUrl7;
	
	private String imageUrl8;
	
	private String imageUrl9;
	
	private String imageUrl10;
	
	
	public ImagePagerAdapter(Context context) {
		this.context = context;
	}
	
	@Override
	public int getCount() {
		// Fixed at 10 to match the ten URL fields and the cases 0 to 9 in getImageUrl, so changing
		// one means changing the other.
		return 10;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the inflated view itself as the page key, so identity comparison
		// is enough.
		return object == view;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		// Inflated without a parent, so the view is attached by the addView call below rather than
		// by the inflater.
		View view = LayoutInflater.from(context).inflate(R.layout.pager_item, null);
		ImageView imageView = view.findViewById(R.id.image);
		
		String url = getImageUrl(position);
		
		// Picasso is given the application context from AccountKitController instead of the
		// adapter's own context.
		com.squareup.picasso.Picasso.with(com.facebook.accountkit.internal.AccountKitController.getApplicationContext())
				.load(url)
				.into(imageView);
		
		
		// The view must be in the container before it is returned, and destroyItem removes this
		// same object when the page leaves.
		container.addView(view);
		
		return view;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
	
	/**
	 * Maps position n to field n+1, so position 3 gives imageUrl4. Any position outside 0 to 9
	 * falls to the default branch and gets imageUrl1.
	 */
	private String getImageUrl(int position) {
		
		String url = "";
		
		switch (position) {
			case 0:
				url = imageUrl1;
				break;
			case 1:
				url = imageUrl2;
				break;
			case 2:
				url = imageUrl3;
				break;
			case 3:
				url = imageUrl4;
				break;
			case 4:
				url = imageUrl5;
				break;
			case 5:
				url = imageUrl6;
				break;
			case 6:
				url = imageUrl7;
				break;
			case 7:
				url = imageUrl8;
				break;
			case 8:
				url = imageUrl9;
				break;
			case 9:
				url = imageUrl10;
				break;
			
			
			
			
			default:
				url = imageUrl1;
		}
		return url;
	}
	
	public void setImageUrl1(String imageUrl1) {
		this.imageUrl1 = imageUrl1;
	}
	
	public void setImageUrl2(String imageUrl2) {
		this.imageUrl2 = imageUrl2;
	}
	
	public void setImageUrl3(String imageUrl3) {
		this.imageUrl3 = imageUrl3;
	}
	
	public void setImageUrl4(String imageUrl4) {
		this.imageUrl4 = imageUrl4;
	}
	
	public void setImageUrl5(String imageUrl5) {
		this.imageUrl5 = imageUrl5;
	}
	
	public void setImageUrl6(String imageUrl6) {
		this.imageUrl6 = imageUrl6;
	}
	
	public void setImageUrl7(String imageUrl7) {
		this.imageUrl7 = imageUrl7;
	}
	
	public void setImageUrl8(String imageUrl8) {
		this.imageUrl8 = imageUrl8;
	}
	
	public void setImageUrl9(String imageUrl9) {
		this.imageUrl9= imageUrl9;
	}
	
	public void setImageUrl10(String imageUrl10) {
		this.imageUrl10= imageUrl10;
	}
	
	
	
	
}
