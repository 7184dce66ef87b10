/*
 * Empty interface; AdViewLayout only stores an instance of it.
 */
package com.beldavia.ads.aggregationads.core;

public interface AdWhirlInterface {

}
