/*
 * Wraps a cause in an exception whose message is a fixed text stating that the operation is
 * invalid, keyed by this class for the internationalization support.
 */
package org.lannorio.system;

import org.lannorio.i18n.I18N;
import org.lannorio.interaction.notification.OasisRuntimeException;

@I18N
public final class InvalidOperationException extends OasisRuntimeException {

    private static final long serialVersionUID = 1L;

    public InvalidOperationException(final Throwable cause) {
        super(null, InvalidOperationException.class, "The operation is invalid!", cause);
    }
}
