/*
 * Holds the settings shared by every evaluator configuration: a coverage percentage and a number
 * of working hours per day. Each setting declares its bounds, its default as text and its external
 * name in annotations. Copying goes through clone, which builds a new instance of the runtime
 * class with its no-argument constructor and then calls completeClone. Each subclass override
 * calls super first and then copies its own fields, so one clone call copies the whole hierarchy.
 * Subclasses must keep a no-argument constructor and must chain to super in completeClone, or the
 * fields above them are not copied.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators;

import java.lang.reflect.InvocationTargetException;

import org.lannorio.service.core.logic.task.ITaskSettings;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;
import org.lannorio.system.type.description.attribute.value.UnitSymbol;

@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class EvaluatorConfiguration
    implements ITaskSettings
{
    private static final long serialVersionUID = 1L;
    
    
    /**
     * Final, so subclasses cannot replace the reflective path and can only extend completeClone.
     * It does not call Object.clone. Any reflective failure, such as a subclass without a usable
     * no-argument constructor or a constructor that throws, is rethrown wrapped in FatalException
     * rather than as CloneNotSupportedException.
     */
    @Override
    @SuppressWarningsReason(reasons = {
        Reason.Checkstyle_CloneableEntity,
        Reason.Checkstyle_CloneableEntity })
    public final Object clone()
        throws CloneNotSupportedException
    {
        Object result;
        
        // Instantiate the runtime class; subclasses copy their own fields in completeClone
        try {
            result = this.getClass().getDeclaredConstructor().newInstance();
        } catch ( IllegalAccessException
                | IllegalArgumentException
                | InstantiationException
                | InvocationTargetException
                | NoSuchMethodException
                | SecurityException exception ) {
            throw new FatalException( exception );
        }
        // Runs after construction so every completeClone override receives the new object. Their
        // casts hold because result has exactly the runtime class of this.
        this.completeClone( result );
        
        return result;
    }
    
    /**
     * Copies this level's two bytes onto clone, which must be an EvaluatorConfiguration or a
     * subclass, otherwise the cast throws ClassCastException. Overrides add their own fields after
     * calling this.
     */
    protected void completeClone(
            Object clone
        )
        throws CloneNotSupportedException
    {
        ((EvaluatorConfiguration)clone).coverageWithinOneTemporalResolutionUnit = coverageWithinOneTemporalResolutionUnit;
        ((EvaluatorConfiguration)clone).hoursPerWorkingDay = hoursPerWorkingDay;
    }
    
    
    /**
     * Holds the field name verbatim; keep the two in step if the field is renamed.
     */
    public final static String PROPERTY_COVERAGE_WITHIN_ONE_TEMPORAL_RESOLUTION_UNIT = "coverageWithinOneTemporalResolutionUnit";
    /**
     * The bounds 0 to 100 fit in a byte, whose maximum is 127.
     * setCoverageWithinOneTemporalResolutionUnit stores any byte, negatives included, so the range
     * is stated only here.
     */
    @ByteValidator(
            minValue = 0,
            maxValue = 100,
            unitSymbol = UnitSymbol.Percent
        )
    @Value(
            alternateName = "coverage-within-one-temporal-resolution-unit",
            nullable = false,
            editable = true,
            defaultValue = "50"
        )
    private byte coverageWithinOneTemporalResolutionUnit;
    
    public final static String PROPERTY_HOURS_PER_WORKING_DAY = "hoursPerWorkingDay";
    /**
     * minValue 1 excludes zero, but setHoursPerWorkingDay stores 0, or for example 25, without
     * complaint.
     */
    @ByteValidator(
            minValue = 1,
            maxValue = 24,
            unitSymbol = UnitSymbol.h
        )
    @Value(
            alternateName = "hours-per-working-day",
            nullable = false,
            editable = true,
            defaultValue = "8"
        )
    private byte hoursPerWorkingDay;
    
    
    public final byte getCoverageWithinOneTemporalResolutionUnit()
    {
        return this.coverageWithinOneTemporalResolutionUnit;
    }

    public final byte getHoursPerWorkingDay()
    {
        return this.hoursPerWorkingDay;
    }

    public final void setCoverageWithinOneTemporalResolutionUnit(
            byte value
        )
    {
        this.coverageWithinOneTemporalResolutionUnit = value;
    }

    public final void setHoursPerWorkingDay(
            byte value
        )
    {
        this.hoursPerWorkingDay = value;
    }

}
