package org.lannorio.apps.openteam.service.model.v10.team.project;

import org.lannorio.app.context.IContext;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparator;
import org.lannorio.models.jira.comparators.SortMode;
import org.lannorio.string.SerializableCollator;
import org.lannorio.value.Assertions;

/**
 * Implements comparator for instances of type ProjectState.
 * <p>
 * It uses {@link #DEFAULT_SORT_MODE} sort mode by default, which orders states chronologically;
 * any other sort mode orders them by name.
 */
public final class ProjectStateComparator
  extends AbstractComparator<ProjectState>
{
  private static final long serialVersionUID = 1L;
  /**
   * Defines default sort mode for this.
   */
  public static final SortMode DEFAULT_SORT_MODE = SortMode.Priority;
  private IContext context;
  private SortMode sortMode;

  public ProjectStateComparator()
  {
  }

  /**
   * Creates instance with {@link #DEFAULT_SORT_MODE} sort mode.
   *
   * @param context context
   *
   * @throws IllegalArgumentException if at least one argument is invalid
   */
  public ProjectStateComparator( IContext context )
    throws IllegalArgumentException
  {
    this(context,DEFAULT_SORT_MODE);
  }

  /**
   * Creates instance with given settings.
   *
   * @param context context
   * @param sortMode sort mode
   *
   * @throws IllegalArgumentException if at least one argument is invalid
   */
  public ProjectStateComparator( IContext context, SortMode sortMode )
    throws IllegalArgumentException
  {
    Assertions.assertNotNull("context",context);
    Assertions.assertNotNull("sortMode",sortMode);

    this.context = context;
    this.sortMode = sortMode;
  }

  @Override
  public int compare( ProjectState value1, ProjectState value2, String flavor )
  {
    int result;
    // The flavor is ignored; only the sort mode decides the order.
    switch (sortMode)
    {
      case Priority:
        // Integer.compare is used because subtracting orders near Integer.MAX_VALUE would
        // overflow. For example, InPreparation(1) minus Aborted(MAX-1) wraps to a positive value.
        result = Integer.compare(value1.getChronologicalOrder(),value2.getChronologicalOrder());
        break;
      default:
        // Every other mode compares constant names with the lexical collator, not display labels.
        // Neither value may be null, because both branches dereference them.
        SerializableCollator collator = context.getI18NContext().getCollator(CollatorType.Lexical);
        result = collator.compare(value1.name(),value2.name());
    }
    return result;
  }
}
