package org.lannorio.csl.syntaxtree;

import org.lannorio.csl.ICslAttributeProvider;
import org.lannorio.parser.IToken;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.ValueUtilities;

/**
 * This class represents a comparison in the syntax tree.
 * <p>
 * A comparison has the purpose to compare a value of a variable with another value.
 * 
 * @category Parser
 */
public final class ComparsionNode
		extends AbstractCslNode
		implements IBooleanExpressionNode {

	private static final long serialVersionUID = 1L;

	public ComparsionNode(final IToken token) throws IllegalArgumentException {
		super(token);
	}

	@SuppressWarnings("boxing")
	@Override
	public boolean getExpressionValue(ICslAttributeProvider attributeProvider) {

		// Child 0 must be an AttributeNode. This cast sits outside the try, so a mismatch surfaces
		// as ClassCastException, not UnsupportedOperationException.
		AttributeNode leftNode = (AttributeNode) getChild(0);
		ICslNode rightNode = getChild(1);

		try {
			// "==" and "!=" compare typed values, "=" and "!" compare rendered text ignoring case,
			// and the ordering comparators work on Long.
			switch (token.getUsableValue()) {
			case "==": {
				// The exact class of the right node decides the cast of the left value. A left
				// value of another type is reported as an invalid comparison.
				if (BooleanLiteralNode.class.equals(rightNode.getClass())) {

					Boolean left = (Boolean) leftNode.getValue(attributeProvider);
					Boolean right = ((BooleanLiteralNode) rightNode).getValue();

					// If left is null, the attribute does not exist or does not have a value.
					if (left == null) {
						return false;
					}

					// Right is never null here, because a BooleanLiteralNode wraps a primitive.
					if (left.booleanValue() == right.booleanValue()) {
						return true;
					}

					return false;
				}
				if (NumberLiteralNode.class.equals(rightNode.getClass())) {

					Long left = (Long) leftNode.getValue(attributeProvider);
					Long right = ((NumberLiteralNode) rightNode).getValue();

					// If left is null, the attribute does not exist or does not have a value.
					if (left == null) {
						return false;
					}

					// The values are compared as primitives because == on two Long objects would
					// compare references, e.g. for 1000 and 1000.
					if (left.longValue() == right.longValue()) {
						return true;
					}

					return false;

				}
				// Only a null left value matches, so a missing attribute equals the null literal.
				if (NullLiteralNode.class.equals(rightNode.getClass())) {
					Object left = leftNode.getValue(attributeProvider);

					if (left == null) {
						return true;
					}

					return false;
				}
				if (StringLiteralNode.class.equals(rightNode.getClass())) {

					String left = (String) leftNode.getValue(attributeProvider);
					String right = ((StringLiteralNode) rightNode).getValue();

					if (StringUtilities.compare(left, right) == 0) {
						return true;
					}

					return false;
				}

				// Any other right node must be an attribute. Both values then go through
				// ValueUtilities.compare.
				Object left = leftNode.getValue(attributeProvider);
				Object right = ((AttributeNode) rightNode).getValue(attributeProvider);

				if (ValueUtilities.compare(left, right) == 0) {
					return true;
				}

				return false;
			}
			case "=": {
				// Case-insensitive text comparison.
				String left = leftNode.getText(attributeProvider);
				// Missing attributes render as "", so a missing attribute compared with "" gives
				// true.
				String right = ((ITextNode) rightNode).getText(attributeProvider);

				if (StringUtilities.compareIgnoreCase(left, right) == 0) {
					return true;
				}

				return false;
			}
			case "!=": {
				// Each branch returns the opposite of the matching "==" branch, including when the
				// attribute is missing.
				if (BooleanLiteralNode.class.equals(rightNode.getClass())) {

					Boolean left = (Boolean) leftNode.getValue(attributeProvider);
					Boolean right = ((BooleanLiteralNode) rightNode).getValue();

					// If left is null, does not equal right.
					if (left == null) {
						return true;
					}

					// If both are different, then return true. Else return false.
					return left ^ right;
				}

				if (NumberLiteralNode.class.equals(rightNode.getClass())) {

					Long left = (Long) leftNode.getValue(attributeProvider);
					Long right = ((NumberLiteralNode) rightNode).getValue();

					// If left is null, does not equal right.
					if (left == null) {
						return true;
					}

					if (left.longValue() != right.longValue()) {
						return true;
					}

					return false;

				}

				if (NullLiteralNode.class.equals(rightNode.getClass())) {

					// The rightNode is a nullLiteral. Get the value of left and check if it does not
					// equal null.
					Object left = leftNode.getValue(attributeProvider);

					if (left != null) {
						return true;
					}

					return false;

				}

				if (StringLiteralNode.class.equals(rightNode.getClass())) {

					String left = (String) leftNode.getValue(attributeProvider);
					String right = ((StringLiteralNode) rightNode).getValue();

					if (StringUtilities.compare(left, right) != 0) {
						return true;
					}

					return false;
				}

				Object left = leftNode.getValue(attributeProvider);
				Object right = ((AttributeNode) rightNode).getValue(attributeProvider);

				if (ValueUtilities.compare(left, right) != 0) {
					return true;
				}

				return false;
			}
			case "!": {
				// Case-insensitive text inequality.
				String left = leftNode.getText(attributeProvider);
				String right = ((ITextNode) rightNode).getText(attributeProvider);

				if (StringUtilities.compareIgnoreCase(left, right) != 0) {
					return true;
				}

				return false;
			}
			// In the ordering comparators a null value sorts below every number: 3 > null and null
			// < 3 are true, null >= null is true, null <= 3 is true, 3 <= null is false.
			case ">": {
				Long left = (Long) leftNode.getValue(attributeProvider);
				Long right;
				// A literal is read without the provider. A null literal gives right == null. A
				// boolean or string literal fails the Long cast and is reported as an invalid
				// comparison.
				if (rightNode instanceof ILiteralNode) {
					right = (Long) ((ILiteralNode) rightNode).getValue();
				} else {
					right = (Long) ((AttributeNode) rightNode).getValue(attributeProvider);
				}

				// A null left value is never greater than the right side.
				if (left == null) {
					return false;
				}

				// If only the right value is null, the left side is greater.
				if (right == null) {
					return true;
				}

				// Both sides are non-null here, so unboxing cannot throw.
				if (left > right) {
					return true;
				}

				return false;
			}
			case "<": {
				Long left = (Long) leftNode.getValue(attributeProvider);
				Long right;
				if (rightNode instanceof ILiteralNode) {
					right = (Long) ((ILiteralNode) rightNode).getValue();
				} else {
					right = (Long) ((AttributeNode) rightNode).getValue(attributeProvider);
				}

				// If both values are null, they equal each other and therefore are not less than each
				// other.
				if (left == null) {
					// Unless the right is not null, that means right is greater, and therefore return
					// true.
					if (right != null) {
						return true;
					}

					return false;
				}

				// If only the right value is null, it is never less than the left side.
				if (right == null) {
					return false;
				}

				if (left < right) {
					return true;
				}

				return false;
			}
			case ">=": {
				Long left = (Long) leftNode.getValue(attributeProvider);
				Long right;
				if (rightNode instanceof ILiteralNode) {
					right = (Long) ((ILiteralNode) rightNode).getValue();
				} else {
					right = (Long) ((AttributeNode) rightNode).getValue(attributeProvider);
				}

				// If both values are null, they equal each other and therefore are greater equal each
				// other.
				if (left == null) {
					if (right == null) {
						return true;
					}

					return false;
				}

				// If only the right value is null, the left side is greater.
				if (right == null) {
					return true;
				}

				if (left >= right) {
					return true;
				}

				return false;
			}
			case "<=": {
				Long left = (Long) leftNode.getValue(attributeProvider);
				Long right;
				if (rightNode instanceof ILiteralNode) {
					right = (Long) ((ILiteralNode) rightNode).getValue();
				} else {
					right = (Long) ((AttributeNode) rightNode).getValue(attributeProvider);
				}

				// A null left value is always less equal to the right side.
				if (left == null) {
					return true;
				}

				// If only the right value is null, the left side is greater.
				if (right == null) {
					return false;
				}

				if (left <= right) {
					return true;
				}

				return false;
			}
			// Unknown comparator text leaves the switch and reaches the exception below.
			default:
				break;
			}
		} catch (final ClassCastException exception) {
			throw new UnsupportedOperationException("Invalid comparsion: Unexpected right value type!",
					exception);
		}

		throw new UnsupportedOperationException("Invalid comparsion: Unexpected comparator '" +
				token.getUsableValue() + "'!");
	}
}
