// Stand-in for the ads SDK, which no registry here serves.
package com.google.android.gms.ads.initialization;

/**
 * Lacks the real interface's getAdapterStatusMap method.
 */
public interface InitializationStatus {
}
