/*
 * Fills a list row for each TgCalcioElemBean, inflating the given layout only when the list offers
 * no view to reuse and keeping the row's three views in a Holder on its tag.
 */
package com.cyronor.app.scriptim.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyronor.app.scriptim.R;
import com.cyronor.app.scriptim.beans.TgCalcioElemBean;
import com.androidquery.AQuery;

/**
 * Array-backed adapter for the TgCalcio list; each row shows one item's title, text and preview.
 */
public class TgCalcioAdapter extends ArrayAdapter<TgCalcioElemBean> {
    /**
     * Layout id inflated for each new row; it must contain the tg_item title, text and image
     * views.
     */
    int resource;

    public TgCalcioAdapter(Context context, int resource, TgCalcioElemBean[] arrayBeans)
    {
        super(context, resource, arrayBeans);
        this.resource = resource;
    }

    /**
     * Cached in the row's tag so a recycled row skips the findViewById lookups.
     */
    static class Holder
    {
        TextView title;
        TextView text;
        ImageView img;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Holder holder;
        TgCalcioElemBean bean = getItem(position);
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated against the parent without attaching, so the row gets the parent's layout
            // params while the list adds it itself.
            convertView = inflater.inflate(resource, parent, false);
            holder = new Holder();
            holder.title = (TextView) convertView.findViewById(R.id.tg_item_title);
            holder.text = (TextView) convertView.findViewById(R.id.tg_item_text);
            holder.img = (ImageView) convertView.findViewById(R.id.tg_item_img);
            convertView.setTag(holder);
        }
        else
        {
            // A recycled row keeps its Holder, and its title and text are overwritten below for
            // the new item.
            holder = (Holder) convertView.getTag();
        }
        holder.title.setText(bean.title);
        holder.text.setText(bean.text);
        // Loads the bean's preview URL into the row image with AQuery's memory and file caches on.
        new AQuery(convertView).id(holder.img).image(bean.preview, true, true, 0, 0);
        return convertView;
    }
}
