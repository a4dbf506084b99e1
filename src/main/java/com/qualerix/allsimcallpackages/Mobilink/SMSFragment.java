/*
 * Shows a grid of fixed call-bundle offers with a banner ad and an interstitial ad. getData feeds
 * the offers to SmSAdapter in display order. A tap copies the offer's fields into an Intent for
 * SmsDetailActivity, and on some taps an interstitial is shown first. The intent field is shared
 * between the click listener and the ad listener's onAdClosed, so each tap must set it before the
 * ad can close. Network state only decides whether rl is shown.
 */
package com.qualerix.allsimcallpackages.Mobilink;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.qualerix.allsimcallpackages.MainActivity;
import com.qualerix.allsimcallpackages.R;

import java.util.ArrayList;

public class SMSFragment extends Fragment {
    /**
     * Cast from getActivity and used as the Context for the adapter and the detail Intent; hosting
     * this fragment in any other activity makes the cast throw ClassCastException.
     */
    MainActivity mMainActivity;
    GridView grid1;
    /**
     * Holds the Intent of the most recently tapped offer and is null until the first tap;
     * onAdClosed starts whatever this field holds at that moment.
     */
    Intent intent;
    SmSAdapter gridAdapterS;
    RelativeLayout rl;

    /**
     * One shared request, reused for every interstitial load started from the click listener.
     */
    AdRequest adRequest;

    private InterstitialAd interstitialAd;
    private AdView adview;
    private LinearLayout adLayout;

