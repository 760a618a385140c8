package org.lannorio.models.calendar.v2.element;

import org.lannorio.app.context.IContext;
import org.lannorio.date.converter.encoder.LocalDateEncoder;
import org.lannorio.image.icon.IconSize;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.models.calendar.v2.kind.CalendarElementKind;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * The base renderer for {@link ICalendarElement}.
 *
 * @param <E>
 *          the calendar element type
 */
public abstract class AbstractCalendarElementRenderer<E extends ICalendarElement> extends ModelObjectRenderer<E>
{
  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = 1L;

  /**
   * The renderer for {@link CalendarElementKind}.
   */
  protected IStatelessRenderer kindRenderer;

  /**
   * Creates a new instance of {@link AbstractCalendarElementRenderer}. Intended for deserialization.
   */
  protected AbstractCalendarElementRenderer()
  {
    super();
  }

  /**
   * Creates a new instance of {@link AbstractCalendarElementRenderer}.
   *
   * @param context
   *          the context for which to create a renderer
   * @param type
   *          the entity class
   * @throws IllegalArgumentException
   *           if some arguments are <code>null</code>
   */
  protected AbstractCalendarElementRenderer(IUIContext context, Class<E> type) throws IllegalArgumentException
  {
    // Uses extra small icons and initializes immediately.
    super(context, type, IconSize.ExtraSmall, false);
  }

  /**
   * Creates a new instance of {@link AbstractCalendarElementRenderer}.
   *
   * @param context
   *          the context for which to create a renderer
   * @param type
   *          the entity class
   * @param suspendInit
   *          set to <code>true</code> if this renderer's initialization is to be suspended
   * @throws IllegalArgumentException
   *           if some arguments are <code>null</code>
   */
  protected AbstractCalendarElementRenderer(IUIContext context, Class<E> type, boolean suspendInit)
    throws IllegalArgumentException
  {
    // Keeps the extra small icons but lets the subclass decide whether initialization is
    // suspended.
    super(context, type, IconSize.ExtraSmall, suspendInit);
  }

  /**
   * Creates a new instance of {@link AbstractCalendarElementRenderer}.
   *
   * @param context
   *          the context for which to create a renderer
   * @param type
   *          the entity class
   * @param iconSize
   *          the size of the icons to use in this renderer
   * @param suspendInit
   *          set to <code>true</code> if this renderer's initialization is to be suspended
   * @throws IllegalArgumentException
   *           if some arguments are <code>null</code>
   */
  protected AbstractCalendarElementRenderer(IUIContext context, Class<E> type, IconSize iconSize, boolean suspendInit)
    throws IllegalArgumentException
  {
    super(context, type, iconSize, suspendInit);
  }

  /*
   * @see org.lannorio.ui.model.modelobject.ModelObjectRenderer#completeClone(java.lang.Object)
   */
  @Override
  protected void completeClone(Object clone) throws CloneNotSupportedException
  {
    // The kind renderer is shared with the clone by reference rather than fetched again.
    super.completeClone(clone);

    ((AbstractCalendarElementRenderer<E>) clone).kindRenderer = kindRenderer;
  }

  /*
   * @see org.lannorio.ui.model.modelobject.ModelObjectRenderer#initAttributes(org.lannorio.app.context.IContext)
   */
  @Override
  protected void initAttributes(IContext context)
  {
    super.initAttributes(context);

    // Fetched once from the UI context. toText needs this to have run before it renders an element
    // that has a kind.
    kindRenderer = context.getUIContext().getRenderer(CalendarElementKind.class);
  }

  /*
   * @see org.lannorio.ui.model.modelobject.ModelObjectRenderer#toText(java.lang.Object)
   */
  @Override
  public String toText(Object value)
  {
    if (value == null)
    {
      return super.toText(value);
    }
    else
    {
      // Unchecked cast. A value that is not an E fails here with a ClassCastException.
      E decodedValue = (E) value;
      StringBuffer result = new StringBuffer();

      if (decodedValue.getStart() != null)
      {
        // Dates go through the shared LocalDateEncoder, so this renderer needs no attribute
        // definitions from the element's type.
        result.append(LocalDateEncoder.INSTANCE.encode(decodedValue.getStart()));
      }
      else
      {
        result.append('?');
      }

      result.append(" - ");

      if (decodedValue.getEnd() != null)
      {
        result.append(LocalDateEncoder.INSTANCE.encode(decodedValue.getEnd()));
      }
      else
      {
        result.append('?');
      }

      // Unlike a missing date, a missing kind is left out together with its leading space. For
      // example, you get "? - ?" or "start - end Kind".
      if (decodedValue.getKind() != null)
      {
        result.append(' ');
        result.append(kindRenderer.toText(decodedValue.getKind()));
      }

      return result.toString();
    }
  }
}
