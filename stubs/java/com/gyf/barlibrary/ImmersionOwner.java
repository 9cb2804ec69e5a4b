// Stand-in for ImmersionBar's ImmersionOwner (com.gyf.barlibrary): the callbacks a fragment
// receives from ImmersionProxy.
package com.gyf.barlibrary;

public interface ImmersionOwner {
    void onLazyBeforeView();

    void onLazyAfterView();

    void onVisible();

    void onInvisible();

    void initImmersionBar();

    boolean immersionBarEnabled();
}
