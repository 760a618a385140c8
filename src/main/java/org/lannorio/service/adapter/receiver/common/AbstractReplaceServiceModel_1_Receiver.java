/*
 * Replaces the whole content of one repository with the entities received in a request. The
 * request parameters name the target through their repository key. mapToReceiveData passes the
 * transfer collection through unchanged. storeReceivedData then looks up the repository, clears it
 * and inserts the received entities. Subclasses decide how the receiver is initialised through the
 * suspendInit flag.
 */
package org.lannorio.service.adapter.receiver.common;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.interaction.notification.notifications.InvalidParameterException;
import org.lannorio.model.IEntity;
import org.lannorio.model.repository.IRepository;
import org.lannorio.model.repository.UnknownRepositoryException;
import org.lannorio.service.adapter.receiver.AbstractReceiver;

public abstract class AbstractReplaceServiceModel_1_Receiver extends
		AbstractReceiver<Object, IEntity, IEntity, ReplaceServiceModel_1_ReceiverApiParameters> {
	private static final long serialVersionUID = 1L;
	public static final String FEATURE_ID = "replace-service-model";

	protected AbstractReplaceServiceModel_1_Receiver(IContext context, boolean suspendInit)
			throws IllegalArgumentException {
		// Registering ReplaceServiceModel_1_ReceiverApiParameters as the parameter type is what
		// lets storeReceivedData read getRepositoryKey from receiveParameters.
		super(Object.class, context, ReplaceServiceModel_1_ReceiverApiParameters.class, suspendInit);
	}

	/**
	 * @see org.lannorio.service.adapter.receiver.AbstractReceiver#mapToReceiveData
	 */
	@Override
	protected final Collection<IEntity> mapToReceiveData(Collection<IEntity> transferData,
			ReplaceServiceModel_1_ReceiverApiParameters receiveParameters) throws IllegalArgumentException, IOException {
		return transferData;
	}

	/**
	 * @see org.lannorio.service.adapter.receiver.AbstractReceiver#storeReceivedData
	 */
	@Override
	protected final boolean storeReceivedData(IAuthContext authContext, Collection<IEntity> importData,
			ReplaceServiceModel_1_ReceiverApiParameters receiveParameters)
			throws IllegalArgumentException, IOException {
		IRepository<?, IEntity> repository;
		try {
			// The unchecked cast assumes the repository stored under this key holds IEntity
			// values.
			repository = (IRepository<?, IEntity>) getContext().getRepository(receiveParameters.getRepositoryKey());
		} catch (UnknownRepositoryException exception) {
			// The original exception is replaced with a general InvalidParameterException.
			throw new InvalidParameterException("repositoryKey", receiveParameters.getRepositoryKey());
		}
		// Clearing comes before inserting, so the repository afterwards holds exactly importData.
		// With an empty importData the repository is left empty.
		repository.clear();
		repository.insert(importData);
		return true;
	}
}
