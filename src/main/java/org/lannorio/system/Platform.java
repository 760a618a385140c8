package org.lannorio.system;

/**
 * Windows targets only, split into 64-bit and 32-bit.
 */
public enum Platform {

    /** Windows 64-bit */
    Win_x64,
    /** Windows 32-bit */
    Win_x86;
}
