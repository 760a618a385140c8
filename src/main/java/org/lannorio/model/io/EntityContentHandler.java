/*
 * Builds entity objects from an XML document as a SAX handler: elements with a "key" attribute
 * become entities, attribute-less children of an entity name one of its relations, and nested
 * entity elements are linked to their parent through a reference or relation definition.
 * startElement and endElement keep four stacks in step: element kinds, open entities, open
 * relations, and the entity type whose definition resolves child element names. Each pop in
 * endElement mirrors a push made in startElement. An entity whose end leaves no open entity is
 * appended to the result. Subclasses can supply types for unqualified names through getType and
 * change association handling through determineAssociationType.
 */
package org.lannorio.model.io;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.UUID;
import java.util.regex.Pattern;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.collection.KeyOwnerSet;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.model.IEntity;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.IWarningsProvider;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.system.type.definition.attribute.relation.definitions.ReferenceDefinition;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueDefaults;
import org.lannorio.value.converter.decoder.TypeDecoder;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.InvalidKeyException;
import org.lannorio.value.key.Key;
import org.lannorio.value.key.KeyUtilities;
import org.lannorio.value.key.MissingKeyException;
import org.lannorio.xml.InvalidXmlValueException;
import org.lannorio.xml.MissingXmlAttributeException;
import org.lannorio.xml.XmlUtilities;
import org.lannorio.xml.xpath.XPath;
import org.lannorio.xml.xpath.XPathAttribute;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public class EntityContentHandler<E extends IEntity> implements ContentHandler, IContextProvider, IWarningsProvider
{
	private IContext context;
	/**
	 * One entry per open element, including Unknown ones, so endElement knows what its closing tag
	 * had opened.
	 */
	private Stack<ElementType> elementTypes;
	/**
	 * Holds open entity elements only; the top is the parent that nested entities are linked to.
	 */
	private Stack<IEntity> entities;
	/**
	 * Relation definitions of open relation container elements, read by entity elements nested
	 * directly inside them.
	 */
	private Stack<IRelationDefinition<?, ?, ? extends IEntity>> relations;
	/**
	 * Stays null until the first top-level entity closes, so a document without one leaves
	 * getResult returning null.
	 */
	private IIndexedList<IKey, E> result;
	/**
	 * Starts with the constructor's type and gains the class of each nested entity; top-level
	 * entities push nothing, so their children's names are resolved against the constructor's
	 * type.
	 */
	private Stack<Class<? extends IEntity>> types;
	private List<Throwable> warnings;

	public EntityContentHandler(IContext context, Class<E> type) throws IllegalArgumentException
	{
		super();

		Assertions.assertNotNull("context", context);
		Assertions.assertNotNull("type", type);

		this.context = context;
		this.elementTypes = new Stack<ElementType>();
		this.entities = new Stack<IEntity>();
		this.relations = new Stack<IRelationDefinition<?, ?, ? extends IEntity>>();
		this.result = null;
		this.types = new Stack<Class<? extends IEntity>>();
		this.warnings = Collections.synchronizedList(new ArrayList<Throwable>());

		this.types.push(type);
	}

	/**
	 * A null warning is refused with IllegalArgumentException wrapping a NullPointerException, so
	 * the list never holds null entries.
	 */
	protected final synchronized void addWarning(Throwable warning) throws IllegalArgumentException
	{
		if (warning == null)
		{
			throw new IllegalArgumentException("warning", new NullPointerException());
		}

		this.warnings.add(warning);
	}

	protected final synchronized void addWarnings(List<Throwable> warnings) throws IllegalArgumentException
	{
		if (warnings == null)
		{
			throw new IllegalArgumentException("warnings", new NullPointerException());
		}

		this.warnings.addAll(warnings);
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException
	{

	}

	/**
	 * Resolves the key's type in this order: a "type" property naming the parent relation's
	 * reference type by simple or full name, then the getType hook for other simple names, then
	 * TypeDecoder for other full names, which must be assignable to the relation's reference type.
	 * With no "type" property the relation's reference type is used, or getType(null) at top
	 * level. For example, properties {id=42} under a relation give a Key<String> of "42" typed
	 * with the relation's reference type. Every unresolvable case throws InvalidKeyException.
	 */
	protected final IKey createKey(IRelationDefinition<?, ?, ?> relation, Map<String, String> keyProperties)
	{
		String tempId = keyProperties.get("id");
		String tempTypeValue = keyProperties.get("type");
		String tempVersionValue = keyProperties.get("version");
		Class<?> tempType;

		if (StringUtilities.hasContent(tempTypeValue))
		{
			if (TypeUtilities.isSimpleType(tempTypeValue))
			{
				if ((relation != null) && (relation.getReferenceType().getSimpleName().equals(tempTypeValue)))
				{
					tempType = relation.getReferenceType();
				}
				else
				{
					tempType = this.getType(tempTypeValue);

					if (tempType == null)
					{
						throw new InvalidKeyException(new UnsupportedTypeException(tempTypeValue));
					}
				}
			}
			else
			{
				if ((relation != null) && (relation.getReferenceType().getName().equals(tempTypeValue)))
				{
					tempType = relation.getReferenceType();
				}
				else
				{
					try
					{
						tempType = TypeDecoder.INSTANCE.decode(tempTypeValue);

						if ((relation != null) && (!relation.getReferenceType().isAssignableFrom(tempType)))
						{
							throw new InvalidKeyException(new UnsupportedTypeException(tempTypeValue));
						}
					}
					catch (InvalidFormatException exception)
					{
						throw new InvalidKeyException(new UnsupportedTypeException(tempTypeValue, exception));
					}
				}
			}
		}
		else
		{
			if (relation == null)
			{
				tempType = this.getType(null);

				if (tempType == null)
				{
					throw new InvalidKeyException(new UnsupportedTypeException());
				}
			}
			else
			{
				tempType = relation.getReferenceType();
			}
		}

		int tempVersion;

		if (StringUtilities.hasContent(tempVersionValue))
		{
			tempVersion = Integer.parseInt(tempVersionValue);
		}
		else
		{
			tempVersion = -1;
		}

		IKey result;

		// An id matching the UUID pattern becomes a UUID-valued key; any other id is stored as a
		// string.
		if (StringUtilities.matches(tempId, new Pattern[] { ValueDefaults.PATTERN_UUID }))
		{
			result = new Key<UUID>(tempType, UUID.fromString(tempId));
		}
		else
		{
			result = new Key<String>(tempType, tempId);
		}

		return (result);
	}

	/**
	 * With no parent relation the entity is top-level and treated as composition, so readEntity
	 * creates it; an override decides whether readEntity creates a new instance or looks one up.
	 */
	protected AssociationType determineAssociationType(IRelationDefinition<?, ?, ?> parentRelation, Class<?> entityType)
	{
		if (parentRelation == null)
		{
			return (AssociationType.Composition);
		}

		return (parentRelation.getAssociationType());
	}

	@Override
	public void endDocument() throws SAXException
	{

	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		ElementType tempCurrentElementType = this.elementTypes.pop();

		switch (tempCurrentElementType)
		{
			case Entity:
				IEntity tempEntity = this.entities.pop();

				// The closed entity counts as top-level only when no enclosing entity remains;
				// nested entities were already linked to their parent in startElement and are not
				// added to the result.
				if (this.entities.isEmpty())
				{
					if (this.result == null)
					{
						this.result = new IndexedList<IKey, E>();
					}

					this.result.add((E)tempEntity);
				}

				// Types were pushed in startElement only for entities whose previous element was
				// an Entity or RelationElement, so testing the now-exposed parent the same way
				// keeps the types stack balanced. For <a key=..><items><b key=../></items></a>,
				// closing b exposes RelationElement and pops b's class, while closing a exposes
				// nothing and pops nothing.
				if ((!this.elementTypes.isEmpty()) && ((this.elementTypes.peek() == ElementType.Entity) || (this.elementTypes.peek() == ElementType.RelationElement)))
				{
					this.types.pop();
				}

				break;
			case RelationElement:
				this.relations.pop();
				break;
			default:
				break;
		}
	}

	@Override
	public void endPrefixMapping(String prefix) throws SAXException
	{

	}

	// Elements carrying a "key" attribute are entities; attribute-less children of an entity are relation containers.
	private ElementType getElementType(String uri, String localName, String qName, Attributes attributes)
	{
		// An element whose attributes lack "key", or an attribute-less one not directly under an
		// entity, is Unknown, which startElement accepts only at the top or under another Unknown.
		if (attributes.getLength() == 0)
		{
			if ((!this.elementTypes.isEmpty()) && (this.elementTypes.peek() == ElementType.Entity))
			{
				return (ElementType.RelationElement);
			}
		}
		else
		{
			if (attributes.getIndex("", "key") != -1)
			{
				return (ElementType.Entity);
			}
		}

		return (ElementType.Unknown);
	}

	/**
	 * Aggregated entities are not created but looked up by key among the alternatives of a
	 * ReferenceDefinition; any other relation kind, empty alternatives or a key not found ends in
	 * UnsupportedOperationException.
	 */
	protected <T extends IEntity> T getReference(IRelationDefinition<?, ?, T> relation, IKey key)
	{
		T result = null;

		if (relation instanceof ReferenceDefinition)
		{
			KeyOwnerSet<IKey, T> tempAlternatives = (KeyOwnerSet<IKey, T>)((ReferenceDefinition)relation).getAlternatives();

			if (CollectionUtilities.hasContent(tempAlternatives))
			{
				result = tempAlternatives.get(key);
			}
		}

		if (result == null)
		{
			throw new UnsupportedOperationException();
		}

		return (result);
	}

	/**
	 * Returning null makes createKey throw InvalidKeyException, so this base handler needs full
	 * type names in keys or a parent relation to supply the type.
	 */
	protected Class<?> getType(String simpleTypeName)
	{
		return (null);
	}

	@Override
	public final boolean hasWarnings()
	{
		return (CollectionUtilities.hasContent(this.warnings));
	}

	@Override
	public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException
	{

	}

	@Override
	public void processingInstruction(String target, String data) throws SAXException
	{

	}

	/**
	 * Requires a non-empty "key" attribute, whose properties are extracted with ";" and ":" as
	 * separators; an unparseable value is reported as MissingKeyException carrying the XPath of
	 * the key attribute and its value.
	 */
	protected final <T extends IEntity> T readEntity(XPath xpath, String uri, Attributes attributes, IRelationDefinition<?, ?, T> parentRelation) throws MissingKeyException, SAXException
	{
		String tempValue = attributes.getValue("", "key");

		if (!StringUtilities.hasContent(tempValue))
		{
			throw new MissingKeyException(new MissingXmlAttributeException("key", xpath));
		}

		Map<String, String> tempKeyProperties;

		try
		{
			tempKeyProperties = KeyUtilities.extractKeyProperties(tempValue, ";", ":");
		}
		catch (IllegalArgumentException exception)
		{
			throw new MissingKeyException(new InvalidXmlValueException(xpath.concat(new XPathAttribute("key", tempValue))));
		}

		IKey tempKey = this.createKey(parentRelation, tempKeyProperties);

		T result;

		// Anything other than aggregation builds a fresh instance from the definition of the key's
		// type, which may be a subclass of the relation's reference type, and fills each value
		// definition from the XML attribute of the same name; aggregation reuses an existing
		// entity instead.
		if (this.determineAssociationType(parentRelation, tempKey.getType()) != AssociationType.Aggregation)
		{
			TypeDefinition<T> tempTypeDefinition = this.context.getTypeContext().getTypeDefinition((Class<T>)tempKey.getType());

			result = tempTypeDefinition.createInstance();
			// Key values come only from this key, since readValue skips value definitions flagged
			// as key values.
			result.setKey(tempKey);

			for (IValueDefinition<T, ?> tempValueDefinition : tempTypeDefinition.getValueDefinitions())
			{
				this.readValue(xpath, tempValueDefinition, attributes.getValue("", tempValueDefinition.getName()), tempTypeDefinition, result);
			}
		}
		else
		{
			result = this.getReference(parentRelation, tempKey);
		}

		return (result);
	}

	protected final <T extends IEntity> void readValue(XPath xpath, IValueDefinition<T, ?> valueDefinition, String value, TypeDefinition<T> specification, T entity) throws SAXException
	{
		if (valueDefinition.isKeyValue())
		{
			return;
		}

		// A missing attribute sets null on a nullable value, resets a non-nullable value that has
		// a default, and fails with MissingXmlAttributeException when a non-nullable value has no
		// default.
		if (value == null)
		{
			if (!valueDefinition.isNullable())
			{
				if (!valueDefinition.hasDefaultValue())
				{
					throw new MissingXmlAttributeException(valueDefinition.getName(), xpath);
				}

				valueDefinition.reset(entity);
			}
			else
			{
				valueDefinition.setValue(entity, null);
			}
		}
		else
		{
			try
			{
				// Conversion failures of any kind are rethrown as SAXException naming the raw
				// value and the attribute, which stops parsing.
				valueDefinition.setValueAsString(entity, value);
			}
			catch (Exception exception)
			{
				throw new SAXException("Invalid XML value '" + value + "' for " + valueDefinition.getName() + "!", exception);
			}
		}
	}

	@Override
	public void setDocumentLocator(Locator locator)
	{

	}

	@Override
	public void skippedEntity(String name) throws SAXException
	{

	}

	@Override
	public void startDocument() throws SAXException
	{

	}

	/**
	 * The previous element kind is read before the new kind is pushed, because it decides whether
	 * an entity is top-level, the target of a reference, or a member of a relation container.
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException
	{
		String tempAttributeName = XmlUtilities.fromXMLDesignatorToJavaAttribute(localName);
		ElementType tempElementType = this.getElementType(uri, localName, qName, atts);
		ElementType tempPreviousElementType;

		if (this.elementTypes.isEmpty())
		{
			tempPreviousElementType = null;
		}
		else
		{
			tempPreviousElementType = this.elementTypes.peek();
		}

		this.elementTypes.push(tempElementType);

		if (tempElementType == ElementType.Entity)
		{
			IEntity tempEntity;

			// At the top or under an Unknown element the entity has no parent relation, so it is
			// created as a composition and later collected into the result.
			if ((tempPreviousElementType == null) || (tempPreviousElementType == ElementType.Unknown))
			{
				tempEntity = this.readEntity(new XPath(), uri, atts, null);
			}
			else
			{
				if (tempPreviousElementType == ElementType.Entity)
				{
					IEntity tempPreviousEntity = this.entities.peek();
					TypeDefinition tempPreviousSpecification = this.context.getTypeContext().getTypeDefinition(this.types.peek());
					IAttributeDefinition<?, ?> tempAttribute = tempPreviousSpecification.getAttributeDefinition(tempAttributeName);

					if (tempAttribute == null)
					{
						throw new SAXException("Unknown attribute '" + tempAttributeName + "' (" + localName + ")!");
					}

					// The exact class is compared, so a subclass of ReferenceDefinition is not
					// accepted for a keyed element directly under an entity.
					if (!ReferenceDefinition.class.equals(tempAttribute.getClass()))
					{
						throw new SAXException("Attribute '" + tempAttributeName + "' is not a reference!");
					}

					tempEntity = this.readEntity(new XPath(), uri, atts, (ReferenceDefinition) tempAttribute);

					try
					{
						// The child is attached through the relation definition of the same name
						// on the parent's type, with the parent as owner and the new entity as
						// target.
						tempPreviousSpecification.getRelationDefinition(tempAttributeName).add(tempPreviousEntity, tempEntity);
					}
					catch (Exception exception)
					{
						throw new SAXException("Unable to add reference '" + tempAttributeName + "' (" + localName + ")!", exception);
					}

					// Pushing the child's runtime class lets its own nested elements resolve
					// against its concrete type definition; endElement pops it.
					this.types.push(tempEntity.getClass());
				}
				else
				{
					// The relation is taken from the relations stack and looked up again by name
					// on the parent's type before the child is added to it.
					IRelationDefinition<?, ?, ? extends IEntity> tempParentRelation = this.relations.peek();
					IEntity tempPreviousEntity = this.entities.peek();
					TypeDefinition tempPreviousSpecification = this.context.getTypeContext().getTypeDefinition(this.types.peek());

					tempEntity = this.readEntity(new XPath(), uri, atts, tempParentRelation);

					try
					{
						tempPreviousSpecification.getRelationDefinition(tempParentRelation.getName()).add(tempPreviousEntity, tempEntity);
					}
					catch (Exception exception)
					{
						throw new SAXException("Unable to add relation '" + tempAttributeName + "' (" + localName + ")!", exception);
					}

					this.types.push(tempEntity.getClass());
				}
			}

			this.entities.push(tempEntity);
		}
		else
		{
			if (tempElementType == ElementType.RelationElement)
			{
				if (tempPreviousElementType != ElementType.Entity)
				{
					throw new SAXException("Illegal XML structure!");
				}

				TypeDefinition tempPreviousSpecification = this.context.getTypeContext().getTypeDefinition(this.types.peek());
				IAttributeDefinition<?, ?> tempAttribute = tempPreviousSpecification.getAttributeDefinition(tempAttributeName);

				if (tempAttribute == null)
				{
					throw new SAXException("Unknown relation '" + tempAttributeName + "' (" + localName + ")'!");
				}

				// Only relation definitions other than a plain ReferenceDefinition may appear as
				// containers; references are written as keyed child elements directly under the
				// entity.
				if (!(tempAttribute instanceof IRelationDefinition) || ReferenceDefinition.class.equals(tempAttribute.getClass()))
				{
					throw new SAXException("Attribute '" + tempAttributeName + "' (" + localName + ") is not a relation!");
				}

				this.relations.push((IRelationDefinition<?, ?, ? extends IEntity>) tempAttribute);
			}
			else
			{
				// Unknown elements are accepted only above entities; one inside an entity or
				// relation container stops parsing.
				if ((tempPreviousElementType != null) && (tempPreviousElementType != ElementType.Unknown))
				{
					throw new SAXException("Illegal XML structure!");
				}
			}
		}
	}

	@Override
	public void startPrefixMapping(String prefix, String uri) throws SAXException
	{

	}

	@Override
	public final IContext getContext()
	{
		return (this.context);
	}

	/**
	 * Contains only top-level entities; null if none has closed.
	 */
	public final IIndexedList<IKey, E> getResult()
	{
		return (this.result);
	}

	@Override
	public final synchronized List<Throwable> getWarnings()
	{
		// Builds the list through CollectionUtilities.toUnmodifiableList under the same lock used
		// by addWarning and addWarnings.
		return (CollectionUtilities.toUnmodifiableList(this.warnings));
	}
}
