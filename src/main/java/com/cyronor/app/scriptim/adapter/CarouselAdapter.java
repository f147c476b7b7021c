/*
 * Binds an array of CarouselHomeBean items to rows for an adapter-backed widget such as a Gallery.
 * getView inflates a new row or reuses a recycled one, sets the title text, and then hands the row
 * to setEffectAQuery, which has AQuery fetch the bean's preview image into the row's ImageView. A
 * Holder stored in each row's tag keeps the child views found when the row was inflated.
 */
package com.cyronor.app.scriptim.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyronor.app.scriptim.R;
import com.cyronor.app.scriptim.beans.CarouselHomeBean;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;

public class CarouselAdapter extends ArrayAdapter<CarouselHomeBean> {
    /**
     * Layout id from the constructor; getView inflates it for each new row.
     */
    int resource;
    /**
     * Overwritten by every getView call, so it holds only the most recently bound item.
     */
    CarouselHomeBean beanCategory;
    CarouselHomeBean[] listCategories;


    public CarouselAdapter(Context context, int resource, CarouselHomeBean[] arrayBeans)
    {
        super(context, resource, arrayBeans);
        this.resource = resource;

    }

    /**
     * Keeps the child views found once per inflated row, so recycled rows skip the findViewById
     * lookups.
     */
    static class Holder
    {
        TextView title;
        ImageView img;
        ProgressBar progress;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Holder holder;
        beanCategory =getItem(position);
        // A null convertView means there is no row to reuse, so one is inflated and tagged with a
        // new holder; otherwise the holder tagged earlier is read back.
        if (convertView == null)
        {
            // Layout inflation
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(resource, null);
            holder = new Holder();
            holder.img = (ImageView) convertView.findViewById(R.id.thumbnail_cat);
            holder.title = (TextView) convertView.findViewById(R.id.tv_up);
            convertView.setTag(holder);
        }
        else
        {
            holder = (Holder) convertView.getTag();
        }
        // The title is set only when the layout contains tv_up, since otherwise holder.title stays
        // null.
        if(convertView.findViewById(R.id.tv_up)!=null) holder.title.setText(beanCategory.title);
        setEffectAQuery(convertView, holder, position, beanCategory);
        return convertView;
    }
    /**
     * Loads the preview image of the bean into the holder's image view.
     * @param row
     * @param _holder
     * @param position
     * @param beanCat
     */
    private void setEffectAQuery(View row, Holder _holder, int position, final CarouselHomeBean beanCat)
    {
        AQuery aq = new AQuery(row);
        // Layouts with tv_up use the image call that also passes a 1.0f ratio; other layouts pass
        // a callback that puts the loaded bitmap on the view.
        if(row.findViewById(R.id.tv_up)!=null)
        {
            aq.id(_holder.img).progress(_holder.progress).image(beanCat.preview,
                    true, true, 0, 0, null, 0 , 1.0f);
        }
        else
        {
            aq.id(_holder.img).progress(_holder.progress).image(beanCat.preview,
                    true, true, 0, 0, new BitmapAjaxCallback() {
                        @Override
                        protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {

                            iv.setImageBitmap(bm);
                        }
                    });
        }
    }
}
