// Stand-in for the ad service: the state it started in.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
