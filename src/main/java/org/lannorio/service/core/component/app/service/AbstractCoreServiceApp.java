package org.lannorio.service.core.component.app.service;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Map;

import org.lannorio.app.AbstractApp;
import org.lannorio.app.AppProperties;
import org.lannorio.app.context.IContext;
import org.lannorio.app.context.ui.IUIAuxContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.ITimer;
import org.lannorio.date.Timer;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.service.core.command.Command;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.NotImplementedMethodException;
import org.lannorio.system.type.InsufficientAnnotatedTypeException;
import org.lannorio.system.type.TypeDefaults;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.ICommonIdProvider;
import org.lannorio.value.validation.InvalidValueException;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Lightweight implementation of an application.<br>
 * This implementation is extended by services and does not contain any graphical interface but only a basic support
 * for commands.
 */
public abstract class AbstractCoreServiceApp<U extends IUIAuxContext, C extends AppProperties, M>
        extends AbstractApp<IContext, U, C, M>implements ICoreServiceApp<C>{

    /**
     * The class UID.
     */
    private static final long serialVersionUID = 1L;

    /** The type of this class. */
    private Class<? extends AbstractCoreServiceApp<U, C, M>> type;



    /**
     * Initialization.<br>
     *
     * @param type the type
     * @param configurationType the configuration type
     * @param suspendInit the suspend init
     *
     * @throws IllegalArgumentException the illegal argument exception
     */
    protected AbstractCoreServiceApp(Class<? extends AbstractCoreServiceApp<U, C, M>> type,
            Class<C> configurationType, boolean suspendInit) throws IllegalArgumentException{
        // The constructor's own init step below runs only after type is stored, so initInstance
        // never sees a null getType().
        super(configurationType, true);

        // A null type is rejected here, and the field is only set in this constructor, so
        // getType() never returns null.
        Assertions.assertNotNull("type", type);

        this.type = type;

        // With suspendInit true, initInstance is not called here and is left to the subclass.
        if(suspendInit == false){
            initInstance();
        }
    }

    /**
     * Create a timer.<br>
     * This uses the timer type of the {@link AppProperties}.<br>
     * If no timer type, or an empty one, or {@link Timer} is defined, this method creates an instance of {@link Timer}.<br>
     * Otherwise the timer class is looked up in {@link #getAvailableTimerTypes()}; if it cannot be found or
     * instantiated, a warning is issued and an instance of {@link Timer} is returned.<br>
     *
     * @return the instance of the timer to use
     *
     * @see #getAvailableTimerTypes()
     */
    @Override
    protected ITimer createTimer(){
        C configuration = getConfiguration();
        ITimer result = null;

        // Only a non-empty timer type other than the simple name "Timer" starts a lookup; null,
        // empty or "Timer" go straight to the default below.
        if(StringUtilities.hasContent(configuration.getTimerType()) == true &&
                Timer.class.getSimpleName().equals(configuration.getTimerType()) == false){
            Map<String, Class<? extends ITimer>> availableTimerTypes = getAvailableTimerTypes();

            // A null or empty map, which is the default, makes every named timer type unsupported:
            // warn and fall back.
            if(CollectionUtilities.hasContent(availableTimerTypes) == false){
                // <Watch Out!> we warn the developer...
                getNotificationHandler().warn(this, new UnsupportedTypeException(configuration.getTimerType()));
            }
            else{
                // The configured string is used as the exact map key.
                Class<? extends ITimer> timerType = availableTimerTypes.get(configuration.getTimerType());
                if(timerType == null){
                    // <Watch Out!> we warn the developer...
                    getNotificationHandler().warn(this, new UnsupportedTypeException(configuration.getTimerType()));
                }
                else{
                    // Any reflective failure, including a constructor that throws, only warns;
                    // result stays null and the fallback applies.
                    try{
                        // Only the first entry of getConstructors() is inspected: one parameter
                        // means it receives this application, any other count uses the no-argument
                        // constructor.
                        switch(timerType.getConstructors()[0].getParameterCount()){
                            // <Watch Out!> a single-parameter constructor receives this application...
                            case 1:
                                result = (ITimer) timerType.getConstructors()[0].newInstance(this);
                                break;

                            // <Watch Out!> default behavior is assuming the timer has a default empty constructor...
                            default:
                                // Without a no-argument constructor this throws
                                // NoSuchMethodException, which is caught below.
                                result = timerType.getDeclaredConstructor().newInstance();
                                break;
                        }
                    }
                    catch(IllegalAccessException | IllegalArgumentException | InstantiationException
                            | InvocationTargetException | NoSuchMethodException | SecurityException
                            | ArrayIndexOutOfBoundsException exception){
                        // <Watch Out!> we warn the developer...
                        getNotificationHandler()
                                .warn(this, new UnsupportedTypeException(configuration.getTimerType(), exception));
                    }
                }
            }
        }

        // Every path that did not build a timer ends here, so createTimer never returns null.
        if(result == null){
            // <Watch Out!> fallback is basic timer...
            result = new Timer();
        }

        return result;
    }

    @Override
    public void executeCommand(Command command) throws IOException{
        // Commands are only logged at debug level and otherwise dropped; a null command logs as
        // "null" instead of failing.
        getNotificationHandler().debug(this, "The command '" + command + "' will be ignored!");
    }

    /**
     * Initializes the package names.<br>
     * Don't forget to check the {@link SpringBootApplication}'s package names.
     *
     * @param scanBasePackageNames the package names.
     */
    @Override
    protected void initScanBasePackageNames(Collection<String> scanBasePackageNames){
        SpringBootApplication annotation;

        // The superclass names are added first and annotation entries are appended after them;
        // duplicates follow the given collection's rules.
        super.initScanBasePackageNames(scanBasePackageNames);

        annotation = getClass().getAnnotation(SpringBootApplication.class);
        if(annotation != null){
            for(String encodedPackage: annotation.scanBasePackages()){
                // An invalid package name is skipped with a global-log warning instead of stopping
                // start-up.
                if(StringUtilities.matches(encodedPackage, false, TypeDefaults.PATTERN_PACKAGE_NAME) == false){
                    getNotificationHandler().warnExc(this, new InsufficientAnnotatedTypeException(getClass(),
                            new InvalidValueException("SpringBootApplication.scanBasePackages", encodedPackage)),
                            NotificationScope.GLOBAL_LOG, true);
                }
                else{
                    scanBasePackageNames.add(encodedPackage);
                }
            }
        }
    }

    /**
     * Returns null unless overridden, so any configured timer type besides Timer ends in a warning
     * and a plain Timer.
     */
    protected Map<String, Class<? extends ITimer>> getAvailableTimerTypes(){
        // <Watch Out!> no timer types are available by default...
        return null;
    }

    @Override
    public ICommonIdProvider getCommonIdProvider(){
        // Always throws; an application that needs an id provider must override this.
        throw new NotImplementedMethodException(getClass(), "getCommonIdProvider()");
    }

    @Override
    public final Class<? extends AbstractCoreServiceApp<U, C, M>> getType(){
        return type;
    }
}
