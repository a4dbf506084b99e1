/*
 * Shows one package's details passed in through intent extras and lets the user dial its
 * activation code. It also hosts a banner and an interstitial from the Google Mobile Ads SDK.
 * onCreate places the banner inside adLayout and reveals the ad container only when a network
 * reports connected. It starts an interstitial load that is repeated after each close, then copies
 * the extras into the text views. The activate button turns the code into a tel: URI and starts a
 * direct call.
 */
package com.qualerix.allsimcallpackages.Zong;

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

public class GDetailActivity extends AppCompatActivity {
    private AdView adview;
    private LinearLayout adLayout;
    RelativeLayout rl;

    private InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gdetail_tel);
        rl = findViewById(R.id.AddRelativeLayout);
        // The banner is built in code, so its size and unit id must be set before loadAd is
        // called.
        adview = new AdView(this);
        adview.setAdSize(AdSize.BANNER);
        adview.setAdUnitId(getString(R.string.adMobId));
        adLayout = findViewById(R.id.adLayout);
        adLayout.addView(adview);
        adview.loadAd(new AdRequest.Builder().build());
        adview.bringToFront();
        // The container is shown only if some network is CONNECTED; otherwise its visibility stays
        // as the layout defines it.
        if (isConnectingToInternet()) {
            rl.setVisibility(View.VISIBLE);
            rl.bringToFront();
        }

        interstitialAd = new InterstitialAd(this);

        // The unit id has to be in place before requestNewInterstitial issues the first load.
        interstitialAd.setAdUnitId(getString(R.string.adMobInter));

        requestNewInterstitial();

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }

        });
        // These keys must match the extras the caller puts; a missing one comes back null, and
        // TextView shows null text as empty.
        String title = getIntent().getStringExtra("title");
        String detail = getIntent().getStringExtra("detail");
        String validity = getIntent().getStringExtra("validity");
        String volume = getIntent().getStringExtra("volume");
        String charges = getIntent().getStringExtra("charges");
        final String code = getIntent().getStringExtra("code");
        TextView gtitle = findViewById(R.id.gg_title);
        TextView gdetail = findViewById(R.id.gg_detail);
        TextView gvalidity = findViewById(R.id.gg_validity);
        TextView gvolume = findViewById(R.id.gg_volume);
        TextView gcharges = findViewById(R.id.gg_charges);
        TextView gcode = findViewById(R.id.gg_code);
        gtitle.setText(title);
        gdetail.setText(detail);
        gvalidity.setText(validity);
        gvolume.setText(volume);
        // Unlike the grid cell there is no space, so charges "8" reads "Rs.8/-".
        gcharges.setText("Rs." + charges + "/-");
        gcode.setText(code);
        Button bt = findViewById(R.id.bt_activate);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Encode * and # so the USSD code survives the tel: URI
                String activateNumber = code.replace("*", Uri.encode("*"))
                        .replace("#", Uri.encode("#"));
                // Uri.encode leaves '*' as is and turns '#' into "%23", so "*3000#" is dialed as
                // tel:*3000%23.
                Intent mIntent = new Intent(Intent.ACTION_CALL);

                mIntent.setData(Uri.parse("tel:" + activateNumber));
                // ACTION_CALL dials without a confirmation screen and needs the CALL_PHONE
                // permission granted, or startActivity throws SecurityException.
                startActivity(mIntent);


            }
        });

    }

    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Returns true at the first network whose state is CONNECTED. It returns false when the
     * service is null, the array is null or no network is connected; a CONNECTING network does not
     * count.
     */
    public boolean isConnectingToInternet() {

        ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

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
     * Builds a fresh request on each call; it runs once at startup and again from onAdClosed, so a
     * new ad starts loading after every display.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(adRequest);
    }

}
