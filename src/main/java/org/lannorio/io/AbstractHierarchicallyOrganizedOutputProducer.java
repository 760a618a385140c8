package org.lannorio.io;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.io.converter.IValueEncoder;
import org.lannorio.io.writer.IndentedWriter;
import org.lannorio.model.namespace.INamespaceSolver;

/**
 * Abstract output producer that targets a hierarchically organized output format.
 * 
 * @param <W>
 *          the typed output writer to use.
 * @param <I>
 *          The operated {@link IModelObject} used as input or output.
 */
public abstract class AbstractHierarchicallyOrganizedOutputProducer<W extends IndentedWriter, I>
    extends AbstractOutputProducer<W, I> {

  /**
   * @param context
   *          the current {@link IContext}
   * @param namespaceSolver
   *          the event namespace solver to use
   * @param valueEncoder
   *          the value encoder to use
   * @param omitDefaultValues
   *          whether default values must not be exported
   * 
   * @throws IllegalArgumentException
   *           on an invalid argument
   */
  protected AbstractHierarchicallyOrganizedOutputProducer(final IContext context,
      final INamespaceSolver namespaceSolver, final IValueEncoder valueEncoder, final boolean omitDefaultValues)
      throws IllegalArgumentException {

    // The superclass replaces a null namespace solver with the context's model context and a null
    // value encoder with a new ValueEncoder. Only the context itself must be non-null.
    super(context, namespaceSolver, valueEncoder, omitDefaultValues);
  }

  /**
   * Method handling the serialization of the processed (model) object's attributes (without any relations).
   * 
   * @param writer
   *          the writer to use for output processing
   * @param object
   *          the currently processed (model) object
   * @param attribute
   *          the field representing the attribute to write
   * 
   * @throws IOException
   *           on any IOException during processing
   */
  protected abstract void writeAttribute(final W writer, final I object, final Field attribute) throws IOException;

  /**
   * Method handling the serialization of the processed (model) object's (value of an) attribute.
   * 
   * @param writer
   *          the writer to use for output processing
   * @param object
   *          the currently processed (model) object
   * @param attribute
   *          the field representing the attribute to write
   * 
   * @throws IOException
   *           on any IOException during processing
   */
  protected abstract void writeAttributeValue(final W writer, final I object, final Field attribute)
      throws IOException;

  /**
   * Method handling the serialization of the processed (model) object's (value of a) list attribute.
   * 
   * @param writer
   *          the writer to use for output processing
   * @param object
   *          the currently processed (model) object
   * @param attribute
   *          the field representing the attribute to write
   * 
   * @throws IOException
   *           on any IOException during processing
   */
  protected abstract void writeAttributeValues(final W writer, final I object, final Field attribute)
      throws IOException;

  /**
   * Method handling the serialization of the processed (model) object's (relation) attributes container (i.e. an
   * {@link IIndexedList} or {@link List}).
   * 
   * @param writer
   *          the writer to use for output processing
   * @param parent
   *          the currently processed (model) object as parent represented by the relation
   * @param attribute
   *          the field representing the relation
   * @param object
   *          the contained (model) objects
   * 
   * @throws IOException
   *           on any IOException during processing
   */
  protected abstract void writeObjects(final W writer, final I parent, final Field attribute,
      final Collection<? extends I> object) throws IOException;

  /**
   * Method handling the serialization of the processed (model) object's (relation) attribute's {@link IModelObject}.
   * 
   * @param writer
   *          the writer to use for output processing
   * @param parent
   *          the parent (model) object
   * @param attribute
   *          the field representing the relation
   * @param object
   *          the currently processed (model) object
   * 
   * @throws IOException
   *           on any IOException during processing
   */
  protected abstract void writeObject(final W writer, final I parent, final Field attribute, final I object)
      throws IOException;

  /**
   * Method handling the serialization of the processed (model) object's (relation) attribute's
   * {@link ForeignReference}.
   * 
   * @param writer
   *          the writer to use for output processing
   * @param parent
   *          the parent (model) object
   * @param attribute
   *          the field representing the relation
   * @param reference
   *          the reference to write
   * 
   * @throws IOException
   *           on any IOException during processing
   */
  protected abstract void writeReference(final W writer, final I parent, final Field attribute, final I reference)
      throws IOException;

  /**
   * Method handling the serialization of the processed (model) object's (relation) attribute's
   * {@link ForeignReference}s.
   * 
   * @param writer
   *          the writer to use for output processing
   * @param parent
   *          the parent (model) object
   * @param attribute
   *          the field representing the relation
   * @param references
   *          the references to write
   * 
   * @throws IOException
   *           on any IOException during processing
   */
  protected abstract void writeReferences(final W writer, final I parent, final Field attribute,
      final Collection<? extends I> references) throws IOException;

}
