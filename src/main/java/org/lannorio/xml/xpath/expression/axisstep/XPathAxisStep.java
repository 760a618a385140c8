/*
 * Represents one step of the form axis::test followed by predicates. It holds an axis, a node test
 * and a predicate list, all set at construction, and toString writes them in that order. The array
 * constructor converts its arguments to a list and delegates to the list constructor, which
 * rejects a null axis or node test and stores the predicates as a wrapped list. Steps are
 * collected in an XPathExpression, whose toString places slashes between them.
 */
package org.lannorio.xml.xpath.expression.axisstep;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.xml.xpath.expression.AbstractXPathStep;
import org.lannorio.xml.xpath.expression.IXPathPredicate;

public final class XPathAxisStep extends AbstractXPathStep
{

	/* serialVersionUID */
	private static final long serialVersionUID = 1L;

	public final static String AXIS_SEPARATOR = "::";
	
	public final static String ABBREV_DESCENDANT_OR_SELF = "//";
	public final static char ABBREV_FORWARD_STEP = '@';
	public final static char ABBREV_ROOT_STEP = '/';
	public final static String FORWARD_AXIS_ATTRIBUTE = "attribute";
	public final static String FORWARD_AXIS_CHILD = "child";
	public final static String FORWARD_AXIS_DESCENDANT = "descendant";
	public final static String FORWARD_AXIS_DESCENDANT_OR_SELF = "descendant-or-self";
	public final static String FORWARD_AXIS_FOLLOWING = "following";
	public final static String FORWARD_AXIS_FOLLOWING_SIBLING = "following-sibling";
	public final static String FORWARD_AXIS_NAMESPACE = "namespace";
	public final static String FORWARD_AXIS_SELF = "self";

	public final static String ABBREV_REVERSE_STEP = "..";
	public final static String REVERSE_AXIS_ANCESTOR = "ancestor";
	public final static String REVERSE_AXIS_ANCESTOR_OR_SELF = "ancestor-or-self";
	public final static String REVERSE_AXIS_PARENT = "parent";
	public final static String REVERSE_AXIS_PRECEDING = "preceding";
	public final static String REVERSE_AXIS_PRECEDING_SIBLING = "preceding-sibling";
	
	private XPathAxisType axisType;
	private IXPathNodeTest nodeTest;

	@SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode)
	public XPathAxisStep(XPathAxisType axisType, IXPathNodeTest nodeTest,
			List<IXPathPredicate> predicates) {

		// A null axis is reported first, so if both arguments are null the exception names
		// axisType. The NullPointerException cause shows which argument was missing.
		if ((axisType == null) || (nodeTest == null)) {
			
			if (axisType == null) {
				throw new IllegalArgumentException("axisType", new NullPointerException());
			}
			else {
				throw new IllegalArgumentException("nodeTest", new NullPointerException());				
			}
			
		}
		
		this.axisType = axisType;
		this.nodeTest = nodeTest;
		
		try {
			// The predicate list goes through CollectionUtilities.createClone and then
			// toUnmodifiableList before it is stored. A CloneNotSupportedException from the clone
			// is rethrown as a FatalException.
			this.predicates = CollectionUtilities.toUnmodifiableList(CollectionUtilities.createClone(predicates));
		}
		catch (CloneNotSupportedException exception) {
			throw new FatalException(exception);
		}
	}

	public XPathAxisStep(XPathAxisType axisType, IXPathNodeTest nodeTest,
			IXPathPredicate... predicates) {
		
		// Varargs form: the array is converted by CollectionUtilities.toList, and all validation
		// happens in the list constructor.
		this(axisType, nodeTest, CollectionUtilities.toList(predicates));
	}

	public @Override
	String toString() {

		StringBuilder result = new StringBuilder();

		// Each of the thirteen XPathAxisType constants has a case, and the full axis name is
		// always written, never an abbreviation. For example, a Child step whose node test prints
		// 'a' and whose one predicate prints '[1]' yields child::a[1]. axisType cannot be null
		// here because the constructor rejects it.
		switch (axisType) {
			case Ancestor:
				result.append(REVERSE_AXIS_ANCESTOR);
				break;
			case AncestorOrSelf:
				result.append(REVERSE_AXIS_ANCESTOR_OR_SELF);
				break;
			case Attribute:
				result.append(FORWARD_AXIS_ATTRIBUTE);
				break;
			case Child:
				result.append(FORWARD_AXIS_CHILD);
				break;
			case Descendant:
				result.append(FORWARD_AXIS_DESCENDANT);
				break;
			case DescendantOrSelf:
				result.append(FORWARD_AXIS_DESCENDANT_OR_SELF);
				break;
			case Following:
				result.append(FORWARD_AXIS_FOLLOWING);
				break;
			case FollowingSibling:
				result.append(FORWARD_AXIS_FOLLOWING_SIBLING);
				break;
			case Namespace:
				result.append(FORWARD_AXIS_NAMESPACE);
				break;
			case Parent:
				result.append(REVERSE_AXIS_PARENT);
				break;
			case Preceding:
				result.append(REVERSE_AXIS_PRECEDING);
				break;
			case PrecedingSibling:
				result.append(REVERSE_AXIS_PRECEDING_SIBLING);
				break;
			case Self:
				result.append(FORWARD_AXIS_SELF);
				break;
			default:
				break;
		}
		
		result.append(AXIS_SEPARATOR);
		
		result.append(nodeTest.toString());
		
		// Predicates are appended in list order with no separator or brackets added, so each
		// predicate's toString must include its own '[' and ']'. Nothing is appended when
		// hasContent rejects the list.
		if (CollectionUtilities.hasContent(predicates)) {
			for (IXPathPredicate tempPredicate : predicates) {
				result.append(tempPredicate.toString());
			}
		}
		
		return result.toString();
	}

	public XPathAxisType getAxisType() {
		return axisType;
	}

	public IXPathNodeTest getNodeTest() {
		return nodeTest;
	}

	public List<IXPathPredicate> getPredicates() {
		return predicates;
	}

	/**
	 * Set once in the constructor; the wrapped list stored here is the one returned by
	 * getPredicates and read by toString.
	 */
	private List<IXPathPredicate> predicates;
}
