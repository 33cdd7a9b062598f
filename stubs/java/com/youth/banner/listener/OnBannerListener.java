// Stands in for Banner 1.4's listener (com.youth.banner); not that library.
package com.youth.banner.listener;

/** A tap on the banner page at position (0-based, in the order of the images). */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
