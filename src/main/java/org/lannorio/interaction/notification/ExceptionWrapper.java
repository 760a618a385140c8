package org.lannorio.interaction.notification;

import java.util.Collection;
import java.util.Date;
import java.util.UUID;

import org.lannorio.csl.CslAttribute;
import org.lannorio.date.DateUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.location.ILocation;
import org.lannorio.value.Assertions;

/**
 * Wraps an {@link Exception} as an {@link IException}.
 * 
 *
 */
public final class ExceptionWrapper implements IException {
    /**
     * UID for the serialization.
     * 
     */
    private static final long serialVersionUID = 1L;
    /**
     * Date of the creation of the {@link ExceptionWrapper}.
     */
    private Date date;
    /**
     * Wrapped {@link Exception} instance.
     */
    private Throwable exception;
    /**
     * {@link ILocation} of further information about the {@link Exception}.
     */
    private ILocation furtherInformation;
    /**
     * Key of the {@link ExceptionWrapper}.
     */
    private UUID key;
    /**
     * Creates a new exception wrapper.
     * 
     * @param furtherInformation further information location; can be <code>null</code>
     * @param exception          the wrapped exception to wrap; cannot be <code>null</code>
     * @throws IllegalArgumentException if <code>exception == null</code>
     */
    public ExceptionWrapper(final ILocation furtherInformation, final Throwable exception) {
        Assertions.assertNotNull("exception", exception);
        // Date and key are fixed here. The key is random per wrapper, so wrapping the same
        // exception twice gives two different keys.
        this.date = new Date();
        this.exception = exception;
        this.furtherInformation = furtherInformation;
        this.key = UUID.randomUUID();
    }

    @Override
    @SuppressWarningsReason(
        reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
    public Object clone() {
        // The same instance is returned. No shown code reassigns a field after construction, and
        // getDate hands out a copy.
        return this;
    }

    @Override
    public boolean hasAttributes() {
        return false;
    }

    @Override
    public boolean hasFurtherInformation() {
        if (this.furtherInformation != null) {
            return true;
        }
        return false;
    }

    @Override
    public boolean hasKey() {
        return true;
    }

    @Override
    public boolean isSecurityNotification() {
        return false;
    }

    @Override
    public CslAttribute getAttribute(final String key) throws IllegalArgumentException {
        Assertions.assertHasContent("key", key);
        // The key is still validated although no attributes exist: a blank key fails, and any
        // other key yields null.
        return null;
    }

    @Override
    public Collection<CslAttribute> getAttributes() {
        // This returns null rather than an empty collection.
        return null;
    }

    @Override
    public String getCode() {
        // The code is the simple class name, so exception classes with the same simple name in
        // different packages share a code.
        return this.exception.getClass().getSimpleName();
    }

    @Override
    public Date getDate() {
        // A copy is returned so callers cannot change the stored creation date.
        return DateUtilities.createClone(this.date);
    }

    @Override
    public Throwable getException() {
        return this.exception;
    }

    @Override
    public ILocation getFurtherInformation() {
        return this.furtherInformation;
    }

    @Override
    public UUID getKey() {
        return this.key;
    }

    @Override
    public String getText() {
        // A null message is concatenated as text. For example, an IOException without a message
        // gives "IOException: null".
        return this.exception.getClass().getSimpleName() + ": " + this.exception.getMessage();
    }
}
