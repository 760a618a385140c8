/*
 * Schedules one calendar day: the single date field is both start and end, and selectPeriods
 * returns that day as a one-day period when it lies in the requested range, and no period
 * otherwise.
 */
package org.lannorio.models.calendar.v2.scheduler;

import java.time.LocalDate;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.DateDefaults;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.Period;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;

@Deprecated
@SuppressWarningsReason(
  reasons = {
      Reason.Checkstyle_MagicNumberInValidationAnnotation
  }
)
public final class SingleDateCalendarScheduler
    extends AbstractUuidIdentifiedEntity
    implements ICalendarScheduler {

  private static final long serialVersionUID = 1L;

  public static final String PROPERTY_DATE = "date";

  @Value(editable = true, nullable = false)
  private LocalDate date;

  @Override
  protected void completeClone(Object clone)
      throws CloneNotSupportedException {
    // The superclass copies its own state first; the date reference can be shared because
    // LocalDate is immutable.
    super.completeClone(clone);
    ((SingleDateCalendarScheduler) clone).date = date;
  }

  @Override
  public List<IPeriod<LocalDate>> selectPeriods(IContext context, LocalDate start, LocalDate end) {
    List<IPeriod<LocalDate>> result;
    // Null bounds are widened to the DateDefaults minimum and maximum, so e.g. date 2024-03-10
    // with start null and end 2024-03-31 is tested against MIN_LOCAL_DATE to 2024-03-31 and yields
    // one period.
    if (DateUtilities.areLocalDatePeriodsIntersecting(date, date,
        start == null ? DateDefaults.MIN_LOCAL_DATE : start, end == null ? DateDefaults.MAX_LOCAL_DATE : end)) {
      result = CollectionUtilities.toList(new Period(date, date));
    } else {
      result = null;
    }
    return CollectionUtilities.toUnmodifiableList(CollectionUtilities.toSafeList(result));
  }

  public LocalDate getDate() {
    return date;
  }

  @Override
  public LocalDate getEnd() {
    return date;
  }

  @Override
  public LocalDate getStart() {
    return date;
  }

  public void setDate(LocalDate value) {
    date = value;
  }

}
