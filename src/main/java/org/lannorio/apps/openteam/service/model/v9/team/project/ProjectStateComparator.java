/*
 * Orders ProjectState values for sorting in one of two ways: by chronological order, or by their
 * name() text under the context's lexical collator. A SortMode fixed at construction chooses
 * which. The flavor argument of compare is never read, so one instance sorts the same way on every
 * call.
 */
package org.lannorio.apps.openteam.service.model.v9.team.project;

import org.lannorio.app.context.IContext;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparator;
import org.lannorio.models.jira.comparators.SortMode;
import org.lannorio.string.SerializableCollator;
import org.lannorio.value.Assertions;

/**
 * Project state comparator class.
 * 
 */
public final class ProjectStateComparator extends AbstractComparator<ProjectState>
{
  private static final long serialVersionUID = 1L;

  /**
   * The one-argument constructor uses this mode.
   */
  public static final SortMode DEFAULT_SORT_MODE = SortMode.Priority;

  private IContext context;

  private SortMode sortMode;

  /**
   * Default constructor for serialization
   * 
   */
  public ProjectStateComparator()
  {
  }

  /**
   * Constructor
   * 
   * @param context
   * @throws IllegalArgumentException
   */
  public ProjectStateComparator(IContext context) throws IllegalArgumentException
  {
    this(context, DEFAULT_SORT_MODE);
  }

  /**
   * Constructor
   * 
   * @param context
   * @param sortMode
   * @throws IllegalArgumentException
   */
  public ProjectStateComparator(IContext context, SortMode sortMode) throws IllegalArgumentException
  {
    // Both arguments are checked before they are stored, so a comparator built through these
    // constructors has a context and a mode for compare.
    Assertions.assertNotNull("context", context);
    Assertions.assertNotNull("sortMode", sortMode);

    this.context = context;
    this.sortMode = sortMode;
  }

  /**
   * Method comparing two {@link ProjectState}
   * 
   * @param value1
   * @param value2
   * @param flavor
   *          (no use)
   * @return the comparison result
   */
  @Override
  public int compare(ProjectState value1, ProjectState value2, String flavor)
  {
    int result;
    switch (sortMode)
    {
      case Priority:
        // Integer.compare gives the sign without subtracting, which rules out overflow. For
        // example, orders 2 and 5 give a negative result, so the first state sorts ahead.
        result = Integer.compare(value1.getChronologicalOrder(), value2.getChronologicalOrder());
        break;
      default:
        // Every mode other than Priority lands here, and the collator is fetched from the context
        // on each call.
        SerializableCollator collator = context.getI18NContext().getCollator(CollatorType.Lexical);
        result = collator.compare(value1.name(), value2.name());
        break;
    }
    return result;
  }
}
