/*
 * Shows a web page in the landing layout. onCreateView takes entry 1 of the array returned by
 * Utils.getUrlBE and passes it to loadUrl. loadUrl starts loading that page in the WebView and
 * enables JavaScript. It then exposes a WebAppInterface to page scripts under the name Android,
 * shows the WebView and hides the progress group.
 */
package com.cyronor.app.scriptim.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.cyronor.app.scriptim.R;
import com.cyronor.app.scriptim.javascript.WebAppInterface;
import com.cyronor.app.scriptim.services.util.Utils;
import com.google.gson.Gson;

public class InfoFrag extends Fragment {

    private String TAG;

    WebView myWebView;
    LinearLayout progressGroup;

    String contentCategorieHome = "";
    String contentBestVideo = "";
    String operatorCode;
    String url;
    String json;

    Gson gs;
    WebSettings webSettings;
    TelephonyManager tm;
    String urlTerms = "";

    public InfoFrag() {

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.landing, container, false);

        TAG = Class.class.getSimpleName();

        // Reads index 1 of the Utils.getUrlBE array, while ServicesFrag reads index 2 with the
        // same layout.
        urlTerms = Utils.getUrlBE(getActivity())[1];


        myWebView = (WebView) rootView.findViewById(R.id.webview);
        progressGroup = (LinearLayout) rootView.findViewById(R.id.progressLandGroup);

        loadUrl(urlTerms, myWebView, progressGroup, webSettings);

        return rootView;
    }

    /**
     * Permette di caricare l'url passato all'interno della webview
     * @param url : url da caricare
     * @param webView : webview di riferimento
     * @param progressB : progress bar da nascondere
     * @param webSettings : wv setting
     */
    public void loadUrl(String url, WebView webView, LinearLayout progressB, WebSettings webSettings){
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach this WebAppInterface through the global name Android.
        webView.addJavascriptInterface(new WebAppInterface(getActivity(), webView), "Android");
        webView.setVisibility(View.VISIBLE);
        // The progress group is hidden as soon as loading starts, not when the page finishes,
        // since no WebViewClient is set here.
        progressB.setVisibility(View.INVISIBLE);
        Log.i(getClass().getName(),"url["+url+"]");
    }
}
