package org.lannorio.xml;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URI;
import java.util.Properties;
import java.util.regex.Pattern;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.Validator;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.xpath.XPathAPI;
import org.lannorio.collection.AlreadyExistingItemException;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.filesystem.CantCreateFileException;
import org.lannorio.filesystem.CantOpenFileException;
import org.lannorio.filesystem.CreateFileQuestion;
import org.lannorio.filesystem.FileAlreadyExistsException;
import org.lannorio.filesystem.InvalidFileException;
import org.lannorio.filesystem.OverwriteFileQuestion;
import org.lannorio.filesystem.path.FileModificationMode;
import org.lannorio.filesystem.path.FileNotFoundException;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.notification.IInteractor;
import org.lannorio.interaction.notification.Response;
import org.lannorio.io.IODefaults;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.io.xml.validation.InvalidXmlException;
import org.lannorio.standards.XML_1_0;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.value.definitions.BooleanValueDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.EnumValueDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.IntegerValueDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.SerializableValueDefinition;
import org.lannorio.system.type.definition.attribute.value.definitions.StringValueDefinition;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.validation.InvalidValueException;
import org.lannorio.value.validation.ValueOutOfRangeException;
import org.lannorio.xml.xpath.XPath;
import org.lannorio.xml.xpath.XPathAttribute;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * {@link XmlUtilities} provides static methods to simplify the operation with XML files.
 */
