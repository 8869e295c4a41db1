/*
 * One-method interface for passing a no-argument, no-result action to other code.
 */
package com.briteto.vpn.new_ads;

public interface Callback {
    void callback();
}
