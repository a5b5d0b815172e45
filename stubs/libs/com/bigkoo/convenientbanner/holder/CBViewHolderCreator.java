// Stand-in for ConvenientBanner 2.x holder.CBViewHolderCreator, written from this app's calls.
package com.bigkoo.convenientbanner.holder;

/**
 * Makes a new Holder for each page view.
 */
public interface CBViewHolderCreator<H extends Holder<?>> {
    H createHolder();
}
