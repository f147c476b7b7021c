/*
 * Shows the highlights screen. onCreateView inflates the layout and reads the ElementPush list
 * from the hosting Highlights activity. It writes the first element's title and subtitle into the
 * header, then builds a reflecting cover flow from the whole list. setupCoverFlow sets the cover
 * width and height on the PushCoverFlowAdapter before attaching it, which the adapter requires.
 */
package com.cyronor.app.scriptim.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyronor.app.scriptim.R;
import com.cyronor.app.scriptim.activities.Highlights;
import com.cyronor.app.scriptim.adapter.CarouselAdapter;
import com.cyronor.app.scriptim.adapter.PushCoverFlowAdapter;
import com.cyronor.app.scriptim.json.model.getcontentpush.res.ElementPush;
import com.cyronor.app.scriptim.widget.CoverFlow;

import java.util.List;

public class HighlightsFrag extends Fragment {

    private static String TAG;

    CoverFlow reflectingCoverFlow;

    CarouselAdapter carAdapter = null;

    LinearLayout count_layout;
    int count = 0;
    TextView[] page_text;

    TextView title = null;
    TextView subtitle = null;


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {

        View rootView = inflater.inflate(R.layout.highlights_fragment, container, false);
        TAG = Class.class.getSimpleName();

        title = (TextView) rootView.findViewById(R.id.tvHighTitle);
        subtitle = (TextView) rootView.findViewById(R.id.tvHighSubtitle);

        // The host must be a Highlights activity, or the cast throws. A null list leaves the
        // header and cover flow unset, and an empty list makes get(0) throw.
        List<ElementPush> elemList = ((Highlights)getActivity()).getCoverServices();
        if(elemList!=null){

            title.setText(elemList.get(0).title);
            subtitle.setText(elemList.get(0).subtitle);

            // The cover flow id is resolved by name in this package at run time.
            reflectingCoverFlow = (CoverFlow) rootView.findViewById(this.getResources().getIdentifier("coverflowReflectHighlights", "id", "com.cyronor.app.scriptim"));
            setupCoverFlow( true,R.layout.highlights_fragment,elemList);
        }

        return rootView;
    }


    private void setupCoverFlow(boolean reflect,int res, List<ElementPush> elemList) {

        PushCoverFlowAdapter adapter = new PushCoverFlowAdapter(getActivity(),res,elemList);
        adapter.setWidth(getResources().getDimension(R.dimen.cover_width));
        adapter.setHeight(getResources().getDimension(R.dimen.cover_height));

        reflectingCoverFlow.setAdapter(adapter);
        // Selects position 2, the third cover, with animation.
        reflectingCoverFlow.setSelection(2, true);
    }
}
