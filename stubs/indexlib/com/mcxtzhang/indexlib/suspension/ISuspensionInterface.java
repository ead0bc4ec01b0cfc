/*
 * Small replacement for SuspensionIndexBar's ISuspensionInterface (not served by Maven Central), written
 * from the app's callers: a list item that can carry a group title (its tag) drawn by SuspensionDecoration.
 */
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {

    /** Whether the item takes part in the group titles. */
    boolean isShowSuspension();

    /** The group title of the item, e.g. its initial letter. */
    String getSuspensionTag();
}
