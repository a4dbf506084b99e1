/*
 * Shows a fixed list of call packages in a grid and opens the detail screen for a tapped item,
 * sometimes behind an interstitial ad. onCreateView inflates the layout, adds a banner and reveals
 * the ad container only when a network is connected. It then starts loading an interstitial and
 * fills the grid from getData. A tap stores the detail Intent in the intent field. On an even item
 * id with an ad loaded, the ad is shown, and its onAdClosed listener starts that stored Intent and
 * loads the next ad. Other taps open the detail screen at once and request an ad. The host
 * activity must be a MainActivity.
 */
package com.qualerix.allsimcallpackages.Zong;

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

public class GFragment extends Fragment {

    /**
     * Shared between the click handler and the ad listener: it holds the latest tap's Intent so
     * onAdClosed opens the item whose tap showed the ad.
     */
    Intent intent;
    MainActivity mMainActivity;
    GridView grid3;
    private InterstitialAd interstitialAd;
    GAdapter gridAdapterG;
    /**
     * Built once per view creation and reused for the reloads in the click handler, separately
     * from the fresh requests built by requestNewInterstitial.
     */
    AdRequest adRequest;
    public static GFragment newInstance() {
        return new GFragment();
    }
    RelativeLayout rl;
    private AdView adview;
    private LinearLayout adLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View mView = inflater.inflate(R.layout.fragment_g_tel, container, false);
        rl = mView.findViewById(R.id.AddRelativeLayout);
        adview = new AdView(getActivity());
        adview.setAdSize(AdSize.BANNER);
        adview.setAdUnitId(getString(R.string.adMobId));
        adLayout = mView.findViewById(R.id.adLayout);
        adLayout.addView(adview);
        adview.loadAd(new AdRequest.Builder().build());
        adRequest = new AdRequest.Builder().build();
        adview.bringToFront();
        // The ad container becomes visible only when isConnectingToInternet finds a CONNECTED
        // network; otherwise it keeps the layout's visibility.
        if (isConnectingToInternet()) {
            rl.setVisibility(View.VISIBLE);
            rl.bringToFront();
        }

        // getActivity is non-null here because onCreateView runs while the fragment is attached.
        interstitialAd = new InterstitialAd(getActivity());

        interstitialAd.setAdUnitId(getString(R.string.adMobInter));

        requestNewInterstitial();

