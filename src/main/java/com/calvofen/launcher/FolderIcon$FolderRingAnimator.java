package com.calvofen.launcher;

/**
 * Size of a folder icon's preview and its inner padding, which the folder preview styles lay their
 * items out in (folder/FolderPreviewStyleProvider*). FolderIcon sets them from the device profile.
 */
public final class FolderIcon$FolderRingAnimator {
    public static int sPreviewSize = -1;
    public static int sPreviewPadding = -1;
}
