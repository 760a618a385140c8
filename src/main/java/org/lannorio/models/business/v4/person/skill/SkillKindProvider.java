/*
 * Supplies the selectable skill kinds by reading them from the current team of the running app.
 */
package org.lannorio.models.business.v4.person.skill;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.apps.openteam.service.model.v9.team.Team;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.source.AbstractEntitiesProvider;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;

public final class SkillKindProvider
  extends AbstractEntitiesProvider<ISkillKind>
{
  public SkillKindProvider(IContext context)
    throws IllegalArgumentException
  {
    super(context,ISkillKind.class);
  }
  
  @Override
  public IIndexedList<IKey,ISkillKind> findAll(FetchType fetchType)
    throws IOException
  {
    // fetchType must not be null but has no other effect on the result.
    Assertions.assertNotNull(
      "fetchType",
      fetchType);
    
    Team team = ((OpenTeam)context.getApp()).getTeam();
    // When no team is loaded, this returns null rather than an empty list.
    if (team == null)
    {
      return null;
    }
    return team.getSkillKinds();
  }
  
}
