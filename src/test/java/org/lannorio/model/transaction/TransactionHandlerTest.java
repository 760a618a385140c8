package org.lannorio.model.transaction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.lannorio.app.context.IContext;
import org.lannorio.model.Model;
import org.lannorio.model.transaction.events.ITransactionEventListener;
import org.lannorio.model.transaction.events.TransactionEvent;
import org.lannorio.model.transaction.exceptions.InvalidTransactionIdException;
import org.lannorio.model.transaction.exceptions.NotStartedTransactionException;
import org.lannorio.model.transaction.exceptions.NotStoppedTransactionException;

/**
 * Every edit in the team editors runs in a model transaction: start, modify, then commit, or cancel on failure. The
 * undo history records the committed transactions from the events.
 */
class TransactionHandlerTest {

	/** One transaction at a time; only its own id ends it; commit and cancel are announced once and free the model. */
	@Test
	void onlyTheActiveTransactionCanBeEnded() {
		// The transaction calls do not use the context; the model only requires one.
		final Model model = new Model((IContext) Proxy.newProxyInstance(IContext.class.getClassLoader(),
				new Class<?>[] { IContext.class }, (proxy, method, arguments) -> null));
		final List<String> events = new ArrayList<>();
		final ITransactionEventListener listener = new ITransactionEventListener() {
			@Override
			public void transactionCommitted(final TransactionEvent event) {
				events.add("committed " + event.getTransaction().getId());
			}

			@Override
			public void transactionCanceled(final TransactionEvent event) {
				events.add("canceled " + event.getTransaction().getId());
			}
		};
		model.addTransactionEventListener(listener);
		final UUID first = UUID.randomUUID();
		final UUID second = UUID.randomUUID();

		model.startTransaction(first);
		assertThrows(NotStoppedTransactionException.class, () -> model.startTransaction(second));
		assertThrows(InvalidTransactionIdException.class, () -> model.commitTransaction(second));
		assertTrue(model.isTransactionActive(first));

		model.commitTransaction(first);
		assertFalse(model.hasActiveTransaction());
		assertThrows(NotStartedTransactionException.class, () -> model.commitTransaction(first));

		model.startTransaction(second);
		model.cancelTransaction(second);
		assertFalse(model.hasActiveTransaction());
		assertThrows(NotStartedTransactionException.class, () -> model.cancelTransaction(second));
		assertEquals(List.of("committed " + first, "canceled " + second), events);
	}
}
