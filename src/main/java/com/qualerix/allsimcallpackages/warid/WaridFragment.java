/*
 * Shows a fixed grid of package entries with a banner ad, and opens the detail screen for a tapped
 * entry, sometimes behind an interstitial. onCreateView inflates the layout, attaches and loads
 * the banner, reveals the ad container when a network is connected, loads the interstitial, and
 * binds WaridAdapter to the list from getData. A tap copies the entry's fields into the shared
 * intent field. Odd item ids start the detail activity at once, while even ids show the
 * interstitial if one is loaded, and its close listener then starts that same intent.
 */
package com.qualerix.allsimcallpackages.warid;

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

public class WaridFragment extends Fragment {
    MainActivity mMainActivity;
    GridView grid3;
    WaridAdapter gridAdapterG;
    RelativeLayout rl;
    /**
     * Each tap sets this before any ad is shown, and the interstitial's close listener reads it
     * later, so it always holds the most recently tapped entry.
     */
    Intent intent;
    private AdView adview;
    private LinearLayout adLayout;
    private InterstitialAd interstitialAd;
    /**
     * Built once in onCreateView and reused for the reloads after a direct start;
     * requestNewInterstitial builds its own request instead.
     */
    AdRequest adRequest;

    /**
     * Creates the fragment with no arguments bundle, since all of its content comes from getData.
     */
    public static WaridFragment newInstance() {
        return new WaridFragment();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_g_tel, container, false);
        // The cast assumes the host is MainActivity, which is also the context passed to the
        // adapter, and the adapter needs an Activity to inflate rows.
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
        if (isConnectingToInternet()) {
            rl.setVisibility(View.VISIBLE);
            rl.bringToFront();
        }

        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.adMobInter));
        requestNewInterstitial();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Opens the intent set by the tap that triggered show(), so the user reaches the
                // detail screen once the ad is dismissed.
                startActivity(intent);
                requestNewInterstitial();


            }
        });

        grid3 = mView.findViewById(R.id.gridViewG);
        gridAdapterG = new WaridAdapter(mMainActivity, R.layout.warid_adapter, getData());
        grid3.setAdapter(gridAdapterG);

        grid3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                WaridDataProvider item = (WaridDataProvider) parent.getItemAtPosition(position);

                intent = new Intent(mMainActivity, WaridDetailActivity.class);
                intent.putExtra("detail", item.getDetail());
                intent.putExtra("validity", item.getValidity());
                intent.putExtra("volume", item.getVolume());
                // The price is sent under the "charges" key, which the detail activity formats as
                // a rupee amount.
                intent.putExtra("charges", item.getPrice());
                intent.putExtra("code", item.getCode());
                intent.putExtra("title", item.getTitle());
                // ArrayAdapter returns the position as the item id, so position 1 opens at once,
                // while position 0 or 2 shows an interstitial if one is loaded.
                if (id % 2 != 0) {
                    startActivity(intent);
                    // Reloads after a direct start so an ad may be ready for the next
                    // even-position tap.
                    interstitialAd.loadAd(adRequest);
                } else {
                    if (interstitialAd.isLoaded()) {
                        // The close listener starts the intent and requests a new ad.
                        interstitialAd.show();


                    } else {
                        startActivity(intent);
                        // With no ad loaded, the tap still opens the detail screen rather than
                        // waiting, and a new load starts.
                        interstitialAd.loadAd(adRequest);
                    }
                }
            }
        });
        return mView;
    }

    /**
     * The entries are fixed in code in display order, each built from six strings, and nothing is
     * fetched.
     */
    private ArrayList<WaridDataProvider> getData() {
        final ArrayList<WaridDataProvider> imageItems = new ArrayList<WaridDataProvider>();
        imageItems.add(new WaridDataProvider("Warid Hourly Package", "Type 'find' send 2742 ", "3+ Tax", "11pm-7pm(Rs 4+tax/hour+(7pm-11pm(Rs 8+tax hour)", "1 Day", "Type 'find' send 2742"));
        imageItems.add(new WaridDataProvider("Warid Ghanta Offer", "Type gh and send to 3333", "2.99+tax", "RS 5 Daily charges+12 am-6pm (Rs 2.9 tax/hour)", "Daily", "Type gh and send to 3333"));
        imageItems.add(new WaridDataProvider("Warid Pakistan Offer", "Type pk and send to 4337", "12+tax", "Unlimited Calls from 6pm to 8pm", "One Day", "Type pk and send to 4337"));
        imageItems.add(new WaridDataProvider("Warid Power Pack", "Type p and send to 7777", "4.99+tax", "5 on net minutes+100 sms+5mbps", "One Day", "Type p and send to 7777"));
        imageItems.add(new WaridDataProvider("Warid Daily bundle", "Dial  *99*11#", "30+tax", "200 On net minutes +10 off net+300 sms+30mb", "one Day", "*99*11#"));
        imageItems.add(new WaridDataProvider("Warid 3 Day Bundle", "Dial *99*1#", "70+tax", "300 on net+300 offnet Minutes+500sms+500mb", "3 day", "*99*1#"));
        imageItems.add(new WaridDataProvider("Warid 7 Day Offer", "Dial *99*7#", "100+tax", "700 on net+70offnet+700sms+700 mb", "7 Day", "*99*7#"));
        imageItems.add(new WaridDataProvider("Warid Pora Hafta offer", "Type wo and send to 3333", "80+tax", "100 on net(mon-sat)+250 on net minutes(sunday)+1000sms+250mbps", "7 Days", "Type wo and send to 3333"));
        imageItems.add(new WaridDataProvider("Warid Mahana Offer", "Dial *99*33#", "520+tax", "1500 on net+100 off net+1500sms+1500mb", "30 Days", "*99*33#"));

        return imageItems;
    }

    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        } else
            return false;
    }

    /**
     * True once any reported network is CONNECTED. It calls getActivity(), so the fragment must be
     * attached when this runs.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getActivity()
                .getSystemService(getActivity().CONNECTIVITY_SERVICE);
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
     * Builds a new request on every call and needs interstitialAd to be assigned already.
     */
    private void requestNewInterstitial() {

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);
    }

}
