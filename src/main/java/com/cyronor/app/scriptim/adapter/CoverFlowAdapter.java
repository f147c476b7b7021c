/*
 * Adapts a list of home Elements to the cover flow by copying each one's preview into an
 * ElementPush and letting a PushCoverFlowAdapter draw the cells, while item lookups still return
 * the Elements.
 */
package com.cyronor.app.scriptim.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyronor.app.scriptim.R;
import com.cyronor.app.scriptim.json.model.getcontent.res.Element;
import com.cyronor.app.scriptim.json.model.getcontentpush.res.ElementPush;

import java.util.ArrayList;
import java.util.List;

/**
 * Cover flow adapter for home elements: its items are the Elements, and each cell is drawn by a
 * PushCoverFlowAdapter over their previews.
 */
public class CoverFlowAdapter extends BaseAdapter {

	private final List<Element> elements;
	private final PushCoverFlowAdapter cells;

	public CoverFlowAdapter(Context context, int res, List<Element> list) {
		elements = list;
		// Previews are built in list order, so position n here and in the cell adapter refer to
		// the same element; only the preview is carried over.
		List<ElementPush> previews = new ArrayList<ElementPush>();
		for (Element element : list) {
			ElementPush preview = new ElementPush();
			preview.preview = element.preview;
			previews.add(preview);
		}
		cells = new PushCoverFlowAdapter(context, res, previews);
		// Cover size comes from the dimension resources, in pixels.
		cells.setWidth(context.getResources().getDimension(R.dimen.cover_width));
		cells.setHeight(context.getResources().getDimension(R.dimen.cover_height));
	}

	@Override
	public int getCount() {
		return elements.size();
	}

	@Override
	public Element getItem(int position) {
		return elements.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return cells.getView(position, convertView, parent);
	}
}
