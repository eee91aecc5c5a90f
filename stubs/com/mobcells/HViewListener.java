// Stand-in for the MobCells cross-promotion SDK: told when a promotion turn ends.
package com.mobcells;

public interface HViewListener {
    /** 10000: the promotion round is done; 10001: the turn is left to the caller's interstitial. */
    void onFinish(int code);
}
