package com.beldavia.ads.core;

/**
 * A house-ad load request; the view itself carries the slot, type and size.
 */
public class OMAdRequest {
}
