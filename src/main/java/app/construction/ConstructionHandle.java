/*
 * Gives callers a handle on one named Dispatcher and its Construction, through which they set
 * variables, run scripts, find elements, save and load. Loading runs on Dispatcher.jobQueue: the
 * handle first copies the construction's variable names into nameTable, then hands that same table
 * to a ConstructionParser that reads through a ConstructionReader, and then parses. Changes end by
 * firing Dispatcher.notifier for this dispatcher. The static helpers dispatcherOf, getLogger and
 * assignConstruction let the anonymous job classes reach private state.
 */
package app.construction;

import org.apache.log4j.Logger;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;
import de.telnetec.ports.Dispatcher;

import java.io.PrintWriter;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Hashtable;

public class ConstructionHandle
{
    /**
     * Shared logger under a fixed category name, reached by the job classes through getLogger.
     */
    private static final Logger log;
    private Dispatcher dispatcher;
    private Construction construction;
    /**
     * Maps each variable name to itself. During loading the parser is given this same table
     * object.
     */
    public Hashtable nameTable;

    /**
     * Returns null when no dispatcher is registered under the name. Otherwise each call returns a
     * new handle over that dispatcher's construction.
     */
    public static ConstructionHandle lookup(final String name) {
        final Dispatcher dispatcher = (Dispatcher) Dispatcher.instances.get(name);
        if (dispatcher == null) {
            return null;
        }
        return new ConstructionHandle(dispatcher, dispatcher.construction);
    }

    private ConstructionHandle(final Dispatcher dispatcher, final Construction construction) {
        this.nameTable = new Hashtable<>();
        this.dispatcher = dispatcher;
        this.construction = construction;
    }

    public void setVariable(final String name, final Vec vec) {
        this.construction.put(name, vec);
        Dispatcher.notifier.fire(this.dispatcher);
    }

    /**
     * The script is logged, with flag false, only after it has run and only when the dispatcher
     * has a script log.
     */
    public void executeScript(final String script) {
        this.dispatcher.runScript(script);
        if (this.dispatcher.scriptLog != null) {
            this.dispatcher.scriptLog.add(script, false);
        }
    }

    public void refresh() {
        Dispatcher.notifier.fire(this.dispatcher);
    }

    public PGElement getElement(final String name) {
        return this.construction.findElement(name);
    }

    /**
     * Clears the table first so that names from an earlier construction do not linger.
     */
    private void refreshNameTable(final Construction construction) {
        this.nameTable.clear();
        final Enumeration keys = construction.getVariables().keys();
        while (keys.hasMoreElements()) {
            final String name = (String)keys.nextElement();
            this.nameTable.put(name, name);
        }
    }

    public void loadConstruction(final Reader reader) {
        Dispatcher.jobQueue.schedule(new Action() {
            private final Reader source;
            private final ConstructionHandle owner;
            
            {
                owner=ConstructionHandle.this;
                source=reader;
            }
            
            public void perform() {
                // beginLoading comes before the parse. If reading or parsing fails, the
                // construction is cleared and the job returns before markReady, finishLoading and
                // refresh are reached.
                dispatcherOf(owner).beginLoading();
                ConstructionHandle.getLogger().info("LOADING");
                ConstructionParser constructionParser;
                try {
                    final ConstructionReader constructionReader = new ConstructionReader(this.source);
                    constructionParser = new ConstructionParser(constructionReader);
                    // Names are taken from the construction as it stands before parsing.
                    assignConstruction(owner, dispatcherOf(owner).construction);
                    constructionParser.nameTable = owner.nameTable;
                }
                catch (Exception ex) {
                    dispatcherOf(owner).construction.clear();
                    ConstructionHandle.getLogger().error("Cannot read construction", ex);
                    return;
                }
                try {
                    constructionParser.dispatcher = dispatcherOf(owner);
                    constructionParser.version = VersionInfo.VERSION_STRING;
                    constructionParser.parse();
                }
                catch (ParseException ex) {
                    dispatcherOf(owner).construction.clear();
                    ConstructionHandle.getLogger().error("Cannot parse construction", ex);
                    return;
                }
                // After a clean parse the steps run in this order: mark ready, set loaded, finish
                // loading, then refresh so the notifier fires for the new content.
                dispatcherOf(owner).construction.markReady();
                dispatcherOf(owner).construction.loaded = true;
                ConstructionHandle.getLogger().debug("file read from " + dispatcherOf(owner).construction.directory + "/" + dispatcherOf(owner).construction.fileName);
                dispatcherOf(owner).finishLoading();
                owner.refresh();
                System.out.println("dispatcher = " + dispatcherOf(owner));
            }
        });
    }
    
    public Dispatcher getDispatcher() {
        return this.dispatcher;
    }

    /**
     * Runs the same parse on the job queue, but without beginLoading, without markReady and
     * without clearing on failure. The notifier fires right after schedule returns rather than
     * from inside the task.
     */
    public void loadConstructionAsync(final Reader reader) {
        final Task task = new Task() {
            private final Reader source;
            private final ConstructionHandle owner;
            
            {
                owner=ConstructionHandle.this;
                source=reader;
            }
            
            public void run() {
                ConstructionParser constructionParser;
                try {
                    final ConstructionReader constructionReader = new ConstructionReader(source);
                    constructionParser = new ConstructionParser(constructionReader);
                    assignConstruction(owner, dispatcherOf(owner).construction);
                    constructionParser.nameTable = owner.nameTable;
                }
                catch (Exception ex) {
                    ConstructionHandle.getLogger().error("Cannot read construction", ex);
                    return;
                }
                try {
                    constructionParser.dispatcher = dispatcherOf(owner);
                    constructionParser.version = VersionInfo.VERSION_STRING;
                    constructionParser.parse();
                }
                catch (ParseException ex) {
                    ConstructionHandle.getLogger().error("Cannot parse construction", ex);
                    return;
                }
                dispatcherOf(owner).finishLoading();
            }
            
            public void release() {
                // do nothing
            }
        };
        Dispatcher.jobQueue.schedule(task);
        Dispatcher.notifier.fire(this.dispatcher);
    }

    public void save(final PrintWriter printWriter) {
        this.dispatcher.construction.write(printWriter, false, null);
    }

    /**
     * Constructs a new Dispatcher only to read the name it starts with.
     */
    public static String defaultName() {
        return new Dispatcher().name;
    }

    public static boolean exists(final String name) {
        return Dispatcher.instances.get(name) != null;
    }

    public static Dispatcher dispatcherOf(final ConstructionHandle handle) {
        return handle.dispatcher;
    }
    
    public static Logger getLogger() {
        return log;
    }
    
    /**
     * Only rebuilds the handle's nameTable from the given construction's variables. The
     * construction the handle holds is left unchanged.
     */
    public static void assignConstruction(final ConstructionHandle handle, final Construction construction) {
        handle.refreshNameTable(construction);
    }
    
    static {
        log = Logger.getLogger("de.telnetec.api.Main");
    }
}
