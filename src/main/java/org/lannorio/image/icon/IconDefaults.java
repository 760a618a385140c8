package org.lannorio.image.icon;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Default values regarding icons.
 */
public final class IconDefaults {

    /** not to be instantiated. */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private IconDefaults() {
    }

    /**
     * Separates the size postfix from the rest of an icon name.
     */
    public static final char ICON_NAME_SIZE_POSTFIX_SEPARATOR = ' ';

}
