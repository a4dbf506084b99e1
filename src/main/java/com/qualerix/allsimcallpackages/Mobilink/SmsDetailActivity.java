/*
 * Shows one offer's fields, read from the extras of the launching Intent, together with a banner
 * ad and an interstitial that reloads after each close. The activate button dials the offer's code
 * with ACTION_CALL after encoding it for a tel: URI. The extra keys it reads must match the ones
 * SMSFragment writes.
 */
package com.qualerix.allsimcallpackages.Mobilink;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.qualerix.allsimcallpackages.MainActivity;
import com.qualerix.allsimcallpackages.R;

public class SmsDetailActivity extends AppCompatActivity {
    MainActivity mMainActivity;
    RelativeLayout rl;
    private InterstitialAd interstitialAd;
    private AdView adview;
    private LinearLayout adLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_detail_tel);

        rl = findViewById(R.id.AddRelativeLayout);

        adview = new AdView(this);
        adview.setAdSize(AdSize.BANNER);
        adview.setAdUnitId(getString(R.string.adMobId));
        adLayout = findViewById(R.id.adLayout);
        adLayout.addView(adview);

        adview.loadAd(new AdRequest.Builder().build());
        adview.bringToFront();
        // Same rule as in the list screen: rl is shown only when some network reports CONNECTED.
        if (isConnectingToInternet()) {
            rl.setVisibility(View.VISIBLE);
            rl.bringToFront();
        }

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.adMobInter));
        requestNewInterstitial();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloads after each close, so a fresh interstitial is requested each time one is
                // dismissed.
                requestNewInterstitial();
            }
        });

        // title and code are final so the click listener can read code. A missing extra comes back
        // as null, and a null code would throw NullPointerException at replace when the button is
        // pressed.
        final String title = getIntent().getStringExtra("title");
        String detail = getIntent().getStringExtra("detail");
        String validity = getIntent().getStringExtra("validity");
        String volume = getIntent().getStringExtra("volume");
        String charges = getIntent().getStringExtra("charges");
        final String code = getIntent().getStringExtra("code");

        ((TextView) findViewById(R.id.sms_title)).setText(title);
        ((TextView) findViewById(R.id.sms_detail)).setText(detail);
        ((TextView) findViewById(R.id.sms_validity)).setText(validity);
        ((TextView) findViewById(R.id.sms_volume)).setText(volume);
        ((TextView) findViewById(R.id.sms_charges)).setText("Rs." + charges + "/-");
        ((TextView) findViewById(R.id.sms_code)).setText(code);

        findViewById(R.id.bt_activate).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // USSD codes need '*' and '#' encoded in a tel: URI
                String rep1 = code.replace("*", Uri.encode("*"));
                // Uri.encode leaves '*' unchanged and turns '#' into "%23", so "*3000#" becomes
                // "*3000%23".
                String rep2 = rep1.replace("#", Uri.encode("#"));

                // ACTION_CALL places the call directly without the dialer screen; it needs the
                // CALL_PHONE permission, and without it startActivity throws SecurityException.
                Intent mIntent = new Intent(Intent.ACTION_CALL);
                mIntent.setData(Uri.parse("tel:" + rep2));
                startActivity(mIntent);
            }

        });

    }

    /**
     * Returns true when the active network is connected or still connecting, and false when there
     * is no active network.
     */
    private boolean isOnline() {

        NetworkInfo netInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }

    /**
     * Returns true at the first reported network in the CONNECTED state, and false when the
     * manager or the array is null or when none is connected. It uses the application context
     * rather than the activity.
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
     * Each call builds a new empty request and starts a load; it is called once at creation and
     * again after each close.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(adRequest);
    }
}
