/*
 * Holds one package's six display strings. They are set once in the constructor and read only
 * through getters, so an instance does not change after it is built.
 */
package com.qualerix.allsimcallpackages;

/**
 * One package of an operator's grid: the fields its adapter shows and its detail screen reads.
 * Prices are bare numbers as strings; the screens add "Rs." and "/-".
 */
public class PackageDataProvider {
    private String title;
    private String detail;
    private String price;
    private String volume;
    private String validity;
    private String code;

    /**
     * Stores the arguments as given, with no null or format check. Every subclass passes the order
     * title, detail, price, volume, validity, code, and the compiler would not notice two strings
     * swapped.
     */
    public PackageDataProvider(String title, String detail, String price, String volume, String validity, String code) {
        this.title = title;
        this.detail = detail;
        this.price = price;
        this.volume = volume;
        this.validity = validity;
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getPrice() {
        return price;
    }

    public String getVolume() {
        return volume;
    }

    public String getValidity() {
        return validity;
    }

    public String getCode() {
        return code;
    }
}
