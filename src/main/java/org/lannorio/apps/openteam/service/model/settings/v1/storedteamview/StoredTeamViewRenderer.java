package org.lannorio.apps.openteam.service.model.settings.v1.storedteamview;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * This class renders stored team views.
 */
@Deprecated
public final class StoredTeamViewRenderer extends ModelObjectRenderer<StoredTeamView>
{
  private static final long serialVersionUID = 1L;

  /**
   * @see org.lannorio.ui.model.modelobject.ModelObjectRenderer#toText(java.lang.Object)
   */
  @Override
  public String toText(Object value)
  {
    String result;
    if (value == null)
    {
      // A null value is rendered by the base renderer.
      result = super.toText(value);
    }
    else
    {
      // Any non-null value must be a StoredTeamView; other types fail with ClassCastException.
      StoredTeamView decodedValue = (StoredTeamView) value;
      StringBuffer str = new StringBuffer();
      // A summary that is missing or has no content renders as "?", so a non-null value never
      // yields empty text.
      if (StringUtilities.hasContent(decodedValue.getSummary()))
      {
        str.append(decodedValue.getSummary());
      }
      else
      {
        str.append('?');
      }
      result = str.toString();
    }
    return result;
  }

  /**
   * Creates a {@link StoredTeamViewRenderer} instance.
   */
  public StoredTeamViewRenderer()
  {
    super();
  }

  /**
   * Creates a {@link StoredTeamViewRenderer} instance.
   *
   * @param context
   *          The context to use; must not be null.
   * @throws IllegalArgumentException
   *           If the given parameters aren't valid.
   */
  public StoredTeamViewRenderer(IUIContext context) throws IllegalArgumentException
  {
    super(context, StoredTeamView.class, false);
  }
}
