package org.lannorio.filesystem;

/**
 * The enumeration class defines all tested file system of the library.
 *
 */
public enum FileSystemType
{

    /**
     * The file system for the open source operating systems linux.
     */
    ext3,

    /**
     * The file system for the open source operating systems linux.
     */
    ext4,

    /**
     * The file system developed by Microsoft as a replacement for the FAT file system.
     */
    NTFS;


}
