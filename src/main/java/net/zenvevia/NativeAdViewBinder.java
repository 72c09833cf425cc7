/*
 * A fluent builder: each setter stores one resource id and returns this, so calls chain, and an id
 * never set stays 0. For example, new NativeAdViewBinder(ctx).layout(L).titleId(T) leaves iconId
 * and all the other ids at 0. The fields are package-private, so other classes of this package can
 * read them directly.
 */
package net.zenvevia;

import android.content.Context;

/**
 * The layout and view ids a native ad is bound to. It only carries them in the ad request.
 */
public class NativeAdViewBinder {
    int layoutId;
    int titleId;
    int textId;
    int iconId;
    int mainImageId;
    int callToActionId;
    int privacyIconId;
    int ratingId;
    int advertiserId;
    int sponsoredId;

    public NativeAdViewBinder(Context context) {
    }

    /**
     * Named layout rather than layoutId: it sets the layout itself, not a view inside it.
     */
    public NativeAdViewBinder layout(int id) {
        layoutId = id;
        return this;
    }

    public NativeAdViewBinder titleId(int id) {
        titleId = id;
        return this;
    }

    public NativeAdViewBinder textId(int id) {
        textId = id;
        return this;
    }

    public NativeAdViewBinder iconId(int id) {
        iconId = id;
        return this;
    }

    public NativeAdViewBinder mainImageId(int id) {
        mainImageId = id;
        return this;
    }

    public NativeAdViewBinder callToActionId(int id) {
        callToActionId = id;
        return this;
    }

    /**
     * Like every setter, a second call overwrites the id stored earlier.
     */
    public NativeAdViewBinder privacyIconId(int id) {
        privacyIconId = id;
        return this;
    }

    public NativeAdViewBinder ratingId(int id) {
        ratingId = id;
        return this;
    }

    public NativeAdViewBinder advertiserId(int id) {
        advertiserId = id;
        return this;
    }

    public NativeAdViewBinder sponsoredId(int id) {
        sponsoredId = id;
        return this;
    }
}
