/*
 * Turns ProjectTemplate values into display text and icons. The text is the template name, or a
 * question mark when the name has no content. When the template has a category, its icon is the
 * one the ProjectCategory renderer shows for that category. Otherwise the inherited behaviour
 * supplies the icon.
 */
package org.lannorio.apps.openteam.service.model.v9.team.project;

import javax.swing.ImageIcon;

import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;
import org.lannorio.ui.renderer.renderers.EnumRenderer;

/**
 * Renderer class for {@link ProjectTemplate}
 * 
 */
public final class ProjectTemplateRenderer extends ModelObjectRenderer<ProjectTemplate>
{
  private static final long serialVersionUID = 1L;

  /**
   * Constructor for serialization
   */
  public ProjectTemplateRenderer()
  {
  }

  /**
   * Constructor
   * 
   * @param context
   * @throws IllegalArgumentException
   */
  public ProjectTemplateRenderer(IUIContext context) throws IllegalArgumentException
  {
    super(context, ProjectTemplate.class, false);
  }

  /**
   * 
   * @see ModelObjectRenderer#toText(java.lang.Object)
   */
  @Override
  public String toText(Object value)
  {
    // Null values get the inherited text, so the cast below only ever sees non-null input.
    if (value == null)
    {
      return super.toText(value);
    }
    // else:

    ProjectTemplate decodedValue = (ProjectTemplate) value;
    StringBuffer result = new StringBuffer();
    if (StringUtilities.hasContent(decodedValue.getName()))
    {
      result.append(decodedValue.getName());
    }
    else
    {
      // The placeholder keeps a nameless template from rendering as empty text.
      result.append('?');
    }
    return result.toString();
  }

  /**
   * @see ModelObjectRenderer#getIconKey(java.lang.Object, org.lannorio.image.icon.IconSize)
   */
  @Override
  protected String getIconKey(Object value, IconSize size)
  {
    ProjectTemplate decodedValue = (ProjectTemplate) value;
    String result;
    // The null test comes before the category is read, and the cast above does not dereference, so
    // a null value reaches the inherited branch.
    if (value != null && decodedValue.getCategory() != null)
    {
      // The category constant's name is used as the icon key, so templates that share a category
      // share a key.
      result = decodedValue.getCategory().name();
    }
    else
    {
      result = super.getIconKey(decodedValue, size);
    }
    return result;
  }

  /**
   * @see ModelObjectRenderer#createIcon(java.lang.Object, org.lannorio.image.icon.IconSize)
   *
   */
  @Override
  protected ImageIcon createIcon(Object value, IconSize size) throws MissingResourceException
  {
    ProjectTemplate decodedValue = (ProjectTemplate) value;
    ImageIcon result;
    if (value != null && decodedValue.getCategory() != null)
    {
      // The renderer registered for ProjectCategory is cast to EnumRenderer, and the unchecked
      // part is its type argument. If a renderer of another type were registered, this cast would
      // fail at run time.
      @SuppressWarnings("unchecked")
      EnumRenderer<ProjectCategory> renderer = (EnumRenderer<ProjectCategory>) context.getUIContext().getRenderer(ProjectCategory.class);
      result = renderer.getIcon(decodedValue.getCategory(), size);
    }
    else
    {
      result = super.createIcon(value, size);
    }
    return result;
  }
}
