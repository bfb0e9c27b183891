// Stand-in for the ad service's request: it carries nothing, and no ad is ever fetched for it.
package com.google.ads;

public class AdRequest {
    public enum ErrorCode {
        NO_FILL
    }
}
