/*
 * Supplies reflected cover images for a Gallery-style widget from a list of ElementPush items.
 * Callers must set width and height before any views are built, because getView sizes each new
 * ImageView from them. setResources replaces the list contents in place and notifies observers.
 * For each view, getView initialises the shared Universal Image Loader singleton with a
 * placeholder and caching options, then loads the item's preview. When loading completes, it sets
 * the result of Utils.reflectBitmap on the view.
 */
package com.cyronor.app.scriptim.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.cyronor.app.scriptim.R;
import com.cyronor.app.scriptim.beans.GenericBean;
import com.cyronor.app.scriptim.json.model.getcontentpush.res.ElementPush;
import com.cyronor.app.scriptim.services.util.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class PushCoverFlowAdapter extends BaseAdapter {

	private static final int DEFAULT_LIST_SIZE = 20;
	/**
	 * The caller's list is kept by reference, so setResources clears and refills that same list
	 * object.
	 */
	private List<ElementPush> image_bean;

	private static final String TAG = PushCoverFlowAdapter.class.getSimpleName();

	private final Context cont;
	int res;
    
	/**
	 * Both stay 0 until the setters run, so callers set them before the views are created.
	 */
	private float width = 0;
	private float height = 0;
	
	public PushCoverFlowAdapter(Context context, int res ,List<ElementPush> list){
		cont=context;
		this.res=res;
		image_bean = list;
	}
	
  	public synchronized void setWidth(float width) {
		this.width = width;
	}
	
  	public synchronized void setHeight(float height) {
		this.height = height;
	}
	
	/**
	 * The list is cleared before the new items are copied in. If imgList is the list this adapter
	 * already holds, the clear empties it before the copy, so imgList must be a different list.
	 */
	public final synchronized void setResources(ArrayList<ElementPush> imgList) {
		image_bean.clear();
		image_bean.addAll(imgList);
		this.notifyDataSetChanged();
	}

	@Override
	public synchronized int getCount() {
		return image_bean.size();
	}

	/**
	 * Returns the ElementPush at position, typed as GenericBean, and getView casts it back. A
	 * position out of range throws from List.get.
	 */
	@Override
	public GenericBean getItem(int position) {
		return image_bean.get(position);
	}


    @Override
    public final synchronized ImageView getView(int position, View convertView, ViewGroup parent) {
        ElementPush tempBean =  (ElementPush) getItem(position);
		ImageView i;

		// New ImageViews get the width and height truncated to int, so 150.7f becomes 150. A
		// recycled view keeps the size it was created with.
		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) cont.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(res, null);

			Log.v(TAG, "Creating Image view at position: " + position + ":" + this.toString());
			i = new ImageView(cont);
			i.setLayoutParams(new Gallery.LayoutParams((int)width, (int)height));

		} else {
			Log.v(TAG, "Reusing view at position: " + position + ":" + this.toString());

			i = (ImageView) convertView;

		}
		// Shows a placeholder drawable while loading and caches in memory and on disc. These
		// options become the configuration's defaults before init.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.tuttosport)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(cont)
				.defaultDisplayImageOptions(options)
				.build();
		ImageLoader.getInstance().init(config);

		// A final copy lets the anonymous listener reach the view.
		final ImageView target = i;
		ImageLoader.getInstance()
				.displayImage(tempBean.preview, i, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view){ }

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) { }

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						// Only completion acts, so on failure or cancellation the placeholder
						// stays.
						target.setImageBitmap(Utils.reflectBitmap(loadedImage));
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) { }

				} );
		return i;


	}

	@Override
	public final synchronized long getItemId(int position) {
		// The position also serves as the item id.
		return position;
	}
}
