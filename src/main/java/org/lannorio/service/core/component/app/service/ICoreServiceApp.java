package org.lannorio.service.core.component.app.service;

import java.io.IOException;
import java.util.Map;

import org.lannorio.app.AppProperties;
import org.lannorio.app.IApp;
import org.lannorio.service.core.adapter.watcher.IWatcher;
import org.lannorio.service.core.command.Command;

/**
 * A service application that accepts commands and exposes its watchers by key;
 * AbstractCoreServiceApp ignores commands unless overridden.
 */
public interface ICoreServiceApp<C extends AppProperties> extends IApp<C>{

    // #region - Interface

    void executeCommand(Command command) throws IOException;

    // #endregion - Interface


    // #region - Getter and Setter

    /**
     * The watchers, by key.<br>
     *
     * @return the watchers
     */
    Map<String, IWatcher<?, ?, ?>> getWatchers();

    // #endregion - Getter and Setter
}
