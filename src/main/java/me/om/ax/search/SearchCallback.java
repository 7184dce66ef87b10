/*
 * Callback interface that delivers one search result packed in a Bundle.
 */
package me.om.ax.search;

import android.os.Bundle;

public interface SearchCallback {
    void onResult(Bundle bundle);
}
