/*
 * Adds nothing to AppActionHelper; TopicHomeAdapter calls its inherited loadImage through this
 * name.
 */
package me.om.app.fragment;

public final class TopicGroupIconLoader extends AppActionHelper {
}
