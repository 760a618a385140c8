/*
 * Holds the team Id that the team-selection view reads to build its lookup key, and clones itself
 * by reflectively creating a fresh instance of its runtime class and copying the Id into it.
 */
package org.lannorio.apps.openteam.service.logic.view.selectteam;

import java.lang.reflect.InvocationTargetException;

import org.lannorio.service.core.logic.view.IQueryParameters;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.value.Value;

@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class SelectTeam_QueryParameters implements IQueryParameters
{
  private static final long serialVersionUID = 1;

  public static final String PROPERTY_TEAM_ID = "teamId";

  @Value
  private String teamId;

  /**
   * clone() calls this constructor by reflection, so removing it makes every clone fail.
   */
  public SelectTeam_QueryParameters()
  {
    super();
  }

  /**
   * Creates a {@link SelectTeam_QueryParameters} instance.
   *
   * @param teamId
   *          The Id of the selected Team.
   */
  public SelectTeam_QueryParameters(String teamId)
  {
    super();
    this.teamId = teamId;
  }

  @Override
  @SuppressWarningsReason(reasons =
  { Reason.Checkstyle_CloneableEntity, Reason.Checkstyle_CloneableEntity })
  public final Object clone() throws CloneNotSupportedException
  {
    Object result;
    try
    {
      // Using getClass() means a subclass is cloned as its own type; it needs an accessible
      // no-argument constructor, or the reflective failure surfaces as a FatalException.
      result = this.getClass().getDeclaredConstructor().newInstance();
    }
    catch (IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException | NoSuchMethodException
        | SecurityException exception)
    {
      throw new FatalException(exception);
    }
    // Because clone() is final, completeClone is the only hook through which a subclass can copy
    // fields of its own.
    completeClone(result);
    return result;
  }

  protected void completeClone(Object clone) throws CloneNotSupportedException
  {
    SelectTeam_QueryParameters castClone = (SelectTeam_QueryParameters) clone;
    // The Id string is shared rather than copied; strings are immutable, so the original and the
    // clone still change independently through setTeamId.
    castClone.teamId = teamId;
  }

  /**
   * @return the Id of the selected Team.
   */
  public final String getTeamId()
  {
    return teamId;
  }

  /**
   * Sets the {@link #getTeamId() Id}.
   *
   * @param value
   *          The value to set.
   */
  public final void setTeamId(String value)
  {
    teamId = value;
  }
}
