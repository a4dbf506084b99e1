/*
 * Shows one offer's details passed in by the launching intent and lets the user dial its code. On
 * creation it adds and loads a banner ad, makes the ad container visible only when some network
 * reports connected, and preloads an interstitial that is reloaded each time it closes. The string
 * extras title, detail, validity, volume, charges and code are copied into text views. The
 * activate button turns the code into a tel: URI and starts a call with it.
 */
package com.qualerix.allsimcallpackages.Ufone;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.qualerix.allsimcallpackages.R;

public class OfferDetailActivity extends AppCompatActivity {

    RelativeLayout rl;
    private AdView adview;
    private LinearLayout adLayout;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_detail_tel);

        // Ad container; it is made visible further down only when a connected network is found.
        rl = findViewById(R.id.AddRelativeLayout);

        adview = new AdView(OfferDetailActivity.this);
        adview.setAdSize(AdSize.BANNER);
        adview.setAdUnitId(getString(R.string.adMobId));

        adLayout = findViewById(R.id.adLayout);
        adLayout.addView(adview);

        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);

        adview.bringToFront();

        if (isConnectingToInternet()) {
            rl.setVisibility(RelativeLayout.VISIBLE);
            rl.bringToFront();
        }

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.adMobInter));

        // Loads the first interstitial now; the listener below loads another after each close, so
        // one can be ready again.
        requestNewInterstitial();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        setTitle("Offers");

        String title = getIntent().getStringExtra("title");
        String detail = getIntent().getStringExtra("detail");
        String validity = getIntent().getStringExtra("validity");
        String volume = getIntent().getStringExtra("volume");
        String charges = getIntent().getStringExtra("charges");
       // Final so the click listener below can capture it.
       final String code = getIntent().getStringExtra("code");

        ((TextView) findViewById(R.id.offer_title)).setText(title);
        ((TextView) findViewById(R.id.offer_detail)).setText(detail);
        ((TextView) findViewById(R.id.offer_validity)).setText(validity);
        ((TextView) findViewById(R.id.offer_volume)).setText(volume);
        ((TextView) findViewById(R.id.offer_charges)).setText("Rs." + charges + "/-");
        ((TextView) findViewById(R.id.offer_code)).setText(code);
        Button btnActiv=findViewById(R.id.bt_activate );
        btnActiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Percent-encodes the USSD characters because a raw # would start the URI fragment
                // and cut off the rest; for example *2424# becomes %2A2424%23.
                String mCode = code.replace("*", Uri.encode("*")).
                        replace("#", Uri.encode("#"));//for ussd with correct formating
                // ACTION_CALL places the call directly rather than opening the dialer, which the
                // platform allows only when the app holds the CALL_PHONE permission.
                Intent mIntent = new Intent(Intent.ACTION_CALL);
                mIntent.setData(Uri.parse("tel:" + mCode));
                startActivity(mIntent);
            }
        });


    }


    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();


    }

    /**
     * Returns true as soon as any network's state is CONNECTED. Returns false when the service or
     * its network array is null, or when none is connected; a network that is only connecting does
     * not count.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity =
                (ConnectivityManager) getApplicationContext().getSystemService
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
     * Builds a fresh request each time and loads it into the interstitial created in onCreate, so
     * it must not run before that field is set.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);
    }
}
