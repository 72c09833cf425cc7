/*
 * Plain ViewHolder subclass shared by all list rows, so adapters can be typed on it.
 */
package net.zenvevia;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the app's list row holders.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
