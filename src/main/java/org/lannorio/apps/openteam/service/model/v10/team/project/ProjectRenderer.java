/*
 * Renders Project values in UI lists. The text is the abbreviation plus the name, and the
 * description is the remaining plan effort in whole hours. The planning state drives the text
 * color, the font style and an extra overlay icon. initOverlays stores one overlay per
 * ProjectState under a key from createOverlayKey, and getOverlays looks up the same key, so both
 * depend on that method. The main icon comes from the ProjectCategory enum renderer when a
 * category is set.
 */
package org.lannorio.apps.openteam.service.model.v10.team.project;

import java.awt.Color;
import java.awt.Font;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

import org.lannorio.apps.openteam.service.core.OpenTeamDefaults;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.color.ColorUtilities;
import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;
import org.lannorio.models.business.v5.planning.PlanningUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;
import org.lannorio.ui.renderer.renderers.EnumRenderer;

/**
 * Renderer for instances of type Project.
 */
public final class ProjectRenderer
  extends ModelObjectRenderer<Project>
{
  private static final long serialVersionUID = 1L;

  public ProjectRenderer()
  {
  }

  public ProjectRenderer( IUIContext context )
    throws IllegalArgumentException
  {
    super(context,Project.class,false);
  }

  @Override
  protected Color adjustDescriptionColor( Object value, Color defaultColor )
  {
    // Descriptions are always a lighter shade of the default color, whatever the value.
    return ColorUtilities.lightColor(defaultColor,127);
  }

  @Override
  protected Color adjustTextColor( Object value, Color defaultColor )
  {
    // Aborted, Accepted, Completed, NewPlanned and Rejected are lightened, while Active keeps the
    // default. Commissioned, InPlanning, InPreparation and Offered use the theme acceptance color.
    // A null value or null state keeps the default.
    Color result;
    ProjectState projectState = (value == null ? null : ((Project)value).getPlanningState());

    if (projectState == null)
      result = defaultColor;
    else
      switch (projectState)
      {
        case Aborted:
          result = ColorUtilities.lightColor(defaultColor,191);
          break;
        case Accepted:
          result = ColorUtilities.lightColor(defaultColor,191);
          break;
        case Active:
          result = defaultColor;
          break;
        case Commissioned:
          result = OpenTeamDefaults.THEME_COLOR_ACCEPTANCE;
          break;
        case Completed:
          result = ColorUtilities.lightColor(defaultColor,191);
          break;
        case InPlanning:
          result = OpenTeamDefaults.THEME_COLOR_ACCEPTANCE;
          break;
        case InPreparation:
          result = OpenTeamDefaults.THEME_COLOR_ACCEPTANCE;
          break;
        case NewPlanned:
          result = ColorUtilities.lightColor(defaultColor,191);
          break;
        case Offered:
          result = OpenTeamDefaults.THEME_COLOR_ACCEPTANCE;
          break;
        case Rejected:
          result = ColorUtilities.lightColor(defaultColor,191);
          break;
        default:
          result = defaultColor;
      }
    return result;
  }

  @Override
  protected Font adjustTextFont( Object value, Font defaultFont )
  {
    Font result;
    ProjectState projectState = (value == null ? null : ((Project)value).getPlanningState());

    if (projectState == null)
      result = defaultFont;
    else
      switch (projectState)
      {
        // Aborted, NewPlanned and Rejected render italic, and the other listed states get an
        // explicit plain font of the same name and size, so a bold default loses its boldness.
        case Aborted:
        case NewPlanned:
        case Rejected:
          result = new Font(defaultFont.getName(),Font.ITALIC,defaultFont.getSize());
          break;
        case Accepted:
        case Active:
        case Commissioned:
        case Completed:
        case InPlanning:
        case InPreparation:
        case Offered:
          result = new Font(defaultFont.getName(),Font.PLAIN,defaultFont.getSize());
          break;
        default:
          result = defaultFont;
      }
    return result;
  }

  @Override
  protected ImageIcon createIcon( Object value, IconSize size )
    throws MissingResourceException
  {
    Project decodedValue = (Project)value;
    ImageIcon result;

    // The cast above is unchecked, so a non-Project value fails there. A Project with a category
    // gets the ProjectCategory enum renderer's icon at the requested size.
    if ((value != null) && (decodedValue.getCategory() != null))
    {
      @SuppressWarnings("unchecked")
      EnumRenderer<ProjectCategory> renderer = (EnumRenderer<ProjectCategory>)context.getUIContext().getRenderer(ProjectCategory.class);
      result = renderer.getIcon(decodedValue.getCategory(),size);
    }
    else
      result = super.createIcon(value,size);
    return result;
  }

  private String createOverlayKey( ProjectState projectState )
  {
    // For example, state Active yields the key "Project.overlay_Active"; initOverlays stores icons
    // and getOverlays reads them under this exact format.
    return Project.class.getSimpleName()+".overlay_"+projectState.name();
  }

  @Override
  protected void initOverlays( Map<String,ImageIcon> data, IconSize iconSize )
  {
    super.initOverlays(data,iconSize);
    // A state without an overlay resource is only logged at debug level and left out of the map,
    // so getOverlays adds nothing for it.
    for (ProjectState projectState : ProjectState.values())
      try
      {
        String overlayKeys = createOverlayKey(projectState);
        ImageIcon overlay = context.getResourcesContext().loadIcon(Project.class,overlayKeys,iconSize);
        data.put(overlayKeys,overlay);
      }
      catch (MissingResourceException exception)
      {
        context.getNotificationHandler().debug(this,exception);
      }
  }

  @Override
  protected String getIconKey( Object value, IconSize iconSize )
  {
    Project decodedValue = (Project)value;
    String result;

    // For category X the key starts from "Project_X" and is passed with the size to toIconKey,
    // matching the category icon chosen in createIcon.
    if ((value != null) && (decodedValue.getCategory() != null))
      result = toIconKey(Project.class.getSimpleName()+"_"+decodedValue.getCategory().name(),iconSize);
    else
      result = super.getIconKey(decodedValue,iconSize);
    return result;
  }

  @Override
  protected List<ImageIcon> getOverlays( Object value )
  {
    ProjectState projectState = (value == null ? null : ((Project)value).getPlanningState());
    List<ImageIcon> result = super.getOverlays(value);

    if (projectState != null)
    {
      // The overlays map is the one filled by initOverlays; with no entry for the state, the base
      // list is returned as it is.
      ImageIcon overlay = overlays.get(createOverlayKey(projectState));
      if (overlay != null)
        result = CollectionUtilities.addItems(result,overlay);
    }
    return result;
  }

  @Override
  public String toDescription( Object value )
  {
    if (value == null)
      return super.toDescription(value);
    Project decodedValue = (Project)value;
    StringBuilder result = new StringBuilder();
    // The sum is rounded up before the cast to int, so 2.1 becomes "3h", while a total of exactly
    // 0 yields an empty description rather than "0h".
    int remainingEffort = (int)Math.ceil(PlanningUtilities.sumRemainingPlanEfforts(decodedValue));

    if (remainingEffort != 0)
    {
      result.append(remainingEffort);
      result.append("h");
    }
    return result.toString();
  }

  @Override
  public String toText( Object value )
  {
    if (value == null)
      return super.toText(value);
    Project decodedValue = (Project)value;
    StringBuilder result = new StringBuilder();

    // Abbreviation ABC and name Alpha give "ABC - Alpha"; without a usable name a '?' is used,
    // giving "ABC - ?" or just "?".
    if (StringUtilities.hasContent(decodedValue.getAbbreviation()))
    {
      result.append(decodedValue.getAbbreviation());
      result.append(" - ");
    }
    if (StringUtilities.hasContent(decodedValue.getName()))
      result.append(decodedValue.getName());
    else
      result.append('?');
    return result.toString();
  }
}
