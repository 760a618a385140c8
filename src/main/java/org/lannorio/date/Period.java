package org.lannorio.date;

import java.lang.reflect.InvocationTargetException;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.ICloneable;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;

/**
 * A generic time range between two points of times.
 * If values are sorted start will be lesser or equal to end.
 *
 * @param <D> the generic type
 */
public class Period<D extends Comparable<?>> implements ICloneable, IPeriod<D>
{
    // Constants
    /**
     * A specification compatible version identifier for UID.
     */
    private static final long serialVersionUID = 1L;

    // Attributes
    /**
     * The end.
     */
    protected D end;

    /**
     * The start.
     */
    protected D start;

    // Constructors
    /**
     * Constructor.
     * Only for internal use and derived classes.
     */
    protected Period()
    {
        super();
    }

    /**
     * Constructor.
     *
     * @param date
     *        The single date
     *
     * @throws IllegalArgumentException
     *         If an argument is invalid
     */
    public Period(D date) throws IllegalArgumentException
    {
        // Start and end are the same object, so the period has zero length.
        this(date, date);
    }

    /**
     * Constructor.
     *
     * @param date1
     *        The first date
     * @param date2
     *        The second date
     *
     * @throws IllegalArgumentException
     *         If an argument is invalid
     */
    public Period(D date1, D date2) throws IllegalArgumentException
    {
        super();
        // Nulls are rejected before the comparison, so a period never has a null bound.
        Assertions.assertNotNull("date1", date1);
        Assertions.assertNotNull("date2", date2);
        // Orders the bounds so start never exceeds end: Period(5, 3) and Period(3, 5) both give
        // start 3 and end 5. Equal dates take the else branch, which gives the same result.
        if (ValueUtilities.compare(date1, date2) < 0)
        {
            end = date2;
            start = date1;
        }
        else
        {
            end = date1;
            start = date2;
        }
    }

    // Methods
    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarningsReason
    (
        reasons =
        {
            Reason.Checkstyle_CloneableEntity,
            Reason.Checkstyle_CloneableEntity
        }
    )
    public final Object clone() throws CloneNotSupportedException
    {
        Object clone;
        try
        {
            // Every subclass needs a parameterless constructor reachable here. Without one, clone
            // fails with a FatalException, not a CloneNotSupportedException.
            clone = getClass().getDeclaredConstructor().newInstance();
        }
        catch (IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException
            | NoSuchMethodException | SecurityException exception)
        {
            // The concrete class is expected to provide an accessible parameterless constructor
            throw new FatalException(exception);
        }
        // clone is final; subclasses copy their own fields by overriding completeClone and calling
        // the super version.
        completeClone(clone);
        return clone;
    }

    /**
     * Completes the cloning process.
     *
     * @param clone
     *        The object to clone to
     *
     * @throws CloneNotSupportedException
     *         Clone not supported
     */
    protected void completeClone(Object clone) throws CloneNotSupportedException
    {
        ((Period)clone).end = end;
        ((Period)clone).start = start;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        return DateUtilities.encode(this);
    }

    /**
     * Returns the end.
     *
     * @return The end
     */
    @Override
    public final D getEnd()
    {
        return end;
    }

    /**
     * Returns the start.
     *
     * @return The start
     */
    @Override
    public final D getStart()
    {
        return start;
    }

}