    /**
     * Takes no arguments and sets no Bundle, so all state is built in onCreateView.
     */
    public static SMSFragment newInstance() {
        return new SMSFragment();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_sms_tel, container, false);
        mMainActivity = (MainActivity) getActivity();
        rl = mView.findViewById(R.id.AddRelativeLayout);
        adview = new AdView(getActivity());
        adview.setAdSize(AdSize.BANNER);
        adview.setAdUnitId(getString(R.string.adMobId));
        adLayout = mView.findViewById(R.id.adLayout);
        adLayout.addView(adview);
        // The banner loads with its own request; the request stored on the next line is kept only
        // for later interstitial loads.
        adview.loadAd(new AdRequest.Builder().build());
        adRequest = new AdRequest.Builder().build();
        adview.bringToFront();
        // rl becomes visible only when some network reports CONNECTED; otherwise it keeps the
        // visibility set by the layout.
        if (isConnectingToInternet()) {
            rl.setVisibility(View.VISIBLE);
            rl.bringToFront();
        }

        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.adMobInter));
        // The first load starts before the listener is attached, so the listener only covers
        // events after this point.
        requestNewInterstitial();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The tap that showed the ad opens its details once the ad closes. Reloading
                // after each close keeps an ad ready for the next even-position tap.
                startActivity(intent);
                requestNewInterstitial();
            }
        });

        grid1 = mView.findViewById(R.id.gridViewS);
        // The list order is the grid order, so position 0 is the first entry returned by getData.
        gridAdapterS = new SmSAdapter(mMainActivity, R.layout.sms_adapter_tel, getData());
        grid1.setAdapter(gridAdapterS);
        grid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                SmSDataProvider item = (SmSDataProvider) parent.getItemAtPosition(position);
                intent = new Intent(mMainActivity, SmsDetailActivity.class);
                // These keys must match the ones SmsDetailActivity reads; the price goes under
                // "charges", not "price".
                intent.putExtra("detail", item.getDetail());
                intent.putExtra("validity", item.getValidity());
                intent.putExtra("volume", item.getVolume());
                intent.putExtra("charges", item.getPrice());
                intent.putExtra("code", item.getCode());
                intent.putExtra("title", item.getTitle());

                // ArrayAdapter uses the position as the item id, so odd positions (1, 3, 5...)
                // always open the details and start an ad load. Even positions show the
                // interstitial when one is loaded, and in that case the details start when it
                // closes.
                if((id % 2) != 0) {
                    startActivity(intent);
                    interstitialAd.loadAd(adRequest);
                } else {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        startActivity(intent);
                        interstitialAd.loadAd(adRequest);
                    }
                }
            }
        });
        return mView;
    }

    /**
     * Each call builds a new list of twelve fixed offers. Because the first entry sits at position
     * 0, it takes the even branch of the click listener and can bring up the interstitial.
     */
    private ArrayList<SmSDataProvider> getData() {
        ArrayList<SmSDataProvider> imageItems = new ArrayList<SmSDataProvider>();
        imageItems.add(new SmSDataProvider("Student Bundle", "Call Setup fee of R.0.12 will be charged on the first + for each call", "3.6", "Unlimited Minutes", "All Day except 6PM to 9Pm", "*3000#"));
        imageItems.add(new SmSDataProvider("Day Bundle(12am-7pm)", "Call Setup fee of R.0.12 will be charged on the first + for each call", "10", "On-net Unlimited Minutes +200 Mb + 150 SMS", "1 Day (12am-7pm)", "*340#"));
        imageItems.add(new SmSDataProvider("Super Bundle", "Call Setup fee of R.0.12 will be charged on the first + for each call", "13", "250 Jazz & Warid Minutes", "1 Day", "*212#"));
        imageItems.add(new SmSDataProvider("Har 30 Second ", "This offer does not apply on FNF numbers", "6", "Rs. 0.78/30Sec", "30 Days", "*750#"));
        imageItems.add(new SmSDataProvider("12 Ghantay Bundle (12am-12pm)", "Call Setup fee of R.0.12 will be charged on the first + for each call", "6", "250 minutes", "12am-12pm", "*281#"));
        imageItems.add(new SmSDataProvider("Lambi Baat offer", "Call Setup fee of R.0.12 will be charged on the first + for each call", "0", "On-net free after 3 minutes", "Lifetime", "*326#"));
        imageItems.add(new SmSDataProvider("Har Din Bundle", "Call Setup fee of R.0.12 will be charged on the first + for each call", "21.51", "On-net 500 Minutes + 50 MB", "1 Day", "*114*4#"));
        imageItems.add(new SmSDataProvider("3 Day Bundle", "Call Setup fee of R.0.12 will be charged on the first + for each call", "36", "On-net 500 Minutes", "48 hours", "*211#"));
        imageItems.add(new SmSDataProvider("Haftawar Offer", "Call Setup fee of R.0.12 will be charged on the first + for each call", "75", "700 Jazz & Warid Minutes +70MB+700SMS", "7 Days", "*407#"));
        imageItems.add(new SmSDataProvider("Monthly Hybrid Bunble", "Call Setup fee of R.0.12 will be charged on the first + for each call", "359", "6000 Jazz & Warid Minutes(daily 200 minutes) +600MB", "30 Days", "*430#"));
        imageItems.add(new SmSDataProvider("Weekly All Network Offer", "All the free minutes will be posted at the time of subscription and will expire at 23:59 hours of the 7th calander day.", "120", "On-net:700 Mins_ Off-net:50 Min+200 MB_700SMS", "7 Days", "*700#"));
        imageItems.add(new SmSDataProvider("Monthly All Network Offer", "All the free minutes will be posted at the time of subscription and will expire at 23:59 hours of the 30th calander day.", "380", "On-net:1200 Mins_ Off-net:100 Mins + 1 GB + 1200 SMS", "30 Days", "*7000#"));
        return imageItems;
    }

    /**
     * Returns true when there is an active network that is connected or still connecting, and
     * false when there is no active network.
     */
    private boolean isOnline() {

        NetworkInfo netInfo = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }

    /**
     * Scans every network the manager reports and returns true at the first one in the CONNECTED
     * state. It returns false if the manager or the array is null, or if none is connected. For
     * example, Wi-Fi disconnected with mobile data connected gives true.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }

    /**
     * Builds a fresh empty request on each call; it runs at creation and again after each ad
     * close, so a new ad loads after every close.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(adRequest);
    }
}
