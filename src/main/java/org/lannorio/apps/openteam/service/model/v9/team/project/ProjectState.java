package org.lannorio.apps.openteam.service.model.v9.team.project;

/**
 * Defines possible project planning states.
 */
public enum ProjectState
{
  /**
   * Project planning has been aborted.
   */
  Aborted(Integer.MAX_VALUE - 1),
  /**
   * The project has been approved for commissioning but it isn't planned by the organization yet.
   */
  Accepted(6),
  /**
   * The project is running.
   */
  Active(5),
  /**
   * The project is determined by partners for participation of the organization in acquisition framework.
   */
  Commissioned(3),
  /**
   * The project is complete.
   */
  Completed(7),
  /**
   * The project participation has been fixed and project has started, but some details are not yet known.
   */
  InPlanning(4),
  /**
   * Initial state before the planning starts.
   */
  InPreparation(1),
  /**
   * Before the planning starts, this project has been newly approved for commissioning by partner.
   */
  NewPlanned(Integer.MAX_VALUE),
  /**
   * The project is offered for commissioning by customer but planned partners (or partner) didn't reply yet.
   */
  Offered(2),
  /**
   * The project has been rejected for commissioning by the organization.
   */
  Rejected(Integer.MAX_VALUE - 2);

  /**
   * Lifecycle states run from 1 to 7. Rejected, Aborted and NewPlanned sit just below
   * Integer.MAX_VALUE so that they sort after all the others, in that order. Declaration order is
   * alphabetical, so ordinal() is not chronological.
   */
  private int chronologicalOrder;

  private ProjectState( int chronologicalOrder )
  {
    this.chronologicalOrder = chronologicalOrder;
  }

  /**
   * Returns this values chronological order.
   *
   * @return chronological order.
   */
  public int getChronologicalOrder()
  {
    return chronologicalOrder;
  }
}
