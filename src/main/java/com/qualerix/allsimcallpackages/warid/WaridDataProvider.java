/*
 * Hands its six strings unchanged to PackageDataProvider, so a Warid package differs from the
 * others only by its type.
 */
package com.qualerix.allsimcallpackages.warid;

import com.qualerix.allsimcallpackages.PackageDataProvider;

/**
 * One Warid package.
 */
public class WaridDataProvider extends PackageDataProvider {

    public WaridDataProvider(String title, String detail, String price, String volume, String validity, String code) {
        super(title, detail, price, volume, validity, code);
    }
}
