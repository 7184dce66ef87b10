/*
 * Declares a final subclass of AppActionHelper that adds nothing of its own.
 */
package me.om.app.fragment;

public final class PlaceholderFragment extends AppActionHelper {

}
