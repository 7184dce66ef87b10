/*
 * Empty subclass that inherits all behaviour from AppActionHelper unchanged.
 */
package me.om.app.fragment;

public final class TopicSummaryFragment extends AppActionHelper {
}