        // Registering the listener after the first load is enough, since onAdClosed only follows a
        // show, and a show only happens from a tap after intent is set.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Opens the detail for the tap that showed the ad, then loads a replacement
                // because the shown ad has been used.
                startActivity(intent);
                requestNewInterstitial();
            }

        });
        // Throws ClassCastException if the fragment is hosted elsewhere; the same activity also
        // meets GAdapter's cast to Activity when rows are inflated.
        mMainActivity = (MainActivity) getActivity();
        grid3 = mView.findViewById(R.id.gridViewG);
        // getData builds a new list on each call, so every view creation binds its own copy of the
        // entries.
        gridAdapterG = new GAdapter(mMainActivity, R.layout.g_adapter_tel, getData());
        grid3.setAdapter(gridAdapterG);
        grid3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Returns the same GDataProvider instance the tapped cell displays.
                GDataProvider item = (GDataProvider) parent.getItemAtPosition(position);
                // These extra keys match the ones GDetailActivity reads, with the item's price
                // sent under "charges".
                intent = new Intent(mMainActivity, GDetailActivity.class);
                intent.putExtra("detail", item.getDetail());
                intent.putExtra("validity", item.getValidity());
                intent.putExtra("volume", item.getVolume());
                intent.putExtra("charges", item.getPrice());
                intent.putExtra("code", item.getCode());
                intent.putExtra("title", item.getTitle());
                // Even ids show the interstitial when one is loaded, and the detail opens when
                // it closes
                if (id % 2 == 0) {
                    // ArrayAdapter reports each item's id as its position, so positions 0, 2, 4
                    // take this branch: tapping the first tile can show an ad, while the second
                    // opens the detail directly.
                    if (interstitialAd.isLoaded()) {

                        interstitialAd.show();

                    } else {
                        // With no ad ready, the detail opens immediately and a load is requested
                        // with the shared adRequest, so a later even tap can show an ad.
                        startActivity(intent);
                        interstitialAd.loadAd(adRequest);
                    }
                } else {
                    // Odd ids never show the interstitial but still request a load.
                    startActivity(intent);
                    interstitialAd.loadAd(adRequest);
                }


            }


        });

        return mView;
    }

    /**
     * Returns 25 entries in the order the grid displays them, duplicates included; several entries
     * share a code such as "*2345#" and still appear as separate tiles. Prices are stored as bare
     * number strings because the adapter and the detail screen add the currency text themselves.
     */
    private ArrayList<GDataProvider> getData() {
        ArrayList<GDataProvider> imageItems = new ArrayList<GDataProvider>();
        imageItems.add(new GDataProvider("Student Bundle", "The offer will not auto-recursive.",
                "3", "Onnet Min:120", "Next 2 hours", "*3000#"));
        imageItems.add(new GDataProvider("Hello", "The offer will be auto-recursive.",
                "8", "Onnet Min,SMS:100, 50 MBs Facebook", "Midnight same day", "*2200*1#"));
        imageItems.add(new GDataProvider("Flutter", "The offer will be auto-recursive.",
                "8", "Onnet Min:90,SMS:100, 1 MB", "Midnight same day", "*369#"));
        imageItems.add(new GDataProvider("Full Gup", "The offer will be auto-recursive.",
                "5", "Onnet Min:75,SMS:100, 30 MB Whatsapp", "Midnight same day", "118*1#"));
        imageItems.add(new GDataProvider("Sixer Plus", "The offer will be auto-recursive.",
                "8", "Onnet Min:Unlimited,SMS:500, 1 MB", "Midnight same day", "*666#"));
        imageItems.add(new GDataProvider("Non Stop Offer", "The offer will be auto-recursive.",
                "10", "Onnet Min:Unlimited", "Midnight same day", "*777#"));
        imageItems.add(new GDataProvider("Shandaar Offer", "The offer will not be auto-recursive and will expire at midnight",
                "8", "Onnet Min:Unlimited,SMS:500,MBs:50", "1 Day", "*999#"));
        imageItems.add(new GDataProvider("Shandaar Haftawaar Offer", "The offer will not be auto-recursive and will expire at midnight",
                "75", "Onnet Min,SMS:1000,Offnet Min:50 MBs:350", "7 Days", "*7#"));
        imageItems.add(new GDataProvider("Shandaar Mahana Offer", "This is an auto-recursive offer",
                "473.14", "Onnet Min,SMS,MBs:1000,Offnet Min:100", "30 Days", "*1000#"));
        imageItems.add(new GDataProvider("Super Student Bundle", "Bundle is not auto recursive",
                "5", "Onnet Min:Unlimited,MBs:30", "2 Hours", "*5555#"));
        imageItems.add(new GDataProvider("Daily Mehran", "These offers are available in entire Sindh province except Karachi",
                "12.86", "Unlimited Calls, SMS:500,MBS:25", "1 day (Till 12:00 night)", "*2345#"));
        imageItems.add(new GDataProvider("Weekly Mehran", "These offers are available in entire Sindh province except Karachi",
                "64.34", "Unlimited Calls, SMS:500/day,MBS:200", "7 Days", "*2345#"));
        imageItems.add(new GDataProvider("Monthly Mehran", "These offers are available in entire Sindh province except Karachi",
                "223.00", "Unlimited Calls, SMS:500/day,MBS:1000", "30 Days", "*2345#"));
        imageItems.add(new GDataProvider("Zong Unlimited Daily", "Daily Offer subs will get 1 MB mobile internet",
                "12", "Zong to Zong Unlimited Calls", "Midnight same day", "*522#"));
        imageItems.add(new GDataProvider("Zong Unlimited Weekly", "Weekly Offer subscriber will get an additional incentive of 150 SMS/day",
                "63", "Zong to Zong Unlimited Calls", "7 Days", "*522#"));
        imageItems.add(new GDataProvider("Zong Unlimited Monthly", "Monthly Offer subscribers will also get 500 SMS/day",
                "225", "Zong to Zong Unlimited Calls", "30 Days", "*522#"));
        imageItems.add(new GDataProvider("Perfect package", "The offer will be auto-recursive.",
                "12", "Onnet Min:Unlimited, SMS:500,MBs:40", "Midnight same day", "*118*2#"));
        imageItems.add(new GDataProvider("Z300", "Minimum Security Deposit Rs.1000",
                "300", "Onnet Min,SMS:500,Offnet Min:100, MBs:1000", "Monthly", "N/A"));
        imageItems.add(new GDataProvider("Z500", "Minimum Security Deposit Rs.1000",
                "500", "Onnet Min:1500,Offnet Min:250, MBs:2000,SMS:1000", "Monthly", "N/A"));
        imageItems.add(new GDataProvider("Z900", "Minimum Security Deposit Rs.2000",
                "900", "Onnet Min:Unlimited,Offnet Min:500, MBs:4000,SMS:2000", "Monthly", "N/A"));
        imageItems.add(new GDataProvider("Z1500", "Minimum Security Deposit Rs.3000",
                "1500", "Onnet Min:Unlimited,Offnet Min:800, MBs:8000,SMS:4000", "Monthly", "N/A"));
        imageItems.add(new GDataProvider("Supreme Offer", "Recharge Required Rs 750,Send 'unsub 750' to 6464 to unsubscribe Supreme offer.",
                "568.28", "Onnet Min,SMS,MBs:3000, Offnet Min:300", "30 Days", "*3030#"));
        imageItems.add(new GDataProvider("Combo Pack", "With Combo Pack, meet both your data and voice calling.",
                "200", "Get 3,000 MB and 50 All-network minutes for 15 days.", "15 Days", "*15#"));
        imageItems.add(new GDataProvider("All-in-1 Weekly", "Unsub weekly150",
                "113.66", "Onnet Min:500+Offnet min:40+SMS,MBs:500", "7 Days", "*6464#"));
        imageItems.add(new GDataProvider("All-in-1 Monthly", "To facilitate customers, All-in-1 Bundles are auto renewable,Unsub monthly500",
                "378.85", "Onnet Min:1500+Offnet min:150+SMS,MBs:1500", "30 Days", "*6464#"));
        return imageItems;


    }

    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Same check as the detail screen, but it goes through getActivity, so it must be called while
     * attached, as it is from onCreateView.
     */
    public boolean isConnectingToInternet() {

        ConnectivityManager connectivity = (ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);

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
     * Uses its own fresh request rather than the adRequest field; it runs at view creation and
     * after each ad close.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(adRequest);
    }
}
