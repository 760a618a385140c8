package org.lannorio.component;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Pattern;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.interaction.notification.NotificationUtilities;
import org.lannorio.net.NamedUri;
import org.lannorio.net.NetDefaults;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.INamedObject;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.location.locations.Uri;
import org.lannorio.system.type.InsufficientAnnotatedTypeException;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.system.version.IVersion;
import org.lannorio.system.version.SemanticVersion;
import org.lannorio.system.version.Version;
import org.lannorio.value.ValueDefaults;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKeyOwner;
import org.lannorio.value.validation.InvalidValueException;

/**
 * Utilities for accessing the {@link ComponentInfoAnnotation}.
 */
public final class ComponentUtilities {

    /**
     * Private constructor because this is a utility-class, always
     * used in a static way.
     */
    @SuppressWarningsReason(
            reasons = { Reason.Checkstyle_ConstructorWithoutParameter } )
    private ComponentUtilities() {

        super();
    }

    /**
     * Determine the {@link ComponentInfoAnnotation} (or one of its
     * derivations) of the passed type. If the found annotation is marked as
     * {@link ComponentInfoReference}, the annotation of the type referenced by
     * its 'info'-parameter is determined instead.
     * @param type The type of the component to determine the annotation for.
     * @return The found annotation or null.
     */
    @SuppressWarningsReason(
            reasons = { Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode } )
    private static Annotation determineInfoOwningAnnotation(final Class<?> type) {

        // Stays null when the type carries no marked annotation, or when a referenced type carries
        // none.
        Annotation result = null;

        // Only the first marked annotation found is used; any further marked annotations on the
        // type are ignored.
        final Annotation annotation =
                CollectionUtilities.getFirst(
                        TypeUtilities.findMarkedAnnotations(
                                type, ComponentInfoAnnotation.class));
        if (annotation != null) {

            // The reference marker sits on the annotation's own type, not on the component class,
            // so it is read through annotationType().
            final Annotation referenceAnnotation =
                    annotation.annotationType().getAnnotation(
                            ComponentInfoReference.class);
            if (referenceAnnotation == null) {

                result = annotation;
            } else {

                // Any reflective failure while following the reference becomes a FatalException
                // instead of a null result.
                try {

                    // The "info" element is looked up on the annotation's runtime class, which
                    // implements the annotation interface. The referenced type's annotation is
                    // taken as is and is never checked for another reference, so only one level is
                    // followed.
                    final Method parameterGetter =
                            annotation.getClass().getMethod("info");
                    final Class<?> annotatedType =
                            (Class<?>)parameterGetter.invoke(annotation);
                    result =
                            CollectionUtilities.getFirst(
                                    TypeUtilities.findMarkedAnnotations(
                                            annotatedType,
                                            ComponentInfoAnnotation.class));
                } catch (final
                        IllegalAccessException
                        | IllegalArgumentException
                        | InvocationTargetException
                        | NoSuchMethodException
                        | SecurityException exception) {

                    // Should not occur and is no real problem, anyway, if it
                    // does.
                    throw new FatalException(exception);
                }
            }
        }

        return result;
    }

    /**
     * Determine the parameter designated by the passed name out of the
     * {@link ComponentInfoAnnotation} (or one of its derivations).
     * @param <P> The expected type of the parameter.
     * @param type The type of the component to determine the parameter for.
     * @param parameterName The name of the parameter to determine.
     * @return The found parameter or null.
     */
    @SuppressWarningsReason(
            reasons = { Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode } )
    @SuppressWarnings("unchecked")
    public static <P> P readParameterFromAnnotation(
            final Class<?> type,
            final String parameterName) {

        // A null annotation leads straight to a null result without any reflection.
        final Annotation infoOwningAnnotation =
                determineInfoOwningAnnotation(type);

        P result = null;

        if (infoOwningAnnotation != null) {

            try {

                // The name must match an annotation element exactly, for example "authors" or
                // "shortKey". It is looked up on the annotation's runtime class.
                final Method parameterGetter =
                        infoOwningAnnotation
                                .getClass().getMethod(parameterName);
                // Because of erasure this cast is unchecked. A type mismatch surfaces as
                // ClassCastException where the caller assigns the result, not in the catch below.
                result = (P)parameterGetter.invoke(infoOwningAnnotation);
            } catch (@SuppressWarnings(value = { "unused" }) final
                    NoSuchMethodException exception) {

                // A missing element counts as "not set", so the to* callers keep their default
                // value.
                result = null;
            } catch (final
                    ClassCastException
                    | IllegalAccessException
                    | IllegalArgumentException
                    | InvocationTargetException
                    | SecurityException exception) {

                throw new FatalException(exception);
            }
        }

        return result;
    }

