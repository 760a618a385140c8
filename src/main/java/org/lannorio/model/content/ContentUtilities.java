/*
 * Navigates, builds and edits a tree of content nodes, where entity nodes hold one entity and
 * relation nodes group the entities an entity references through one relation. The getNode
 * overloads walk an XPath one step at a time, switching between entity nodes and relation nodes.
 * An element step on an entity node picks the relation child with that name. On a relation node,
 * an element step checks the relation or referenced type name, and an "id" attribute step picks a
 * child by key. With createPath, the first missing step hands over to the private createNode
 * overloads, which add references to the model. setReference and setValue then apply changes only
 * through the model's addReference, removeReference and updateValues. toEntityNode and the
 * toXxxContent methods build detached trees from entities, and the depth-first visitor helpers
 * flatten them into lists.
 */
package org.lannorio.model.content;

import java.awt.datatransfer.Transferable;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.content.node.AggregationNode;
import org.lannorio.model.content.node.CompositionNode;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.content.node.RelationNode;
import org.lannorio.model.content.node.visitor.includerevisers.ChildNodeIncludeReviser;
import org.lannorio.model.content.node.visitor.includerevisers.StartNodeIncludeReviser;
import org.lannorio.model.content.node.visitor.visitors.DepthFirstNodeEntityKeyVisitor;
import org.lannorio.model.content.node.visitor.visitors.DepthFirstNodeKeyVisitor;
import org.lannorio.model.content.node.visitor.visitors.DepthFirstNodeVisitor;
import org.lannorio.model.entity.EntityUtilities;
import org.lannorio.model.entity.entities.IStringIdentifiedEntity;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.tree.visitor.itemrevisers.InstanceOfIncludeReviser;
import org.lannorio.system.clipboard.ClipboardTransferable;
import org.lannorio.system.clipboard.TransferDataItem;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.system.type.definition.attribute.relation.definitions.ReferenceDefinition;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;
import org.lannorio.value.key.KeyUtilities;
import org.lannorio.xml.xpath.IXPathElement;
import org.lannorio.xml.xpath.UnexpectedXPathElementException;
import org.lannorio.xml.xpath.UnsupportedXPathException;
import org.lannorio.xml.xpath.XPath;
import org.lannorio.xml.xpath.XPathAttribute;
import org.lannorio.xml.xpath.XPathElement;
import org.w3c.dom.Node;

public final class ContentUtilities {

	/**
	 * Not instantiable; every member is static.
	 */
	private ContentUtilities() {
	}

