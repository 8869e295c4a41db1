package com.briteto.vpn.models;

/**
 * One page of the purchase screen's pager: image, title and content resource ids.
 */
public class IntroHolder {
    /**
     * Public and mutable; 0 is never a valid resource id.
     */
    public int resId;
    public int title;
    public int content;

    public IntroHolder(int resId, int title, int content) {
        this.resId = resId;
        this.title = title;
        this.content = content;
    }
}