    /**
     * Convert a class' ComponentInfoAnnotation's authors-parameter to a
     * collection of named URIs. If that conversion fails the passed default
     * value is returned.
     * @param type The {@link IComponentId}-derived class to read the annotation
     * from.
     * @param defaultValue The default value to return in case of an error.
     * @return The conversion result or the passed default value in case of an
     * error.
     */
    public static Collection<NamedUri> toAuthors(
            final Class<? extends IComponentId> type,
            final Collection<NamedUri> defaultValue) {

        // Declared outside the try so the catch can put the raw values into the logged exception.
        String[] parameterValues = null;
        // Decoded authors are collected separately and replace defaultValue only when all entries
        // decode. If a later entry fails to decode, defaultValue is returned.
        Collection<NamedUri> result = defaultValue;
        final Collection<NamedUri> authors = new ArrayList<>();
        try {

            parameterValues =
                    readParameterFromAnnotation(type, IComponentInfo.PROPERTY_AUTHORS);
            if (ArrayUtilities.hasContent(parameterValues)) {

                for (final String parameterValue : parameterValues) {

                    // Blank entries are skipped rather than treated as errors.
                    if (StringUtilities.hasContent(parameterValue)) {

                        authors.add(NamedUri.decode(parameterValue));
                    }
                }
                if (!authors.isEmpty()) {

                    result = authors;
                }
            }
        } catch (final Throwable exception) {

            // Any failure, including a ClassCastException from the generic read, is logged as an
            // app-start problem and not rethrown.
            NotificationUtilities.logAppStartException(
                    new InsufficientAnnotatedTypeException(
                            type,
                            IComponentInfo.PROPERTY_AUTHORS,
                            StringUtilities.toString(parameterValues),
                            exception));
        }

        return result;
    }

    /**
     * Convert a class' ComponentInfoAnnotation's company-parameter to a named
     * URI. If that conversion fails the passed default value is returned.
     * @param type The {@link IComponentInfo}-derived class to read the
     * annotation from.
     * @param defaultValue The default value to return in case of an error.
     * @return The conversion result or the passed default value in case of an
     * error.
     */
    public static NamedUri toCompany(
            final Class<? extends IComponentInfo> type,
            final NamedUri defaultValue) {

        // Kept outside the try so a failed value can be reported in the log.
        String parameterValue = null;
        NamedUri result = defaultValue;
        try {

            parameterValue =
                    readParameterFromAnnotation(type, IComponentInfo.PROPERTY_COMPANY);
            // An empty or absent company leaves defaultValue unchanged.
            if (StringUtilities.hasContent(parameterValue)) {

                result = NamedUri.decode(parameterValue);
            }
        } catch (final Throwable exception) {

            NotificationUtilities.logAppStartException(
                    new InsufficientAnnotatedTypeException(
                            type,
                            IComponentInfo.PROPERTY_COMPANY,
                            parameterValue,
                            exception));
        }

        return result;
    }

    /**
     * Convert a class' ComponentInfoAnnotation's copyright-year-parameter to
     * an integer value. If that conversion fails the passed default value is
     * returned.
     * @param type The {@link IComponentInfo}-derived class to read the
     * annotation from.
     * @param defaultValue The default value to return in case of an error.
     * @return The conversion result or the passed default value in case of an
     * error.
     */
    public static int toCopyrightYear(
            final Class<? extends IComponentInfo> type,
            final int defaultValue) {

        // Method.invoke boxes an int element into Integer. null here means the element was not
        // found.
        Integer parameterValue = null;
        int result = defaultValue;
        try {

            parameterValue =
                    readParameterFromAnnotation(type, IComponentInfo.PROPERTY_COPYRIGHT_YEAR);
            if (parameterValue != null) {

                // The range is inclusive, so 1 and 9999 are accepted while 0 and 10000 are
                // rejected.
                if (ValueUtilities.isInRange(ValueUtilities.toInt(parameterValue), 1L, 9999L)) {

                    result = parameterValue;
                } else {

                    // This is thrown only to reach the catch below, which logs the value and keeps
                    // defaultValue.
                    throw new InvalidValueException(
                            IComponentInfo.PROPERTY_COPYRIGHT_YEAR, parameterValue.toString());
                }
            }
        } catch (final Throwable exception) {

            NotificationUtilities.logAppStartException(
                    new InsufficientAnnotatedTypeException(
                            type,
                            IComponentInfo.PROPERTY_COPYRIGHT_YEAR,
                            (parameterValue == null)
                                    ? null : parameterValue.toString(),
                            exception));
        }

        return result;
    }

