/*
 * Serializes objects as indented JSON through an IndentedWriter, walking the attributes that the
 * context's type context lists for each object. The write entry points pick between a bare object
 * and a JSON array. writeAttribute then chooses, by attribute category, between scalar values,
 * value arrays, a single reference or a collection of references. References in aggregation or
 * foreign relations are written as quoted keys, and any other reference is nested as a full object
 * by recursing into writeObject. Each writing method leaves the cursor after its last character
 * without a line feed, so the caller adds the "," separators and line breaks, and every indent
 * call is paired with an outdent.
 */
package org.lannorio.io.json;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.lannorio.app.context.IContext;
import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.io.AbstractHierarchicallyOrganizedOutputProducer;
import org.lannorio.io.converter.IValueEncoder;
import org.lannorio.io.json.standards.RFC_8259;
import org.lannorio.io.writer.IndentedWriter;
import org.lannorio.system.exceptions.FatalException;

/**
 * The standard Oasis JSON producer.
 * 
 * @param <I>
 *            The type of the input objects, the JSON data is produced for.
 */
public class JsonProducer<I> extends AbstractHierarchicallyOrganizedOutputProducer<IndentedWriter, I> implements
		IJsonProducer<I> {

	/**
	 * Initializes a new producer instance.
	 * 
	 * @param context
	 *            The context of the serializer.
	 * @param valueEncoder
	 *            The encoder to encode primitive types into strings.
	 * @param omitDefaultValues
	 *            Indicates whether default values should be ommitted or not.
	 */
	public JsonProducer(final IContext context, final IValueEncoder valueEncoder, final boolean omitDefaultValues)
			throws IllegalArgumentException {
		super(context, null, valueEncoder, omitDefaultValues);
	}

	/**
	 * Indicates whether the values of a certain attribute type has to be quoted or not. For instance,
	 * <code>String.class.isPrimitive()</code> returns <code>false</code>, but values of this type need to be quoted
	 * in JSON.
	 * 
	 * @param attributeType
	 *            The type of the attribute to encode.
	 * 
	 * @return <code>true</code> if the value has to be quoted, else <code>false</code>.
	 */
	protected boolean isStringAttributeType(final Class<?> attributeType) {
		boolean result;
		Class<?> decisiveAttributeType;

		// Arrays are judged by their element type, so an int[] field gets unquoted elements such
		// as 1, 2 and a String[] field gets quoted elements such as "a", "b".
		if (attributeType.isArray()) {
			decisiveAttributeType = attributeType.getComponentType();
		} else {
			decisiveAttributeType = attributeType;
		}

		// A char is primitive but must become a JSON string, so it is tested before the general
		// primitive check; for example 'x' is written as "x".
		if (Character.TYPE == decisiveAttributeType) {
			result = true;
		} else if (decisiveAttributeType.isPrimitive()) {
			result = false;
		} else if (Boolean.class == decisiveAttributeType) {
			result = false;
		} else if (Byte.class == decisiveAttributeType) {
			result = false;
		} else if (Character.class == decisiveAttributeType) {
			result = true;
		} else if (Double.class == decisiveAttributeType) {
			result = false;
		} else if (Float.class == decisiveAttributeType) {
			result = false;
		} else if (Integer.class == decisiveAttributeType) {
			result = false;
		} else if (Long.class == decisiveAttributeType) {
			result = false;
		} else if (Short.class == decisiveAttributeType) {
			result = false;
		} else {
			// Any type not listed above is quoted, including String and enums.
			result = true;
		}

		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void write(final String featureId, final IndentedWriter writer, final I... input) throws IOException {
		// A null writer or empty input writes nothing. Exactly one element is written as a bare
		// object rather than a one-element array, and two or more go through the collection
		// overload.
		if (writer != null && ArrayUtilities.hasContent(input)) {
			if (input.length == 1) {
				this.writeObject(writer, null, null, input[0]);
			} else {
				this.write(featureId, writer, CollectionUtilities.toList(input));
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void write(final String featureId, final IndentedWriter writer, final Collection<? extends I> input) throws IOException {
		// Produces "[", a line break, the objects separated by ",", a line break and "]"; an empty
		// or null collection writes nothing, not even "[]".
		if (writer != null && CollectionUtilities.hasContent(input)) {
			writer.writeLine('[');
			writer.indent();

			this.writeObjects(writer, null, null, input);

			writer.outdent();
			writer.writeLine();
			writer.writeIndented(']');
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void writeAttribute(final IndentedWriter writer, final I object, final Field attribute) throws IOException {
		// Name, colon and space go on the current line and the value follows directly, with no
		// trailing line feed, so that writeObject can append the separator.
		this.writeAttributeName(writer, attribute);
		writer.write(':');
		writer.write(' ');

		try {
			// Array fields whose element type is a reference type are handled like reference
			// collections, and other arrays go through the value encoder; maps are first converted
			// by CollectionUtilities and then written as references.
			switch (this.getAttributeCategory(object, attribute)) {
			case Array:
				if (this.isReferenceType(attribute.getType().getComponentType())) {
					this.writeReferences(writer, object, attribute, CollectionUtilities.toList((I[]) attribute.get(object)));
				} else {
					this.writeAttributeValues(writer, object, attribute);
				}

				break;

			case Collection:
			case IndexedList:
			case List:
				this.writeReferences(writer, object, attribute, (Collection<? extends I>) attribute.get(object));
				break;

			case Map:
				this.writeReferences(writer, object, attribute, CollectionUtilities.toCollection((Map<?, I>) attribute.get(object)));
				break;

			case Reference:
				this.writeReference(writer, object, attribute, (I) attribute.get(object));
				break;

			case Value:
				this.writeAttributeValue(writer, object, attribute);
				break;

			default:
				break;
			}
		} catch (IllegalAccessException | IllegalArgumentException exception) {
			// Reflective access failures are not I/O problems, so they are rethrown as
			// FatalException instead of IOException.
			throw new FatalException(exception);
		}
	}

	/**
	 * Writes the name of the attribute
	 * 
	 * @param writer
	 *            The writer to write the attribute to.
	 * @param attribute
	 *            The document attribute to write.
	 * 
	 * @throws IOException
	 *             If an I/O error occurs.
	 */
	protected void writeAttributeName(final IndentedWriter writer, final Field attribute) throws IOException {
		// Escapes the name so that characters such as a quote or a backslash still yield a valid
		// JSON string.
		final String escapedAttributeName = RFC_8259.escape(attribute.getName());

		writer.writeIndented('"');
		writer.write(escapedAttributeName);
		writer.write('"');
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void writeAttributeValue(final IndentedWriter writer, final I object, final Field attribute) throws IOException {
		final String encodedAttributeValue;
		String escapedAttributeValue;

		// A null encoding is written as the JSON literal null without quotes, whatever the field
		// type. Other values are always escaped and only quoted when isStringAttributeType says
		// so.
		encodedAttributeValue = this.valueEncoder.encodeValue(object, attribute);
		if (encodedAttributeValue == null) {
			writer.write("null");
		} else {
			escapedAttributeValue = RFC_8259.escape(encodedAttributeValue);

			if (this.isStringAttributeType(attribute.getType())) {
				writer.write('"');
				writer.write(escapedAttributeValue);
				writer.write('"');
			} else {
				writer.write(escapedAttributeValue);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void writeAttributeValues(final IndentedWriter writer, final I object, final Field attribute) throws IOException {
		final String[] encodedAttributeValues;
		String encodedAttributeValue, escapedAttributeValue;
		boolean firstAttributeValue, stringAttributeValue;

		// A null or empty encoded array becomes the literal null rather than "[]". Otherwise each
		// element is placed on its own indented line.
		encodedAttributeValues = this.valueEncoder.encodeArray(object, attribute);
		if (ArrayUtilities.hasContent(encodedAttributeValues)) {
			firstAttributeValue = true;
			// Quoting is decided once for the whole array from the field type, because
			// isStringAttributeType looks at the component type.
			stringAttributeValue = this.isStringAttributeType(attribute.getType());

			writer.writeLine('[');
			writer.indent();

			for (final String encodedAttributedValue : encodedAttributeValues) {
				if (firstAttributeValue) {
					firstAttributeValue = false;
				} else {
					writer.writeLine(',');
				}

				encodedAttributeValue = encodedAttributedValue;
				if (encodedAttributeValue == null) {
					writer.writeIndented("null");
				} else {
					escapedAttributeValue = RFC_8259.escape(encodedAttributeValue);

					if (stringAttributeValue) {
						writer.writeIndented('"');
						writer.write(escapedAttributeValue);
						writer.write('"');
					} else {
						writer.writeIndented(escapedAttributeValue);
					}
				}
			}

			writer.outdent();
			writer.writeLine();
			writer.writeIndented(']');
		} else {
			writer.write("null");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void writeObjects(final IndentedWriter writer, final I parent, final Field attribute, final Collection<? extends I> objects)
			throws IOException {
		boolean firstObject;

		// The "," separator comes before every object except the first, so there is never a
		// trailing comma. The indentation is written here because writeObject starts its "{" at
		// the current cursor position. Parent and attribute are not passed on; writeObject
		// receives null for both.
		if (CollectionUtilities.hasContent(objects)) {
			firstObject = true;

			for (final I object : objects) {
				if (firstObject) {
					firstObject = false;
				} else {
					writer.writeLine(',');
				}

				writer.writeIndentation();
				this.writeObject(writer, null, null, object);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void writeObject(final IndentedWriter writer, final I parent, final Field attribute, final I object) throws IOException {
		List<Field> attributes;
		boolean atLeastOneAttributeWritten, firstAttribute;

		// A null object writes nothing at all. Only attributes accepted by mustBeWritten are
		// written, and a separator goes before each one except the first.
		if (object != null) {
			writer.writeLine('{');
			writer.indent();

			attributes = this.context.getTypeContext().getAttributes(object);
			if (CollectionUtilities.hasContent(attributes)) {
				atLeastOneAttributeWritten = false;
				firstAttribute = true;

				for (final Field currentAttribute : attributes) {
					if (this.mustBeWritten(object, currentAttribute)) {
						if (firstAttribute) {
							firstAttribute = false;
						} else {
							writer.writeLine(',');
						}

						this.writeAttribute(writer, object, currentAttribute);
						atLeastOneAttributeWritten = true;
					}
				}

				// The closing line break is added only when an attribute was written, so an object
				// with none comes out as "{", a line break and "}".
				if (atLeastOneAttributeWritten) {
					writer.writeLine();
				}
			}

			writer.outdent();
			writer.writeIndented('}');
		}
	}

	/**
	 * {@inheritDoc} The method does not add a line feed.
	 */
	@Override
	protected void writeReference(final IndentedWriter writer, final I object, final Field attribute, final I reference) throws IOException {
		// A null reference becomes null. An aggregation or foreign reference becomes its escaped
		// key in quotes, and any other reference is written inline as a nested object.
		if (reference == null) {
			writer.write("null");
		} else if (this.isAggreagtionOrForeignReferenceRelation(object, attribute)) {
			writer.write('"');
			writer.write(RFC_8259.escape(this.extractKey(reference)));
			writer.write('"');
		} else {
			this.writeObject(writer, object, attribute, reference);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void writeReferences(final IndentedWriter writer, final I object, final Field attribute,
			final Collection<? extends I> references) throws IOException {
		boolean firstReference;

		// A null or empty reference collection is written as the literal null rather than "[]".
		if (!CollectionUtilities.hasContent(references)) {
			writer.write("null");
		} else {
			writer.writeLine('[');
			writer.indent();

			// For aggregation or foreign relations only the quoted keys are listed, one per
			// indented line; otherwise the full objects are written through writeObjects.
			if (this.isAggreagtionOrForeignReferenceRelation(object, attribute)) {
				firstReference = true;

				for (final I reference : references) {
					if (firstReference) {
						firstReference = false;
					} else {
						writer.writeLine(',');
					}

					writer.writeIndented('"');
					writer.write(RFC_8259.escape(this.extractKey(reference)));
					writer.write('"');
				}
			} else {
				this.writeObjects(writer, object, attribute, references);
			}

			writer.outdent();
			writer.writeLine();
			writer.writeIndented(']');
		}
	}

}