	/**
	 * Paths match only when they have the same length and the nodes at each position have equal
	 * keys. The loop runs from the last node back to the first and stops at the first mismatch, so
	 * [a, b] against [a, c] fails on the first comparison. A null array throws when its length is
	 * read.
	 */
	public static boolean arePathsEqual(IContentNode[] path1, IContentNode[] path2) {

		boolean result;

		if (path1.length == path2.length) {

			result = true;

			for (int i = path1.length - 1; i >= 0; i--) {
				if (!ValueUtilities.areEqual(path1[i].getKey(), path2[i].getKey())) {
					result = false;
					break;
				}
			}
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * Chooses the overload from the kind of root, whether its relation is a ReferenceDefinition,
	 * and whether the step is an element or an attribute. An entity root accepts only element
	 * steps. Every other combination throws UnsupportedOperationException, which getNode(context,
	 * model, xpath, true) rethrows as IllegalArgumentException.
	 */
	private static IContentNode createNode(IContext context, IModel model, IContentNode root, IXPathElement element)
			throws IOException {
		IContentNode result;
		if (root instanceof EntityNode) {

			if (element.getNodeType() != Node.ELEMENT_NODE) {
				throw new UnsupportedOperationException();
			}

			result = createNode(context, model, (EntityNode<?>) root, (XPathElement) element);

		} else if (root instanceof RelationNode) {

			IRelationDefinition<?, ?, ?> relationDefinition = ((RelationNode) root).getRelationDefinition();

			if (relationDefinition instanceof ReferenceDefinition) {
				switch (element.getNodeType()) {
				case Node.ELEMENT_NODE:
					result = createNode(context, model, (RelationNode) root, (ReferenceDefinition<?, ?>) relationDefinition,
							(XPathElement) element);
					break;
				case Node.ATTRIBUTE_NODE:
					result = createNode(context, model, (RelationNode) root, (ReferenceDefinition<?, ?>) relationDefinition,
							(XPathAttribute) element);
					break;
				default:
					throw new UnsupportedOperationException();
				}
			} else {
				switch (element.getNodeType()) {
				case Node.ELEMENT_NODE:
					result = createNode(context, model, (RelationNode) root, relationDefinition,
							(XPathElement) element);
					break;
				case Node.ATTRIBUTE_NODE:
					result = createNode(context, model, (RelationNode) root, relationDefinition,
							(XPathAttribute) element);
					break;
				default:
					throw new UnsupportedOperationException();
				}
			}
		} else {
			throw new UnsupportedOperationException();
		}

		return result;
	}

	private static IContentNode createNode(IContext context, IModel model, EntityNode<?> root, XPathElement element)
			throws IOException {

		// Relation children of an entity node are keyed by RelationNode.class plus the relation
		// name. If the child is missing, one is built from the entity's relation definition and
		// attached first, so later steps have a node to work on.
		RelationNode relationNode = (RelationNode) root.getChild(new Key<>(RelationNode.class, element.getName()));
		IContentNode result = null;
		IRelationDefinition<?, ?, ?> relation;

		if (relationNode == null) {
			relation = root.getRelationDefinition(element.getName());
			relationNode = new RelationNode(relation);
			root.addChild(relationNode);
		} else {
			relation = relationNode.getRelationDefinition();
		}

		if (relation instanceof ReferenceDefinition) {

			// An interface type cannot be instantiated, so for such a reference the relation node
			// itself is returned and no entity is added.
			if (!relation.getType().isInterface()) {

				@SuppressWarnings("unchecked")
				TypeDefinition<? extends IEntity> typeDefinition = (TypeDefinition<? extends IEntity>) context
						.getTypeContext().getTypeDefinition(relation.getType());
				IEntity entity = typeDefinition.createInstance(true, false);

				if (entity instanceof IStringIdentifiedEntity) {
					((IStringIdentifiedEntity) entity).setId(relation.getName());
				} else {
					entity.setKey(typeDefinition.createKey());
				}

				// The new entity reaches the tree only through the model, and the next line
				// expects it to appear as the first child of this relation node.
				model.addReference(root.getEntity(), element.getName(), entity);

				result = relationNode.getChild(0);

			} else {
				result = relationNode;
			}

		} else {
			result = relationNode;
		}

		return result;
	}

	/**
	 * Handles an "id" attribute step (in any case) below a relation. It creates an entity of the
	 * referenced type, adds it to the model as a reference of the entity that owns the relation,
	 * and then looks the new child up under the key (referenced type, attribute value). The
	 * relation node's parent must be an EntityNode. Any other attribute name raises
	 * UnexpectedXPathElementException.
	 */
	private static IContentNode createNode(IContext context, IModel model, RelationNode root,
			IRelationDefinition<?, ?, ?> relation, XPathAttribute element) throws IOException {

		IContentNode result;

		if (element.getName().equalsIgnoreCase("id")) {

			@SuppressWarnings("unchecked")
			TypeDefinition<? extends IStringIdentifiedEntity> typeDefinition = (TypeDefinition<? extends IStringIdentifiedEntity>) context
					.getTypeContext().getTypeDefinition(relation.getReferenceType());

			IKey entityKey = new Key<>(relation.getReferenceType(), element.getValue());
			IEntity entity = typeDefinition.createInstance(true, false);

			if (entity instanceof IStringIdentifiedEntity) {
				((IStringIdentifiedEntity) entity).setId(element.getValue());
			} else {
				entity.setKey(typeDefinition.createKey());
			}

			model.addReference(((EntityNode<?>) root.getParent()).getEntity(), relation.getName(), entity);

			result = root.getChild(entityKey);

		} else {
			throw new UnexpectedXPathElementException(element);
		}

		return result;
	}

	/**
	 * An element step below a relation must name the referenced type by its simple class name
	 * converted to train case, ignoring case. It does not descend; the relation node itself is the result.
	 */
	private static IContentNode createNode(IContext context, IModel model, RelationNode root,
			IRelationDefinition<?, ?, ?> relation, XPathElement element) {

		IContentNode result;

		if (StringUtilities.toTrainCase(relation.getReferenceType().getSimpleName()).equalsIgnoreCase(element.getName())) {
			result = root;
		} else {
			throw new UnexpectedXPathElementException(element);
		}

		return result;
	}

	private static IContentNode createNode(IContext context, IModel model, RelationNode root,
			ReferenceDefinition<?, ?> relation, XPathAttribute element) {
		throw new UnsupportedOperationException("Implement functionality!");
	}

	private static IContentNode createNode(IContext context, IModel model, RelationNode root,
			ReferenceDefinition<?, ?> relation, XPathElement element) {
		throw new UnsupportedOperationException("Implement functionality!");
	}

	/**
	 * Returns the entities of the node's direct children, indexed by entity key. Null comes back
	 * for a null node, an entity node, or a node without children. Every child is cast to
	 * EntityNode, so a child of any other kind throws ClassCastException.
	 */
	public static <E extends IEntity> IIndexedList<IKey, E> findEntities(IContentNode node) {

		IIndexedList<IKey, E> result;

		if (node == null || node instanceof EntityNode || !node.hasChildren()) {
			result = null;
		} else {

			result = new IndexedList<>(node.getChildCount());

			for (IContentNode child : node.getChildren()) {
				@SuppressWarnings("unchecked")
				E entity = (E) ((EntityNode<?>) child).getEntity();
				result.add(entity.getKey(), entity);
			}
		}

		return result;
	}

	/**
	 * An entity node yields its own entity. Any other node yields the entity of its only child,
	 * null when it has no children, or MultipleEntitiesException when it has two or more.
	 */
	@SuppressWarnings("unchecked")
	public static <E extends IEntity> E findEntity(IContentNode node) throws MultipleEntitiesException {

		E result;

		if (node == null) {

			result = null;

		} else if (node instanceof EntityNode) {

			result = (E) ((EntityNode<?>) node).getEntity();

		} else {

			switch (node.getChildCount()) {
			case 0:
				result = null;
				break;

			case 1:
				result = (E) ((EntityNode<?>) node.getChild(0)).getEntity();
				break;

			default:
				throw new MultipleEntitiesException();
			}
		}

		return result;
	}

	/**
	 * Collects descendants with allChildren set to true.
	 */
	public static List<IContentNode> getChildren(IContentNode node) throws IllegalArgumentException {
		return getChildren(node, true);
	}

	/**
	 * The start node is excluded from the result. The allChildren flag goes to
	 * ChildNodeIncludeReviser, which decides which descendants the depth-first visitor keeps.
	 */
	public static List<IContentNode> getChildren(IContentNode node, boolean allChildren) throws IllegalArgumentException {

		Assertions.assertNotNull("node", node);

		DepthFirstNodeVisitor<IContentNode> visitor = new DepthFirstNodeVisitor<>();

		visitor.addItemRevisor(new StartNodeIncludeReviser<>(false));
		visitor.addItemRevisor(new ChildNodeIncludeReviser<>(allChildren));

		visitor.visit(null, node);

		return visitor.getInfos();
	}

	/**
	 * The entity of the node itself if it is an entity node, otherwise of the nearest entity node
	 * above it; null if there is none.
	 */
	@SuppressWarnings("unchecked")
	public static <E extends IEntity> E getNextEntity(IContentNode node) {

		EntityNode<E> entityNode = (EntityNode<E>) getNextEntityNode(node);

		return entityNode == null ? null : entityNode.getEntity();
	}

	public static EntityNode<?> getNextEntityNode(IContentNode node) {
		return node instanceof EntityNode ? (EntityNode<?>) node : getPreviousParentEntityNode(node);
	}

	/**
	 * Tests the node itself first and only then its ancestors, closest first. The filter must
	 * accept a null-free node argument.
	 */
	public static IContentNode getNextNode(IFilter<IContentNode> filter, IContentNode node) {

		IContentNode result;

		if (filter.accept(node)) {
			result = node;
		} else {
			result = getPreviousParentNode(filter, node);
		}

		return result;
	}

	/**
	 * A read-only walk: a null or empty path returns the root, and the first step that finds
	 * nothing ends the walk with null. Steps that getNode(root, element) does not support throw
	 * UnsupportedOperationException.
	 */
	public static IContentNode getNode(IContentNode root, XPath xpath) throws IllegalArgumentException {

		Assertions.assertNotNull("root", root);

		IContentNode result = root;

		if (xpath != null && !xpath.isEmpty()) {
			for (IXPathElement element : xpath) {
				result = getNode(result, element);
				if (result == null) {
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Resolves one step without changing anything. For example, an element step "orders" on an
	 * entity node gives its "orders" relation node. An element step naming the referenced type
	 * (simple name in train case) stays on that relation node. An "id" attribute step with value 7
	 * then gives the child keyed by (referenced type, "7"). Below a reference relation, an element
	 * step naming the relation moves to its first child. A missing node gives null rather than an
	 * exception.
	 */
	public static IContentNode getNode(IContentNode root, IXPathElement element) {

		IContentNode result = null;

		if (root instanceof EntityNode) {

			switch (element.getNodeType()) {
			case Node.ELEMENT_NODE:

				RelationNode relationNode = (RelationNode) root.getChild(new Key<>(RelationNode.class, element.getName()));

				if (relationNode != null) {
					// A reference relation holds its referenced entity as a single child, so the
					// step goes straight to that entity node. If the relation node is still empty,
					// the result stays null.
					if (relationNode.getRelationDefinition() instanceof ReferenceDefinition) {
						if (relationNode.hasChildren()) {
							result = relationNode.getChild(0);
						}
					} else {
						result = relationNode;
					}
				}
				break;

			default:
				throw new UnsupportedOperationException();
			}

		} else if (root instanceof RelationNode) {

			IRelationDefinition<?, ?, ?> relation = ((RelationNode) root).getRelationDefinition();

			if (!(relation instanceof ReferenceDefinition)) {

				switch (element.getNodeType()) {
				case Node.ELEMENT_NODE:

					if (StringUtilities.toTrainCase(relation.getReferenceType().getSimpleName())
							.equalsIgnoreCase(element.getName())) {
						result = root;
					} else {
						throw new UnsupportedOperationException();
					}
					break;

				case Node.ATTRIBUTE_NODE:

					// Attribute names other than "id" leave the result null, which callers treat
					// as "not found".
					if (((XPathAttribute) element).getName().equalsIgnoreCase("id")) {
						result = root.getChild(new Key<>(relation.getReferenceType(), ((XPathAttribute) element).getValue()));
					}
					break;

				default:
					throw new UnsupportedOperationException();
				}

			} else {
				switch (element.getNodeType()) {
				case Node.ELEMENT_NODE:
					if (relation.getName().equalsIgnoreCase(element.getName()) && root.hasChildren()) {
						result = root.getChild(0);
					}
					break;

				case Node.ATTRIBUTE_NODE:
					if (((XPathAttribute) element).getName().equalsIgnoreCase("id")) {
						result = root.getChild(new Key<>(relation.getReferenceType(), ((XPathAttribute) element).getValue()));
					}
					break;

				default:
					throw new UnsupportedOperationException();
				}
			}

		} else if (root instanceof MultiEntityContent) {
			throw new UnsupportedOperationException("implement functionality!!!");

		} else {
			throw new UnsupportedOperationException();
		}

		return result;
	}

	/**
	 * Resolves without creating any missing nodes.
	 */
	public static <E extends IEntity> IContentNode getNode(IContext context, IModel model, XPath xpath)
			throws IllegalArgumentException, IOException {
		return getNode(context, model, xpath, false);
	}

	/**
	 * The model must have content, and that content must be a CompositionNode. Steps are resolved
	 * read-only until the first miss. With createPath, that step and every later one go through
	 * createNode, because nothing below a newly created node can exist yet. Without createPath,
	 * the loop stops and leaves nextNode null.
	 */
	public static <E extends IEntity> IContentNode getNode(IContext context, IModel model, XPath xpath,
			boolean createPath) throws IOException {

		Assertions.assertHasContent("model", model);

		CompositionNode<?> root = (CompositionNode<?>) model.getContent();
		IContentNode result;

		if (xpath != null && !xpath.isEmpty()) {

			boolean createNode = false;
			IContentNode currentNode = root;
			IContentNode nextNode = null;

			for (IXPathElement currentXPathElement : xpath) {

				try {
					if (!createNode) {
						nextNode = getNode(currentNode, currentXPathElement);
						if (nextNode == null) {
							if (createPath) {
								nextNode = createNode(context, model, currentNode, currentXPathElement);
								// Switches on creation mode for the rest of the path.
								createNode = true;
							} else {
								break;
							}
						}
					} else {
						nextNode = createNode(context, model, currentNode, currentXPathElement);
					}
				}

				catch (UnexpectedXPathElementException | UnsupportedOperationException exception) {
					// Navigation and creation failures both surface as IllegalArgumentException,
					// with the offending path carried in an UnsupportedXPathException cause.
					throw new IllegalArgumentException("xpath", new UnsupportedXPathException(xpath, exception));
				}

				currentNode = nextNode;
			}

			// When nothing was found, the entity type the path points to is worked out from the
			// root type. The caller gets a new CompositionNode around a fresh instance that is not
			// attached to the model, or null if that type is an interface.
			if (nextNode == null) {

				@SuppressWarnings("unchecked")
				Class<E> entityType = (Class<E>) EntityUtilities.getType(context, root.getType(), xpath);

				if (entityType.isInterface()) {
					result = null;
				} else {
					TypeDefinition<E> typeDefinition = context.getTypeContext().getTypeDefinition(entityType);
					E entity = typeDefinition.createInstance(true, true);
					result = new CompositionNode<>(typeDefinition, entity);
				}

			} else {
				result = currentNode;
			}

		} else {
			result = root;
		}

		return result;
	}

	@SuppressWarnings("unchecked")
	public static <E extends IEntity> E getPreviousParentEntity(IContentNode node) {
		EntityNode<E> previousParentEntityNode = (EntityNode<E>) getPreviousParentEntityNode(node);
		return previousParentEntityNode == null ? null : previousParentEntityNode.getEntity();
	}

	/**
	 * The filter also rejects null, so the search for the nearest entity node above this node
	 * never accepts an empty value.
	 */
	public static EntityNode<?> getPreviousParentEntityNode(IContentNode node) {
		return (EntityNode<?>) getPreviousParentNode(value -> value == null ? false : value instanceof EntityNode, node);
	}

	/**
	 * Starts at the parent, so the node itself is never returned, and ends with null at the top of
	 * the tree. The node must not be null.
	 */
	public static IContentNode getPreviousParentNode(IFilter<IContentNode> filter, IContentNode node) {

		IContentNode parent;

		for (parent = node.getParent(); parent != null && !filter.accept(parent); parent = parent.getParent()) {
			;
		}
		return parent;
	}

	/**
	 * Looks up the relation child keyed by (RelationNode.class, attribute). Null comes back when
	 * the relation node is absent or empty; otherwise its children are returned as entity nodes.
	 */
	@SuppressWarnings("unchecked")
	public static <E extends IEntity> List<EntityNode<E>> getReferences(EntityNode<?> entityNode,
			String attribute) {

		IKey key = new Key<>(RelationNode.class, attribute);
		IContentNode relationNode = entityNode.getChild(key);
		List<EntityNode<E>> result;

		if (relationNode == null || !relationNode.hasChildren()) {
			result = null;
		} else {
			result = CollectionUtilities.castList((List<IContentNode>) relationNode.getChildren());
		}

		return result;
	}

	/**
	 * Unlike getChildren, no include revisers are added, so the start node is not filtered out of
	 * the depth-first list.
	 */
	public static List<IContentNode> getSubTree(IContentNode node) throws IllegalArgumentException {

		Assertions.assertNotNull("node", node);

		DepthFirstNodeVisitor<IContentNode> visitor = new DepthFirstNodeVisitor<>();

		visitor.visit(null, node);

		return visitor.getInfos();
	}

	/**
	 * Resolves the path without creating it, and the node found must be an EntityNode. When the
	 * path does not exist, getNode hands back a detached node with a fresh instance, so the value
	 * read then comes from that new entity and not from the model.
	 */
	public static <V extends Serializable> V getValue(IContext context, IModel model, XPath xpath, String attribute)
			throws IOException {

		@SuppressWarnings("unchecked")
		EntityNode<IEntity> entityNode = (EntityNode<IEntity>) getNode(context, model, xpath);

		@SuppressWarnings("unchecked")
		V result = (V) EntityUtilities.getValueExpress(entityNode.getTypeDefinition(), entityNode.getEntity(), attribute,
				true, false);

		return result;
	}

	public static <E extends IEntity, V extends Serializable> V getValue(EntityNode<E> node, String attribute,
			boolean acceptDefault, boolean acceptInvalidValue) throws IllegalArgumentException, UnsupportedOperationException {

		Assertions.assertNotNull("node", node);

		return EntityUtilities.getValue(node.getTypeDefinition(), node.getEntity(), attribute, acceptDefault,
				acceptInvalidValue);
	}

	/**
	 * Only entity nodes contribute, so relation nodes in the subtree add no keys.
	 */
	public static List<IKey> grubEntityKeys(IContentNode node) {

		DepthFirstNodeEntityKeyVisitor visitor = new DepthFirstNodeEntityKeyVisitor();

		visitor.addItemRevisor(new InstanceOfIncludeReviser<>(EntityNode.class));

		visitor.visit(null, node);

		return visitor.getInfos();
	}

	public static List<UUID> grubKeys(IContentNode node) {

		DepthFirstNodeKeyVisitor visitor = new DepthFirstNodeKeyVisitor();

		visitor.visit(null, node);

		return visitor.getInfos();
	}

	/**
	 * Collects every entity node of the subtree in depth-first order.
	 */
	public static List<EntityNode<?>> grubWrappers(IContentNode node) {

		DepthFirstNodeVisitor<EntityNode<?>> visitor = new DepthFirstNodeVisitor<>();

		visitor.addItemRevisor(new InstanceOfIncludeReviser<>(EntityNode.class));

		visitor.visit(null, node);

		return visitor.getInfos();
	}

	/**
	 * Creates any missing path steps first. If the path ends on an entity node, its parent
	 * relation supplies the attribute name and that entity is the current reference. If it ends on
	 * a relation node, the current reference is read from the owning entity. A null reference
	 * removes the current one. A reference with the same key updates it in place. A different key
	 * removes and then adds: current k1 with new k1 calls updateValues, while new k2 removes k1
	 * and adds k2.
	 */
	@SuppressWarnings("unchecked")
	public static <R extends IEntity> void setReference(IContext context, IModel model, XPath xpath, R reference)
			throws IOException {
		
		IContentNode node = getNode(context, model, xpath, true);
		String attributeName;
		IEntity parentEntity;
		R currentReference;

		if (node instanceof EntityNode) {
			
			attributeName = ((RelationNode) node.getParent()).getRelationDefinition().getName();
			parentEntity = getNextEntity(node.getParent());
			currentReference = (R) ((EntityNode<?>) node).getEntity();

		} else {
			
			ReferenceDefinition<IEntity, R> referenceDefinition = (ReferenceDefinition<IEntity, R>) ((RelationNode) node).getRelationDefinition();
			
			attributeName = referenceDefinition.getName();
			parentEntity = getNextEntity(node);
			currentReference = referenceDefinition.getReference(parentEntity);
		}
		
		if (reference == null) {
			if (currentReference != null) {
				model.removeReference(parentEntity, attributeName, currentReference);
			}
		} else {
			if (currentReference != null) {
				if (KeyUtilities.areEqual(currentReference.getKey(), reference.getKey())) {
					model.updateValues(currentReference, reference);
				} else {
					model.removeReference(parentEntity, attributeName, currentReference);
					model.addReference(parentEntity, attributeName, reference);
				}
			} else {
				model.addReference(parentEntity, attributeName, reference);
			}
		}
	}

	/**
	 * Creates the path if it is missing. The attribute is set on a clone, and updateValues(old,
	 * clone) lets the model apply the change, so the entity in the tree is not written here. A
	 * failed clone is rethrown as IOException.
	 */
	@SuppressWarnings("unchecked")
	public static <V> void setValue(IContext context, IModel model, XPath xpath, String attribute, V value)
			throws IOException {
		
		EntityNode<IEntity> entityNode = (EntityNode<IEntity>) getNode(context, model, xpath, true);
		IEntity newEntity;
		
		try {
			newEntity = entityNode.createClone();
		} catch (CloneNotSupportedException exception) {
			throw new IOException(exception);
		}
		
		((IAttributeDefinition<IEntity, V>) entityNode.getTypeDefinition().getAttributeDefinition(attribute))
				.setValue(newEntity, value);
		
		model.updateValues(entityNode.getEntity(), newEntity);
	}

	public static <E extends IEntity> IIndexedList<IKey, E> toEntities(IFilter<IEntity> filter,
			Collection<IContentNode> nodes) {

		// Stays null until an entity passes the filter, so an empty input or one with no accepted
		// entity returns null. Nodes that are not entity nodes are skipped.
		IIndexedList<IKey, E> result = null;

		if (CollectionUtilities.hasContent(nodes)) {

			for (IContentNode node : nodes) {

				E entity = toEntity(filter, node);

				if (entity != null) {
					result = CollectionUtilities.addItems(result, entity);
				}
			}
		}

		return result;
	}

	public static <E extends IEntity> IIndexedList<IKey, E> toEntities(IFilter<IEntity> filter, IContentNode... nodes) {
		return toEntities(filter, CollectionUtilities.toList(nodes));
	}

	/**
	 * A null filter accepts every entity. Null nodes and nodes that are not entity nodes give
	 * null.
	 */
	@SuppressWarnings("unchecked")
	public static <E extends IEntity> E toEntity(IFilter<IEntity> filter, IContentNode node)
			throws MultipleEntitiesException {

		E result = null;

		if (node != null && node instanceof EntityNode) {
			IEntity entity = ((EntityNode<?>) node).getEntity();
			if (filter == null || filter.accept(entity)) {
				result = (E) entity;
			}
		}

		return result;
	}

	/**
	 * Builds a detached tree rooted at a CompositionNode. Reference relations marked
	 * treat-as-value are skipped, and null references are skipped with a warning. A relation node
	 * is added only when the first non-null reference arrives, so relations with no references get
	 * no node. Composition references are expanded into full subtrees by recursion. Other
	 * references become AggregationNode leaves that are not descended into. For example, two
	 * composed lines and one aggregated customer give a "lines" node with two subtrees and a
	 * "customer" node with one leaf.
	 */
	public static <E extends IEntity> EntityNode<E> toEntityNode(IContext context, E entity) {

		TypeDefinition<E> typeDefinition = context.getTypeContext().getTypeDefinition((Class<E>)entity.getClass());
		EntityNode<E> result = new CompositionNode<>(typeDefinition, entity);
		List<IRelationDefinition<E, ?, ?>> relationDefinitions = typeDefinition.getRelationDefinitions();
		RelationNode relationNode;

		for (IRelationDefinition<E, ?, ?> relationDefinition : relationDefinitions) {

			relationNode = null;

			if (relationDefinition instanceof ReferenceDefinition
					&& ((ReferenceDefinition<E, ?>) relationDefinition).isTreatAsValue()) {
				continue;
			}

			@SuppressWarnings("unchecked")
			Collection<IEntity> references = (Collection<IEntity>) relationDefinition.getReferences(entity);

			if (CollectionUtilities.hasContent(references)) {

				for (IEntity reference : references) {

					if (reference == null) {
						context.getNotificationHandler()
								.warn(context.getApp(),
										"The relation '" + relationDefinition.getName() + "' of the entity '"
												+ entity.getClass().getSimpleName() + "' should not reference to 'null' items!");
						continue;
					}

					if (relationDefinition.getAssociationType() == AssociationType.Composition) {

						if (relationNode == null) {
							relationNode = (RelationNode) result.addChild(new RelationNode(relationDefinition));
						}

						relationNode.addChild(toEntityNode(context, reference));

					} else {

						if (relationNode == null) {
							relationNode = (RelationNode) result.addChild(new RelationNode(relationDefinition));
						}

						relationNode.addChild(new AggregationNode<>(context.getTypeContext().getTypeDefinition((Class<IEntity>)reference.getClass()),
								reference));
					}
				}
			}
		}

		return result;
	}

	/**
	 * Joins the rendered texts with ", ", so ["A", "B"] becomes "A, B". A null or empty node list
	 * gives "".
	 */
	public static String toEntityNodesText(IContext context, List<EntityNode<?>> nodes) throws IllegalArgumentException {

		String[] texts = toEntityNodesTexts(context, nodes);
		String text;

		if (!ArrayUtilities.hasContent(texts)) {
			text = "";
		} else {
			StringBuilder result = new StringBuilder();
			for (String s : texts) {
				if (result.length() != 0) {
					result.append(", ");
				}
				result.append(s);
			}
			text = result.toString();
		}

		return text;
	}

	/**
	 * A renderer is fetched only when a node's type differs from the previous node's. Type starts
	 * null, so the first node always fetches one, and types A, A, B cause two lookups. A null list
	 * gives null.
	 */
	public static String[] toEntityNodesTexts(IContext context, List<EntityNode<?>> nodes)
			throws IllegalArgumentException {

		Assertions.assertNotNull("context", context);

		String[] result;

		if (nodes == null) {
			result = null;
		} else {

			int entityItemCount = nodes.size();
			EntityNode<?> entityNode;
			IStatelessRenderer renderer = null;
			Class<?> type = null;

			result = new String[entityItemCount];

			for (int i = 0; i < entityItemCount; i++) {

				entityNode = nodes.get(i);

				if (!entityNode.getType().equals(type)) {
					type = entityNode.getType();
					renderer = context.getUIContext().getRenderer(type);
				}

				result[i] = renderer.toText(entityNode.getEntity());
			}
		}

		return result;
	}

	public static String toEntityNodeText(IContext context, EntityNode<?> node) throws IllegalArgumentException {
		return toEntityNodesText(context, CollectionUtilities.toList(node));
	}

	/**
	 * Each entity becomes a full tree from toEntityNode. Null or empty entities leave the
	 * container empty.
	 */
	public static <E extends IEntity> MultiEntityContent<E> toMultiEntityContent(IContext context, Class<E> entityType,
			Collection<E> entities) throws IllegalArgumentException {

		Assertions.assertNotNull("context", context);
		Assertions.assertNotNull("entityType", entityType);

		TypeDefinition<E> typeDefinition = context.getTypeContext().getTypeDefinition(entityType);
		MultiEntityContent<E> result = new MultiEntityContent<>(typeDefinition);

		if (CollectionUtilities.hasContent(entities)) {

			for (E entity : entities) {
				result.addChild(toEntityNode(context, entity));
			}
		}

		return result;
	}

	/**
	 * All or nothing: null unless the data is a ClipboardTransferable whose every item is a
	 * content node. An empty transfer gives an empty list.
	 */
	public static List<IContentNode> toNodes(Transferable transferData) {

		List<IContentNode> result;

		if (transferData == null || !(transferData instanceof ClipboardTransferable)) {
			result = null;
		} else {
			result = new ArrayList<>();
			for (TransferDataItem transferDataItem : ((ClipboardTransferable) transferData).getTransferData()) {
				if (!(transferDataItem.getItem() instanceof IContentNode)) {
					result = null;
					break;
				}
				result.add((IContentNode) transferDataItem.getItem());
			}
		}

		return result;
	}

	/**
	 * Every reference of the parent entity becomes a tree from toEntityNode, whatever the
	 * relation's association type.
	 */
	public static <P extends IEntity, R extends IEntity> RelationSubContent<P, R> toRelationSubContent(IContext context,
			CompositionNode<P> parentNode, IRelationDefinition<P, ?, R> relationDefinition)
			throws IllegalArgumentException {

		Assertions.assertNotNull("context", context);

		RelationSubContent<P, R> result = new RelationSubContent<>(parentNode, relationDefinition);
		Collection<R> references = relationDefinition.getReferences(parentNode.getEntity());

		if (CollectionUtilities.hasContent(references)) {

			for (R reference : references) {
				result.addChild(toEntityNode(context, reference));
			}
		}

		return result;
	}

	/**
	 * A null entity gives null. The node's type comes from the entity's runtime class, and
	 * entityType is only checked for null.
	 */
	public static <E extends IEntity> EntityNode<E> toSingleEntityContent(IContext context, Class<E> entityType, E entity)
			throws IllegalArgumentException {

		Assertions.assertNotNull("context", context);
		Assertions.assertNotNull("entityType", entityType);

		EntityNode<E> result;

		if (entity == null) {
			result = null;
		} else {
			result = toEntityNode(context, entity);
		}

		return result;
	}

	/**
	 * An entity node renders its own entity. Any other node renders its direct children's
	 * entities, which findEntities reports as null when there are none.
	 */
	public static String toText(IContext context, IContentNode content) throws IllegalArgumentException {

		List<? extends IEntity> entities;

		if (content instanceof EntityNode) {
			entities = CollectionUtilities.toList(((EntityNode<?>) content).getEntity());
		} else {
			entities = ContentUtilities.findEntities(content);
		}

		return StringUtilities.toRenderedText(context, entities);
	}
}
