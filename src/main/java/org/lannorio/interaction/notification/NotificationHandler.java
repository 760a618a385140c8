package org.lannorio.interaction.notification;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.swing.event.EventListenerList;

import org.lannorio.collection.AlreadyExistingItemException;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.MissingItemException;
import org.lannorio.interaction.notification.events.ClearEvent;
import org.lannorio.interaction.notification.events.ExceptionEvent;
import org.lannorio.interaction.notification.events.INotificationListener;
import org.lannorio.interaction.notification.events.NotificationEvent;
import org.lannorio.interaction.notification.events.QuestionEvent;
import org.lannorio.interaction.notification.events.RemoveEvent;
import org.lannorio.interaction.notification.listeners.AppKiller;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.location.ILocation;
import org.lannorio.value.Assertions;

//@formatter:off
/**
 * Provides core functionalities for notification handling.
 */
public final class NotificationHandler
implements
INotificationHandler
//@formatter:on
{
	private static final long serialVersionUID = 1L;

	private AppKiller appKiller = null;

	private EventListenerList eventListeners = new EventListenerList();

	private IInteractor interactor = null;

	/** Topics, accessible by ID. */
	private Map<String, Topic> topics = new TreeMap<>();

	/**
	 * Only one AppKiller is held, apart from the list, and a second one throws
	 * AlreadyExistingItemException. Every other listener goes into the list, and adding one twice
	 * means it is informed twice.
	 */
	@Override
	public synchronized void addNotificationListener(final INotificationListener listener)
	{
		if (listener instanceof AppKiller) {
			if (appKiller != null) {
				throw new AlreadyExistingItemException(AppKiller.class.getSimpleName());
			}
			appKiller = (AppKiller) listener;
		} else {
			eventListeners.add(INotificationListener.class, listener);
		}
	}

	/** Informs the {@link #eventListeners}. */
	private void fireClearRequest(final ClearEvent event)
	{
		Object[] listeners = eventListeners.getListenerList();

		// The list holds class and listener in pairs, so the walk starts at the last pair and
		// steps by two. Listeners added later are informed first, and the AppKiller is always
		// informed last.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == INotificationListener.class) {
				((INotificationListener) listeners[i + 1]).clearRequest(event);
			}
		}

		if (appKiller != null) {
			appKiller.clearRequest(event);
		}
	}

	/** Informs the {@link #eventListeners}. */
	private void fireExceptionOccurred(final ExceptionEvent event)
	{
		Object[] listeners = eventListeners.getListenerList();

		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == INotificationListener.class) {
				((INotificationListener) listeners[i + 1]).exceptionOccurred(event);
			}
		}

		if (appKiller != null) {
			appKiller.exceptionOccurred(event);
		}
	}

	/** Informs the {@link #eventListeners}. */
	private void fireNotificationReceived(final NotificationEvent event)
	{
		Object[] listeners = eventListeners.getListenerList();

		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == INotificationListener.class) {
				((INotificationListener) listeners[i + 1]).notificationReceived(event);
			}
		}

		if (appKiller != null) {
			appKiller.notificationReceived(event);
		}
	}

	/** Informs the {@link #eventListeners}. */
	private void fireQuestionAsked(final QuestionEvent event)
	{
		Object[] listeners = eventListeners.getListenerList();

		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == INotificationListener.class) {
				((INotificationListener) listeners[i + 1]).questionAsked(event);
			}
		}

		if (appKiller != null) {
			appKiller.questionAsked(event);
		}
	}

	/** Informs the {@link #eventListeners}. */
	private void fireRemoveRequest(final RemoveEvent event)
	{
		Object[] listeners = eventListeners.getListenerList();

		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == INotificationListener.class) {
				((INotificationListener) listeners[i + 1]).removeRequest(event);
			}
		}

		if (appKiller != null) {
			appKiller.removeRequest(event);
		}
	}

	/**
	 * Removing an AppKiller fails when none is held or when it is not the held instance. Removing
	 * an unknown listener from the list does nothing.
	 */
	@Override
	public synchronized void removeNotificationListener(final INotificationListener listener)
	{
		/* If the listener is the AppKiller. */
		if (listener instanceof AppKiller) {
			if (appKiller == null) {
				throw new MissingItemException(AppKiller.class.getSimpleName());
			}
			if (appKiller != listener) {
				throw new IllegalArgumentException("listener");
			}
			appKiller = null;
		} else {
			eventListeners.remove(INotificationListener.class, listener);
		}
	}

	/**
	 * Throws UnsupportedOperationException while no interactor is set. The topic entry and the
	 * QuestionEvent follow only after the answer, and the event carries it. If the interactor
	 * throws, neither happens.
	 */
	@Override
	public synchronized Response ask(final Object source,
									 final String topicId,
									 final IQuestion question,
									 final NotificationLevel level,
									 final NotificationScope scope)
	{
		/* Check */
		if (interactor == null) {
			throw new UnsupportedOperationException();
		}

		/* Ask user and wait for a response. */
		Response result = interactor.ask(question);
		/* Handles topic, if named. */
		assignToTopic(source, topicId, question, level, scope);
		/* Fire event. */
		fireQuestionAsked(new QuestionEvent(source, question, level, scope, result));
		return result;
	}

	/** Adds the notification to the given {@link #topics}. Does nothing if {@code topicId} is {@code null} or empty. */
	private void assignToTopic(final Object source,
	                           final String topicId,
	                           final INotification notification,
	                           final NotificationLevel level,
	                           final NotificationScope scope)
		throws IllegalArgumentException
	{
		/* Do nothing, if anonymous topic. */
		if (!StringUtilities.hasContent(topicId)) {
			return;
		}

		// Topics have their own lock because the topic queries below run without the handler's
		// monitor.
		synchronized (topics) {
			Topic topic = topics.get(topicId);

			/* Create topic, if not existing. */
			if (topic == null) {
				// The first source to name a topic becomes its owner, and later additions never
				// replace it. The Topic constructor checks the id against PATTERN_TOPIC_ID.
				topic = new Topic(source, topicId);
				topics.put(topicId, topic);
			}

			/* Add notification to topic. */
			topic.addNotifications(new NotificationAndContext(notification, level, notification.getFurtherInformation()));
		}
	}

	/** Removes all topics whose owner has been garbage collected. */
	private void cleanUpTopics()
	{
		synchronized (topics) {
			// Ids are collected first and removed after the walk, because removing from the map
			// while iterating its values fails with ConcurrentModificationException. The list
			// stays null when no owner was collected.
			List<String> topicIdsToRemove = null;
			for (Topic topic : topics.values()) {
				if (!topic.isStillNeeded()) {
					topicIdsToRemove = CollectionUtilities.addItems(topicIdsToRemove, topic.getId());
				}
			}
			for (String topicId : CollectionUtilities.toSafeCollection(topicIdsToRemove)) {
				topics.remove(topicId);
			}
		}
	}

	@Override
	public synchronized void clear(final Object source, final NotificationScope scope)
	{
		/* Create and fire event. */
		ClearEvent event = new ClearEvent(source, scope);
		fireClearRequest(event);
	}

	/**
	 * The topic is assigned before listeners are informed, so if assigning it throws, no event is
	 * fired.
	 */
	@Override
	public synchronized void display(final Object source,
									 final String topicId,
									 final ILocation furtherInformation,
									 final INotification notification,
									 final NotificationLevel level,
									 final NotificationScope scope)
		throws IllegalArgumentException
	{
		/* Create event. */
		NotificationEvent event = new NotificationEvent(source, notification, level, scope);

		/* Handles topic, if named. */
		assignToTopic(source, topicId, notification, level, scope);

		/* Fire event. */
		fireNotificationReceived(event);
	}

	@Override
	public synchronized void display(final Object source,
									 final String topicId,
									 final ILocation furtherInformation,
									 final Throwable exception,
									 final Collection<Throwable> causes,
									 final NotificationLevel level,
									 final NotificationScope scope,
									 final boolean traceable)
		throws IllegalArgumentException
	{
		/* Check exception. */
		IException notificationException;
		// A throwable that already is an IException is used as is, and any other is wrapped with
		// furtherInformation. Causes are wrapped without a location.
		if (exception instanceof IException) {
			notificationException = (IException) exception;
		} else {
			notificationException = new ExceptionWrapper(furtherInformation, exception);
		}

		/* Check causes. */
		List<IException> notificationCauses;
		if (CollectionUtilities.hasContent(causes)) {
			notificationCauses = new ArrayList<>(causes.size());

			for (Throwable cause : causes) {
				if (cause instanceof IException) {
					notificationCauses.add((IException) cause);
				} else {
					notificationCauses.add(new ExceptionWrapper(null, cause));
				}
			}
		} else {
			// No causes, or an empty collection, reach the event as null, not as an empty list.
			notificationCauses = null;
		}

		/* Create event. */
		ExceptionEvent event = new ExceptionEvent(source, notificationException, notificationCauses, level, scope, traceable);
		/* Handles topic, if named. */
		assignToTopic(source, topicId, notificationException, level, scope);
		/* Fire event. */
		fireExceptionOccurred(event);

		/* Print exception locally. */
		if (traceable) {
			// This prints the trace of the given throwable, not of its wrapper, and only after the
			// listeners have run.
			exception.printStackTrace();
		}
	}

	@Override
	public void dispose()
	{
		// Unused.
	}

	/**
	 * The id is checked before the lock is taken, and a missing topic is created and owned by
	 * source. The returned collection is a copy of the topic's content, taken under the lock.
	 */
	@Override
	public Collection<NotificationAndContext> enrichTopic(final Object source,
														  final String topicId,
														  final Collection<NotificationAndContext> notifications)
		throws IllegalArgumentException
	{
		Assertions.assertMatches("topicId", topicId, false, PATTERN_TOPIC_ID);

		Collection<NotificationAndContext> result = null;
		synchronized (topics) {
			Topic topic = topics.get(topicId);

			/* Create topic, if not existing. */
			if (topic == null) {
				topic = new Topic(source, topicId);
				topics.put(topicId, topic);
			}

			/* Add notification to topic. */
			topic.addNotifications(notifications);

			/* Return merged results. */
			result = new ArrayList<>(topic.getContent());
		}
		// Topics whose owners were collected are dropped only by the topic queries, after their
		// own lock is released.
		cleanUpTopics();
		return result;
	}

	/** Returns if an {@link #interactor} is set.
	 * 
	 * @return {@code true} if {@link #interactor} is set. */
	public synchronized boolean hasInteractor()
	{
		if (interactor != null) {
			return true;
		}
		return false;
	}

	/**
	 * Source topics stay in place, and unknown or empty ones are skipped. When nothing is
	 * collected, no topic is created and null is returned. Otherwise newTopicId is created or
	 * replaced, and the topic keeps a copy of the returned list.
	 */
	@Override
	public Collection<NotificationAndContext> mergeTopics(final Object source, final String newTopicId, final String... topicIds)
		throws IllegalArgumentException
	{
		Assertions.assertMatches("newTopicId", newTopicId, false, PATTERN_TOPIC_ID);

		List<NotificationAndContext> result = null;
		synchronized (topics) {
			/* Collect to be merged topic content. */
			for (String topicId : topicIds) {
				Topic topic = topics.get(topicId);
				if ((topic != null) && topic.hasContent()) {
					result = CollectionUtilities.addItems(result, topic.getContent());
				}
			}

			/* Create new topic from content, if any topic had content. This topic is bound to {@code source}. */
			if (CollectionUtilities.hasContent(result)) {
				Topic newTopic = new Topic(source, newTopicId, result);
				topics.put(newTopicId, newTopic);
			}
		}
		cleanUpTopics();
		return result;
	}

	/**
	 * Returns null for a null, empty or unknown id. Otherwise the topic is removed and its content
	 * handed out.
	 */
	@Override
	public Collection<NotificationAndContext> popTopic(final String topicId)
	{
		Collection<NotificationAndContext> result = null;
		if (StringUtilities.hasContent(topicId)) {
			synchronized (topics) {
				Topic topic = topics.get(topicId);
				if (topic != null) {
					/* Read content. */
					result = topic.getContent();
					/* Remove topic. */
					topics.remove(topicId);
				}
			}
		}
		cleanUpTopics();
		return result;
	}

	/**
	 * Like popTopic, but the topic stays in place.
	 */
	@Override
	public Collection<NotificationAndContext> readTopic(final String topicId)
	{
		Collection<NotificationAndContext> result = null;
		if (StringUtilities.hasContent(topicId)) {
			synchronized (topics) {
				Topic topic = topics.get(topicId);
				if (topic != null) {
					/* Read content. */
					result = new ArrayList<>(topic.getContent());
				}
			}
		}
		cleanUpTopics();
		return result;
	}

	@Override
	public synchronized void remove(final Object source, final UUID key, final NotificationScope scope)
	{
		/* Create and fire event. */
		RemoveEvent event = new RemoveEvent(source, key, scope);
		fireRemoveRequest(event);
	}

	/** The interactor to be used to ask the user.
	 * 
	 * @return {@link #interactor}. */
	public synchronized IInteractor getInteractor()
	{
		return interactor;
	}

	/** The interactor to be used to ask the user.
	 * 
	 * @param value {@link #interactor}. */
	public synchronized void setInteractor(final IInteractor value)
	{
		interactor = value;
	}

	/** Container for collection of {@link NotificationAndContext}s identified uniquely by a topic ID. */
	private final static class Topic
	{
		/** Content. */
		private Collection<NotificationAndContext> content;
		/** ID. */
		private String id;
		/** Source, identified weakly. */
		private WeakReference<Object> owner;

		/** Constructor with no initial content. */
		private Topic(final Object owner, final String id)
		{
			this(owner, id, null);
		}

		/** Constructor with initial content.
		 * 
		 * @param owner Owner to be identified weakly and answered by {@link #isStillNeeded()}.
		 * @param id ID to be validated according to {@link NotificationHandler#PATTERN_TOPIC_ID}.
		 * @param notifications Initial content. */
		private Topic(final Object owner, final String id, final Collection<NotificationAndContext> notifications)
		{
			/* Verify. */
			Assertions.assertNotNull("owner", owner);
			Assertions.assertMatches("id", id, false, PATTERN_TOPIC_ID);

			/* Assign. */
			content = (notifications == null) ? new ArrayList<>() : new ArrayList<>(notifications);
			this.id = id;
			this.owner = new WeakReference<>(owner);
		}

		/** Adds notifications to the given {@link #content}.
		 * 
		 * @param notifications The items to be added. */
		public void addNotifications(final NotificationAndContext... notifications)
		{
			addNotifications(CollectionUtilities.toCollection(notifications));
		}

		/** Adds notifications to the given {@link #content}.
		 * 
		 * @param notifications The items to be added; ignored if {@code null} or empty. */
		public void addNotifications(final Collection<NotificationAndContext> notifications)
		{
			if (CollectionUtilities.hasContent(notifications)) {
				content.addAll(notifications);
			}
		}

		/** Returns whether the {@link #content} holds elements.
		 * 
		 * @return The result of {@link CollectionUtilities#hasContent(Collection)}. */
		public boolean hasContent()
		{
			return CollectionUtilities.hasContent(content);
		}

		/** Returns whether the {@link #owner} is still accessible (i.e. not yet garbage collected).
		 * 
		 * @return {@code true} if {@link #owner} is not {@code null}. */
		public boolean isStillNeeded()
		{
			if (owner.get() != null) {
				return true;
			}
			return false;
		}

		/** Returns the content.
		 * 
		 * @return {@link #content}. */
		public Collection<NotificationAndContext> getContent()
		{
			// This is the topic's own list, not a copy, so changes made through it change the
			// topic.
			return content;
		}

		/** Returns the ID.
		 * 
		 * @return {@link #id}. */
		public String getId()
		{
			return id;
		}
	}
}