    /**
     * Convert a class' ComponentInfoAnnotation's description-parameter to a
     * string value. If that conversion fails the passed default value is
     * returned.
     * @param type The {@link IComponentInfo}-derived class to read the
     * annotation from.
     * @param defaultValue The default value to return in case of an error.
     * @return The conversion result or the passed default value in case of an
     * error.
     */
    public static String toDescription(
            final Class<? extends IComponentInfo> type,
            final String defaultValue) {

        String parameterValue = null;
        String result = defaultValue;
        try {

            parameterValue =
                    readParameterFromAnnotation(type, IComponentInfo.PROPERTY_DESCRIPTION);
            // An empty or absent description is not an error; defaultValue is returned.
            if (StringUtilities.hasContent(parameterValue)) {

                // A description is accepted only when it matches the designator pattern; otherwise
                // it is logged and ignored.
                if (StringUtilities.matches(
                        parameterValue,
                        false,
                        new Pattern[] { ValueDefaults.PATTERN_DESIGNATOR })) {

                    result = parameterValue;
                } else {

                    throw new InvalidValueException(
                            IComponentInfo.PROPERTY_DESCRIPTION, parameterValue);
                }
            }
        } catch (final Throwable exception) {

            NotificationUtilities.logAppStartException(
                    new InsufficientAnnotatedTypeException(
                            type,
                            IComponentInfo.PROPERTY_DESCRIPTION,
                            parameterValue,
                            exception));
        }

        return result;
    }

    /**
     * Convert a class' ComponentInfoAnnotation's key-parameter to a string
     * value. If that conversion fails the passed default value is returned.
     * @param type The {@link IKeyOwner}-derived class to read the
     * annotation from.
     * @param defaultValue The default value to return in case of an error.
     * @return The conversion result or the passed default value in case of an
     * error.
     */
    public static String toKey(
            final Class<? extends IKeyOwner<String>> type,
            final String defaultValue) {

        String parameterValue = null;
        String result = defaultValue;
        try {

            // Read under the literal element name "key", because IKeyOwner has no property
            // constant.
            parameterValue =
                    readParameterFromAnnotation(type, "key");
            if (StringUtilities.hasContent(parameterValue)) {

                // A key that does not match the component-key pattern is rejected and defaultValue
                // is kept.
                if (StringUtilities.matches(
                        parameterValue,
                        false,
                        new Pattern[] { ComponentDefaults.PATTERN_COMPONENT_KEY })) {

                    result = parameterValue;
                } else {

                    throw new InvalidValueException(
                            "key", parameterValue);
                }
            }
        } catch (final Throwable exception) {

            NotificationUtilities.logAppStartException(
                    new InsufficientAnnotatedTypeException(
                            type,
                            "key",
                            parameterValue,
                            exception));
        }

        return result;
    }

    /**
     * Convert a class' ComponentInfoAnnotation's license-parameter to a named
     * URI. If that conversion fails the passed default value is returned.
     * @param type The {@link IComponentInfo}-derived class to read the
     * annotation from.
     * @param defaultValue The default value to return in case of an error.
     * @return The conversion result or the passed default value in case of an
     * error.
     */
    public static NamedUri toLicense(
            final Class<? extends IComponentInfo> type,
            final NamedUri defaultValue) {

        String parameterValue = null;
        NamedUri result = defaultValue;
        try {

            parameterValue =
                    readParameterFromAnnotation(type, IComponentInfo.PROPERTY_LICENSE);
            // An empty or absent license leaves defaultValue unchanged. Decode failures are logged
            // below.
            if (StringUtilities.hasContent(parameterValue)) {

                result = NamedUri.decode(parameterValue);
            }
        } catch (final Throwable exception) {

            NotificationUtilities.logAppStartException(
                    new InsufficientAnnotatedTypeException(
                            type,
                            IComponentInfo.PROPERTY_LICENSE,
                            parameterValue,
                            exception));
        }

        return result;
    }

    /**
     * Convert a class' ComponentInfoAnnotation's name-parameter to a string
     * value. If that conversion fails the passed default value is returned.
     * @param type The {@link INamedObject}-derived class to read the annotation
     * from.
     * @param defaultValue The default value to return in case of an error.
     * @return The conversion result or the passed default value in case of an
     * error.
     */
    public static String toName(
            final Class<? extends INamedObject> type,
            final String defaultValue) {

        String parameterValue = null;
        String result = defaultValue;
        try {

            // Read under the literal element name "name", which INamedObject does not define as a
            // constant here.
            parameterValue =
                    readParameterFromAnnotation(type, "name");
            if (StringUtilities.hasContent(parameterValue)) {

                if (StringUtilities.matches(
                        parameterValue,
                        false,
                        new Pattern[] { ValueDefaults.PATTERN_DESIGNATOR })) {

                    result = parameterValue;
                } else {

                    throw new InvalidValueException(
                            "name", parameterValue);
                }
            }
        } catch (final Throwable exception) {

            NotificationUtilities.logAppStartException(
                    new InsufficientAnnotatedTypeException(
                            type,
                            "name",
                            parameterValue,
                            exception));
        }

        return result;
    }

