package org.lannorio.parser.multiline.compiler;

import java.util.ArrayList;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.parser.multiline.compiler.syntaxtree.ISyntaxNode;

/**
 * This abstract implementations serves as the base implementation for analyzers.
 */
public abstract class AbstractAnalyzer<S extends ISyntaxNode<S>>
	implements IAnalyzer<S> {

	/** Stores all recently encountered errors. */
	private List<AnalyzerException> errors;
	/** Stores the abstract syntax tree that has to be analyzed. */
	protected S syntaxTree;

	/**
	 * Instantiates the analyzer.
	 *
	 * @param input: Refers to the abstract syntax root.
	 * @param suspendInit: Pass 'true' to suspend the initialization.
	 *
	 * @throws IllegalArgumentException if the input is 'null'.
	 */
	protected AbstractAnalyzer(
		S input,
		boolean suspendInit) {

		super();

		if (input == null) {
			throw new IllegalArgumentException(
				"input", new NullPointerException());
		}

		syntaxTree = input;

		// With suspendInit true, the subclass must call initInstance itself. initInstance calls
		// the overridable reset, which otherwise runs before the subclass constructor body.
		if (!suspendInit) {
			initInstance();
		}
	}

	/**
	 * @see org.lannorio.parser.multiline.compiler.IAnalyzer#reset()
	 */
	@Override
	public void reset() {
	}

	/**
	 * @see org.lannorio.parser.multiline.compiler.IAnalyzer#run()
	 */
	@Override
	public void run()
		throws AnalyzerException {

		// The base reset leaves errors untouched, so errors from earlier runs accumulate.
		reset();

		try {
			analyzeStart();
		} catch (AnalyzerException exception) {
			throw exception;
		}
	}

	/**
	 * Adds a new error to the error collection.
	 *
	 * @param notificationTemplateOwner: Refers to the failure source.
	 * @param attributes: Optionally passes attributes that are linked to
	 *  the NOTIFICATION_TEMPLATE.
	 */
	protected final void addError(
		INotificationTemplateOwner notificationTemplateOwner,
		CslAttribute... attributes) {

		addError(notificationTemplateOwner, null, attributes);
	}

	/**
	 * Adds a new error to the error collection.
	 *
	 * @param notificationTemplateOwner: Refers to the failure source.
	 * @param cause: Refers to the primary exception that caused this
	 *  exception.
	 * @param attributes: Optionally passes attributes that are linked to
	 *  the NOTIFICATION_TEMPLATE.
	 */
	protected final void addError(
		INotificationTemplateOwner notificationTemplateOwner,
		Throwable cause,
		CslAttribute... attributes) {

		AnalyzerException tempError =
			new AnalyzerException(notificationTemplateOwner, cause, attributes);

		// Created lazily. errors stays null until the first error is recorded.
		if (errors == null) {
			errors = new ArrayList<>();
		}

		errors.add(tempError);
	}

	/**
	 * Adds a list of recently collected errors.
	 *
	 * @param errors: Specifies the errors that are collected before invoking
	 *  this method.
	 */
	protected final void addErrors(
		List<AnalyzerException> errors) {

		// A null or empty list is ignored and leaves errors unchanged.
		if (CollectionUtilities.hasContent(errors)) {
			if (this.errors == null) {
				// Copies the given list instead of keeping it, so later changes to the caller's
				// list do not affect this analyzer.
				this.errors = new ArrayList<>(errors);
			} else {
				this.errors.addAll(errors);
			}
		}
	}

	/**
	 * Triggers the analysis of an abstract syntax tree.
	 *
	 * @throws AnalyzerException if the analysis unveils an issue that
	 *  hinders an analysis to proceed.
	 */
	protected abstract void analyzeStart()
		throws AnalyzerException;

	/**
	 * Checks whether the analyzer has recently collected errors.
	 *
	 * @return 'true' if the analyzer has recently collected errors.
	 */
	@Override
	public final boolean hasErrors() {

		return CollectionUtilities.hasContent(errors);
	}

	/**
	 * Initializes the analyzer.
	 */
	protected void initInstance() {

		reset();
	}

	/**
	 * Throws an exception and thereby interrupts the analysis process.
	 *
	 * @throws AnalyzerException if the analysis unveils an issue that
	 *  hinders an analysis to proceed.
	 */
	protected final void throwException(
		INotificationTemplateOwner notificationTemplateOwner,
		CslAttribute... attributes)
		throws AnalyzerException {

		throwException(notificationTemplateOwner, null, attributes);
	}

	/**
	 * Throws an exception and thereby interrupts the analysis process.
	 *
	 * @throws AnalyzerException if the analysis unveils an issue that
	 *  hinders an analysis to proceed.
	 */
	protected final void throwException(
		INotificationTemplateOwner notificationTemplateOwner,
		Throwable cause,
		CslAttribute... attributes)
		throws AnalyzerException {

		AnalyzerException tempException =
			new AnalyzerException(notificationTemplateOwner, cause, attributes);

		if (errors == null) {
			errors = new ArrayList<>();
		}

		// The error is recorded before it is thrown, so getErrors still includes it when a caller
		// catches the exception.
		errors.add(tempException);
		throw tempException;
	}

	/**
	 * Returns a list of recently collected errors.
	 *
	 * @return A list of recently collected errors.
	 */
	@Override
	public final List<AnalyzerException> getErrors() {

		// Callers get a read-only view. Errors are added only through addError, addErrors and
		// throwException.
		return CollectionUtilities.toUnmodifiableList(errors);
	}
}
