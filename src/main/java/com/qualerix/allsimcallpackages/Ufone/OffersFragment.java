/*
 * Shows the offer list in a grid and opens the detail screen for a tapped offer, sometimes behind
 * an interstitial ad. onCreateView inflates the layout, adds and loads a banner, and makes the ad
 * container visible only when a network reports connected. It then preloads an interstitial and
 * fills the grid from a hard-coded list. The click listener stores the detail intent in a field
 * before it may show the interstitial, because the ad's close callback starts that same stored
 * intent.
 */
package com.qualerix.allsimcallpackages.Ufone;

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

public class OffersFragment extends Fragment {
    GridView grid4;
    OfferAdapter gridAdapterO;
    /**
     * Host activity cast to MainActivity, so the fragment can only be attached to that activity;
     * it also serves as the Activity context the adapter needs for inflating cells.
     */
    MainActivity mMainActivity;
    /**
     * Request built once in onCreateView and reused for reloads from the click listener;
     * requestNewInterstitial builds its own.
     */
    AdRequest adRequest;
    /**
     * Last detail intent built by the click listener; onAdClosed starts whatever this holds when
     * the ad closes, so the two callbacks share it.
     */
    Intent intent;
    RelativeLayout rl;
    private AdView adview;
    private InterstitialAd interstitialAd;
    private LinearLayout adLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment manager adds the returned view to the
        // container.
        View mView = inflater.inflate(R.layout.fragment_others_tel, container, false);

        mMainActivity = (MainActivity) getActivity();

        rl = mView.findViewById(R.id.AddRelativeLayout);

        adview = new AdView(getActivity());
        adview.setAdSize(AdSize.BANNER);
        adview.setAdUnitId(getString(R.string.adMobId));

        adLayout = mView.findViewById(R.id.adLayout);
        adLayout.addView(adview);

        adview.loadAd(new AdRequest.Builder().build());

        adRequest = new AdRequest.Builder().build();
        adview.bringToFront();

