package org.lannorio.models.business.v4.product;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.models.business.v4.planning.plan.IPlan;
import org.lannorio.models.calendar.v2.event.ICalendarEvent;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.value.key.IKey;

/**
 * A subproduct or mainproduct subrelease (incremental or other release occurring in evolutionary software maintenance)
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
@Deprecated
public final class Release extends Subrelease implements IPlan {

  /** {@value} (version {@value} of this class) */
  private static final long serialVersionUID = 1L;

  /**
   * A specific list of events registered for this subplan
   */
  @Relation(editable = true,
            referenceType = ICalendarEvent.class,
            relationType = RelationType.OneToMany)
  private IIndexedList<IKey, ICalendarEvent> planEvents;

  /**
   * planEvents is passed through CollectionUtilities.createClone instead of being assigned
   * directly as in the other clone methods here.
   */
  @Override
  protected void completeClone(final Object pClone) throws CloneNotSupportedException {

    // Subrelease, and the classes above it, copy their fields first, including planningState and
    // releaseNumber.
    super.completeClone(pClone);

    ((Release) pClone).planEvents = CollectionUtilities.createClone(this.planEvents);

  }

  /**
   * A specific list of events registered for this subplan<br>
   * Each event designates a point in time.
   * <p>
   * The concept name of these events is currently unspecified.
   * <p>This method implements (inc. <b>must</b> override) its corresponding method from {@code IPlan} interface in
   * order to be a {@code IPlan} implementor.</p>
   */
  @Override
  public IIndexedList<IKey, ICalendarEvent> getPlanEvents() {

    // Returns the stored list itself, so changes through it alter this release's events. The value
    // may be null.
    return this.planEvents;

  }

  /**
   * A specific list of events registered for this subplan<br>
   * Each event designates a point in time.
   * <p>
   * The concept name of these events is currently unspecified.
   * <p>This method implements (inc. <b>must</b> override) its corresponding method from {@code IPlan} interface in
   * order to be a {@code IPlan} implementor.</p>
   * 
   * @param pPlanEvents the new planEvents (or null)
   */
  @Override
  public void setPlanEvents(final IIndexedList<IKey, ICalendarEvent> pPlanEvents) {

    // Keeps the given list rather than a copy; null is stored as given.
    this.planEvents = pPlanEvents;

  }

}
