/*
 * Passes its six strings unchanged to PackageDataProvider, so a Ufone offer differs from other
 * packages only in type.
 */
package com.qualerix.allsimcallpackages.Ufone;

import com.qualerix.allsimcallpackages.PackageDataProvider;

/**
 * One Ufone offer.
 */
public class OfferDataProvider extends PackageDataProvider {

    public OfferDataProvider(String title, String detail, String price, String volume, String validity, String code) {
        super(title, detail, price, volume, validity, code);
    }
}
