/*
 * Reads a view's XML description into a tree of container and element data. readView loads the
 * file, selects the root "view" node and builds the first element child as the root container.
 * readElementDatas then recurses through the children, calling readElementData for each element
 * node. Each node name is resolved through the IViewFactory to a factory whose type definition
 * creates the data object, and XML attributes fill its values by name. For containers whose
 * factory reports a supported constraint, each child node is read as a layout constraint that
 * wraps the elements below it. All failures surface as IOException wrapping an XML exception
 * located by an XPath.
 */
package org.lannorio.ui.faces.view.io;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.filesystem.FileSystemUtilities;
import org.lannorio.filesystem.filetype.FileType;
import org.lannorio.filesystem.path.FileNotFoundException;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElementFactory;
import org.lannorio.ui.faces.component.data.IUiComponentData;
import org.lannorio.ui.faces.container.IUiContainerFactory;
import org.lannorio.ui.faces.container.data.IUiContainerData;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.container.layouter.LayouterUtilities;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.data.IFacesElementData;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.view.factory.UnsupportedFacesElementException;
import org.lannorio.ui.faces.view.factory.UnsupportedLayoutConstraintException;
import org.lannorio.value.Assertions;
import org.lannorio.xml.InvalidXmlFileException;
import org.lannorio.xml.InvalidXmlValueException;
import org.lannorio.xml.MissingXmlNodeException;
import org.lannorio.xml.XmlUtilities;
import org.lannorio.xml.xpath.XPath;
import org.lannorio.xml.xpath.XPathAttribute;
import org.lannorio.xml.xpath.XPathElement;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class XmlBasedViewDataReader implements IContextProvider, IViewDataReader {

  /**************************************************************************/
  public static final FileType FILE_TYPE = new FileType("view", "[Vv][Ii][Ee][Ww]");

  /**************************************************************************/
  public static final String FLAVOR_DIVIDER = "_";

  /**************************************************************************/
  private IContext context;

  /**
   * When null, the file is derived from each controller's class on every read. When set, the same
   * file is used for every controller.
   */
  private URI uri;

  /**************************************************************************/
  public XmlBasedViewDataReader (IContext context) throws IllegalArgumentException {
    this(context, null);
  }

  public XmlBasedViewDataReader (IContext context, URI uri) throws IllegalArgumentException {
    super ();
    Assertions.assertNotNull("context", context);

    this.context = context;

    this.uri = uri;
  }

  /**************************************************************************/
  private URI getUri (IController controller) throws FileNotFoundException {
    URI result;
    
    if (this.uri == null) {
      result = FileSystemUtilities.toUri(controller.getClass(), XmlBasedViewDataReader.FILE_TYPE);
    } else {
      result = this.uri;
    }
    
    return result;
  }

  /**************************************************************************/
  private IFacesElementData readElementData (IViewFactory viewFactory, Node xmlNode, XPath xpath) throws IOException {
    IFacesElementData result;

    String nodeName = xmlNode.getNodeName();

    // The XML node name is the source of the kind, and only element factories are searched here. A
    // name registered only as a container factory is rejected below the root.
    IViewElementFactory<?, ?> elementFactory = viewFactory.findElementFactory(FacesUtilities.toKind(nodeName));
    if (elementFactory == null) {
      throw new IOException(new InvalidXmlValueException(xpath.concat(nodeName), new UnsupportedFacesElementException(nodeName)));
    }

    String id = null;

    TypeDefinition<IFacesElementData> typeDefinition = (TypeDefinition<IFacesElementData>)elementFactory.getTypeDefinition();

    result = typeDefinition.createInstance(true, false);

    // Each value definition reads the attribute of the same name. hasAttribute is checked first
    // because DOM getAttribute returns "" for a missing attribute. An absent attribute leaves the
    // value untouched, while an empty one is still passed to setValueAsString.
    for (IValueDefinition<IFacesElementData, ?> valueDefinition : typeDefinition.getValueDefinitions()) {
      String attributeName = valueDefinition.getName();
      String value;

      if (! ((Element)xmlNode).hasAttribute(attributeName)) {
        value = null;
      } else {
        value = ((Element)xmlNode).getAttribute(attributeName);
      }

      // The id is held back so that one can be generated when it is missing.
      if (attributeName.equals("id")) {
        id = value;
      } else if (value != null) {
        try {
          valueDefinition.setValueAsString(result, value);
        } catch (InvalidFormatException exception) {
          throw new IOException(new InvalidXmlValueException(xpath.concat(nodeName), exception));
        }
      }
    }

    // Only an id given in the XML is used for the element's path; a generated one is not
    boolean hasFullId;
    // An id attribute that is present but empty counts as missing and is replaced by a random
    // UUID.
    if (StringUtilities.hasContent(id)) {
      hasFullId = true;
    } else {
      id = UUID.randomUUID().toString();
      hasFullId = false;
    }

    try {
      // The id is set after every other value, so the value it ends with is the XML id or the
      // generated UUID.
      typeDefinition.getValueDefinition("id").setValueAsString(result, id);
    } catch (InvalidFormatException exception) {
      throw new IOException(new InvalidXmlValueException(xpath.concat(nodeName), exception));
    }

    List<IFacesElementData> tempSubElements;
    if (! hasFullId) {
      // Without an XML id, the children's error path ends at the node name. With one, an id
      // predicate step is added to identify the node.
      tempSubElements = readElementDatas(viewFactory, elementFactory, result, xmlNode, xpath.concat(nodeName));
    } else {
      tempSubElements = readElementDatas(viewFactory, elementFactory, result, xmlNode, xpath.concat(nodeName).concat(new XPathAttribute("id", id)));
    }
    // This receives null when the node has no element children.
    result.setSubElements(tempSubElements);

    return result;
  }

  private List<IFacesElementData> readElementDatas (IViewFactory viewFactory, IViewElementFactory<?, ?> elementFactory, IFacesElementData data, Node xmlNode, XPath xpath) throws IOException {
    // The list stays null until the first element child is found.
    List<IFacesElementData> result = null;

    if (xmlNode.hasChildNodes()) {

      // Constraint mode applies only to container factories that report a supported constraint.
      // Every other factory reads its children directly.
      if ((elementFactory instanceof IUiContainerFactory) && (((IUiContainerFactory)elementFactory).hasSupportedConstraint())) {
        NodeList tempXMLConstraints = xmlNode.getChildNodes();

        int tempConstraintCount = tempXMLConstraints.getLength();

        for (int i = 0; i < tempConstraintCount; i ++) {
          Node tempXMLConstraint = tempXMLConstraints.item(i);

          // Text and comment nodes, such as whitespace between tags, are skipped.
          if (tempXMLConstraint.getNodeType() == Node.ELEMENT_NODE) {
            // The constraint node's name is not checked. readConstraint always builds the
            // container's supported constraint class and uses the name only in error paths.
            ILayoutConstraint tempConstraint = readConstraint((IUiContainerFactory)elementFactory, tempXMLConstraint, xpath);
            
            NodeList tempXMLElements = tempXMLConstraint.getChildNodes();

            int tempElementCount = tempXMLElements.getLength();

            for (int j = 0; j < tempElementCount; j ++) {
              Node tempXMLElement = tempXMLElements.item(j);;

              if (tempXMLElement.getNodeType() == Node.ELEMENT_NODE) {
                // The children's error path uses the constraint class's simple name in lower case,
                // not the XML node name. For example, a class named BorderConstraint gives the
                // step "borderconstraint".
                IFacesElementData tempElementData = readElementData(viewFactory, tempXMLElement, xpath.concat(new XPathElement(tempConstraint.getClass().getSimpleName().toLowerCase())));

                // The constraint is read once per constraint node, so every element below that
                // node gets the same constraint instance. Its id is rebuilt from the container id
                // and the current element id, both already set by readElementData.
                tempConstraint.setId(LayouterUtilities.createConstraintId(data.getId(), tempElementData.getId()));
                ((IUiComponentData)tempElementData).setLayoutConstraint(tempConstraint);

                if (! CollectionUtilities.hasContent(result)) {
                  result = new ArrayList<> ();
                }
                result.add(tempElementData);
              }
            }
          }
        }
      } else {
        // Without constraints, element children are read with the container's own path.
        NodeList tempXMLElements = xmlNode.getChildNodes();

        int tempElementCount = tempXMLElements.getLength();

        for (int i = 0; i < tempElementCount; i ++) {
          Node tempXMLElement = tempXMLElements.item(i);

          if (tempXMLElement.getNodeType() == Node.ELEMENT_NODE) {
            IFacesElementData tempElementData = readElementData(viewFactory, tempXMLElement, xpath);

            if (! CollectionUtilities.hasContent(result)) {
              result = new ArrayList<> ();
            }
            result.add(tempElementData);
          }
        }
      }

    }

    return result;
  }

  private ILayoutConstraint readConstraint (IUiContainerFactory<?, ?> containerFactory, Node xmlNode, XPath xpath) throws IOException {
    String nodeName = xmlNode.getNodeName();

    // The constraint type comes from the container factory, not from the XML. If the context's
    // type registry has no definition for it, the node is reported as an unsupported constraint.
    TypeDefinition<ILayoutConstraint> typeDefinition = context.getTypeContext().getTypeDefinition((Class<ILayoutConstraint>) containerFactory.getSupportedConstraint());
    if (typeDefinition == null) {
      throw new IOException(new InvalidXmlValueException(xpath.concat(nodeName), new UnsupportedLayoutConstraintException(nodeName)));
    }

    ILayoutConstraint result = typeDefinition.createInstance(true, false);

    for (IValueDefinition<ILayoutConstraint, ?> valueDefinition : typeDefinition.getValueDefinitions()) {
      String attributeName = valueDefinition.getName();
      String value;

      if (! ((Element)xmlNode).hasAttribute(attributeName)) {
        value = null;
      } else {
        value = ((Element)xmlNode).getAttribute(attributeName);
      }

      // Unlike element data, no id is handled here. The caller sets the constraint id afterwards.
      if (value != null) {
        try {
          valueDefinition.setValueAsString(result, value);
        } catch (InvalidFormatException exception) {
          throw new IOException(new InvalidXmlValueException(xpath.concat(nodeName), exception));
        }
      }
    }

    return result;
  }

  /**************************************************************************/
  @Override
  public IUiContainerData readView (IController controller, IViewFactory viewFactory) throws IOException {
    IUiContainerData result;

    Assertions.assertNotNull("controller", controller);
    Assertions.assertNotNull("viewFactory", viewFactory);

    // The same XPath both selects the root node and starts every error path.
    XPath xPath = new XPath("view");

    Node xmlNode;
    try {
      xmlNode = XPathAPI.selectSingleNode(XmlUtilities.load(getUri(controller)), xPath.toString());
    } catch (FileNotFoundException | InvalidXmlFileException | TransformerException exception) {
      throw new IOException(exception);
    }
    // A file without a top-level "view" node is reported as a missing node rather than returning
    // null.
    if (xmlNode == null) {
      throw new IOException(new MissingXmlNodeException(xPath));
    }
    result = readView(viewFactory, xmlNode, xPath);

    return result;
  }

  private IUiContainerData readView (IViewFactory viewFactory, Node xmlNode, XPath xpath) throws IOException {
    // Stays null when the view node has no element child.
    IUiContainerData result = null;

    if (xmlNode.hasChildNodes()) {
      NodeList xmlFacesElements = xmlNode.getChildNodes();

      int facesElementCount = xmlFacesElements.getLength();

      for (int i = 0; i < facesElementCount; i ++) {
        Node xmlView = xmlFacesElements.item(i);

        if (xmlView.getNodeType() == Node.ELEMENT_NODE) {
          String nodeName = xmlView.getNodeName();

          // The first element below "view" is resolved against container factories only, unlike
          // nested elements.
          IUiContainerFactory<?, ?> containerFactory = viewFactory.findViewFactory(FacesUtilities.toKind(nodeName));
          if (containerFactory == null) {
            throw new IOException(new InvalidXmlValueException(xpath.concat(nodeName), new UnsupportedFacesElementException(nodeName)));
          }

          String id = null;

          TypeDefinition<IUiContainerData> tempTypeDefinition = (TypeDefinition<IUiContainerData>)containerFactory.getTypeDefinition();

          result = tempTypeDefinition.createInstance(true, false);

          for (IValueDefinition<IUiContainerData, ?> valueDefinition : tempTypeDefinition.getValueDefinitions()) {
            String attributeName = valueDefinition.getName();
            String tempValue;

            if (! ((Element)xmlView).hasAttribute(attributeName)) {
              tempValue = null;
            } else {
              tempValue = ((Element)xmlView).getAttribute(attributeName);
            }

            // This follows readElementData: the id is held back, an empty id gets a UUID, and
            // children are read with the same path rules.
            if (attributeName.equals("id")) {
              id = tempValue;
            } else if (tempValue != null) {

              try {
                valueDefinition.setValueAsString(result, tempValue);
              } catch (InvalidFormatException exception) {
                throw new IOException(new InvalidXmlValueException(xpath.concat(nodeName), exception));
              }
            }
          }

          boolean hasFullId;
          if (StringUtilities.hasContent(id)) {
            hasFullId = true;
          } else {
            id = UUID.randomUUID().toString();
            hasFullId = false;
          }

          try {
            tempTypeDefinition.getValueDefinition("id").setValueAsString(result, id);
          } catch (InvalidFormatException exception) {
            throw new IOException(new InvalidXmlValueException(xpath.concat(nodeName), exception));
          }

          List<IFacesElementData> tempElements;
          if (! hasFullId) {
            tempElements = readElementDatas(viewFactory, containerFactory, result, xmlView, xpath.concat(nodeName));
          } else {
            tempElements = readElementDatas(viewFactory, containerFactory, result, xmlView, xpath.concat(nodeName).concat(new XPathAttribute("id", id)));
          }
          
          result.setSubElements(tempElements);

          // Only the first element below the view node is read
          break;
        }
      }
    }

    return result;
  }

  /**************************************************************************/
  @Override
  public IContext getContext () {
    // The context also supplies the type registry that readConstraint uses to look up constraint
    // definitions.
    return this.context;
  }
  
}
