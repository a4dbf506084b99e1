/*
 * Adds no fields or behaviour: the six strings go straight to PackageDataProvider, so only the
 * type marks a Mobilink bundle.
 */
package com.qualerix.allsimcallpackages.Mobilink;

import com.qualerix.allsimcallpackages.PackageDataProvider;

/**
 * One Mobilink bundle.
 */
public class SmSDataProvider extends PackageDataProvider {

    public SmSDataProvider(String title, String detail, String price, String volume, String validity, String code) {
        super(title, detail, price, volume, validity, code);
    }
}
