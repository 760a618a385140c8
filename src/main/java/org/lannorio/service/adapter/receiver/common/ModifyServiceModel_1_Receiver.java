/*
 * Accepts model modifications deserialized from RDF input. Mapping passes the collection through
 * unchanged. In this class, storing only writes each modification's toString to the debug
 * notification channel, so nothing is applied to any model. The method returns true for every
 * input.
 */
package org.lannorio.service.adapter.receiver.common;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.io.MediaType;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.service.adapter.receiver.AbstractReceiver;
import org.lannorio.service.core.adapter.deserializer.DeserializerUsage;
import org.lannorio.service.core.adapter.receiver.Receiver;

@Receiver(featureId = "modify-service-model")
@DeserializerUsage(featureId = "modify-service-model",
		inputFormat = MediaType.ApplicationRdf)
public final class ModifyServiceModel_1_Receiver
		extends AbstractReceiver<Object, IModelModification, IModelModification, Object> {
	private static final long serialVersionUID = 1L;

	public ModifyServiceModel_1_Receiver(IContext context) throws IllegalArgumentException {
		super(Object.class, context, Object.class, false);
	}

	/**
	 * @see org.lannorio.service.adapter.receiver.AbstractReceiver#mapToReceiveData
	 */
	@Override
	protected Collection<IModelModification> mapToReceiveData(Collection<IModelModification> transferData,
			Object receiveParameters) throws IllegalArgumentException, IOException {
		return transferData;
	}

	/**
	 * @see org.lannorio.service.adapter.receiver.AbstractReceiver#storeReceivedData
	 */
	@Override
	protected boolean storeReceivedData(IAuthContext authContext, Collection<IModelModification> importData,
			Object receiveParameters) throws IllegalArgumentException, InsufficientPrivilegesException, IOException {
		// Starts as true and is never changed, so callers always see success, even for empty
		// input.
		boolean result = true;
		// TODO refactor:
		// introduce and inject IModelModificationManager
		if (CollectionUtilities.hasContent(importData)) {
			for (IModelModification modelModification : importData) {
				getContext().getNotificationHandler().debug(this, modelModification.toString());
			}
		}
		return result;
	}
}