    /**
     * Convert a class' ComponentInfoAnnotation's shortKey-parameter to a string
     * value. If that conversion fails the passed default value is returned.
     * @param type The {@link IComponentId}-derived class to read the annotation
     * from.
     * @param defaultValue The default value to return in case of an error.
     * @return The conversion result or the passed default value in case of an
     * error.
     */
    public static String toShortKey(
            final Class<? extends IComponentId> type,
            final String defaultValue) {

        String parameterValue = null;
        String result = defaultValue;
        try {

            parameterValue =
                    readParameterFromAnnotation(type, IComponentId.PROPERTY_SHORT_KEY);
            if (StringUtilities.hasContent(parameterValue)) {

                // The short key is checked against its own pattern, separate from the full key
                // pattern.
                if (StringUtilities.matches(
                        parameterValue,
                        false,
                        new Pattern[] { ComponentDefaults.PATTERN_COMPONENT_SHORT_KEY })) {

                    result = parameterValue;
                } else {

                    throw new InvalidValueException(
                            IComponentId.PROPERTY_SHORT_KEY, parameterValue);
                }
            }
        } catch (final Throwable exception) {

            NotificationUtilities.logAppStartException(
                    new InsufficientAnnotatedTypeException(
                            type,
                            IComponentId.PROPERTY_SHORT_KEY,
                            parameterValue,
                            exception));
        }

        return result;
    }

    /**
     * Convert a class' ComponentInfoAnnotation's uri-parameter to an URI.
     * If that conversion fails the passed default value is returned.
     * @param type The {@link IComponentInfo}-derived class to read the
     * annotation from.
     * @param defaultValue The default value to return in case of an error.
     * @return The conversion result or the passed default value in case of an
     * error.
     */
    public static Uri toUri(
            final Class<? extends IComponentInfo> type,
            final Uri defaultValue) {

        String parameterValue = null;
        Uri result = defaultValue;
        try {

            parameterValue =
                    readParameterFromAnnotation(type, IComponentInfo.PROPERTY_URI);
            if (StringUtilities.hasContent(parameterValue)) {

                // The URI must match the URI pattern before a Uri is constructed.
                if (StringUtilities.matches(
                        parameterValue,
                        false,
                        new Pattern[] { NetDefaults.PATTERN_URI })) {

                    result = new Uri(parameterValue);
                } else {

                    throw new InvalidValueException(
                            IComponentInfo.PROPERTY_URI, parameterValue);
                }
            }
        } catch (final Throwable exception) {

            NotificationUtilities.logAppStartException(
                    new InsufficientAnnotatedTypeException(
                            type,
                            IComponentInfo.PROPERTY_URI,
                            parameterValue,
                            exception));
        }

        return result;
    }

    /**
     * Convert a class' ComponentInfoAnnotation's version-parameter to a
     * {@link Version} or a {@link SemanticVersion}. If that conversion fails
     * the passed default value is returned.
     * @param type The {@link IComponentInfo}-derived class to read the
     * annotation from.
     * @param defaultValue The default value to return in case of an error.
     * @return The conversion result or the passed default value in case of an
     * error.
     */
    public static IVersion toVersion(
            final Class<? extends IComponentInfo> type,
            final IVersion defaultValue) {

        // Typed as Object because the version element may be numeric or a string.
        Object parameterValue = null;
        IVersion result = defaultValue;
        try {

            parameterValue = readParameterFromAnnotation(type, IComponentInfo.PROPERTY_VERSION);

            if (parameterValue != null) {

                // A numeric element becomes a plain Version; anything else is cast to String
                // below.
                if (parameterValue instanceof Number) {

                    result = Version.valueOf(ValueUtilities.toInt((Number)parameterValue));
                } else {

                    // Any non-Number, non-String value fails this cast with ClassCastException,
                    // which is logged. An empty string keeps defaultValue.
                    if (StringUtilities.hasContent((String)parameterValue)) {

                        result =
                                SemanticVersion.decode(
                                        (String)parameterValue);
                    }
                }

            }

        } catch (final Throwable exception) {

            NotificationUtilities.logAppStartException(
                    new InsufficientAnnotatedTypeException(
                            type,
                            IComponentInfo.PROPERTY_VERSION,
                            (parameterValue == null)
                                    ? null : parameterValue.toString(),
                            exception));
        }

        return result;
    }

}
