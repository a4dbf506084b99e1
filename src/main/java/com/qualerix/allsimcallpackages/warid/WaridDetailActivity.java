/*
 * Shows one package's details, read from the launching intent's string extras, under a banner ad
 * while an interstitial is kept loaded. onCreate adds and loads the banner, and reveals the ad
 * container only when some network reports connected. It then loads the interstitial and requests
 * it again after each close. The title, detail, validity, volume, charges and code extras fill
 * their text views, with charges wrapped as a rupee amount, and the activate button only shows a
 * toast.
 */
package com.qualerix.allsimcallpackages.warid;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.qualerix.allsimcallpackages.MainActivity;
import com.qualerix.allsimcallpackages.R;

public class WaridDetailActivity extends AppCompatActivity {
    RelativeLayout rl;
    MainActivity mMainActivity;
    private AdView adview;
    private LinearLayout adLayout;
    private InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.warid_detail_activity);
        // Ad container; it is made visible only when isConnectingToInternet finds a connected
        // network, and otherwise keeps the visibility the layout gives it.
        rl = findViewById(R.id.AddRelativeLayout);
        adview = new AdView(this);
        adview.setAdSize(AdSize.BANNER);
        adview.setAdUnitId(getString(R.string.adMobId));
        adLayout = findViewById(R.id.adLayout);
        adLayout.addView(adview);
        adview.loadAd(new AdRequest.Builder().build());
        adview.bringToFront();

        if (isConnectingToInternet()){
            rl.setVisibility(View.VISIBLE);
            rl.bringToFront();
        }
        interstitialAd = new InterstitialAd(WaridDetailActivity.this);
        interstitialAd.setAdUnitId(getString(R.string.adMobInter));
        // interstitialAd must be assigned before this call, because requestNewInterstitial loads
        // through that field.
        requestNewInterstitial();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // An interstitial is shown once per load, so loading again on close keeps an ad
                // ready for the next show.
                requestNewInterstitial();


            }
        });

        String pkgTitle = getIntent().getStringExtra("title");
        String pkgDetail = getIntent().getStringExtra("detail");
        String pkgValidity = getIntent().getStringExtra("validity");
        String pkgVolume = getIntent().getStringExtra("volume");
        String pkgCharges = getIntent().getStringExtra("charges");
        String pkgCode = getIntent().getStringExtra("code");

        TextView tvTitle = findViewById(R.id.sms_title);
        tvTitle.setText(pkgTitle);

        TextView tvDetail = findViewById(R.id.sms_detail);
        tvDetail.setText(pkgDetail);

        TextView tvValidity = findViewById(R.id.sms_validity);
        tvValidity.setText(pkgValidity);

        TextView tvVolume = findViewById(R.id.sms_volume);
        tvVolume.setText(pkgVolume);

        TextView tvCharges = findViewById(R.id.sms_charges);
        // For charges "30+tax" this gives "Rs.30+tax/-"; if the extra is missing, string
        // concatenation prints null and the text is "Rs.null/-".
        String charges = "Rs." + pkgCharges + "/-";
        tvCharges.setText(charges);


        TextView tvCode = findViewById(R.id.sms_code);
        tvCode.setText(pkgCode);


        Button activate = findViewById(R.id.bt_activate);
        activate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button subscribes to nothing; the toast points the user to the code shown
                // above.
                Toast.makeText(getApplicationContext(), "See Above Subscription", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * True when an active network exists and is connected or connecting; a null from
     * getActiveNetworkInfo means there is no active network.
     */
    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        } else
            return false;
    }

    /**
     * Scans every network the connectivity service reports and returns true at the first one in
     * CONNECTED state. A null service or array gives false, as does a list whose networks are all
     * connecting or disconnected.
     */
    public boolean isConnectingToInternet(){
        ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null)
        {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED)
                    {
                        return true;
                    }

        }
        return false;
    }
    private void requestNewInterstitial() {

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);
    }
}
