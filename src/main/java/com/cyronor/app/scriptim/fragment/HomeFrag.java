/*
 * Builds the home screen from three sources on the hosting Home activity: a cover flow of Element
 * items, a carousel Gallery of CarouselHomeBean items with a row of dot indicators, and a
 * scrolling text line. Each list section fills only when its list is non-null, and then broadcasts
 * ACTION_LOADING_END locally with its own extra flag. A tap on either widget passes the item's
 * service to ServiceUtils.startGetLandingInfo and records a custom event. The ga, count,
 * count_layout and page_text fields are shared between onCreateView, setAdapterInGallery and
 * CarouselIndicator, so the order in which they are assigned matters.
 */
package com.cyronor.app.scriptim.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyronor.app.scriptim.Home;
import com.cyronor.app.scriptim.R;
import com.cyronor.app.scriptim.adapter.CarouselAdapter;
import com.cyronor.app.scriptim.adapter.CoverFlowAdapter;
import com.cyronor.app.scriptim.beans.CarouselHomeBean;
import com.cyronor.app.scriptim.json.model.getcontent.res.Element;
import com.cyronor.app.scriptim.services.util.Const;
import com.cyronor.app.scriptim.services.util.ServiceUtils;
import com.cyronor.app.scriptim.widget.CoverFlow;
import com.tatssense.core.Buckstracks;

import java.util.List;

public class HomeFrag extends Fragment {
    private static String TAG;
    CoverFlow reflectingCoverFlow;
    CarouselAdapter carAdapter = null;
    Gallery ga = null;
    LinearLayout count_layout;
    int count = 0;
    TextView[] page_text;
    TextView snake;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.home_fragment_gallery, container, false);
        TAG = Class.class.getSimpleName();

        List<Element> elemList = ((Home) getActivity()).getCoverServices();
        if (elemList != null) {
            reflectingCoverFlow = (CoverFlow) rootView.findViewById(this.getResources().getIdentifier("coverflowReflect", "id", "com.cyronor.app.scriptim"));
            setupCoverFlow(true, R.layout.home_fragment_gallery, elemList);

        }


        List<Element> elemCarouselList = ((Home) getActivity()).getCarouselServices();
        if (elemCarouselList != null) {
            // ga must be set before setAdapterInGallery runs, because that method works on the ga
            // and carAdapter fields, not on its arguments.
            ga = (Gallery) rootView.findViewById(R.id.Gallery01);

            carAdapter = new CarouselAdapter(getActivity(), R.layout.horizontal_list_item, getArrayBeanCar(elemCarouselList));
            setAdapterInGallery(carAdapter, ga);

            count_layout = (LinearLayout) rootView.findViewById(R.id.image_count);
            // count and count_layout must be set before CarouselIndicator, which sizes and places
            // the dots from them.
            count = ga.getAdapter().getCount();

            // Tells local receivers the carousel is ready. setupCoverFlow sends the same action
            // with KEY_COVERF_LOADING_END instead.
            Intent i = new Intent(Const.ACTION_LOADING_END);
            i.putExtra(Const.KEY_CAROUSEL_LOADING_END, true);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(i);

            CarouselIndicator(ga);
        }

        String textForSnake = ((Home) getActivity()).getSnakeText();
        snake = (TextView) rootView.findViewById(R.id.slidingText);

        // The text changes only for a non-null, non-empty value. setSelected(true) is what lets a
        // marquee-ellipsized TextView scroll.
        if (textForSnake != null && !textForSnake.equalsIgnoreCase(""))
            snake.setText(textForSnake);
        snake.setSelected(true);

        return rootView;
    }

    private void CarouselIndicator(Gallery gallery) {


        // Creates one bold grey dot per carousel item, so 5 items give 5 dots.
        page_text = new TextView[count];

        for (int i = 0; i < count; i++) {
            page_text[i] = new TextView(getActivity());
            page_text[i].setText(".");
            page_text[i].setTextSize(45);
            page_text[i].setTypeface(null, Typeface.BOLD);
            page_text[i].setTextColor(Color.GRAY);
            count_layout.addView(page_text[i]);
        }


        ga.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Every dot is reset to grey and then the one at pos turns white, so a single dot
                // is highlighted. Here pos indexes page_text directly, matching the adapter
                // positions.
                for (int i = 0; i < count; i++) {
                    page_text[i].setTextColor(Color.GRAY);
                }
                page_text[pos].setTextColor(Color.WHITE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }


        });
    }

    private void setAdapterInGallery(CarouselAdapter adapter, Gallery gallery) {
        ga.setAdapter(carAdapter);
        // Starts at the middle item by integer division: 5 items select index 2, and 4 items also
        // select index 2.
        ga.setSelection(carAdapter.getCount() / 2);
        ga.setOnItemClickListener(listener);
    }

    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position,
                                long id) {
            // The carousel adapter holds CarouselHomeBean items, so this cast matches.
            // getArrayBeanCar uses the three-argument constructor, so service comes from the
            // element.
            CarouselHomeBean cb = (CarouselHomeBean) parent.getAdapter().getItem(position);

            String serviceIdentifierForLanding = cb.service;
            // Richiamo il servizio GetLandingInfo passandogli il landing identifier.
            ServiceUtils.startGetLandingInfo(getActivity(), serviceIdentifierForLanding);


            Buckstracks.trackCustomEvent(Const.CUS_EV_TAP_BANNER, cb.service, getActivity().getApplicationContext());

        }
    };


    /**
     * Turns each Element into a CarouselHomeBean, using its text as the title. The array has the
     * list's size, so an empty list gives an empty carousel.
     */
    CarouselHomeBean[] getArrayBeanCar(List<Element> elemCarouselList) {

        CarouselHomeBean[] arr = new CarouselHomeBean[elemCarouselList.size()];

        for (int i = 0; i < elemCarouselList.size(); i++)
            arr[i] = new CarouselHomeBean(elemCarouselList.get(i).text,
                    elemCarouselList.get(i).preview,
                    elemCarouselList.get(i).service);

        return arr;
    }


    private void setupCoverFlow(boolean reflect, int res, List<Element> elemList) {

        CoverFlowAdapter adapter = new CoverFlowAdapter(getActivity(), res, elemList);

        reflectingCoverFlow.setAdapter(adapter);
        // Selects position 2 with animation, as the highlights cover flow does.
        reflectingCoverFlow.setSelection(2, true);
        reflectingCoverFlow.setOnItemClickListener(cFlowListener);

        Intent i = new Intent(Const.ACTION_LOADING_END);
        i.putExtra(Const.KEY_COVERF_LOADING_END, true);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(i);


    }

    AdapterView.OnItemClickListener cFlowListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

            // The items of the CoverFlowAdapter are cast to Element here.
            Element el = (Element) parent.getAdapter().getItem(position);

            String serv = el.service;

            // Richiamo il servizio GetLandingInfo passandogli il landing identifier.
            ServiceUtils.startGetLandingInfo(getActivity(), serv);


            Buckstracks.trackCustomEvent(Const.CUS_EV_TAP_COVER, el.service, getActivity().getApplicationContext());
        }
    };


}
