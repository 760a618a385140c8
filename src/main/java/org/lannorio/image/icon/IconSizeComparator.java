/*
 * Orders icon sizes by edge length, ranking Unlimited above every fixed size by comparing it as
 * Integer.MAX_VALUE instead of its edge length of -1.
 */
package org.lannorio.image.icon;

import org.lannorio.interaction.comparator.AbstractComparator;

public final class IconSizeComparator extends AbstractComparator<IconSize> {

    /** Declared because class implements Serializable interface. */
    private static final long serialVersionUID = 1L;

    /** Instantiates a new object of <code>IconSizeComparator</code>. */
    public IconSizeComparator() {
        super(null);
    }

    @Override
    public int compare(IconSize iValue1, IconSize iValue2, String iFlavor) {
        // Without this substitution Unlimited would sort before ExtraSmall (-1 < 16); a null
        // argument throws NullPointerException.
        final int value1ToUse = (iValue1 == IconSize.Unlimited
                ? Integer.MAX_VALUE
                : iValue1.getEdgeLength());

        final int value2ToUse = (iValue2 == IconSize.Unlimited
                ? Integer.MAX_VALUE
                : iValue2.getEdgeLength());

        // Integer.compare avoids the overflow that subtracting, e.g. 16 - MAX_VALUE, would cause.
        return Integer.compare(value1ToUse, value2ToUse);
    }
}
