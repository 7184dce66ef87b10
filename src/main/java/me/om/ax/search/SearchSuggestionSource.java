/*
 * Empty interface that declares no methods or constants.
 */
package me.om.ax.search;

public interface SearchSuggestionSource {
}
