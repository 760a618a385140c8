package org.lannorio.command;

/**
 * The interface for the caller of an Operation, which returns a result.
 *
 */
@Deprecated
public interface IGadgetCaller<G> extends ICommand {

	/** The name of the operation value property. */
	String PROPERTY_GADGET = "gadget";

	/**
	 * Checks, whether a gadget is present.
	 *
	 * @return {@code true}, if a gadget is present, else {@code false}.
	 */
	boolean hasGadget();

	/**
	 * Returns the gadget of the operation (result of a call).
	 *
	 * @return The gadget of the operation.
	 */
	G getGadget();

}
