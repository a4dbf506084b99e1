/*
 * Forwards all six strings to PackageDataProvider untouched, so a Zong package is just that class
 * under another type.
 */
package com.qualerix.allsimcallpackages.Zong;

import com.qualerix.allsimcallpackages.PackageDataProvider;

/**
 * One Zong package.
 */
public class GDataProvider extends PackageDataProvider {

    public GDataProvider(String title, String detail, String price, String volume, String validity, String code) {
        super(title, detail, price, volume, validity, code);
    }
}