public final class XmlUtilities
{
	/**
	 * Defines a new {@link XmlUtilities} instance.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	private XmlUtilities()
	{
		// nothing to do
	}
	
	/**
	 * Counts the children at the specified {@code expression} of {@code node}.
	 * 
	 * @param node The {@link Node}, which contains the path to count the children for. It must not be {@code null}.
	 * @param expression The XPath,which references the list of child nodes. Only nodes that
	 *              are addressed by the expression are counted.<br>
	 *              If it is omitted (i.e., {@code null}, empty or blank) all children are counted.
	 * @return The amount of children.
	 * @throws IllegalArgumentException EXPRESSION<br>
	 *                                  Occurs if {@code expression} is invalid.
	 */
	public static int countChildren(final Node node, final String expression)
	{
		int result = 0;
	
		// A null node yields 0 instead of an exception.
		if (node != null)
		{
			String tempXPath;
			
			// A null, empty or blank expression counts all children, but "child::*" matches
			// element nodes only. Text and comment children are never counted.
			if (!StringUtilities.hasContent(expression))
			{
				tempXPath = "child::*";
			}
			else
			{
				tempXPath = expression;
			}
			
			NodeIterator tempNodeIterator;
			
			try
			{
				// The expression is evaluated with node as context, so relative paths start at
				// node.
				tempNodeIterator = XPathAPI.selectNodeIterator(node, tempXPath);
			}
			catch (TransformerException exception)
			{
				// Only evaluation errors are mapped to an argument error, and the cause is kept.
				throw new IllegalArgumentException("expression", exception);
			}
			
			if (tempNodeIterator != null)
			{
				// Each node the iterator returns adds one. Three element children separated by
				// whitespace text give 3.
				while (tempNodeIterator.nextNode() != null)
				{
					++result;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Creates the default output properties for XML-transformers.
	 * 
	 * @param omitXmlDeclaration Determines if the {@code XML}-declaration is omitted or not.
	 * @return The requested properties.
	 * @see Transformer
	 */
	public static Properties createDefaultTransformerOutputProperties(final boolean omitXmlDeclaration)
	{
		// Each call returns a new Properties object, so callers may change it without affecting
		// others.
		final Properties tempProperties = new Properties();
		
		tempProperties.setProperty(OutputKeys.ENCODING,"UTF-8");
		tempProperties.setProperty(OutputKeys.INDENT,"yes");
		tempProperties.setProperty(OutputKeys.METHOD,"xml");
		
		// encode passes true, while the save overloads without properties pass false.
		if (omitXmlDeclaration)
		{
			tempProperties.setProperty(OutputKeys.OMIT_XML_DECLARATION,"yes");
		}
		else
		{
			tempProperties.setProperty(OutputKeys.OMIT_XML_DECLARATION,"no");
		}
		
		// standalone="yes" appears in the declaration only when the declaration is written.
		tempProperties.setProperty(OutputKeys.STANDALONE,"yes");
		
		return tempProperties;
	}
	
	/**
	 * Creates the tree specified by {@code path} starting from the specified XML node, if it is
	 * not already existing.
	 * 
	 * @param path   The path to create.<br>
	 *               It can contain:<br>
	 *               <ul>
	 *                 <li>child nodes<br>
	 *                     they end on an existing sub-structure defined by the last existing node in the path</li>
	 *                 <li>attributes<br>
	 *                     the attribute is set to the value specified in the path and the whole hierarchy is
	 *                     created to the parent element, if necessary</li>
	 *               </ul>
	 * @param xml The XML node, from which the structure is to be created.
	 * @return {@link Node}<br>
	 *                     The generated end node of {@code path}, <br>
	 *                     the last existing node in the {@code path}.
	 * @throws IllegalArgumentException PATH<br>
	 *                                  Occurs if there is a problem with {@code path}. The exception contains one of the following
	 *                                  possible sources:
	 *                                  <ul>
	 *                                    <li>{@code path} is {@code null} or empty</li>
	 *                                    <li>An attribute of {@code path} has no parent element</li>
	 *                                    <li>{@code path} isn't a valid XPath expression</li>
	 *                                  </ul>
	 *                                  XML_DOCUMENT<br>
	 *                                  Occurs if {@code xml} is {@code null}.
	 * @apiNote The path element will be created using the following ordering:<br>
	 *          <ol>
	 *            <li>The ancestors (if necessary)</li>
	 *            <li>The element itself (if necessary)</li>
	 *            <li>The attribute</li>
	 *          </ol>
	 *          In short: {@code ancestors -> element -> attribute}
	 */
	public static Node createPath(final XPath path, final Document xml)
		throws IllegalArgumentException
	{
		// The path is checked first. A null or empty path reports "path" even when xml is also
		// null, and only a usable path with a null xml reports "XML".
		if ((path == null) || (path.isEmpty()) || (xml == null))
		{
			if ((path != null) && (!path.isEmpty()))
			{
				throw new IllegalArgumentException("XML",new NullPointerException());
			}
			throw new IllegalArgumentException("path");
		}

		try
		{
			boolean tempElementCreated = false;
			Node tempNode;
			Node tempParentNode = xml;
			
			// The lookup path grows by one step per iteration. Each prefix of path is resolved
			// against the whole document, so the path is always read from the document root.
			final XPath tempXPath = new XPath();
			
			for (int i = 0 ; i < path.size() ; i++)
			{
				tempXPath.push(path.get(i));
				
				// Only the first match is used. When several nodes fit a prefix, creation
				// continues below that first match.
				tempNode = XPathAPI.selectSingleNode(xml, tempXPath.toString());
				
				if (tempNode == null)
				{
					switch (path.get(i).getNodeType())
					{
						case Node.ATTRIBUTE_NODE:
							// An attribute at the first step would need the document as its owner,
							// which a Document cannot carry, so it is reported as a path error.
							if (tempParentNode != xml)
							{
								// Reached when the element before this attribute was found rather
								// than created. The found element is left unchanged, and a new
								// element with the same name is appended to that element's parent
								// to carry the attribute. For a path a/b/@id where b exists
								// without that id, a second b is added under a. This relies on i
								// being at least 1, which holds because an attribute at the first
								// step has the document as its parent and is rejected below.
								if (!tempElementCreated)
								{
									tempElementCreated = true;
									
									tempNode = xml.createElement(path.get(i-1).getName());
									tempParentNode.getParentNode().appendChild(tempNode);
									tempParentNode = tempNode;
								}
								
								// tempParentNode is not moved to the attribute, so a following
								// attribute step is set on the same element.
								tempNode = xml.createAttribute(path.get(i).getName());
								// Attribute steps are cast to XPathAttribute so the value given in
								// the path becomes the attribute's text.
								tempNode.setTextContent(((XPathAttribute) path.get(i)).getValue());
								tempParentNode.getAttributes().setNamedItem(tempNode);
							}
							else
							{
								throw new IllegalArgumentException("path");
							}
							break;
						
						case Node.ELEMENT_NODE:
							// Setting the flag lets later attribute steps attach directly to this
							// new element instead of creating another one.
							tempElementCreated = true;
							tempNode = xml.createElement(path.get(i).getName());
							tempParentNode.appendChild(tempNode);
							tempParentNode = tempNode;
							break;
						
						default:
							// Only element and attribute steps can be created. Any other step type
							// that is missing aborts the walk.
							throw new UnsupportedOperationException();
					}
				}
				else
				{
					// A step that already exists clears the flag. This means an attribute step
					// that comes after an existing element takes the sibling-creating branch.
					if (tempElementCreated)
					{
						tempElementCreated = false;
					}
					
					tempParentNode = tempNode;
				}
			}
			
			// The result is the last node that was found or the last element created. When the
			// final step is a newly created attribute, its owning element is returned, not the
			// attribute.
			return tempParentNode;
		}
		catch (TransformerException exception)
		{
			// Any TransformerException from evaluating a prefix is reported as a path problem, and
			// its cause is not attached.
			throw new IllegalArgumentException("path");
		}
	}
	
	/**
	 * Decodes the specified saved {@link Document}.
	 * 
	 * @param value The saved {@link Document}.
	 * @return The decoded {@link Document}.
	 */
	public static Document decode(final String value)
		throws IllegalArgumentException, InvalidXmlDocumentException
	{
		// Null, empty and blank values are rejected before parsing.
		if (!StringUtilities.hasContent(value))
		{
			throw new IllegalArgumentException("value");
		}
		
		try
		{
			// The builder comes from createDocumentBuilderFactory, so external entities are not
			// loaded.
			return createDocumentBuilderFactory().newDocumentBuilder().parse(new InputSource(new StringReader(value)));
		}
		catch (final IOException exception)
		{
			// I/O, configuration and parse failures all surface as the same exception type.
			throw new InvalidXmlDocumentException(exception);
		}
		catch (final ParserConfigurationException exception)
		{
			throw new InvalidXmlDocumentException(exception);
		}
		catch (final SAXException exception)
		{
			throw new InvalidXmlDocumentException(exception);
		}
	}
	
	/**
	 * Returns if the specified {@code path} is already existing or not.
	 * 
	 * @param path    The path to check.
	 * @param xml The document to search the structure in.
	 * @return Is {@code true}, if the whole specified structure within {@code path} is already existing.
	 * @throws IllegalArgumentException PATH<br>
	 *                                  Occurs if {@code path} is {@code null} or empty.
	 *                                  XML_DOCUMENT<br>
	 *                                  Occurs if {@code xml} is {@code null}.
	 */
	public static boolean doesPathExist(final XPath path, final Document xml)
		throws IllegalArgumentException
	{
		// Same check order as createPath: a bad path is reported before a null document.
		if ((path == null) || (path.isEmpty()) || (xml == null))
		{
			if ((path != null) && (!path.isEmpty()))
			{
				throw new IllegalArgumentException("XML",new NullPointerException());
			}
			throw new IllegalArgumentException("path");
		}
		
		try
		{
			// The whole path is resolved against the document root. Any match counts, including an
			// attribute step with its value.
			if (XPathAPI.selectSingleNode(xml, path.toString()) != null)
			{
				return true;
			}
			
			return false;
		}
		catch (final TransformerException exception)
		{
			// The cause is dropped, and only "path" is reported.
			throw new IllegalArgumentException("path");
		}
	}
	
	/**
	 * Encodes the specified {@link Node} into an {@link String}.
	 *
	 * @param node The {@link Node} to encode.
	 * @return The encoded {@link Node} as an {@link String}.
	 * @throws IllegalArgumentException Occurs if {@code node} is {@code null}.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode)
	public static String encode(final Node node)
		throws IllegalArgumentException
	{
		if (node == null)
		{
			throw new IllegalArgumentException("node",new NullPointerException());
		}
		
		// A new factory and transformer are created per call, because a Transformer must not be
		// shared between concurrent calls.
		final TransformerFactory tempTransformerFactory = TransformerFactory.newInstance();
		final Source tempSource = new DOMSource(node);
		final StringWriter tempStringWriter = new StringWriter();
		final Result result = new StreamResult(tempStringWriter);
		
		try
		{
			final Transformer tempTransformer = tempTransformerFactory.newTransformer();
			// The XML declaration is omitted, so the result can be embedded in other text.
			tempTransformer.setOutputProperties(createDefaultTransformerOutputProperties(true));
			tempTransformer.transform(tempSource,result);
		}
		catch (TransformerException exception)
		{
			// Wrapping in FatalException keeps the checked exception out of the method's
			// signature.
			throw new FatalException(exception);
		}
		
		return tempStringWriter.toString();
	}
	
	/**
	 * Converts a XML designator to a java-attribute name.
	 * 
	 * @param value The XML designator to convert.
	 * @return The converted java-attribute name.
	 * @throws IllegalArgumentException Occurs if {@code value} isn't a valid XML designator.
	 */
	public static String fromXMLDesignatorToJavaAttribute(final String value)
		throws IllegalArgumentException
	{
		// Input must match the designator pattern first, so the hyphen split below only sees
		// values this pattern accepts.
		if (!StringUtilities.matches(value,new Pattern[]{XML_1_0.PATTERN_XML_DESIGNATOR_TO_JAVA_ELEMENT}))
		{
			throw new IllegalArgumentException("value");
		}
		
		// These are the positions of every hyphen, used as segment boundaries.
		final int[] tempPositions = StringUtilities.getMatchingPositions(value, "[-]");
		final StringBuilder result = new StringBuilder();
		int tempStartPosition = 0;
		
		for (final int position : tempPositions)
		{
			// The first segment is detected by an empty result, not by the loop index. It is
			// lowercased whole, and later segments get an uppercase first letter. Example:
			// "my-xml-name" becomes "myXmlName".
			if (result.length() == 0)
			{
				result.append(value.substring(tempStartPosition, position).toLowerCase());
			}
			else
			{
				result.append(Character.toUpperCase(value.charAt(tempStartPosition)));
				result.append(value.substring(tempStartPosition + 1, position).toLowerCase());
			}

			tempStartPosition = position + 1;
		}
		
		// With no hyphen the whole value is lowercased, so "Name" becomes "name". Otherwise this
		// appends the segment after the last hyphen.
		if (result.length() == 0)
		{
			result.append(value.substring(tempStartPosition).toLowerCase());
		}
		else
		{
			result.append(Character.toUpperCase(value.charAt(tempStartPosition)));
			result.append(value.substring(tempStartPosition + 1).toLowerCase());
		}

		return result.toString();
	}
	
	/**
	 * Converts a XML designator to a java-simpletype name.
	 * 
	 * @param value The XML designator to convert.
	 * @return The converted java-simpletype name.
	 * @throws IllegalArgumentException Occurs if {@code value} isn't a valid XML designator.
	 */
	public static String fromXMLDesignatorToJavaSimpleTypeName(final String value)
		throws IllegalArgumentException
	{
		if (!StringUtilities.matches(value,new Pattern[]{XML_1_0.PATTERN_XML_DESIGNATOR_TO_JAVA_ELEMENT}))
		{
			throw new IllegalArgumentException("value");
		}
		
		final int[] tempPositions = StringUtilities.getMatchingPositions(value, "[-]");
		final StringBuilder result = new StringBuilder();
		int tempStartPosition = 0;
		
		for (final int position : tempPositions)
		{
			// Every segment gets an uppercase first letter and a lowercase rest. Example:
			// "my-xml-name" becomes "MyXmlName".
			result.append(Character.toUpperCase(value.charAt(tempStartPosition)));
			result.append(value.substring(tempStartPosition + 1, position).toLowerCase());
			
			tempStartPosition = position + 1;
		}

		// This is the segment after the last hyphen, or the whole value when there is none, so
		// "name" becomes "Name".
		result.append(Character.toUpperCase(value.charAt(tempStartPosition)));
		result.append(value.substring(tempStartPosition + 1).toLowerCase());
		
		return result.toString();
	}
	
	/**
	 * Get an XML-{@link Boolean}.
	 *
	 * @param xmlElement The {@link Element} the {@link Boolean} is set in. It must not be {@code null}.
	 * @param xPath The {@link XPath} referencing the {@link Boolean}. It must not be {@code null} or empty.
	 * @param xmlDefinition The {@link BooleanValueDefinition} of the {@link Boolean} to get.
	 * @return The requested XML-{@link Boolean}.
	 * @throws InvalidXmlValueException The value of the specified {@link Boolean} is invalid.
	 * @throws MissingXmlAttributeException The specified {@link Boolean} can't be found.
	 */
	public static Boolean getValue(final Element xmlElement,
	                                 final XPath xPath,
	                                 final BooleanValueDefinition<?> xmlDefinition)
		throws InvalidXmlValueException, MissingXmlAttributeException
	{
		// A missing attribute yields null only for nullable definitions. An attribute that is
		// present but has no content is invalid even when nullable.
		if (!xmlElement.hasAttribute(xmlDefinition.getName()))
		{
			if (xmlDefinition.isNullable())
			{
				return null;
			}
			
			throw new MissingXmlAttributeException(xmlDefinition.getName(),xPath);
		}
		
		// The DOM value already has entity references resolved, and unescapeXml decodes one more
		// level. For example, "&amp;amp;" in the file becomes "&amp;" in the DOM and "&" here.
		final String tempValue = StringEscapeUtils.unescapeXml(xmlElement.getAttribute(xmlDefinition.getName()));
		
		if (!StringUtilities.hasContent(tempValue))
		{
			throw new InvalidXmlValueException(xPath.concat(new XPathAttribute(xmlDefinition.getName())));
		}
		
		// Only "true", ignoring case, gives TRUE. Any other text, such as "yes" or "1", yields
		// FALSE rather than an error.
		return Boolean.valueOf(tempValue);
	}
	
	/**
	 * Get an XML-{@link Integer}.
	 *
	 * @param xmlElement The {@link Element} the {@link Integer} is set in. It must not be {@code null}.
	 * @param xPath The {@link XPath} referencing the {@link Integer}. It must not be {@code null} or empty.
	 * @param xmlDefinition The {@link IntegerValueDefinition} of the {@link Integer} to get.
	 * @return The requested XML-{@link Integer}.
	 * @throws InvalidXmlValueException The value of the specified {@link Integer} is invalid.
	 * @throws MissingXmlAttributeException The {@link Integer} can't be found.
	 */
	public static Integer getValue(final Element xmlElement,
									final XPath xPath,
	                                 final IntegerValueDefinition<?> xmlDefinition)
		throws InvalidXmlValueException, MissingXmlAttributeException
	{
		if (!xmlElement.hasAttribute(xmlDefinition.getName()))
		{
			if (xmlDefinition.isNullable())
			{
				return null;
			}
			
			throw new MissingXmlAttributeException(xmlDefinition.getName(), xPath);
		}
		
		final String tempValue = StringEscapeUtils.unescapeXml(xmlElement.getAttribute(xmlDefinition.getName()));
		
		if (!StringUtilities.hasContent(tempValue))
		{
			throw new InvalidXmlValueException(xPath.concat(new XPathAttribute(xmlDefinition.getName())));
		}
		
		try
		{
			// parseInt accepts an optional sign but no surrounding spaces. " 5" and values beyond
			// the int range both raise NumberFormatException.
			final int result = Integer.parseInt(tempValue);
			
			// Both bounds are read as int. The range exception is thrown inside the try but is not
			// a NumberFormatException, so it passes the catch below unchanged.
			if (!ValueUtilities.isInRange(result,xmlDefinition.getMinValue().intValue(),xmlDefinition.getMaxValue().intValue()))
			{
				throw new InvalidXmlValueException(xPath.concat(new XPathAttribute(xmlDefinition.getName())),
					new ValueOutOfRangeException(xmlDefinition.getName(),
					                             result,
					                             xmlDefinition.getMinValue().intValue(),
					                             xmlDefinition.getMaxValue().intValue()));
			}
			
			return result;
		}
		catch (final NumberFormatException exception)
		{
			throw new InvalidXmlValueException(xPath.concat(new XPathAttribute(xmlDefinition.getName())),exception);
		}
	}
	
	/**
	 * Get an XML-{@link Enum}.
	 *
	 * @param xmlElement The {@link Element} the {@link Enum} is set in. It must not be {@code null}.
	 * @param xPath The {@link XPath} referencing the {@link Enum}. It must not be {@code null} or empty.
	 * @param xmlDefinition The {@link EnumValueDefinition} of the {@link Enum} to get.
	 * @param <V> The type of the {@link Enum} to get.
	 * @return The requested XML-{@link Enum}.
	 * @throws InvalidXmlValueException The value of the specified {@link Enum} is invalid.
	 * @throws MissingXmlAttributeException The specified {@link Enum} can't be found.
	 */
	public static <V extends Enum<V>> V getValue(final Element xmlElement,
	                                               final XPath xPath,
	                                               final EnumValueDefinition<?,V> xmlDefinition)
		throws InvalidXmlValueException, MissingXmlAttributeException
	{
		if (!xmlElement.hasAttribute(xmlDefinition.getName()))
		{
			if (!xmlDefinition.isNullable())
			{
				throw new MissingXmlAttributeException(xmlDefinition.getName(), xPath);
			}
			return null;
		}
		else
		{
			final String tempValue = StringEscapeUtils.unescapeXml(xmlElement.getAttribute(xmlDefinition.getName()));
			
			try
			{
				// Unlike the Boolean and Integer variants, empty text is not rejected here. The
				// definition's decode decides whether it is valid.
				return xmlDefinition.decode(tempValue);
			}
			catch (final InvalidFormatException exception)
			{
				throw new InvalidXmlValueException(xPath.concat(new XPathAttribute(xmlDefinition.getName())),exception);
			}
		}
	}
	
	/**
	 * Get an XML-{@link Serializable}.
	 *
	 * @param xmlElement The {@link Element} the {@link Serializable} is set in. It must not be {@code null}.
	 * @param xPath The {@link XPath} referencing the {@link Serializable}. It must not be {@code null} or empty.
	 * @param xmlDefinition The {@link SerializableValueDefinition} of the {@link Serializable} to get.
	 * @param <V> The type of the {@link Serializable} to get.
	 * @return The requested XML-{@link Serializable}.
	 * @throws InvalidXmlValueException The value of the specified {@link Serializable} is invalid.
	 * @throws MissingXmlAttributeException The specified {@link Serializable} can't be found.
	 */
	public static <V extends Serializable> V getValue(final Element xmlElement,
	                                                    final XPath xPath,
	                                                    final SerializableValueDefinition<?,V> xmlDefinition)
		throws InvalidXmlValueException, MissingXmlAttributeException
	{
		if (!xmlElement.hasAttribute(xmlDefinition.getName()))
		{
			if (!xmlDefinition.isNullable())
			{
				throw new MissingXmlAttributeException(xmlDefinition.getName(), xPath);
			}
			return null;
		}
		else
		{
			final String tempValue = StringEscapeUtils.unescapeXml(xmlElement.getAttribute(xmlDefinition.getName()));
			
			try
			{
				// Empty text reaches decode as well. Only InvalidFormatException is mapped to an
				// invalid-value error.
				return xmlDefinition.decode(tempValue);
			}
			catch (final InvalidFormatException exception)
			{
				throw new InvalidXmlValueException(xPath.concat(new XPathAttribute(xmlDefinition.getName())),exception);
			}
		}
	}
	
	/**
	 * Get an XML-{@link String}.
	 *
	 * @param xmlElement The {@link Element} the {@link String} is set in. It must not be {@code null}.
	 * @param xPath The {@link XPath} referencing the {@link String}. It must not be {@code null} or empty.
	 * @param xmlDefinition The {@link StringValueDefinition} of the {@link String} to get.
	 * @return The requested XML-{@link String}.
	 * @throws InvalidXmlValueException The value of the specified {@link String} is invalid.
	 * @throws MissingXmlAttributeException The {@link String} can't be found.
	 */
	public static String getValue(final Element xmlElement,
	                                final XPath xPath,
	                                final StringValueDefinition<?> xmlDefinition)
		throws InvalidXmlValueException, MissingXmlAttributeException
	{
		if (!xmlElement.hasAttribute(xmlDefinition.getName()))
		{
			if (!xmlDefinition.isNullable())
			{
				throw new MissingXmlAttributeException(xmlDefinition.getName(), xPath);
			}
			return null;
		}
		else
		{
			final String tempValue = StringEscapeUtils.unescapeXml(xmlElement.getAttribute(xmlDefinition.getName()));
			
			// The length is measured on the unescaped value. Empty text passes when the minimum
			// length allows it.
			if (ValueUtilities.isInRange(tempValue.length(),xmlDefinition.getMinLength(),xmlDefinition.getMaxLength()))
			{
				// Without a regex, any value of valid length is returned. String.matches must
				// match the entire value, so the regex "[0-9]+" rejects "a1".
				if (!StringUtilities.hasContent(xmlDefinition.getRegex()) || tempValue.matches(xmlDefinition.getRegex()))
				{
					return tempValue;
				}
				// Both regex and length failures throw the same exception without a cause, so
				// callers cannot tell them apart.
				throw new InvalidXmlValueException(xPath.concat(new XPathAttribute(xmlDefinition.getName())));
			}
			throw new InvalidXmlValueException(xPath.concat(new XPathAttribute(xmlDefinition.getName())));
		}
	}
	
	/**
	 * Get an XML-{@link String}.
	 *
	 * @param xmlElement The {@link Element} the {@link String} is set in. It must not be {@code null}.
	 * @param xPath The {@link XPath} referencing the {@link String}. It must not be {@code null} or empty.
	 * @param xmlDefinition The {@link SerializableValueDefinition} of the {@link String} to get.
	 * @return The requested XML-{@link String}.
	 * @throws InvalidXmlValueException The value of the specified {@link String} is invalid.
	 * @throws MissingXmlAttributeException The {@link String} can't be found.
	 */
	public static String getValueAsString(final Element xmlElement,
	                                        final XPath xPath,
	                                        final SerializableValueDefinition<?,?> xmlDefinition)
		throws InvalidXmlValueException, MissingXmlAttributeException
	{
		if (!xmlElement.hasAttribute(xmlDefinition.getName()))
		{
			if (!xmlDefinition.isNullable())
			{
				throw new MissingXmlAttributeException(xmlDefinition.getName(), xPath);
			}
			return null;
		}
		else
		{
			// No definition-specific decoding is applied here. The unescaped text is returned as
			// is, and only blank text is rejected.
			final String tempValue = StringEscapeUtils.unescapeXml(xmlElement.getAttribute(xmlDefinition.getName()));
			
			if (!StringUtilities.hasContent(tempValue))
			{
				throw new InvalidXmlValueException(xPath.concat(new XPathAttribute(xmlDefinition.getName())));
			}
			return tempValue;
		}
	}
	
	/**
	 * Returns if the {@code path} is valid.
	 * 
	 * @param path The {@code path} to check.
	 * @return {@code true} if {@code path} is valid otherwise {@code false}.
	 */
	public static boolean isValid(final XPath path)
	{
		if (path == null)
		{
			return false;
		}
		
		// Only null and empty are checked. The expression itself is not parsed.
		return !path.isEmpty();
	}
	
	/**
	 * Loads the XML file to the specified absolute path and returns it as a {@link Document file}.
	 * 
	 * @param file The absolute path to load the XML file from.
	 * @return The loaded XML file.
	 * @throws FileNotFoundException File doesn't exist.
	 * @throws IllegalArgumentException FILE<br>
	 *                                  Occurs if {@code file} is {@code null}.
	 * @throws InvalidXmlFileException Occurs if {@code file} isn't a valid XML file.
	 */
	public static Document load(final File file)
		throws FileNotFoundException, IllegalArgumentException, InvalidXmlFileException
	{
		if (file == null)
		{
			throw new IllegalArgumentException("file",new NullPointerException());
		}
		
		// Directories and missing paths both fail this check and are reported as
		// FileNotFoundException.
		if (file.isFile())
		{
			try
			{
				return createDocumentBuilderFactory().newDocumentBuilder().parse(file);
			}
			catch (final IOException | ParserConfigurationException | SAXException exception)
			{
				// I/O and parse errors alike are reported as an invalid XML file.
				throw new InvalidXmlFileException(file,exception);
			}
		}
		
		throw new FileNotFoundException(file);
	}
	
	/**
	 * Loads the XML file to the specified absolute path and returns it as a {@link Document file}.
	 * 
	 * @param uri The absolute path to load the XML file from.
	 * @return The loaded XML file.
	 * @throws IllegalArgumentException URI<br>
	 *                                  Occurs if {@code URI} is {@code null}.
	 * @throws InvalidXmlFileException Occurs if the {@link URI} doesn't reference a valid XML file.
	 */
	public static Document load(final URI uri)
		throws IllegalArgumentException, InvalidXmlFileException
	{
		if (uri == null)
		{
			throw new IllegalArgumentException("uri",new NullPointerException());
		}
		
		try
		{
			// The URI text is handed to the parser, which opens it itself. A missing resource
			// shows up as an IOException and is reported as an invalid file.
			return createDocumentBuilderFactory().newDocumentBuilder().parse(uri.toString());
		}
		catch (final IOException | ParserConfigurationException | SAXException exception)
		{
			throw new InvalidXmlFileException(uri.toString(),exception);
		}
	}
	
	/**
	 * Parses an XML file based on the provided Content Handler and the content of the specified file.
	 *
	 * @param contentHandler The Content Handler used to parse the XML file.  
	 * @param file The XML file to parse.
	 * @param charsetName The name of the Charset used to read the file.
	 * @throws IOException Occurs if an error occurs during parsing the provided file.
	 * @throws IllegalArgumentException Occurs if at least one of the following arguments is invalid:<br>
	 *                                  <ul>
	 *                                    <li>{@code contentHandler} is {@code null}</li>
	 *                                    <li>{@code file} is {@code null}</li>
	 *                                    <li>{@code charsetName} is invalid</li>
	 *                                  </ul>
	 */
	public static void parse(final ContentHandler contentHandler, final File file, final String charsetName)
		throws IllegalArgumentException, IOException
	{
		Assertions.assertNotNull("contentHandler",contentHandler);
		Assertions.assertNotNull("file",file);
		// The charset name is checked against the supported names before the file is opened. An
		// unsupported name therefore fails as an argument error, not while the reader is being
		// built.
		Assertions.assertMatches("charsetName", charsetName, false, IODefaults.PATTERN_SUPPORTED_CHARSET_NAMES);
	
		// The resources are closed in reverse order, also when parsing throws.
		try (FileInputStream tempFileInputStream = new FileInputStream(file);
             InputStreamReader tempInputStreamReader = new InputStreamReader(tempFileInputStream,charsetName);
		     Reader tempReader = new BufferedReader(tempInputStreamReader);)
		{
			// The reader does the decoding, so the bytes are read with charsetName rather than the
			// encoding named in the XML declaration.
			final InputSource tempInputSource = new InputSource(tempReader);
			final XMLReader tempXmlReader = createXmlReader();
			
			tempXmlReader.setContentHandler(contentHandler);
			tempXmlReader.parse(tempInputSource);
		}
		catch (final SAXException exception)
		{
			// SAX errors, including those thrown by the handler, are reported as IOException with
			// the original cause.
			throw new IOException(exception);
		}
	}
	
	/**
	 * Parses an XML document based on the provided Content Handler and the content of the specified file with a Reader.
	 * 
	 * @param contentHandler The Content Handler used to parse the XML file.
	 * @param xml The XML document to parse.
	 * @throws InvalidXmlDocumentException Occurs if the specified XML document isn't valid.
	 * @throws IllegalArgumentException Occurs if the {@code contentHandler} is {@code null}.
	 */
	public static void parse(final ContentHandler contentHandler, final String xml)
		throws IllegalArgumentException, InvalidXmlDocumentException
	{
		if (contentHandler == null)
		{
			throw new IllegalArgumentException("contentHandler",new NullPointerException());
		}

		try (final StringReader tempReader = new StringReader(xml);)
		{
			final InputSource tempInputSource = new InputSource(tempReader);
			final XMLReader tempXmlReader = createXmlReader();
			
			tempXmlReader.setContentHandler(contentHandler);
			// Handler callbacks run during this call. A SAXException thrown by the handler ends up
			// as InvalidXmlDocumentException.
			tempXmlReader.parse(tempInputSource);
		}
		catch (final IOException | SAXException exception)
		{
			throw new InvalidXmlDocumentException(exception);
		}
	}
	
	/**
	 * Parses the attribute within {@code value}. The returned {@link IIndexedList} contains the
	 * parsed key-value-pairs. Its key is the key from the attribute and its value is the
	 * value from the attribute.
	 * 
	 * @param value           The attribute encoded into an {@link String}.
	 * @param equalSign       The equal sign from the attribute.
	 * @param separator       The separator from the attribute.
	 * @return {@link IIndexedList IIndexedList&lt;String,String&gt;}<br>
	 *                        The parsed attribute.<br>
	 *                        Its key is the key from the attribute and its value is the
	 *                        value from the attribute.
	 * @throws IllegalArgumentException VALUE<br>
	 *                                  Occurs if the attribute within {@code value} does not have
	 *                                  the correct format.
	 */
	public static IIndexedList<String,String> parseAttribute(final String value, final String equalSign, final String separator)
		throws IllegalArgumentException
	{
		final IIndexedList<String,String> result = new IndexedList<String,String>();
		
		// Unescaping happens before splitting. An escaped separator or equal sign therefore acts
		// as a real one: with separator ";", the text "a=1&#59;b=2" yields two items.
		final String tempStageString = StringEscapeUtils.unescapeXml(value);
		
		final String[] tempSubStrings = StringUtilities.getSubStrings(tempStageString,separator,true);
		
		for (int i = 0 ; i < tempSubStrings.length ; i++)
		{
			// An empty or blank item is rejected. The message carries the item index over the last
			// index, so the second of three items reads "value 1/2".
			if (!StringUtilities.hasContent(tempSubStrings[i]))
			{
				throw new IllegalArgumentException("value",new InvalidValueException("value " + i + "/" + (tempSubStrings.length - 1)));
			}
			
			final String[] tempItem = StringUtilities.getSubStrings(tempSubStrings[i], equalSign, true);
			
			switch (tempItem.length)
			{
				// A key without an equal sign is stored with an empty value, so "flag" gives
				// ("flag","").
				case 1:
				{
					try
					{
						result.add(tempItem[0],"");
					}
					catch (final AlreadyExistingItemException exception)
					{
						// A key that appears twice is rejected instead of keeping the first or
						// last value.
						throw new IllegalArgumentException("value", exception);
					}
					
					break;
				}
				
				case 2:
				{
					try
					{
						result.add(tempItem[0],tempItem[1]);
					}
					catch (final AlreadyExistingItemException exception)
					{
						throw new IllegalArgumentException("value", exception);
					}
					break;
				}
				
				// More than one equal sign in an item, as in "a=b=c", is rejected, so a value can
				// never contain equalSign itself.
				default:
				{
					throw new IllegalArgumentException("value",
					                                   new InvalidValueException("value " + i + "/" + (tempSubStrings.length - 1),tempSubStrings[i]));
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Removes the value and all empty parents in {@code path}.<br>
	 * This operation isn't supported yet: for valid arguments an {@link UnsupportedOperationException}
	 * is thrown.
	 * @param path The path to remove.
	 * @param xml The XML node, where this structure is to be removed.
	 * @throws IllegalArgumentException PATH<br>
	 *                                  Occurs if {@code path} is {@code null} or has less than two components.<br>
	 *                                  XML_DOCUMENT<br>
	 *                                  Occurs if {@code xml} is {@code null}.
	 */
	public static void removeValue(final XPath path, final Document xml)
		throws IllegalArgumentException
	{
		// A null path is reported before a null document.
		if ((path == null) || (xml == null))
		{
			if (path == null)
			{
				throw new IllegalArgumentException("path",new NullPointerException());
			}
			else
			{
				throw new IllegalArgumentException("XML",new NullPointerException());
			}
		}
		
		// A path with one step or none is rejected.
		if (path.size() <= 1)
		{
			throw new IllegalArgumentException("path");
		}
		
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Saves the XML {@code file} to the specified absolute path.<br>
	 * If the file isn't found a new one will be created on this path.
	 * If the file exists it will be replaced.
	 * 
	 * @param xml  The {@link Document file} to save to {@code file}.
	 * @param file The file to save the XML to.
	 * @throws IllegalArgumentException XML<br>
	 *                                  Occurs if {@code xml} is {@code null}.<br>
	 *                                  FILE<br>
	 *                                  Occurs if {@code file} is {@code null}, if the file isn't
	 *                                  a valid XML-file or if it isn't saveable.
	 */
	public static void save(final Document xml, final File file)
		throws IllegalArgumentException
	{
		// Replace never asks, so passing no interactor is fine here. The XML declaration is
		// written.
		save(xml,createDefaultTransformerOutputProperties(false),file,FileModificationMode.Replace,null);
	}
	
	/**
	 * Saves the XML {@code file} to the specified absolute path.<br>
	 * If the file isn't found a new one will be created on this path.
	 * 
	 * @param xml  The {@link Document file} to save to {@code file}.
	 * @param file The file to save the XML to.
	 * @param saveOption Decides the behavior if the XML-file already exists, this must not be {@code null}.
	 * @param interactor The {@link IInteractor} for the user interaction. It can be {@code null} if
	 *                   {@code saveOption} is neither {@code AskBeforeReplacement} nor {@code AskBeforeCreation}.
	 * @throws IllegalArgumentException XML<br>
	 *                                  Occurs if {@code xml} is {@code null}.<br>
	 *                                  FILE<br>
	 *                                  Occurs if {@code file} is {@code null}, if the file is
	 *                                  a not valid XML-file or if it isn't saveable.<br>
	 *                                  INTERACTOR<br>
	 *                                  Occurs if {@code interactor} is {@code null} and the user has to be asked.
	 */
	public static void save(final Document xml,
	                        final File file,
	                        final FileModificationMode saveOption,
	                        final IInteractor interactor)
		throws IllegalArgumentException
	{
		save(xml,createDefaultTransformerOutputProperties(false),file,saveOption,interactor);
	}
	
	/**
	 * Saves the XML {@code file} to the specified absolute path.<br>
	 * If the file isn't found a new one will be created on this path, otherwise {@code saveOption}
	 * decides whether it is replaced.
	 * 
	 * @param xml              The {@link Document file} to save to {@code file}.
	 * @param outputProperties The properties to write the XML.
	 * @param file             The file to save the XML to.
	 * @param saveOption       Decides the behavior if the file already exists or has to be created.
	 * @param interactor The {@link IInteractor}, which interacts with the user if {@code saveOption}
	 *                         is {@code AskBeforeReplacement} or {@code AskBeforeCreation}.<br>
	 *                         Otherwise this parameter is optional and is ignored.
	 * @throws IllegalArgumentException XML<br>
	 *                                  Occurs if {@code xml} is {@code null}.<br>
	 *                                  FILE<br>
	 *                                  Occurs if {@code file} is {@code null}, if the file is
	 *                                  a not valid XML-file or if it isn't saveable.<br>
	 *                                  INTERACTOR<br>
	 *                                  Occurs if {@code interactor} is {@code null} and the user has to be asked.
	 */
	public static void save(final Document xml,
	                          final Properties outputProperties,
	                          final File         file,
	                          final FileModificationMode saveOption,
	                          final IInteractor  interactor)
	{
		// Both nulls are checked before the file system is touched. A null xml is reported before
		// a null file.
		if (xml == null || file == null)
		{
			if (xml == null)
			{
				throw new IllegalArgumentException("xml",new NullPointerException());
			}
			else
			{
				throw new IllegalArgumentException("file",new NullPointerException());
			}
		}
		
		// When the target is an existing regular file, saveOption decides what happens. A mode
		// without a case here, such as AskBeforeCreation, leads straight to the write, which
		// replaces the file.
		if (file.isFile())
		{
			switch (saveOption)
			{
				case AskBeforeReplacement:
				{
					if (interactor == null)
					{
						throw new IllegalArgumentException("interactor",new NullPointerException());
					}
					
					// Only Response.No cancels. Any other answer goes on to overwrite the file.
					if (interactor.ask(new OverwriteFileQuestion(file,"XML-File")) == Response.No)
					{
						// Cancelling throws before the writer is opened, so the existing file
						// stays untouched.
						throw new OperationCanceledByUserException();
					}
					break;
				}

				case Cancel:
				{
					// Cancel refuses to touch an existing file at all.
					throw new FileAlreadyExistsException(file,"XML-File");
				}
				
				case Replace:
				{
					/*
					 * Replace will work below
					 */
					break;
				}
			}
		}
		else
		{
			// The path exists but is not a regular file, for example a directory. It is rejected
			// before anything is written.
			if (file.exists())
			{
				throw new IllegalArgumentException("file",new InvalidFileException(file,"XML-File"));
			}
			
			// For a new file, only AskBeforeCreation asks the user. AskBeforeReplacement and
			// Replace create the file without asking.
			if (saveOption == FileModificationMode.AskBeforeCreation)
			{
				if (interactor == null)
				{
					throw new IllegalArgumentException("interactor",new NullPointerException());
				}
				
				if (interactor.ask(new CreateFileQuestion(file,"XML-File")) == Response.No)
				{
					throw new OperationCanceledByUserException();
				}
			}
		}

		// Opening the writer creates or truncates the file before the transformer runs.
		try (FileOutputStream tempFileOutputStream = new FileOutputStream(file))
		{
			final Transformer tempTransformer = TransformerFactory.newInstance().newTransformer();
			
			// The caller's properties are applied as given. Keys missing from them keep the
			// transformer's own defaults.
			tempTransformer.setOutputProperties(outputProperties);
			tempTransformer.transform(new DOMSource(xml), new StreamResult(tempFileOutputStream));
		}
		catch (final IOException exception)
		{
			// After a failure, the existence check separates a file that could not be written from
			// one that could not be created.
			if (file.exists())
			{
				throw new CantOpenFileException(file,"XML-File",exception);
			}
			
			throw new CantCreateFileException(file,"XML-File",exception);
		}
		catch (final TransformerException exception)
		{
			// A transformation failure is attributed to the document, not to the file.
			throw new IllegalArgumentException("xml",new InvalidXmlDocumentException(exception));
		}
	}
	
	/**
	 * Validates the specified XML with the specified XSD Schema.
	 * 
	 * @param xmlAsString The {@link String} of the XML file.
	 * @param schema The XSD {@link Schema} to validate against.
	 * @throws IllegalArgumentException Occurs if one of the following is true:<br>
	 *                                  <ul>
	 *                                    <li>{@code xmlAsString} is not initialized</li>
	 *                                    <li>{@code schema} is {@code null}</li>
	 *                                  </ul>.
	 * @throws InvalidXmlException Occurs if {@code xmlAsString} is not a valid XML file.
	 */
	public static void validateXml(final String xmlAsString, final Schema schema)
		throws IllegalArgumentException, InvalidXmlException
	{
		// Blank text is reported before a null schema.
		if (!StringUtilities.hasContent(xmlAsString) || (schema == null))
		{
			if (!StringUtilities.hasContent(xmlAsString))
			{
				throw new IllegalArgumentException("xmlAsString");
			}
			else
			{
				throw new IllegalArgumentException("schema",new NullPointerException());
			}
		}
		
		try
		{
			final Source xml = new StreamSource(new StringReader(xmlAsString));
			// A new Validator is created per call: a Schema may be shared between threads, a
			// Validator may not.
			final Validator validator = schema.newValidator();
			// This is set before validate so that it applies to this run.
			validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
			validator.validate(xml);
		}
		catch (final SAXException | IOException exception)
		{
			// I/O and validation errors both surface as InvalidXmlException.
			throw new InvalidXmlException(exception);
		}
	}
	
	/**
	 * Validates the specified XML with the specified XSD Schema.
	 * 
	 * @param xmlAsDom The XML file encoded into a {@link Source}.
	 * @param schema The XSD {@link Schema} to validate against.
	 * 
	 * @throws IllegalArgumentException Occurs if one of the following is true:<br>
	 *                                  <ul>
	 *                                    <li>{@code xmlAsDom} is not initialized</li>
	 *                                    <li>{@code schema} is {@code null}</li>
	 *                                  </ul>.
	 * @throws InvalidXmlException Occurs if {@code xmlAsDom} is not a valid XML file.
	 */
	public static void validateXml(final Source xmlAsDom, final Schema schema)
		throws IllegalArgumentException, InvalidXmlException
	{
		if ((xmlAsDom == null) ||
		    (schema == null))
		{
			if (xmlAsDom == null)
			{
				// A null source is reported without a cause, unlike a null schema.
				throw new IllegalArgumentException("xmlAsDom");
			}
			else
			{
				throw new IllegalArgumentException("schema",new NullPointerException());
			}
		}

		try
		{
			final Validator validator = schema.newValidator();
			validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
			validator.validate(xmlAsDom);
		}
		catch (final SAXException | IOException exception)
		{
			throw new InvalidXmlException(exception);
		}
	}
	
	/**
	 * Creates a {@link DocumentBuilderFactory}, which doesn't resolve external entities.
	 * 
	 * @return The created factory.
	 * @throws ParserConfigurationException Occurs if the parser doesn't support the required features.
	 */
	private static DocumentBuilderFactory createDocumentBuilderFactory()
		throws ParserConfigurationException
	{
		// A new factory is created on every call, so no configuration is shared between parses.
		final DocumentBuilderFactory result = DocumentBuilderFactory.newInstance();
		
		// Parsing does not load external general or parameter entities. If the implementation does
		// not support these features, setFeature throws, and parsing fails rather than going ahead
		// without them.
		result.setFeature("http://xml.org/sax/features/external-general-entities", false);
		result.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		
		return result;
	}
	
	/**
	 * Creates a {@link XMLReader}, which doesn't resolve external entities.
	 * 
	 * @return The created reader.
	 * @throws SAXException Occurs if the reader can't be created or doesn't support the required features.
	 */
	private static XMLReader createXmlReader()
		throws SAXException
	{
		final XMLReader result = XMLReaderFactory.createXMLReader();
		
		// An unsupported feature raises a SAXException here, so the caller fails instead of
		// getting a reader without these settings.
		result.setFeature("http://xml.org/sax/features/external-general-entities", false);
		result.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		
		return result;
	}
}
