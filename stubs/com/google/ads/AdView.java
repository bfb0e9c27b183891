// Stand-in for the ad service's banner view: it keeps the banner's height, draws nothing, makes no
// network call, and answers loadAd the way a service with no ad to serve would.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View implements Ad {
    private final AdSize size;
    private AdListener listener;

    public AdView(Activity activity, AdSize size, String adUnitId) {
        super(activity);
        this.size = size;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NO_FILL);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(size.width, widthMeasureSpec), size.height);
    }
}
