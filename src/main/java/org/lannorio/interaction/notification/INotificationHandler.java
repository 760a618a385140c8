/*
 * Declares a notification sink that receives messages, exceptions and questions, each tagged with
 * a level and a scope. Implementations supply a small set of abstract core methods, and a large
 * family of default overloads sits on top of them. Each debug, info, warn, error and fatal
 * overload, and each ...Exc variant, fixes the level from its name and fills in whatever it was
 * not given: LOG scope, traceable false, no location, no causes. It then forwards to one of the
 * two abstract display methods. Overloads taking an INotificationTopic read the topic id from
 * source.getTopicId(), plain-Object overloads without a topic id pass null, and overloads with a
 * String topicId pass it through. Template-owner overloads build an OasisNotification and text
 * overloads build a SimpleNotification before forwarding; both skip the call when the input is
 * null or has no content.
 */
package org.lannorio.interaction.notification;

import java.io.Serializable;
import java.util.Collection;
import java.util.UUID;
import java.util.regex.Pattern;

import org.lannorio.csl.CslAttribute;
import org.lannorio.interaction.notification.events.INotificationEvents;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.IDisposable;
import org.lannorio.system.location.ILocation;

/**
 * Implementations must supply ask, clear, both abstract display forms, enrichTopic, mergeTopics,
 * popTopic, readTopic and remove, plus whatever IDisposable and INotificationEvents require; every
 * other method here has a default body. Because the interface extends Serializable, implementing
 * classes are serializable by type. Any fields they hold must therefore be serializable or
 * transient for serialization to succeed.
 */
