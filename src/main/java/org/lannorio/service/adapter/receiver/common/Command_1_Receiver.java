/*
 * Turns plain-text input into commands and runs them on the application. In mapToReceiveData,
 * strings for which StringUtilities.hasContent fails are dropped. Each remaining string becomes a
 * Command whose CommandType is built from that text, with null as the second argument.
 * storeReceivedData then passes the commands one by one, in iteration order, to the application's
 * executeCommand. It reports whether at least one command was run.
 */
package org.lannorio.service.adapter.receiver.common;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.io.MediaType;
import org.lannorio.service.adapter.receiver.AbstractReceiver;
import org.lannorio.service.core.adapter.deserializer.DeserializerUsage;
import org.lannorio.service.core.adapter.receiver.Receiver;
import org.lannorio.service.core.command.Command;
import org.lannorio.service.core.command.CommandType;
import org.lannorio.service.core.component.app.service.ICoreServiceApp;
import org.lannorio.string.StringUtilities;

@Receiver(featureId = "command")
@DeserializerUsage(featureId = "text-plain",
		inputFormat = MediaType.TextPlain)
public final class Command_1_Receiver extends AbstractReceiver<Object, Command, String, Object> {
	private static final long serialVersionUID = 1L;

	public Command_1_Receiver(IContext context) throws IllegalArgumentException {
		// TODO Think about an interface-side anemic Command representation
		super(Object.class, context, Object.class, false);
	}

	/**
	 * @see org.lannorio.service.adapter.receiver.AbstractReceiver#mapToReceiveData
	 */
	@Override
	protected Collection<Command> mapToReceiveData(Collection<String> transferData, Object receiveParameters)
			throws IllegalArgumentException, IOException {
		// Filtering and wrapping happen in one pass. For example, ["stop", ""] yields one Command,
		// provided hasContent rejects the empty string.
		return CollectionUtilities.filterAndMap(item -> StringUtilities.hasContent(item),
				item -> new Command(new CommandType(item), null), transferData);
	}

	/**
	 * @see org.lannorio.service.adapter.receiver.AbstractReceiver#storeReceivedData
	 */
	@Override
	protected boolean storeReceivedData(IAuthContext authContext, Collection<Command> importData,
			Object receiveParameters) throws IllegalArgumentException, InsufficientPrivilegesException, IOException {
		boolean result = false;
		for (Command command : CollectionUtilities.toSafeCollection(importData)) {
			// TODO Sollte authContext mitgegeben werden?
			// TODO command durch asInternalModel ersetzen
			((ICoreServiceApp) getContext().getApp()).executeCommand(command);
			// The flag turns true after the first executed command. An input with no commands
			// therefore returns false.
			result = true;
		}
		return result;
	}
}
