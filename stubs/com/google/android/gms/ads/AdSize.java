// Stand-in for the ads SDK, which no registry here serves: the one size that the app asks for.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();

    /**
     * Private here, while the real class has a public width-and-height constructor.
     */
    private AdSize() {
    }
}