public interface INotificationHandler extends IDisposable,
                                              INotificationEvents,
                                              Serializable {

    /**
     * Accepts a string whose first and last characters are non-whitespace. The first branch covers
     * a one-character id. The second requires a non-whitespace start and end, with any characters,
     * spaces included, in between, because [\\w] and [\\W] together match every character. Matched
     * against a whole string, "a" and "a b" pass while " a" and "a " fail.
     */
    public static final String REGEX_TOPIC_ID = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$";
    /**
     * Compiled once when the interface is initialised, so callers reuse this Pattern instead of
     * recompiling REGEX_TOPIC_ID; Pattern objects are immutable and can be shared between threads.
     * None of the default bodies below test a topic id against it.
     */
    public static final Pattern PATTERN_TOPIC_ID = Pattern.compile(REGEX_TOPIC_ID);

    /**
     * Derives the topic id from the source itself, so a null source fails with
     * NullPointerException at getTopicId() before the core ask is reached. When the argument's
     * static type is INotificationTopic, Java overload resolution picks this form as the more
     * specific one. A topic held in an Object variable goes to the next overload instead and loses
     * its id.
     */
    public default Response ask(INotificationTopic source, IQuestion question, NotificationLevel level, NotificationScope scope) throws UnsupportedOperationException {
        return ask(source, source.getTopicId(), question, level, scope);
    }

    /**
     * Asks without a topic: the core ask receives null as topicId, and how such a question is
     * routed is up to the implementation. The Response the core form returns, or the exception it
     * throws, is passed back unchanged.
     */
    public default Response ask(Object source, IQuestion question, NotificationLevel level, NotificationScope scope) throws UnsupportedOperationException {
        return ask(source, null, question, level, scope);
    }

    /**
     * The only abstract ask. Both defaults above end here, so an implementation that overrides
     * just this method handles every question. IllegalArgumentException and
     * UnsupportedOperationException thrown here escape through the defaults untouched.
     */
    public Response ask(Object source, String topicId, IQuestion question, NotificationLevel level, NotificationScope scope) throws IllegalArgumentException, UnsupportedOperationException;

    /**
     * Abstract; no default method in this interface calls it, so what it does to stored or
     * displayed notifications for the given source and scope depends only on the implementation.
     */
    public void clear(Object source, NotificationScope scope);

    /**
     * Fans a collection out into one call of the six-argument display per element, in the
     * collection's iteration order, with furtherInformation null for each. For [n1, null, n2]
     * exactly two calls are made. An IllegalArgumentException from the core call ends the loop,
     * and later elements are not displayed.
     */
    public default void display(Object source, String topicId, Collection<INotification> notifications, NotificationLevel level, NotificationScope scope) throws IllegalArgumentException {
        // A null collection returns without any call, which lets the collection-taking level
        // overloads below forward whatever they receive without checking it.
        if (notifications != null) {
            for (INotification notification : notifications) {
                // Null entries are skipped rather than forwarded, so the core display never
                // receives a null notification from this path, unlike the single-notification
                // overloads.
                if (notification != null) {
                    display(source, topicId, null, notification, level, scope);
                }
            }
        }
    }

    /**
     * Core sink for prepared notifications. Every non-exception level overload ends here, either
     * directly or through the collection form above. topicId and furtherInformation arrive as null
     * whenever the caller's overload did not supply them, so implementations receive null for both
     * in those cases.
     */
    public void display(Object source, String topicId, ILocation furtherInformation, INotification notification, NotificationLevel level, NotificationScope scope) throws IllegalArgumentException;

    /**
     * Core sink for throwables, reached by every ...Exc overload and by displayExc. causes is null
     * unless the caller passed a collection, and traceable is false unless the caller passed it
     * explicitly. What traceable changes in the output is decided by the implementation.
     */
    public void display(Object source, String topicId, ILocation furtherInformation, Throwable exception, Collection<Throwable> causes, NotificationLevel level, NotificationScope scope, boolean traceable) throws IllegalArgumentException;

    /**
     * Throwable counterpart of the collection display. Each non-null exception gets its own core
     * call with null location and null causes, sharing the given level, scope and traceable flag.
     * Two exceptions therefore produce two separate entries, not one entry with the second as a
     * cause. A null collection does nothing.
     */
    public default void displayExc(Object source, String topicId, Collection<Throwable> exceptions, NotificationLevel level, NotificationScope scope, boolean traceable) throws IllegalArgumentException {
        if (exceptions != null) {
            for (final Throwable exception : exceptions) {
                if (exception != null) {
                    display(source, topicId, null, exception, null, level, scope, traceable);
                }
            }
        }
    }

    /**
     * Uses the source's own topic id as the new topic id and defers to the abstract form, passing
     * the notifications collection and returning the result untouched. getTopicId() is called
     * before anything else, so a null source fails immediately.
     */
    public default Collection<NotificationAndContext> enrichTopic(INotificationTopic source, Collection<NotificationAndContext> notifications) {
        return enrichTopic(source, source.getTopicId(), notifications);
    }

    /**
     * Abstract; the default above only forwards to it, so how the notifications relate to
     * newTopicId, and when IllegalArgumentException is raised, are defined solely by the
     * implementation.
     */
    public Collection<NotificationAndContext> enrichTopic(Object source, String newTopicId, Collection<NotificationAndContext> notifications) throws IllegalArgumentException;

    /**
     * Returns true unless overridden. None of the default debug overloads in this interface
     * consult it, so a debug call still reaches display unless the caller or the implementation
     * tests this flag.
     */
    public default boolean isDebugEnabled() {
        return true;
    }

    /**
     * True by default. Overriding it to false does not by itself suppress error calls, because the
     * error overloads forward to display without checking it.
     */
    public default boolean isErrorEnabled() {
        return true;
    }

    /**
     * True by default for info. Callers can test it before building a message, since the text
     * overloads create their SimpleNotification before display is reached and so pay that cost
     * regardless of the flag.
     */
    public default boolean isInfoEnabled() {
        return true;
    }

    /**
     * True by default for warn. An implementation that overrides any of these four flags keeps the
     * default level overloads consistent only by applying the same test inside display, since
     * those overloads never call the flags.
     */
    public default boolean isWarnEnabled() {
        return true;
    }

    /**
     * Merges into the source's own topic: source.getTopicId() becomes newTopicId and the varargs
     * array goes through as is. A call with no ids therefore passes an empty array, not null.
     */
    public default Collection<NotificationAndContext> mergeTopics(INotificationTopic source, String... topicIds) throws IllegalArgumentException {
        return mergeTopics(source, source.getTopicId(), topicIds);
    }

    /**
     * Abstract; how duplicate ids, unknown ids or an id equal to newTopicId are treated, including
     * whether they raise IllegalArgumentException, is decided by the implementation.
     */
    public Collection<NotificationAndContext> mergeTopics(Object source, String newTopicId, String... topicIdsToMerge) throws IllegalArgumentException;

    /**
     * Abstract and keyed only by the topic id string, like readTopic below. Neither receives a
     * source or scope, so the implementation cannot tell which caller asked.
     */
    public Collection<NotificationAndContext> popTopic(String topicId);

    public Collection<NotificationAndContext> readTopic(String topicId);

    /**
     * Abstract; identifies a single notification by UUID rather than by topic, and receives the
     * source and scope in the same way clear does.
     */
    public void remove(Object source, UUID uuid, NotificationScope scope);

    /**
     * Topic-source collection form. The topic id is read once here and applies to every element
     * the collection display forwards, all at Debug level in LOG scope.
     */
    public default void debug(INotificationTopic source, Collection<INotification> notifications) {
        display(source, source.getTopicId(), notifications, NotificationLevel.Debug, NotificationScope.LOG);
    }

    /**
     * Fixes Debug level and LOG scope; the location becomes the furtherInformation for this one
     * notification.
     */
    public default void debug(INotificationTopic source, ILocation furtherInformation, INotification notification) {
        display(source, source.getTopicId(), furtherInformation, notification, NotificationLevel.Debug, NotificationScope.LOG);
    }

    /**
     * Same as the form above, but the caller's scope is forwarded as is; a null scope is passed
     * through with no fallback to LOG.
     */
    public default void debug(INotificationTopic source, ILocation furtherInformation, INotification notification, NotificationScope scope) {
        display(source, source.getTopicId(), furtherInformation, notification, NotificationLevel.Debug, scope);
    }

    /**
     * Builds an OasisNotification from the template owner and attributes, handing
     * furtherInformation both to its constructor and to display. The same ILocation therefore
     * appears in the notification and alongside it.
     */
    public default void debug(INotificationTopic source, ILocation furtherInformation, INotificationTemplateOwner notificationTemplateOwner, CslAttribute... attributes) {
        // Tested before source.getTopicId() runs, so a null owner makes the call a silent no-op
        // even when the source is null too.
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(furtherInformation, notificationTemplateOwner, attributes);
            display(source, source.getTopicId(), furtherInformation, notification, NotificationLevel.Debug, NotificationScope.LOG);
        }
    }

    /**
     * Scope-taking variant of the template form. The scope sits before the attributes because a
     * varargs parameter must come last, so callers cannot give the scope after the attributes.
     */
    public default void debug(INotificationTopic source, ILocation furtherInformation, INotificationTemplateOwner notificationTemplateOwner, NotificationScope scope, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(furtherInformation, notificationTemplateOwner, attributes);
            display(source, source.getTopicId(), furtherInformation, notification, NotificationLevel.Debug, scope);
        }
    }

    /**
     * Plain notification with no location: display receives null furtherInformation, Debug level
     * and LOG scope. A null notification is still forwarded here; only the collection form filters
     * nulls.
     */
    public default void debug(INotificationTopic source, INotification notification) {
        display(source, source.getTopicId(), null, notification, NotificationLevel.Debug, NotificationScope.LOG);
    }

    public default void debug(INotificationTopic source, INotification notification, NotificationScope scope) {
        display(source, source.getTopicId(), null, notification, NotificationLevel.Debug, scope);
    }

    /**
     * Template form without a location, so the two-argument OasisNotification constructor is used
     * and display receives null furtherInformation. With no attributes given, the varargs
     * parameter is an empty array rather than null.
     */
    public default void debug(INotificationTopic source, INotificationTemplateOwner notificationTemplateOwner, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(notificationTemplateOwner, attributes);
            display(source, source.getTopicId(), null, notification, NotificationLevel.Debug, NotificationScope.LOG);
        }
    }

    public default void debug(INotificationTopic source, INotificationTemplateOwner notificationTemplateOwner, NotificationScope scope, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(notificationTemplateOwner, attributes);
            display(source, source.getTopicId(), null, notification, NotificationLevel.Debug, scope);
        }
    }

    /**
     * Wraps the text in a SimpleNotification only when StringUtilities.hasContent accepts it;
     * otherwise nothing is displayed and nothing is thrown. The topic id is read only inside the
     * guarded block, so rejected text with a null source returns quietly.
     */
    public default void debug(INotificationTopic source, String text) {
        if (StringUtilities.hasContent(text)) {
            final INotification notification = new SimpleNotification(text);
            display(source, source.getTopicId(), null, notification, NotificationLevel.Debug, NotificationScope.LOG);
        }
    }

    /**
     * Same guard as above, with the caller's scope in place of LOG.
     */
    public default void debug(INotificationTopic source, String text, NotificationScope scope) {
        if (StringUtilities.hasContent(text)) {
            final INotification notification = new SimpleNotification(text);
            display(source, source.getTopicId(), null, notification, NotificationLevel.Debug, scope);
        }
    }

    /**
     * Object-source forms start here and pass null as the topic id. Java picks the
     * INotificationTopic overloads above whenever the argument's static type is
     * INotificationTopic, so this path is taken for other types or for a topic referenced through
     * an Object variable.
     */
    public default void debug(Object source, Collection<INotification> notifications) {
        display(source, null, notifications, NotificationLevel.Debug, NotificationScope.LOG);
    }

    /**
     * Null topic id plus the caller's location; Debug level and LOG scope are fixed.
     */
    public default void debug(Object source, ILocation furtherInformation, INotification notification) {
        display(source, null, furtherInformation, notification, NotificationLevel.Debug, NotificationScope.LOG);
    }

    public default void debug(Object source, ILocation furtherInformation, INotification notification, NotificationScope scope) {
        display(source, null, furtherInformation, notification, NotificationLevel.Debug, scope);
    }

    /**
     * Object-source template form with a location; the OasisNotification is built with that
     * location and display receives null as topicId.
     */
    public default void debug(Object source, ILocation furtherInformation, INotificationTemplateOwner notificationTemplateOwner, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(furtherInformation, notificationTemplateOwner, attributes);
            display(source, null, furtherInformation, notification, NotificationLevel.Debug, NotificationScope.LOG);
        }
    }

    public default void debug(Object source, ILocation furtherInformation, INotificationTemplateOwner notificationTemplateOwner, NotificationScope scope, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(furtherInformation, notificationTemplateOwner, attributes);
            display(source, null, furtherInformation, notification, NotificationLevel.Debug, scope);
        }
    }

    /**
     * A null notification is forwarded as is; only the collection display skips nulls.
     */
    public default void debug(Object source, INotification notification) {
        display(source, null, null, notification, NotificationLevel.Debug, NotificationScope.LOG);
    }

    public default void debug(Object source, INotification notification, NotificationScope scope) {
        display(source, null, null, notification, NotificationLevel.Debug, scope);
    }

    /**
     * Without a location or scope, the template is built from owner and attributes alone and shown
     * at Debug level in LOG scope under no topic.
     */
    public default void debug(Object source, INotificationTemplateOwner notificationTemplateOwner, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(notificationTemplateOwner, attributes);
            display(source, null, null, notification, NotificationLevel.Debug, NotificationScope.LOG);
        }
    }

    public default void debug(Object source, INotificationTemplateOwner notificationTemplateOwner, NotificationScope scope, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(notificationTemplateOwner, attributes);
            display(source, null, null, notification, NotificationLevel.Debug, scope);
        }
    }

    /**
     * A two-argument call with a String resolves here, while a call with three strings resolves to
     * the topic-id text form further down. The argument count therefore decides whether the first
     * string is taken as a topic id.
     */
    public default void debug(Object source, String text) {
        if (StringUtilities.hasContent(text)) {
            final INotification notification = new SimpleNotification(text);
            display(source, null, null, notification, NotificationLevel.Debug, NotificationScope.LOG);
        }
    }

    public default void debug(Object source, String text, NotificationScope scope) {
        if (StringUtilities.hasContent(text)) {
            final INotification notification = new SimpleNotification(text);
            display(source, null, null, notification, NotificationLevel.Debug, scope);
        }
    }

    /**
     * Explicit topic-id forms start here. topicId is forwarded unchanged and is not tested against
     * PATTERN_TOPIC_ID in this body, so any rejection, and the IllegalArgumentException declared
     * here, can only come from display. That exception is unchecked, so callers are not forced to
     * catch it.
     */
    public default void debug(Object source, String topicId, Collection<INotification> notifications) throws IllegalArgumentException {
        display(source, topicId, notifications, NotificationLevel.Debug, NotificationScope.LOG);
    }

    /**
     * Topic id and location from the caller; Debug level and LOG scope fixed.
     */
    public default void debug(Object source, String topicId, ILocation furtherInformation, INotification notification) throws IllegalArgumentException {
        display(source, topicId, furtherInformation, notification, NotificationLevel.Debug, NotificationScope.LOG);
    }

    public default void debug(Object source, String topicId, ILocation furtherInformation, INotification notification, NotificationScope scope) throws IllegalArgumentException {
        display(source, topicId, furtherInformation, notification, NotificationLevel.Debug, scope);
    }

    /**
     * Topic-id template form with a location. The owner null-check means neither topicId nor the
     * attributes are looked at when the owner is missing.
     */
    public default void debug(Object source, String topicId, ILocation furtherInformation, INotificationTemplateOwner notificationTemplateOwner, CslAttribute... attributes) throws IllegalArgumentException {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(furtherInformation, notificationTemplateOwner, attributes);
            display(source, topicId, furtherInformation, notification, NotificationLevel.Debug, NotificationScope.LOG);
        }
    }

    public default void debug(Object source, String topicId, ILocation furtherInformation, INotificationTemplateOwner notificationTemplateOwner, NotificationScope scope, CslAttribute... attributes) throws IllegalArgumentException {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(furtherInformation, notificationTemplateOwner, attributes);
            display(source, topicId, furtherInformation, notification, NotificationLevel.Debug, scope);
        }
    }

    public default void debug(Object source, String topicId, INotification notification) throws IllegalArgumentException {
        display(source, topicId, null, notification, NotificationLevel.Debug, NotificationScope.LOG);
    }

    public default void debug(Object source, String topicId, INotification notification, NotificationScope scope) throws IllegalArgumentException {
        display(source, topicId, null, notification, NotificationLevel.Debug, scope);
    }

    /**
     * Template form with a topic id and explicit scope but no location; OasisNotification is built
     * from owner and attributes only, and display gets null furtherInformation.
     */
    public default void debug(Object source, String topicId, INotificationTemplateOwner notificationTemplateOwner, NotificationScope scope, CslAttribute... attributes) throws IllegalArgumentException {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(notificationTemplateOwner, attributes);
            display(source, topicId, null, notification, NotificationLevel.Debug, scope);
        }
    }

    /**
     * Debug text under an explicit topic in LOG scope: debug(src, "build", "done") displays "done"
     * as a SimpleNotification under topic "build".
     */
    public default void debug(Object source, String topicId, String text) throws IllegalArgumentException {
        if (StringUtilities.hasContent(text)) {
            final INotification notification = new SimpleNotification(text);
            display(source, topicId, null, notification, NotificationLevel.Debug, NotificationScope.LOG);
        }
    }

    /**
     * Exception at Debug level with no causes and traceable false. The exception is not
     * null-checked here, so a null throwable reaches display, unlike in displayExc.
     */
    public default void debugExc(INotificationTopic source, Throwable exception) {
        display(source, source.getTopicId(), null, exception, null, NotificationLevel.Debug, NotificationScope.LOG, false);
    }

    /**
     * Lets the caller set traceable while keeping LOG scope and no causes.
     */
    public default void debugExc(INotificationTopic source, Throwable exception, boolean traceable) {
        display(source, source.getTopicId(), null, exception, null, NotificationLevel.Debug, NotificationScope.LOG, traceable);
    }

    /**
     * Passes the caller's causes collection straight to display without filtering null entries,
     * unlike displayExc, which filters the exceptions it iterates.
     */
    public default void debugExc(INotificationTopic source, Throwable exception, Collection<Throwable> causes, boolean traceable) {
        display(source, source.getTopicId(), null, exception, causes, NotificationLevel.Debug, NotificationScope.LOG, traceable);
    }

    public default void debugExc(INotificationTopic source, Throwable exception, Collection<Throwable> causes, NotificationScope scope, boolean traceable) {
        display(source, source.getTopicId(), null, exception, causes, NotificationLevel.Debug, scope, traceable);
    }

    /**
     * Scope and traceable from the caller, causes null.
     */
    public default void debugExc(INotificationTopic source, Throwable exception, NotificationScope scope, boolean traceable) {
        display(source, source.getTopicId(), null, exception, null, NotificationLevel.Debug, scope, traceable);
    }

    /**
     * Fully explicit Debug exception form: every parameter except the level is forwarded, so it is
     * equivalent to calling the throwable display with NotificationLevel.Debug.
     */
    public default void debugExc(Object source, String topicId, ILocation furtherInformation, Throwable exception, Collection<Throwable> causes, NotificationScope scope, boolean traceable) throws IllegalArgumentException {
        display(source, topicId, furtherInformation, exception, causes, NotificationLevel.Debug, scope, traceable);
    }

    /**
     * Topic-id exception form with defaults: no location, no causes, LOG scope, traceable false.
     */
    public default void debugExc(Object source, String topicId, Throwable exception) throws IllegalArgumentException {
        display(source, topicId, null, exception, null, NotificationLevel.Debug, NotificationScope.LOG, false);
    }

    public default void debugExc(Object source, String topicId, Throwable exception, boolean traceable) throws IllegalArgumentException {
        display(source, topicId, null, exception, null, NotificationLevel.Debug, NotificationScope.LOG, traceable);
    }

    /**
     * Object-source exception forms pass null topic and null location; this one also defaults
     * causes to null, scope to LOG and traceable to false.
     */
    public default void debugExc(Object source, Throwable exception) {
        display(source, null, null, exception, null, NotificationLevel.Debug, NotificationScope.LOG, false);
    }

    public default void debugExc(Object source, Throwable exception, boolean traceable) {
        display(source, null, null, exception, null, NotificationLevel.Debug, NotificationScope.LOG, traceable);
    }

    /**
     * Causes given without a traceable argument: traceable defaults to false.
     */
    public default void debugExc(Object source, Throwable exception, Collection<Throwable> causes) {
        display(source, null, null, exception, causes, NotificationLevel.Debug, NotificationScope.LOG, false);
    }

    public default void debugExc(Object source, Throwable exception, Collection<Throwable> causes, boolean traceable) {
        display(source, null, null, exception, causes, NotificationLevel.Debug, NotificationScope.LOG, traceable);
    }

    public default void debugExc(Object source, Throwable exception, Collection<Throwable> causes, NotificationScope scope, boolean traceable) {
        display(source, null, null, exception, causes, NotificationLevel.Debug, scope, traceable);
    }

    /**
     * Caller-chosen scope and traceable with no causes and no topic.
     */
    public default void debugExc(Object source, Throwable exception, NotificationScope scope, boolean traceable) {
        display(source, null, null, exception, null, NotificationLevel.Debug, scope, traceable);
    }

    /**
     * Scope given without traceable: traceable defaults to false, whereas the overload above
     * requires it explicitly.
     */
    public default void debugExc(Object source, Throwable exception, NotificationScope scope) {
        display(source, null, null, exception, null, NotificationLevel.Debug, scope, false);
    }

    /**
     * Error-level counterpart of the topic collection form: each non-null notification in the
     * collection becomes its own Error entry under the source's topic in LOG scope.
     */
    public default void error(INotificationTopic source, Collection<INotification> notifications) {
        display(source, source.getTopicId(), notifications, NotificationLevel.Error, NotificationScope.LOG);
    }

    /**
     * Error with a location for the topic source; LOG scope is fixed.
     */
    public default void error(INotificationTopic source, ILocation furtherInformation, INotification notification) {
        display(source, source.getTopicId(), furtherInformation, notification, NotificationLevel.Error, NotificationScope.LOG);
    }

    public default void error(INotificationTopic source, ILocation furtherInformation, INotification notification, NotificationScope scope) {
        display(source, source.getTopicId(), furtherInformation, notification, NotificationLevel.Error, scope);
    }

    /**
     * Error template form. For a null owner the method returns before building the
     * OasisNotification, so nothing is recorded at Error level for that call.
     */
    public default void error(INotificationTopic source, ILocation furtherInformation, INotificationTemplateOwner notificationTemplateOwner, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(furtherInformation, notificationTemplateOwner, attributes);
            display(source, source.getTopicId(), furtherInformation, notification, NotificationLevel.Error, NotificationScope.LOG);
        }
    }

    /**
     * Same as above but the caller's scope is used; the location reaches both the
     * OasisNotification and display.
     */
    public default void error(INotificationTopic source, ILocation furtherInformation, INotificationTemplateOwner notificationTemplateOwner, NotificationScope scope, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(furtherInformation, notificationTemplateOwner, attributes);
            display(source, source.getTopicId(), furtherInformation, notification, NotificationLevel.Error, scope);
        }
    }

    /**
     * error(topic, n) and error(obj, n) differ only in whether topicId is the topic's id or null;
     * both use LOG scope and no location.
     */
    public default void error(INotificationTopic source, INotification notification) {
        display(source, source.getTopicId(), null, notification, NotificationLevel.Error, NotificationScope.LOG);
    }

    public default void error(INotificationTopic source, INotification notification, NotificationScope scope) {
        display(source, source.getTopicId(), null, notification, NotificationLevel.Error, scope);
    }

    /**
     * Template without a location for a topic source; the null-owner check precedes getTopicId().
     */
    public default void error(INotificationTopic source, INotificationTemplateOwner notificationTemplateOwner, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(notificationTemplateOwner, attributes);
            display(source, source.getTopicId(), null, notification, NotificationLevel.Error, NotificationScope.LOG);
        }
    }

    public default void error(INotificationTopic source, INotificationTemplateOwner notificationTemplateOwner, NotificationScope scope, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(notificationTemplateOwner, attributes);
            display(source, source.getTopicId(), null, notification, NotificationLevel.Error, scope);
        }
    }

    /**
     * Error text form; the SimpleNotification is created only after hasContent accepts the text,
     * and only then is the topic id read.
     */
    public default void error(INotificationTopic source, String text) {
        if (StringUtilities.hasContent(text)) {
            final INotification notification = new SimpleNotification(text);
            display(source, source.getTopicId(), null, notification, NotificationLevel.Error, NotificationScope.LOG);
        }
    }

    public default void error(INotificationTopic source, String text, NotificationScope scope) {
        if (StringUtilities.hasContent(text)) {
            final INotification notification = new SimpleNotification(text);
            display(source, source.getTopicId(), null, notification, NotificationLevel.Error, scope);
        }
    }

    /**
     * Object-source error forms start here and pass null as topicId; a null collection reaching
     * the collection display does nothing.
     */
    public default void error(Object source, Collection<INotification> notifications) {
        display(source, null, notifications, NotificationLevel.Error, NotificationScope.LOG);
    }

    public default void error(Object source, ILocation furtherInformation, INotification notification) {
        display(source, null, furtherInformation, notification, NotificationLevel.Error, NotificationScope.LOG);
    }

    public default void error(Object source, ILocation furtherInformation, INotification notification, NotificationScope scope) {
        display(source, null, furtherInformation, notification, NotificationLevel.Error, scope);
    }

    /**
     * Object-source Error template with location; the owner null-check precedes construction.
     */
    public default void error(Object source, ILocation furtherInformation, INotificationTemplateOwner notificationTemplateOwner, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(furtherInformation, notificationTemplateOwner, attributes);
            display(source, null, furtherInformation, notification, NotificationLevel.Error, NotificationScope.LOG);
        }
    }

    public default void error(Object source, ILocation furtherInformation, INotificationTemplateOwner notificationTemplateOwner, NotificationScope scope, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(furtherInformation, notificationTemplateOwner, attributes);
            display(source, null, furtherInformation, notification, NotificationLevel.Error, scope);
        }
    }

    /**
     * A null notification is forwarded as is at Error level.
     */
    public default void error(Object source, INotification notification) {
        display(source, null, null, notification, NotificationLevel.Error, NotificationScope.LOG);
    }

    public default void error(Object source, INotification notification, NotificationScope scope) {
        display(source, null, null, notification, NotificationLevel.Error, scope);
    }

    public default void error(Object source, INotificationTemplateOwner notificationTemplateOwner, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(notificationTemplateOwner, attributes);
            display(source, null, null, notification, NotificationLevel.Error, NotificationScope.LOG);
        }
    }

    public default void error(Object source, INotificationTemplateOwner notificationTemplateOwner, NotificationScope scope, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(notificationTemplateOwner, attributes);
            display(source, null, null, notification, NotificationLevel.Error, scope);
        }
    }

    /**
     * error(obj, "msg") resolves here rather than to an error(Object, String topicId, ...) form,
     * because those all take at least three arguments.
     */
    public default void error(Object source, String text) {
        if (StringUtilities.hasContent(text)) {
            final INotification notification = new SimpleNotification(text);
            display(source, null, null, notification, NotificationLevel.Error, NotificationScope.LOG);
        }
    }

    public default void error(Object source, String text, NotificationScope scope) {
        if (StringUtilities.hasContent(text)) {
            final INotification notification = new SimpleNotification(text);
            display(source, null, null, notification, NotificationLevel.Error, scope);
        }
    }

    /**
     * Error collection under an explicit topic id, which is not validated before display.
     */
    public default void error(Object source, String topicId, Collection<INotification> notifications) throws IllegalArgumentException {
        display(source, topicId, notifications, NotificationLevel.Error, NotificationScope.LOG);
    }

    public default void error(Object source, String topicId, ILocation furtherInformation, INotification notification) throws IllegalArgumentException {
        display(source, topicId, furtherInformation, notification, NotificationLevel.Error, NotificationScope.LOG);
    }

    public default void error(Object source, String topicId, ILocation furtherInformation, INotification notification, NotificationScope scope) throws IllegalArgumentException {
        display(source, topicId, furtherInformation, notification, NotificationLevel.Error, scope);
    }

    /**
     * Error template with topic id and location in LOG scope.
     */
    public default void error(Object source, String topicId, ILocation furtherInformation, INotificationTemplateOwner notificationTemplateOwner, CslAttribute... attributes) throws IllegalArgumentException {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(furtherInformation, notificationTemplateOwner, attributes);
            display(source, topicId, furtherInformation, notification, NotificationLevel.Error, NotificationScope.LOG);
        }
    }

    public default void error(Object source, String topicId, ILocation furtherInformation, INotificationTemplateOwner notificationTemplateOwner, NotificationScope scope, CslAttribute... attributes) throws IllegalArgumentException {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(furtherInformation, notificationTemplateOwner, attributes);
            display(source, topicId, furtherInformation, notification, NotificationLevel.Error, scope);
        }
    }

    public default void error(Object source, String topicId, INotification notification) throws IllegalArgumentException {
        display(source, topicId, null, notification, NotificationLevel.Error, NotificationScope.LOG);
    }

    public default void error(Object source, String topicId, INotification notification, NotificationScope scope) throws IllegalArgumentException {
        display(source, topicId, null, notification, NotificationLevel.Error, scope);
    }

    /**
     * Error template with topic id and caller scope but no location.
     */
    public default void error(Object source, String topicId, INotificationTemplateOwner notificationTemplateOwner, NotificationScope scope, CslAttribute... attributes) throws IllegalArgumentException {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(notificationTemplateOwner, attributes);
            display(source, topicId, null, notification, NotificationLevel.Error, scope);
        }
    }

    /**
     * Error text under an explicit topic; rejected text displays nothing.
     */
    public default void error(Object source, String topicId, String text) throws IllegalArgumentException {
        if (StringUtilities.hasContent(text)) {
            final INotification notification = new SimpleNotification(text);
            display(source, topicId, null, notification, NotificationLevel.Error, NotificationScope.LOG);
        }
    }

    /**
     * Error exception for a topic source with traceable false and no causes; to set traceable, use
     * the overload taking the boolean.
     */
    public default void errorExc(INotificationTopic source, Throwable exception) {
        display(source, source.getTopicId(), null, exception, null, NotificationLevel.Error, NotificationScope.LOG, false);
    }

    public default void errorExc(INotificationTopic source, Throwable exception, boolean traceable) {
        display(source, source.getTopicId(), null, exception, null, NotificationLevel.Error, NotificationScope.LOG, traceable);
    }

    /**
     * The caller's causes go to display unfiltered, with LOG scope.
     */
    public default void errorExc(INotificationTopic source, Throwable exception, Collection<Throwable> causes, boolean traceable) {
        display(source, source.getTopicId(), null, exception, causes, NotificationLevel.Error, NotificationScope.LOG, traceable);
    }

    public default void errorExc(INotificationTopic source, Throwable exception, Collection<Throwable> causes, NotificationScope scope, boolean traceable) {
        display(source, source.getTopicId(), null, exception, causes, NotificationLevel.Error, scope, traceable);
    }

    public default void errorExc(INotificationTopic source, Throwable exception, NotificationScope scope, boolean traceable) {
        display(source, source.getTopicId(), null, exception, null, NotificationLevel.Error, scope, traceable);
    }

    /**
     * Fully explicit Error exception form; only the level is fixed.
     */
    public default void errorExc(Object source, String topicId, ILocation furtherInformation, Throwable exception, Collection<Throwable> causes, NotificationScope scope, boolean traceable) throws IllegalArgumentException {
        display(source, topicId, furtherInformation, exception, causes, NotificationLevel.Error, scope, traceable);
    }

    public default void errorExc(Object source, String topicId, Throwable exception) throws IllegalArgumentException {
        display(source, topicId, null, exception, null, NotificationLevel.Error, NotificationScope.LOG, false);
    }

    public default void errorExc(Object source, String topicId, Throwable exception, boolean traceable) throws IllegalArgumentException {
        display(source, topicId, null, exception, null, NotificationLevel.Error, NotificationScope.LOG, traceable);
    }

    /**
     * Object source, no topic, no location, no causes, LOG scope, traceable false.
     */
    public default void errorExc(Object source, Throwable exception) {
        display(source, null, null, exception, null, NotificationLevel.Error, NotificationScope.LOG, false);
    }

    public default void errorExc(Object source, Throwable exception, boolean traceable) {
        display(source, null, null, exception, null, NotificationLevel.Error, NotificationScope.LOG, traceable);
    }

    /**
     * Passing causes here keeps traceable false; the four-argument form below is needed to set it.
     */
    public default void errorExc(Object source, Throwable exception, Collection<Throwable> causes) {
        display(source, null, null, exception, causes, NotificationLevel.Error, NotificationScope.LOG, false);
    }

    public default void errorExc(Object source, Throwable exception, Collection<Throwable> causes, boolean traceable) {
        display(source, null, null, exception, causes, NotificationLevel.Error, NotificationScope.LOG, traceable);
    }

    public default void errorExc(Object source, Throwable exception, Collection<Throwable> causes, NotificationScope scope, boolean traceable) {
        display(source, null, null, exception, causes, NotificationLevel.Error, scope, traceable);
    }

    public default void errorExc(Object source, Throwable exception, NotificationScope scope, boolean traceable) {
        display(source, null, null, exception, null, NotificationLevel.Error, scope, traceable);
    }

    /**
     * Scope given without traceable: traceable defaults to false.
     */
    public default void errorExc(Object source, Throwable exception, NotificationScope scope) {
        display(source, null, null, exception, null, NotificationLevel.Error, scope, false);
    }

    /**
     * Fatal-level collection form. An empty collection displays nothing, since the loop in the
     * collection display has no elements to forward.
     */
    public default void fatal(INotificationTopic source, Collection<INotification> notifications) {
        display(source, source.getTopicId(), notifications, NotificationLevel.Fatal, NotificationScope.LOG);
    }

    public default void fatal(INotificationTopic source, ILocation furtherInformation, INotification notification) {
        display(source, source.getTopicId(), furtherInformation, notification, NotificationLevel.Fatal, NotificationScope.LOG);
    }

    public default void fatal(INotificationTopic source, ILocation furtherInformation, INotification notification, NotificationScope scope) {
        display(source, source.getTopicId(), furtherInformation, notification, NotificationLevel.Fatal, scope);
    }

    /**
     * Fatal template with location. Attributes listed as separate arguments are packed into one
     * array by the compiler before being handed to the OasisNotification constructor.
     */
    public default void fatal(INotificationTopic source, ILocation furtherInformation, INotificationTemplateOwner notificationTemplateOwner, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(furtherInformation, notificationTemplateOwner, attributes);
            display(source, source.getTopicId(), furtherInformation, notification, NotificationLevel.Fatal, NotificationScope.LOG);
        }
    }

    /**
     * Fatal template with location and the caller's scope.
     */
    public default void fatal(INotificationTopic source, ILocation furtherInformation, INotificationTemplateOwner notificationTemplateOwner, NotificationScope scope, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(furtherInformation, notificationTemplateOwner, attributes);
            display(source, source.getTopicId(), furtherInformation, notification, NotificationLevel.Fatal, scope);
        }
    }

    /**
     * Topic id from the source, no location, LOG scope.
     */
    public default void fatal(INotificationTopic source, INotification notification) {
        display(source, source.getTopicId(), null, notification, NotificationLevel.Fatal, NotificationScope.LOG);
    }

    public default void fatal(INotificationTopic source, INotification notification, NotificationScope scope) {
        display(source, source.getTopicId(), null, notification, NotificationLevel.Fatal, scope);
    }

    /**
     * Fatal template for a topic source without location; a null owner returns before the topic id
     * is read.
     */
    public default void fatal(INotificationTopic source, INotificationTemplateOwner notificationTemplateOwner, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(notificationTemplateOwner, attributes);
            display(source, source.getTopicId(), null, notification, NotificationLevel.Fatal, NotificationScope.LOG);
        }
    }

    public default void fatal(INotificationTopic source, INotificationTemplateOwner notificationTemplateOwner, NotificationScope scope, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(notificationTemplateOwner, attributes);
            display(source, source.getTopicId(), null, notification, NotificationLevel.Fatal, scope);
        }
    }

    /**
     * Fatal text forms display nothing for text that fails hasContent, so they cannot emit a fatal
     * entry without text.
     */
    public default void fatal(INotificationTopic source, String text) {
        if (StringUtilities.hasContent(text)) {
            final INotification notification = new SimpleNotification(text);
            display(source, source.getTopicId(), null, notification, NotificationLevel.Fatal, NotificationScope.LOG);
        }
    }

    public default void fatal(INotificationTopic source, String text, NotificationScope scope) {
        if (StringUtilities.hasContent(text)) {
            final INotification notification = new SimpleNotification(text);
            display(source, source.getTopicId(), null, notification, NotificationLevel.Fatal, scope);
        }
    }

    /**
     * Object source, null topic, Fatal level, LOG scope; each non-null element becomes its own
     * entry.
     */
    public default void fatal(Object source, Collection<INotification> notifications) {
        display(source, null, notifications, NotificationLevel.Fatal, NotificationScope.LOG);
    }

    public default void fatal(Object source, ILocation furtherInformation, INotification notification) {
        display(source, null, furtherInformation, notification, NotificationLevel.Fatal, NotificationScope.LOG);
    }

    public default void fatal(Object source, ILocation furtherInformation, INotification notification, NotificationScope scope) {
        display(source, null, furtherInformation, notification, NotificationLevel.Fatal, scope);
    }

    /**
     * Object-source Fatal template with location and LOG scope.
     */
    public default void fatal(Object source, ILocation furtherInformation, INotificationTemplateOwner notificationTemplateOwner, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(furtherInformation, notificationTemplateOwner, attributes);
            display(source, null, furtherInformation, notification, NotificationLevel.Fatal, NotificationScope.LOG);
        }
    }

    public default void fatal(Object source, ILocation furtherInformation, INotificationTemplateOwner notificationTemplateOwner, NotificationScope scope, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(furtherInformation, notificationTemplateOwner, attributes);
            display(source, null, furtherInformation, notification, NotificationLevel.Fatal, scope);
        }
    }

    /**
     * A null notification is forwarded to display as is; nothing here filters it.
     */
    public default void fatal(Object source, INotification notification) {
        display(source, null, null, notification, NotificationLevel.Fatal, NotificationScope.LOG);
    }

    public default void fatal(Object source, INotification notification, NotificationScope scope) {
        display(source, null, null, notification, NotificationLevel.Fatal, scope);
    }

    /**
     * Object-source Fatal template with no location and LOG scope.
     */
    public default void fatal(Object source, INotificationTemplateOwner notificationTemplateOwner, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(notificationTemplateOwner, attributes);
            display(source, null, null, notification, NotificationLevel.Fatal, NotificationScope.LOG);
        }
    }

    public default void fatal(Object source, INotificationTemplateOwner notificationTemplateOwner, NotificationScope scope, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(notificationTemplateOwner, attributes);
            display(source, null, null, notification, NotificationLevel.Fatal, scope);
        }
    }

    /**
     * Fatal text with null topic; guarded by hasContent.
     */
    public default void fatal(Object source, String text) {
        if (StringUtilities.hasContent(text)) {
            final INotification notification = new SimpleNotification(text);
            display(source, null, null, notification, NotificationLevel.Fatal, NotificationScope.LOG);
        }
    }

    public default void fatal(Object source, String text, NotificationScope scope) {
        if (StringUtilities.hasContent(text)) {
            final INotification notification = new SimpleNotification(text);
            display(source, null, null, notification, NotificationLevel.Fatal, scope);
        }
    }

    /**
     * Fatal with an explicit topic id; every element of the collection is displayed under that one
     * id.
     */
    public default void fatal(Object source, String topicId, Collection<INotification> notifications) throws IllegalArgumentException {
        display(source, topicId, notifications, NotificationLevel.Fatal, NotificationScope.LOG);
    }

    public default void fatal(Object source, String topicId, ILocation furtherInformation, INotification notification) throws IllegalArgumentException {
        display(source, topicId, furtherInformation, notification, NotificationLevel.Fatal, NotificationScope.LOG);
    }

    public default void fatal(Object source, String topicId, ILocation furtherInformation, INotification notification, NotificationScope scope) throws IllegalArgumentException {
        display(source, topicId, furtherInformation, notification, NotificationLevel.Fatal, scope);
    }

    /**
     * Fatal template under an explicit topic with location and LOG scope.
     */
    public default void fatal(Object source, String topicId, ILocation furtherInformation, INotificationTemplateOwner notificationTemplateOwner, CslAttribute... attributes) throws IllegalArgumentException {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(furtherInformation, notificationTemplateOwner, attributes);
            display(source, topicId, furtherInformation, notification, NotificationLevel.Fatal, NotificationScope.LOG);
        }
    }

    public default void fatal(Object source, String topicId, ILocation furtherInformation, INotificationTemplateOwner notificationTemplateOwner, NotificationScope scope, CslAttribute... attributes) throws IllegalArgumentException {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(furtherInformation, notificationTemplateOwner, attributes);
            display(source, topicId, furtherInformation, notification, NotificationLevel.Fatal, scope);
        }
    }

    public default void fatal(Object source, String topicId, INotification notification) throws IllegalArgumentException {
        display(source, topicId, null, notification, NotificationLevel.Fatal, NotificationScope.LOG);
    }

    public default void fatal(Object source, String topicId, INotification notification, NotificationScope scope) throws IllegalArgumentException {
        display(source, topicId, null, notification, NotificationLevel.Fatal, scope);
    }

    /**
     * Fatal template under an explicit topic with the caller's scope and no location.
     */
    public default void fatal(Object source, String topicId, INotificationTemplateOwner notificationTemplateOwner, NotificationScope scope, CslAttribute... attributes) throws IllegalArgumentException {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(notificationTemplateOwner, attributes);
            display(source, topicId, null, notification, NotificationLevel.Fatal, scope);
        }
    }

    /**
     * Fatal text under an explicit topic in LOG scope.
     */
    public default void fatal(Object source, String topicId, String text) throws IllegalArgumentException {
        if (StringUtilities.hasContent(text)) {
            final INotification notification = new SimpleNotification(text);
            display(source, topicId, null, notification, NotificationLevel.Fatal, NotificationScope.LOG);
        }
    }

    /**
     * Fatal exception for a topic source. getTopicId() runs before display, so a null source
     * throws NullPointerException here even when the exception itself is null.
     */
    public default void fatalExc(INotificationTopic source, Throwable exception) {
        display(source, source.getTopicId(), null, exception, null, NotificationLevel.Fatal, NotificationScope.LOG, false);
    }

    public default void fatalExc(INotificationTopic source, Throwable exception, boolean traceable) {
        display(source, source.getTopicId(), null, exception, null, NotificationLevel.Fatal, NotificationScope.LOG, traceable);
    }

    /**
     * Causes and traceable from the caller, LOG scope fixed.
     */
    public default void fatalExc(INotificationTopic source, Throwable exception, Collection<Throwable> causes, boolean traceable) {
        display(source, source.getTopicId(), null, exception, causes, NotificationLevel.Fatal, NotificationScope.LOG, traceable);
    }

    public default void fatalExc(INotificationTopic source, Throwable exception, Collection<Throwable> causes, NotificationScope scope, boolean traceable) {
        display(source, source.getTopicId(), null, exception, causes, NotificationLevel.Fatal, scope, traceable);
    }

    public default void fatalExc(INotificationTopic source, Throwable exception, NotificationScope scope, boolean traceable) {
        display(source, source.getTopicId(), null, exception, null, NotificationLevel.Fatal, scope, traceable);
    }

    /**
     * Fully explicit Fatal exception form; only the level is fixed.
     */
    public default void fatalExc(Object source, String topicId, ILocation furtherInformation, Throwable exception, Collection<Throwable> causes, NotificationScope scope, boolean traceable) throws IllegalArgumentException {
        display(source, topicId, furtherInformation, exception, causes, NotificationLevel.Fatal, scope, traceable);
    }

    /**
     * Topic-id Fatal exception with no causes, LOG scope and traceable false.
     */
    public default void fatalExc(Object source, String topicId, Throwable exception) throws IllegalArgumentException {
        display(source, topicId, null, exception, null, NotificationLevel.Fatal, NotificationScope.LOG, false);
    }

    public default void fatalExc(Object source, String topicId, Throwable exception, boolean traceable) throws IllegalArgumentException {
        display(source, topicId, null, exception, null, NotificationLevel.Fatal, NotificationScope.LOG, traceable);
    }

    /**
     * Object-source Fatal exception with every optional argument defaulted.
     */
    public default void fatalExc(Object source, Throwable exception) {
        display(source, null, null, exception, null, NotificationLevel.Fatal, NotificationScope.LOG, false);
    }

    public default void fatalExc(Object source, Throwable exception, boolean traceable) {
        display(source, null, null, exception, null, NotificationLevel.Fatal, NotificationScope.LOG, traceable);
    }

    /**
     * Causes without traceable: traceable is false.
     */
    public default void fatalExc(Object source, Throwable exception, Collection<Throwable> causes) {
        display(source, null, null, exception, causes, NotificationLevel.Fatal, NotificationScope.LOG, false);
    }

    public default void fatalExc(Object source, Throwable exception, Collection<Throwable> causes, boolean traceable) {
        display(source, null, null, exception, causes, NotificationLevel.Fatal, NotificationScope.LOG, traceable);
    }

    public default void fatalExc(Object source, Throwable exception, Collection<Throwable> causes, NotificationScope scope, boolean traceable) {
        display(source, null, null, exception, causes, NotificationLevel.Fatal, scope, traceable);
    }

    public default void fatalExc(Object source, Throwable exception, NotificationScope scope, boolean traceable) {
        display(source, null, null, exception, null, NotificationLevel.Fatal, scope, traceable);
    }

    /**
     * Scope without traceable: traceable is false.
     */
    public default void fatalExc(Object source, Throwable exception, NotificationScope scope) {
        display(source, null, null, exception, null, NotificationLevel.Fatal, scope, false);
    }

    /**
     * Info-level collection form for a topic source; the topic id comes from a single getTopicId()
     * call made before iteration.
     */
    public default void info(INotificationTopic source, Collection<INotification> notifications) {
        display(source, source.getTopicId(), notifications, NotificationLevel.Info, NotificationScope.LOG);
    }

    public default void info(INotificationTopic source, ILocation furtherInformation, INotification notification) {
        display(source, source.getTopicId(), furtherInformation, notification, NotificationLevel.Info, NotificationScope.LOG);
    }

    public default void info(INotificationTopic source, ILocation furtherInformation, INotification notification, NotificationScope scope) {
        display(source, source.getTopicId(), furtherInformation, notification, NotificationLevel.Info, scope);
    }

    /**
     * Info template with a location: the OasisNotification receives the location too, so the same
     * ILocation is both inside the notification and passed as display's furtherInformation.
     */
    public default void info(INotificationTopic source, ILocation furtherInformation, INotificationTemplateOwner notificationTemplateOwner, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(furtherInformation, notificationTemplateOwner, attributes);
            display(source, source.getTopicId(), furtherInformation, notification, NotificationLevel.Info, NotificationScope.LOG);
        }
    }

    public default void info(INotificationTopic source, ILocation furtherInformation, INotificationTemplateOwner notificationTemplateOwner, NotificationScope scope, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(furtherInformation, notificationTemplateOwner, attributes);
            display(source, source.getTopicId(), furtherInformation, notification, NotificationLevel.Info, scope);
        }
    }

    /**
     * Topic source, no location, LOG scope.
     */
    public default void info(INotificationTopic source, INotification notification) {
        display(source, source.getTopicId(), null, notification, NotificationLevel.Info, NotificationScope.LOG);
    }

    public default void info(INotificationTopic source, INotification notification, NotificationScope scope) {
        display(source, source.getTopicId(), null, notification, NotificationLevel.Info, scope);
    }

    /**
     * Info template without a location for a topic source; a null owner skips everything.
     */
    public default void info(INotificationTopic source, INotificationTemplateOwner notificationTemplateOwner, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(notificationTemplateOwner, attributes);
            display(source, source.getTopicId(), null, notification, NotificationLevel.Info, NotificationScope.LOG);
        }
    }

    public default void info(INotificationTopic source, INotificationTemplateOwner notificationTemplateOwner, NotificationScope scope, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(notificationTemplateOwner, attributes);
            display(source, source.getTopicId(), null, notification, NotificationLevel.Info, scope);
        }
    }

    /**
     * Info text for a topic: getTopicId() is called only when the text passes hasContent.
     */
    public default void info(INotificationTopic source, String text) {
        if (StringUtilities.hasContent(text)) {
            final INotification notification = new SimpleNotification(text);
            display(source, source.getTopicId(), null, notification, NotificationLevel.Info, NotificationScope.LOG);
        }
    }

    public default void info(INotificationTopic source, String text, NotificationScope scope) {
        if (StringUtilities.hasContent(text)) {
            final INotification notification = new SimpleNotification(text);
            display(source, source.getTopicId(), null, notification, NotificationLevel.Info, scope);
        }
    }

    /**
     * Object-source Info collection with null topic and LOG scope.
     */
    public default void info(Object source, Collection<INotification> notifications) {
        display(source, null, notifications, NotificationLevel.Info, NotificationScope.LOG);
    }

    public default void info(Object source, ILocation furtherInformation, INotification notification) {
        display(source, null, furtherInformation, notification, NotificationLevel.Info, NotificationScope.LOG);
    }

    public default void info(Object source, ILocation furtherInformation, INotification notification, NotificationScope scope) {
        display(source, null, furtherInformation, notification, NotificationLevel.Info, scope);
    }

    /**
     * Object-source Info template with a location.
     */
    public default void info(Object source, ILocation furtherInformation, INotificationTemplateOwner notificationTemplateOwner, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(furtherInformation, notificationTemplateOwner, attributes);
            display(source, null, furtherInformation, notification, NotificationLevel.Info, NotificationScope.LOG);
        }
    }

    public default void info(Object source, ILocation furtherInformation, INotificationTemplateOwner notificationTemplateOwner, NotificationScope scope, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(furtherInformation, notificationTemplateOwner, attributes);
            display(source, null, furtherInformation, notification, NotificationLevel.Info, scope);
        }
    }

    /**
     * A null notification reaches display unfiltered at Info level.
     */
    public default void info(Object source, INotification notification) {
        display(source, null, null, notification, NotificationLevel.Info, NotificationScope.LOG);
    }

    public default void info(Object source, INotification notification, NotificationScope scope) {
        display(source, null, null, notification, NotificationLevel.Info, scope);
    }

    public default void info(Object source, INotificationTemplateOwner notificationTemplateOwner, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(notificationTemplateOwner, attributes);
            display(source, null, null, notification, NotificationLevel.Info, NotificationScope.LOG);
        }
    }

    public default void info(Object source, INotificationTemplateOwner notificationTemplateOwner, NotificationScope scope, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(notificationTemplateOwner, attributes);
            display(source, null, null, notification, NotificationLevel.Info, scope);
        }
    }

    /**
     * Info text with null topic in LOG scope.
     */
    public default void info(Object source, String text) {
        if (StringUtilities.hasContent(text)) {
            final INotification notification = new SimpleNotification(text);
            display(source, null, null, notification, NotificationLevel.Info, NotificationScope.LOG);
        }
    }

    public default void info(Object source, String text, NotificationScope scope) {
        if (StringUtilities.hasContent(text)) {
            final INotification notification = new SimpleNotification(text);
            display(source, null, null, notification, NotificationLevel.Info, scope);
        }
    }

    /**
     * Info collection under an explicit topic id.
     */
    public default void info(Object source, String topicId, Collection<INotification> notifications) throws IllegalArgumentException {
        display(source, topicId, notifications, NotificationLevel.Info, NotificationScope.LOG);
    }

    public default void info(Object source, String topicId, ILocation furtherInformation, INotification notification) throws IllegalArgumentException {
        display(source, topicId, furtherInformation, notification, NotificationLevel.Info, NotificationScope.LOG);
    }

    public default void info(Object source, String topicId, ILocation furtherInformation, INotification notification, NotificationScope scope) throws IllegalArgumentException {
        display(source, topicId, furtherInformation, notification, NotificationLevel.Info, scope);
    }

    /**
     * Info template under an explicit topic with a location and LOG scope.
     */
    public default void info(Object source, String topicId, ILocation furtherInformation, INotificationTemplateOwner notificationTemplateOwner, CslAttribute... attributes) throws IllegalArgumentException {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(furtherInformation, notificationTemplateOwner, attributes);
            display(source, topicId, furtherInformation, notification, NotificationLevel.Info, NotificationScope.LOG);
        }
    }

    public default void info(Object source, String topicId, ILocation furtherInformation, INotificationTemplateOwner notificationTemplateOwner, NotificationScope scope, CslAttribute... attributes) throws IllegalArgumentException {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(furtherInformation, notificationTemplateOwner, attributes);
            display(source, topicId, furtherInformation, notification, NotificationLevel.Info, scope);
        }
    }

    public default void info(Object source, String topicId, INotification notification) throws IllegalArgumentException {
        display(source, topicId, null, notification, NotificationLevel.Info, NotificationScope.LOG);
    }

    public default void info(Object source, String topicId, INotification notification, NotificationScope scope) throws IllegalArgumentException {
        display(source, topicId, null, notification, NotificationLevel.Info, scope);
    }

    /**
     * Info template under an explicit topic with the caller's scope and no location.
     */
    public default void info(Object source, String topicId, INotificationTemplateOwner notificationTemplateOwner, NotificationScope scope, CslAttribute... attributes) throws IllegalArgumentException {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(notificationTemplateOwner, attributes);
            display(source, topicId, null, notification, NotificationLevel.Info, scope);
        }
    }

    /**
     * Info text under an explicit topic in LOG scope.
     */
    public default void info(Object source, String topicId, String text) throws IllegalArgumentException {
        if (StringUtilities.hasContent(text)) {
            final INotification notification = new SimpleNotification(text);
            display(source, topicId, null, notification, NotificationLevel.Info, NotificationScope.LOG);
        }
    }

    /**
     * Info exception for a topic with traceable false and no causes.
     */
    public default void infoExc(INotificationTopic source, Throwable exception) {
        display(source, source.getTopicId(), null, exception, null, NotificationLevel.Info, NotificationScope.LOG, false);
    }

    public default void infoExc(INotificationTopic source, Throwable exception, boolean traceable) {
        display(source, source.getTopicId(), null, exception, null, NotificationLevel.Info, NotificationScope.LOG, traceable);
    }

    /**
     * Topic-source Info exception with the caller's causes and traceable flag.
     */
    public default void infoExc(INotificationTopic source, Throwable exception, Collection<Throwable> causes, boolean traceable) {
        display(source, source.getTopicId(), null, exception, causes, NotificationLevel.Info, NotificationScope.LOG, traceable);
    }

    public default void infoExc(INotificationTopic source, Throwable exception, Collection<Throwable> causes, NotificationScope scope, boolean traceable) {
        display(source, source.getTopicId(), null, exception, causes, NotificationLevel.Info, scope, traceable);
    }

    public default void infoExc(INotificationTopic source, Throwable exception, NotificationScope scope, boolean traceable) {
        display(source, source.getTopicId(), null, exception, null, NotificationLevel.Info, scope, traceable);
    }

    /**
     * Fully explicit Info exception form; only the level is fixed.
     */
    public default void infoExc(Object source, String topicId, ILocation furtherInformation, Throwable exception, Collection<Throwable> causes, NotificationScope scope, boolean traceable) throws IllegalArgumentException {
        display(source, topicId, furtherInformation, exception, causes, NotificationLevel.Info, scope, traceable);
    }

    public default void infoExc(Object source, String topicId, Throwable exception) throws IllegalArgumentException {
        display(source, topicId, null, exception, null, NotificationLevel.Info, NotificationScope.LOG, false);
    }

    public default void infoExc(Object source, String topicId, Throwable exception, boolean traceable) throws IllegalArgumentException {
        display(source, topicId, null, exception, null, NotificationLevel.Info, NotificationScope.LOG, traceable);
    }

    /**
     * Object-source Info exception with every optional argument defaulted.
     */
    public default void infoExc(Object source, Throwable exception) {
        display(source, null, null, exception, null, NotificationLevel.Info, NotificationScope.LOG, false);
    }

    public default void infoExc(Object source, Throwable exception, boolean traceable) {
        display(source, null, null, exception, null, NotificationLevel.Info, NotificationScope.LOG, traceable);
    }

    /**
     * Causes without traceable: traceable is false.
     */
    public default void infoExc(Object source, Throwable exception, Collection<Throwable> causes) {
        display(source, null, null, exception, causes, NotificationLevel.Info, NotificationScope.LOG, false);
    }

    public default void infoExc(Object source, Throwable exception, Collection<Throwable> causes, boolean traceable) {
        display(source, null, null, exception, causes, NotificationLevel.Info, NotificationScope.LOG, traceable);
    }

    public default void infoExc(Object source, Throwable exception, Collection<Throwable> causes, NotificationScope scope, boolean traceable) {
        display(source, null, null, exception, causes, NotificationLevel.Info, scope, traceable);
    }

    public default void infoExc(Object source, Throwable exception, NotificationScope scope, boolean traceable) {
        display(source, null, null, exception, null, NotificationLevel.Info, scope, traceable);
    }

    /**
     * Scope without traceable: traceable is false.
     */
    public default void infoExc(Object source, Throwable exception, NotificationScope scope) {
        display(source, null, null, exception, null, NotificationLevel.Info, scope, false);
    }

    /**
     * Warn-level collection form for a topic source in LOG scope.
     */
    public default void warn(INotificationTopic source, Collection<INotification> notifications) {
        display(source, source.getTopicId(), notifications, NotificationLevel.Warn, NotificationScope.LOG);
    }

    public default void warn(INotificationTopic source, ILocation furtherInformation, INotification notification) {
        display(source, source.getTopicId(), furtherInformation, notification, NotificationLevel.Warn, NotificationScope.LOG);
    }

    public default void warn(INotificationTopic source, ILocation furtherInformation, INotification notification, NotificationScope scope) {
        display(source, source.getTopicId(), furtherInformation, notification, NotificationLevel.Warn, scope);
    }

    /**
     * Warn template with a location; the owner null-check comes first.
     */
    public default void warn(INotificationTopic source, ILocation furtherInformation, INotificationTemplateOwner notificationTemplateOwner, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(furtherInformation, notificationTemplateOwner, attributes);
            display(source, source.getTopicId(), furtherInformation, notification, NotificationLevel.Warn, NotificationScope.LOG);
        }
    }

    public default void warn(INotificationTopic source, ILocation furtherInformation, INotificationTemplateOwner notificationTemplateOwner, NotificationScope scope, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(furtherInformation, notificationTemplateOwner, attributes);
            display(source, source.getTopicId(), furtherInformation, notification, NotificationLevel.Warn, scope);
        }
    }

    /**
     * Topic source, no location, LOG scope.
     */
    public default void warn(INotificationTopic source, INotification notification) {
        display(source, source.getTopicId(), null, notification, NotificationLevel.Warn, NotificationScope.LOG);
    }

    public default void warn(INotificationTopic source, INotification notification, NotificationScope scope) {
        display(source, source.getTopicId(), null, notification, NotificationLevel.Warn, scope);
    }

    /**
     * Warn template for a topic source without a location.
     */
    public default void warn(INotificationTopic source, INotificationTemplateOwner notificationTemplateOwner, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(notificationTemplateOwner, attributes);
            display(source, source.getTopicId(), null, notification, NotificationLevel.Warn, NotificationScope.LOG);
        }
    }

    public default void warn(INotificationTopic source, INotificationTemplateOwner notificationTemplateOwner, NotificationScope scope, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(notificationTemplateOwner, attributes);
            display(source, source.getTopicId(), null, notification, NotificationLevel.Warn, scope);
        }
    }

    /**
     * Warn text for a topic, displayed only when hasContent accepts it.
     */
    public default void warn(INotificationTopic source, String text) {
        if (StringUtilities.hasContent(text)) {
            final INotification notification = new SimpleNotification(text);
            display(source, source.getTopicId(), null, notification, NotificationLevel.Warn, NotificationScope.LOG);
        }
    }

    public default void warn(INotificationTopic source, String text, NotificationScope scope) {
        if (StringUtilities.hasContent(text)) {
            final INotification notification = new SimpleNotification(text);
            display(source, source.getTopicId(), null, notification, NotificationLevel.Warn, scope);
        }
    }

    /**
     * Object-source Warn collection with null topic.
     */
    public default void warn(Object source, Collection<INotification> notifications) {
        display(source, null, notifications, NotificationLevel.Warn, NotificationScope.LOG);
    }

    public default void warn(Object source, ILocation furtherInformation, INotification notification) {
        display(source, null, furtherInformation, notification, NotificationLevel.Warn, NotificationScope.LOG);
    }

    public default void warn(Object source, ILocation furtherInformation, INotification notification, NotificationScope scope) {
        display(source, null, furtherInformation, notification, NotificationLevel.Warn, scope);
    }

    /**
     * Object-source Warn template with a location.
     */
    public default void warn(Object source, ILocation furtherInformation, INotificationTemplateOwner notificationTemplateOwner, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(furtherInformation, notificationTemplateOwner, attributes);
            display(source, null, furtherInformation, notification, NotificationLevel.Warn, NotificationScope.LOG);
        }
    }

    public default void warn(Object source, ILocation furtherInformation, INotificationTemplateOwner notificationTemplateOwner, NotificationScope scope, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(furtherInformation, notificationTemplateOwner, attributes);
            display(source, null, furtherInformation, notification, NotificationLevel.Warn, scope);
        }
    }

    /**
     * A null notification is forwarded unfiltered at Warn level.
     */
    public default void warn(Object source, INotification notification) {
        display(source, null, null, notification, NotificationLevel.Warn, NotificationScope.LOG);
    }

    public default void warn(Object source, INotification notification, NotificationScope scope) {
        display(source, null, null, notification, NotificationLevel.Warn, scope);
    }

    /**
     * Object-source Warn template without a location.
     */
    public default void warn(Object source, INotificationTemplateOwner notificationTemplateOwner, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(notificationTemplateOwner, attributes);
            display(source, null, null, notification, NotificationLevel.Warn, NotificationScope.LOG);
        }
    }

    public default void warn(Object source, INotificationTemplateOwner notificationTemplateOwner, NotificationScope scope, CslAttribute... attributes) {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(notificationTemplateOwner, attributes);
            display(source, null, null, notification, NotificationLevel.Warn, scope);
        }
    }

    /**
     * Warn text with null topic in LOG scope.
     */
    public default void warn(Object source, String text) {
        if (StringUtilities.hasContent(text)) {
            final INotification notification = new SimpleNotification(text);
            display(source, null, null, notification, NotificationLevel.Warn, NotificationScope.LOG);
        }
    }

    public default void warn(Object source, String text, NotificationScope scope) {
        if (StringUtilities.hasContent(text)) {
            final INotification notification = new SimpleNotification(text);
            display(source, null, null, notification, NotificationLevel.Warn, scope);
        }
    }

    /**
     * Warn collection under an explicit topic id.
     */
    public default void warn(Object source, String topicId, Collection<INotification> notifications) throws IllegalArgumentException {
        display(source, topicId, notifications, NotificationLevel.Warn, NotificationScope.LOG);
    }

    public default void warn(Object source, String topicId, ILocation furtherInformation, INotification notification) throws IllegalArgumentException {
        display(source, topicId, furtherInformation, notification, NotificationLevel.Warn, NotificationScope.LOG);
    }

    public default void warn(Object source, String topicId, ILocation furtherInformation, INotification notification, NotificationScope scope) throws IllegalArgumentException {
        display(source, topicId, furtherInformation, notification, NotificationLevel.Warn, scope);
    }

    /**
     * Warn template under an explicit topic with a location and LOG scope.
     */
    public default void warn(Object source, String topicId, ILocation furtherInformation, INotificationTemplateOwner notificationTemplateOwner, CslAttribute... attributes) throws IllegalArgumentException {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(furtherInformation, notificationTemplateOwner, attributes);
            display(source, topicId, furtherInformation, notification, NotificationLevel.Warn, NotificationScope.LOG);
        }
    }

    public default void warn(Object source, String topicId, ILocation furtherInformation, INotificationTemplateOwner notificationTemplateOwner, NotificationScope scope, CslAttribute... attributes) throws IllegalArgumentException {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(furtherInformation, notificationTemplateOwner, attributes);
            display(source, topicId, furtherInformation, notification, NotificationLevel.Warn, scope);
        }
    }

    public default void warn(Object source, String topicId, INotification notification) throws IllegalArgumentException {
        display(source, topicId, null, notification, NotificationLevel.Warn, NotificationScope.LOG);
    }

    public default void warn(Object source, String topicId, INotification notification, NotificationScope scope) throws IllegalArgumentException {
        display(source, topicId, null, notification, NotificationLevel.Warn, scope);
    }

    /**
     * Warn template under an explicit topic with the caller's scope and no location.
     */
    public default void warn(Object source, String topicId, INotificationTemplateOwner notificationTemplateOwner, NotificationScope scope, CslAttribute... attributes) throws IllegalArgumentException {
        if (notificationTemplateOwner != null) {
            final INotification notification = new OasisNotification(notificationTemplateOwner, attributes);
            display(source, topicId, null, notification, NotificationLevel.Warn, scope);
        }
    }

    /**
     * Warn text under an explicit topic: warn(src, "t1", "disk low") displays "disk low" as a
     * SimpleNotification under topic "t1" in LOG scope.
     */
    public default void warn(Object source, String topicId, String text) throws IllegalArgumentException {
        if (StringUtilities.hasContent(text)) {
            final INotification notification = new SimpleNotification(text);
            display(source, topicId, null, notification, NotificationLevel.Warn, NotificationScope.LOG);
        }
    }

    /**
     * Warn exception for a topic source with traceable false and no causes.
     */
    public default void warnExc(INotificationTopic source, Throwable exception) {
        display(source, source.getTopicId(), null, exception, null, NotificationLevel.Warn, NotificationScope.LOG, false);
    }

    public default void warnExc(INotificationTopic source, Throwable exception, boolean traceable) {
        display(source, source.getTopicId(), null, exception, null, NotificationLevel.Warn, NotificationScope.LOG, traceable);
    }

    public default void warnExc(INotificationTopic source, Throwable exception, Collection<Throwable> causes, boolean traceable) {
        display(source, source.getTopicId(), null, exception, causes, NotificationLevel.Warn, NotificationScope.LOG, traceable);
    }

    public default void warnExc(INotificationTopic source, Throwable exception, Collection<Throwable> causes, NotificationScope scope, boolean traceable) {
        display(source, source.getTopicId(), null, exception, causes, NotificationLevel.Warn, scope, traceable);
    }

    public default void warnExc(INotificationTopic source, Throwable exception, NotificationScope scope, boolean traceable) {
        display(source, source.getTopicId(), null, exception, null, NotificationLevel.Warn, scope, traceable);
    }

    /**
     * Fully explicit Warn exception form; only the level is fixed.
     */
    public default void warnExc(Object source, String topicId, ILocation furtherInformation, Throwable exception, Collection<Throwable> causes, NotificationScope scope, boolean traceable) throws IllegalArgumentException {
        display(source, topicId, furtherInformation, exception, causes, NotificationLevel.Warn, scope, traceable);
    }

    public default void warnExc(Object source, String topicId, Throwable exception) throws IllegalArgumentException {
        display(source, topicId, null, exception, null, NotificationLevel.Warn, NotificationScope.LOG, false);
    }

    public default void warnExc(Object source, String topicId, Throwable exception, boolean traceable) throws IllegalArgumentException {
        display(source, topicId, null, exception, null, NotificationLevel.Warn, NotificationScope.LOG, traceable);
    }

    /**
     * Object-source Warn exception with every optional argument defaulted.
     */
    public default void warnExc(Object source, Throwable exception) {
        display(source, null, null, exception, null, NotificationLevel.Warn, NotificationScope.LOG, false);
    }

    public default void warnExc(Object source, Throwable exception, boolean traceable) {
        display(source, null, null, exception, null, NotificationLevel.Warn, NotificationScope.LOG, traceable);
    }

    /**
     * Causes without traceable: traceable is false.
     */
    public default void warnExc(Object source, Throwable exception, Collection<Throwable> causes) {
        display(source, null, null, exception, causes, NotificationLevel.Warn, NotificationScope.LOG, false);
    }

    public default void warnExc(Object source, Throwable exception, Collection<Throwable> causes, boolean traceable) {
        display(source, null, null, exception, causes, NotificationLevel.Warn, NotificationScope.LOG, traceable);
    }

    public default void warnExc(Object source, Throwable exception, Collection<Throwable> causes, NotificationScope scope, boolean traceable) {
        display(source, null, null, exception, causes, NotificationLevel.Warn, scope, traceable);
    }

    public default void warnExc(Object source, Throwable exception, NotificationScope scope, boolean traceable) {
        display(source, null, null, exception, null, NotificationLevel.Warn, scope, traceable);
    }

    /**
     * Warn exception with the caller's scope and traceable false, no topic, location or causes.
     */
    public default void warnExc(Object source, Throwable exception, NotificationScope scope) {
        display(source, null, null, exception, null, NotificationLevel.Warn, scope, false);
    }
}
