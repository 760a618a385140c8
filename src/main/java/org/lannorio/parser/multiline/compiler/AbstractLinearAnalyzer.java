package org.lannorio.parser.multiline.compiler;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.parser.multiline.compiler.syntaxtree.ISyntaxNode;
import org.lannorio.parser.multiline.compiler.syntaxtree.visitors.DepthFirstSyntaxNodeVisitor;
import org.lannorio.structure.tree.visitor.IInformationCollector;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * Declares a linear analyzer. It permits to scan the lines linearly and back
 * and forth.
 */
public abstract class AbstractLinearAnalyzer<S extends ISyntaxNode<S>>
	extends AbstractAnalyzer<S> {

	/** Stores the index of the current syntax node. */
	private int currentPosition;

	/** Stores the collected syntax nodes. */
	private List<S> syntaxNodes;

	/**
	 * Instantiates the analyzer.
	 *
	 * @param input: Refers to the abstract syntax root.
	 * @param suspendInit: Tells whether the initialization has to be
	 *  deferred.
	 */
	protected AbstractLinearAnalyzer(
		S input,
		boolean suspendInit) {

		super(input, suspendInit);
	}

	/**
	 * @see org.lannorio.parser.multiline.compiler.AbstractAnalyzer#reset()
	 */
	@Override
	public void reset() {

		// -1 means before the first node, so the first next() returns index 0 and current()
		// returns null until then.
		currentPosition = -1;
		syntaxNodes = null;
	}

	/**
	 * @see org.lannorio.parser.multiline.compiler.AbstractAnalyzer#run()
	 */
	@Override
	public void run()
		throws AnalyzerException {

		// Resets the position to -1 and drops the old node list, so each run walks freshly
		// collected nodes. Errors from earlier runs are not cleared here.
		reset();

		if (syntaxTree != null) {
			IInformationCollector<S, S> tempSyntaxNodeVisitor =
				createSyntaxNodeVisitor();
			tempSyntaxNodeVisitor.visit(null, syntaxTree);
			syntaxNodes = tempSyntaxNodeVisitor.getInfos();
		}

		try {
			analyzeStart();
		} catch (AnalyzerException exception) {
			throw exception;
		}
	}

	/**
	 * Creates a visitor that is responsible for assembling the syntax nodes.
	 *
	 * @return A domain specific syntax node collector.
	 */
	protected IInformationCollector<S, S> createSyntaxNodeVisitor() {

		// Override to change which nodes are collected or the order they are visited in.
		return new DepthFirstSyntaxNodeVisitor<>();
	}

	/**
	 * Returns the currently examined syntax node.
	 *
	 * @return The currently examined syntax node or 'null' if the index is
	 *  invalid.
	 */
	protected final S current() {

		if (!CollectionUtilities.hasContent(syntaxNodes)) {
			return null;
		}

		// Covers both the -1 start state and the parked position at size.
		if (currentPosition < 0 ||
			currentPosition >= syntaxNodes.size()) {

			return null;
		}

		return syntaxNodes.get(currentPosition);
	}

	/**
	 * Checks whether there is a successor for the examined syntax linearly.
	 *
	 * @return 'true' if there is a successor.
	 */
	protected final boolean hasNext() {

		return hasNext(1);
	}

	/**
	 * Checks whether there is a successor for the examined syntax linearly.
	 *
	 * @param offset: Defines how much offset has to be applied for this
	 *  query.
	 *
	 * @throws IllegalArgumentException if the specified offset is negative.
	 *
	 * @return 'true' if there is a successor.
	 */
	protected final boolean hasNext(int offset) {

		if (offset < 0) {
			throw new IllegalArgumentException("offset",
				new ValueOutOfRangeException(
					"offset", offset, 0, Integer.MAX_VALUE));
		}

		if (syntaxNodes == null) {
			return false;
		}

		// E.g. at position 2 of five nodes, hasNext(2) is true (index 4) and hasNext(3) is false.
		if (currentPosition + offset < syntaxNodes.size()) {
			return true;
		}

		return false;
	}

	/**
	 * Checks whether this linear access has become invalid as no line is
	 * remaining before the current line.
	 *
	 * @return 'true' if there is a previous successor.
	 */
	protected final boolean hasPrevious() {

		return hasPrevious(1);
	}

	/**
	 * Checks whether this linear access has become invalid as no line is
	 * remaining before the current line.
	 *
	 * @param offset: Defines how much offset has to be applied for this
	 *  query.
	 *
	 * @throws IllegalArgumentException if the specified offset is negative.
	 *
	 * @return 'true' if there is a previous successor.
	 */
	protected final boolean hasPrevious(int offset) {

		if (offset < 0) {
			throw new IllegalArgumentException("offset");
		}

		if (!CollectionUtilities.hasContent(syntaxNodes)) {
			return false;
		}

		// E.g. at position 2, hasPrevious(2) is true (index 0) and hasPrevious(3) is false.
		if (currentPosition - offset >= 0) {
			return true;
		}

		return false;
	}

	/**
	 * Checks whether this access provides an usable syntax node.
	 *
	 * @return 'true' if this access provides an usable syntax node.
	 */
	protected final boolean isUsable() {

		if (current() != null) {
			return true;
		}

		return false;
	}

	/**
	 * Provides the successor of the current syntax line but does not move to
	 * the successor.
	 *
	 * @return The successor of the current syntax line but does not move to
	 *  the successor or 'null' if not present.
	 */
	protected final S lookAhead() {

		return lookAhead(1);
	}

	/**
	 * Provides the successor of the current syntax line but does not move to
	 * the successor.
	 *
	 * @param offset: Defines how much offset has to be applied for this
	 *  query.
	 *
	 * @throws IllegalArgumentException if the specified offset is negative.
	 *
	 * @return The successor of the current syntax line but does not move to
	 *  the successor or 'null' if not present.
	 */
	protected final S lookAhead(int offset) {

		if (!hasNext(offset) || currentPosition + offset < 0) {
			return null;
		}

		// The index is now bounded below size and is not negative.
		return syntaxNodes.get(currentPosition + offset);
	}

	/**
	 * Provides the previous successor of the current syntax line but does
	 * not move to the successor.
	 *
	 * @return The previous successor of the current syntax line but does not
	 *  move to the successor or 'null' if not present.
	 */
	protected final S lookBehind() {

		return lookBehind(1);
	}

	/**
	 * Provides the previous successor of the current syntax line but does
	 * not move to the successor.
	 *
	 * @param offset: Defines how much offset has to be applied for this
	 *  query.
	 *
	 * @throws IllegalArgumentException if the specified offset is negative.
	 *
	 * @return The previous successor of the current syntax line but does not
	 *  move to the successor or 'null' if not present.
	 */
	protected final S lookBehind(int offset) {

		if (!hasPrevious(offset)) {
			return null;
		}

		// hasPrevious has already ensured the index is not negative.
		return syntaxNodes.get(currentPosition - offset);
	}

	/**
	 * Moves to the next occurred syntax node which was produced from a syntax
	 * node of a defined species.
	 *
	 * @param species: Defines the expected species.
	 */
	protected final void moveToNext(
		Enum<?> species) {

		S tempNext;

		// Always advances at least once, so the current node is never matched against itself.
		// Nodes without a token are skipped. With no match the position ends one past the last
		// node and current() returns null.
		do {
			tempNext = next();
		} while (tempNext != null &&
			(!tempNext.hasToken() ||
			 tempNext.getToken().getSpecies() != species));
	}

	/**
	 * Moves to the successor of the current syntax node.
	 *
	 * @return The successor of the current syntax node of 'null' if there
	 *  are no more syntax nodes.
	 */
	protected final S next() {

		if (!hasNext()) {
			// Parks the position at size, one past the last node, so repeated calls stay there and
			// lookBehind still reaches back from the end.
			if (syntaxNodes != null) {
				currentPosition = syntaxNodes.size();
			}

			return null;
		}

		return syntaxNodes.get(++currentPosition);
	}

	/**
	 * Moves to the next syntax node.
	 *
	 * @param offset: Defines how much offset has to be applied for the move.
	 *
	 * @return The current syntax node of 'null' if there are no more
	 *  syntax nodes.
	 */
	protected final S next(
		int offset) {

		// Stops early at the end. An offset of zero or less does not move. E.g. from -1 on five
		// nodes, next(3) lands on index 2; next(9) ends past the last node and returns null.
		for (int i = 0; i < offset; i++) {
			if (next() == null) {
				break;
			}
		}

		return current();
	}
}
