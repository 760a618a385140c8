package org.lannorio.ui.device;

import java.awt.Insets;

import org.lannorio.structure.StructureUtilities;

/**
 * Utility-{@link Class} for {@link IDevice}.
 */
public final class DeviceUtilities {

    /**
     * Not accessible constructor!
     */
    private DeviceUtilities() {
        // The constructor is private, so this class is never instantiated and only offers static
        // helpers.
        super();
    }

    /**
     * Verifies that the {@link Insets} of the {@link IDevice} fit into the device size.
     *
     * @param device
     *        {@link IDevice} to check
     * @return <code>true</code> if the {@link IDevice#getInsets() insets} are valid<br>
     *         <code>false</code> else
     * @throws IllegalArgumentException
     *         If {@code device} is <code>null</code>.
     */
    public static boolean areInsetsValid(final IDevice device) {
        if (device == null) {
            // Null is rejected with an IllegalArgumentException that wraps a NullPointerException.
            throw new IllegalArgumentException("device", new NullPointerException());
        }// if

        final Insets tempInsets = device.getInsets();

        /*
         * Check for "no insets"
         */
        if (StructureUtilities.isEmpty(tempInsets)) {
            // Empty insets are accepted without comparing them against the device size.
            return true;
        }// if

        // The sums are widened to long because an inset may reach MAX_INSET (2147483647). For
        // example, 2147483647 + 1 would wrap to a negative int. The comparison is strict, so
        // insets that exactly fill the width or height are invalid.
        if ((long) tempInsets.left + tempInsets.right < device.getWidth()
            && (long) tempInsets.top + tempInsets.bottom < device.getHeight()) {
            /*
             * The insets leave visible space in both directions. -->Valid
             */
            return true;
        }// if

        return false;
    }
}
