/*
 * Holds the title and summary that RadioChoiceAdapter draws as one radio row.
 */
package me.om.app.fragment;

final class ChoiceItem {
    public String summary;
    public String title;
    final SettingsFragment fragment;

    ChoiceItem(SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
