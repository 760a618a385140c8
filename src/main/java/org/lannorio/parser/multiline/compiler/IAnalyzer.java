package org.lannorio.parser.multiline.compiler;

import org.lannorio.parser.multiline.compiler.syntaxtree.ISyntaxNode;
import org.lannorio.system.IErrorsProvider;

/**
 * This interface provides the public interaction logic.
 */
public interface IAnalyzer<S extends ISyntaxNode<S>>
	extends IErrorsProvider<AnalyzerException>, Runnable {

	/**
	 * Resets the instance making it usable straight away.
	 */
	void reset();
}