        // Offline, the container keeps its layout-defined visibility rather than being forced
        // visible.
        if (isConnectingToInternet()) {
            rl.setVisibility(View.VISIBLE);
            rl.bringToFront();
        }

        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.adMobInter));

        // Preloads so the first even-position tap may already find an ad loaded.
        requestNewInterstitial();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Uses the intent field set by the tap that showed this ad.
                startActivity(intent);
                requestNewInterstitial();
            }
        });


        grid4 = mView.findViewById(R.id.gridViewO);
        // getData runs once per view creation, so grid positions follow that list's order.
        gridAdapterO = new OfferAdapter(mMainActivity, R.layout.offer_adapter_tel, getData());
        grid4.setAdapter(gridAdapterO);
        grid4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                OfferDataProvider item = (OfferDataProvider) parent.getItemAtPosition(position);
                // Stored in the field rather than a local so onAdClosed can start it after the
                // interstitial.
                intent = new Intent(mMainActivity, OfferDetailActivity.class);
                intent.putExtra("detail", item.getDetail());
                intent.putExtra("validity", item.getValidity());
                intent.putExtra("volume", item.getVolume());
                // Sent under the key charges, which the detail screen shows as Rs.<price>/-.
                intent.putExtra("charges", item.getPrice());
                intent.putExtra("code", item.getCode());
                intent.putExtra("title", item.getTitle());

                // ArrayAdapter reports each item's id as its position, so odd positions open the
                // detail screen at once and only even positions may show the interstitial. For
                // example, tapping the fourth offer (position 3) skips the ad, and tapping the
                // fifth (position 4) shows it if one is loaded.
                if (id % 2 != 0) {
                    startActivity(intent);
                    // Reloads the interstitial with the shared request after opening the screen,
                    // so a later even-position tap can find one ready.
                    interstitialAd.loadAd(adRequest);
                } else {
                    if (interstitialAd.isLoaded()) {
                        // On this branch the detail screen starts in onAdClosed, which also
                        // requests a new ad.
                        interstitialAd.show();
                    } else {
                        // No ad is ready, so the screen opens without waiting and a new ad is
                        // requested for the next even-position tap.
                        startActivity(intent);

                        interstitialAd.loadAd(adRequest);
                    }
                }


            }
        });
        return mView;
    }


    /**
     * Builds the 21 offers shown in the grid, in display order; each call creates a fresh list.
     * Some entries share a title but differ in price, validity or code.
     */
    private ArrayList<OfferDataProvider> getData() {
        final ArrayList<OfferDataProvider> imageItems = new ArrayList<>();
        imageItems.add(new OfferDataProvider("UWon", "Additional charges of 15 paisa per call will be charged.Ucircle is not available with this offer", "2", "Rs.2/min on all network", "Unlimited", "*444*1#"));
        imageItems.add(new OfferDataProvider("24 Ghanty Offer", "Additional charges of 15 paisaper call will be charged.", "11.99", "Unlimited on-net minutes.", "24 Hours", "*2424#"));
        imageItems.add(new OfferDataProvider("Super Sasta Package", "Additional charges of 15 paisa per call will be charged.", "0.85", "Rs.0.85+tax/30 sec", "24 Hours", "*5678#"));
        imageItems.add(new OfferDataProvider("Din Bhar Offer", "Additional charges of 15 paisa per call will be charged.", "7", "Unlimited calls to all Ufone, PTCL and Vfone numbers from 9am-5pm", "24 Hours", "*445#"));
        imageItems.add(new OfferDataProvider("Super 5 Offer", "Additional charges of 15 paisa per call will be charged.", "5", "Unlimited calls to Ufone, PTCL, Vfone+Unlimited SMS(valid from 5am-5pm)", "24 Hours", "*5252#"));
        imageItems.add(new OfferDataProvider("Daily Pakistan Offer", "Additional charges of 15 paisa per call will be charged.", "18", "Unlimited on-net minutes+Unlimited MBs", "24 Hours", "*888#"));
        imageItems.add(new OfferDataProvider("Power Pack (Asli Chapphar Phar Offer)", "Additional charges of 15 paisa per call will be charged.", "80", "100 on-net mins+100 SMS+1000 MBs", "7 Days", "*5050#"));
        imageItems.add(new OfferDataProvider("Weekly Pakistan Offer", "Additional charges of 15 paisa per call will be charged.", "100", "Unlimited on-net minutes+100 MBs", "7 Days", "*8888#"));
        imageItems.add(new OfferDataProvider("Super Card", "Additional charges of 15 paisa per call will be charged.", "499", "1000-net minutes+1000 SMS+150 off-net min+1000 MB", "30 Days", "Load Ufone Super Card"));
        imageItems.add(new OfferDataProvider("Super Card Plus", "Additional charges of 15 paisa per call will be charged.", "599", "1200-net minutes+1200 SMS+200 off-net min+1200 MB", "30 Days", "Load Ufone Super Card"));
        imageItems.add(new OfferDataProvider("Din Bhar Offer", "Additional charges of 15 paisa per call will be charged.", "150", "Unlimited calls to all Ufone, PTCL and Vfone numbers from 9am-5pm", "Daily", "*4455#"));
        imageItems.add(new OfferDataProvider("Monthly Pakistan Offer", "Additional charges of 15 paisa per call will be charged.", "418", "Unlimited calls to all Ufone, PTCL and Vfone numbers+ 400 MBs", "30 Days", "*8888#"));
        imageItems.add(new OfferDataProvider("3 pe 3", "Additional charges of 15 paisa per call will be charged.", "5", "Unlimited calls for 3 hours to all ufone, PTCL, vfone numbers(except 5pm-9pm)", "3 Hours from Subscription", "*343#"));
        imageItems.add(new OfferDataProvider("Postpay Super Load", "Additional charges of 15 paisa per call will be charged.", "999", "2000 on-net min+2000 SMS+2000 MBs+300 off-net mins", "3 Hours from Subscription", "*6699#"));
        imageItems.add(new OfferDataProvider("Uth Student Offer", "Additional charges of 15 paisa per call will be charged.Ucircle is not available with this offer", "3", "Ufone to Ufone Rs.0.75/Hour", "24 Hours", "*202#"));
        imageItems.add(new OfferDataProvider("30 Paisa Offer", "Additional charges of 15 paisa per call will be charged.Ucircle is not available with this offer", "0", "30 Paisa/30 Sec", "Unlimited", "*3030#"));
        imageItems.add(new OfferDataProvider("Super Call Offer", "Additional charges of 15 paisa per call will be charged.Ucircle is not available with this offer", "10", "Rs.3.89/hour Ufone to Ufone", "24 Hours", "*45#"));
        imageItems.add(new OfferDataProvider("Super Card", "This offer is only for prepaid customers", "520 ", "Ufone, PTCL and Vfone:1000 min, Offnet:150 min, SMS & Mb's:1000", "30 Days", "N/A"));
        imageItems.add(new OfferDataProvider("Super Card Plus", "This offer is only for prepaid customers", "599 ", "Ufone, PTCL and Vfone:1200 min, Offnet:180 min, SMS & Mb's:1200", "30 Days", "N/A"));
        imageItems.add(new OfferDataProvider("Mini Super Card", "This offer is only for prepaid customers", "299 ", "Ufone, PTCL and Vfone:500 min, Offnet:75 min, SMS & Mb's:500", "15 Days", "N/A"));
        imageItems.add(new OfferDataProvider("Super Recharge Offer", "This offer is only for prepaid customers", "40 ", "Ufone, PTCL and Vfone:300 min, Offnet:10 min, SMS & Mb's:300", "2 Days", "N/A"));
        return imageItems;
    }


    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();


    }

    /**
     * Same check as in the detail activity: true once any network reports CONNECTED. It uses
     * getActivity(), so it must run only while the fragment is attached, as it does from
     * onCreateView.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity =
                (ConnectivityManager) getActivity().getSystemService
                        (Context.CONNECTIVITY_SERVICE);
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
     * Builds a fresh request on each call; it runs once at creation and again after each ad close.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);
    }

}
