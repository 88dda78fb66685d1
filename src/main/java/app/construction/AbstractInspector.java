/*
 * Shows the attributes of inspected objects in a dialog, one tab per tab id, and rebuilds the rows
 * when the selected tab or the set of attributes changes. inspect and uninspect walk an object and
 * all its children, and register each attribute with the tab whose id matches its tab. rebuild
 * lays out the current tab, choosing a row style from per-attribute settings flags, and
 * refreshValues then pushes each attribute's current value into its editor. Editors, labels and
 * titles sit in static caches shared by every instance and are cleared when the locale changes.
 * Subclasses configure each new editor through applyAttribute.
 */
package app.construction;

import org.apache.log4j.Logger;

import de.telnetec.ports.Dispatcher;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Shows the attributes of inspected objects and attaches itself to their attribute change events. The attributes are arranged in tabs.
 */
public abstract class AbstractInspector implements ElementListener {
	private static final Logger log = Logger
			.getLogger("de.telnetec.inspector.AbstractInspector");

	/**
	 * Value widgets, keyed by attribute through the map's own key lookup. fillCaches fills this
	 * map together with labelCache and guiCache, and because they are static an editor built by
	 * one inspector is reused by the others.
	 */
	private static HashMap fieldCache = new HashMap();
	private static HashMap labelCache = new HashMap();
	private static HashMap guiCache = new HashMap();

	/**
	 * Filled on its own by titleFor, not by fillCaches.
	 */
	private static HashMap titleCache = new HashMap();

	private EditorBuilder builder = new EditorBuilder();
	/**
	 * Maps a tab's position (0 to n-1) to its tab id; initTabs stores a copy of the caller's
	 * array.
	 */
	private int[] tabIds;

	public InspectorTab[] tabs;
	public DialogWindow window;
	private LayoutPanel contentPanel;
	/**
	 * Holds the selected tab's id, not its position in tabs; initTabs replaces the initial 0 with
	 * the first id.
	 */
	public ObservableValue tabGroup = new ObservableValue("InspectorGroup",
			0);
	/**
	 * changed refreshes every value of the shown tab; attributeChanged refreshes only when the
	 * attribute belongs to the tab now shown.
	 */
	public AttributeListener attrListener = new AttributeListener() {
		public void changed() {
			refreshValues();
		}

		public void attributeChanged(ResultType attr) {
			if (attr.getTab() == tabGroup.value) {
				refreshValues();
			}
		}
	};
	/**
	 * Clearing all four caches makes the next rebuild create new widgets with the new
	 * translations; nothingShown is recreated for the same reason.
	 */
	private LocaleListener localeListener = new LocaleListener() {
		public void onLocale(Locale l) {
			titleCache.clear();
			fieldCache.clear();
			labelCache.clear();
			guiCache.clear();
			nothingShown = OptionFactory.createLabel(Messages
					.translateKey("inspector.nothingshown"));
			rebuild();
		}
	};

	/**
	 * Set when an attribute of the shown tab is added or removed; only inspect and uninspect act
	 * on it.
	 */
	private boolean needsRebuild;
	public static TextLabel nothingShown = OptionFactory.createLabel(Messages
			.translateKey("inspector.nothingshown"));

	private LayoutPanel headerPanel;

	/**
	 * initTabs has to come before attachWindow, because buildHeader reads tabs and tabIds. Since
	 * the tabGroup observer is added only in attachWindow, the setValue inside initTabs schedules
	 * no rebuild.
	 */
	public AbstractInspector(int[] tabIds) {
		initTabs(tabIds);
		ToolDialog frame = OptionFactory.createDialog((Frame) Application.getMainFrame(), "inspector");
		attachWindow(frame);

		frame.setResizable(false);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				close();
			}
		});
	}

	/**
	 * tabIds needs at least one entry, since the first id becomes the selected tab. Each tab
	 * reports attribute additions and removals back to this inspector.
	 */
	public void initTabs(int[] tabIds) {
		this.tabIds = tabIds.clone();
		tabs = new InspectorTab[tabIds.length];
		for (int i = 0; i < tabs.length; i++) {
			tabs[i] = new InspectorTab();
			tabs[i].setListener(this);
		}
		tabGroup.setValue(tabIds[0]);
	}

	/**
	 * Takes a position, not an id: with tabIds {3, 7}, selectTab(1) sets tabGroup to 7.
	 */
	public void selectTab(int nr) {
		tabGroup.setValue(tabIds[nr]);
	}

	public void attachWindow(DialogWindow window) {
		this.window = window;
		window.setPanelLayout(new BorderLayout());
		buildHeader();
		window.addComponent(BorderLayout.NORTH, headerPanel);
		contentPanel = OptionFactory.createPanel();
		window.addComponent(BorderLayout.CENTER, contentPanel);
		// A tab change does not rebuild directly but schedules the rebuild as a task on
		// Dispatcher.jobQueue.
		tabGroup.addObserver(new Observer() {
			public void update(Observable observable, Object arg) {
				Dispatcher.jobQueue
						.schedule(new Task() {
							public void run() {
								rebuild();
							}

							public void release() {
							}
						});
			}
		});
	}

	/**
	 * Empties the content panel and adds one row per attribute of the current tab, then fills in
	 * the values.
	 */
	public void rebuild() {
		log.debug("rebuilding current tab");
		// Must run on the task thread. The current tab value must be one of tabIds, or tabIndex is -1
		// and indexing tabs fails.
		TaskQueue.checkThread();

		contentPanel.removeAll();
		int headingLayer = -1;
		int tab = tabGroup.getValue();
		int tabIndex = tabIndexOf(tab);

		window.setTitle(Messages.translateKey("inspector." + AttributeNames.tabName(tab)));
		boolean shownAtts = false;
		Iterator it = tabs[tabIndex].attributes();
		while (it.hasNext()) {
			ResultType a = (ResultType) it.next();
			log.debug("handling attr " + a);
			// headingLayer keeps the highest layer seen so far, so a heading appears only when the
			// layer rises. With layers 0, 0, 1 the headings come before the first and the third
			// attribute.
			if (a.getLayer() > headingLayer) {
				headingLayer = showTabHeading(a, tab, !shownAtts);
			}
			shownAtts = true;
			// The separate flag adds a bar above the attribute's own row and combines with any row
			// style.
			if (hasFlag(a, "separate"))
				contentPanel.addCell("Cn", new BarComponent(150));

			// The first flag that matches wins, in this order; only when none is set do builder
			// and attribute pick among the last styles.
			if (hasFlag(a, "textfield")) {
				addTextFieldRow(a);
			} else if (hasFlag(a, "tightnospace")) {
				addTightRow(a);
			} else if (hasFlag(a, "tightlabel")) {
				addTightLabelRow(a);
			} else if (hasFlag(a, "secondary")) {
				addSecondaryRow(a);
			} else if (hasFlag(a, "nolabel")) {
				addValueOnlyRow(a);
			} else if (builder.needsLargeText(a)
					&& !hasFlag(a, "forcelargetext")) {
				addWideTitleRow(a);
			} else if (builder.showsValueOnly(a, labelKeyFor(a))) {
				addBareValueRow(a);
			} else if (a.isCompact(a)) {
				addPairRow(a);
			} else {
				addSplitRow(a);
			}
		}
		if (!shownAtts)
			contentPanel.addCell("Cn", nothingShown);
		contentPanel.addCell("Cn", new BarComponent(150));
		// The editors must exist before their values can be set, which the rows added above ensure
		// through valueFor and labelFor.
		refreshValues();
	}

	/**
	 * Reads the boolean setting "inspector.<attribute name>.<flag>".
	 */
	public static boolean hasFlag(ResultType a, String flag) {
		return Settings.getBoolean("inspector." + AttributeNames.nameOf(a.getId()) + "."
				+ flag);
	}

	private void addSplitRow(ResultType a) {
		contentPanel.addCell("C*n", titleFor(a));
		contentPanel.addCell("*cn", valueFor(a));
	}

	private void addPairRow(ResultType a) {
		contentPanel.addCell("C*n", titleFor(a));
		contentPanel.addCell("Cn", valueFor(a));
	}

	private void addValueOnlyRow(ResultType a) {
		contentPanel.addCell("*cn", valueFor(a));
	}

	private void addWideTitleRow(ResultType a) {
		contentPanel.addCell("C+", titleFor(a));
		contentPanel.addCell("*cn", valueFor(a));
	}

	private void addBareValueRow(ResultType a) {
		contentPanel.addCell("c*n", valueFor(a));
	}

	/**
	 * The only style with three cells: title, label component and value component.
	 */
	private void addTextFieldRow(ResultType a) {
		contentPanel.addCell("C+", titleFor(a));
		contentPanel.addCell("*cn", labelFor(a));
		contentPanel.addCell("*cn", valueFor(a));
	}

	/**
	 * Shows the label component in place of the value component.
	 */
	private void addSecondaryRow(ResultType a) {
		contentPanel.addCell("C+", titleFor(a));
		contentPanel.addCell("*cn", labelFor(a));
	}

	private void addTightLabelRow(ResultType a) {
		contentPanel.addCell("C", titleFor(a));
		contentPanel.addCell("*cn", valueFor(a));
	}

	private void addTightRow(ResultType a) {
		contentPanel.addCell("c", titleFor(a));
		contentPanel.addCell("c*n", valueFor(a));
	}

	/**
	 * Returns the attribute's layer so rebuild can skip further headings for that layer. An empty
	 * translation adds no heading, but the layer is still returned. The spacing goes only above
	 * headings after the first row.
	 */
	private int showTabHeading(ResultType a, int tab, boolean first) {
		int result = a.getLayer();
		String name = Messages.translateKey("inspector." + AttributeNames.tabName(tab)
				+ "." + AttributeNames.layerName(tab, result));

		if (!name.equals("")) {
			if (!first) {
				Spacing spacing = new Spacing(150);
				contentPanel.addCell("Cn", spacing);
			}
			TextLabel label = OptionFactory.createLabel(name);
			label.setEditable(true);
			contentPanel.addCell("c*n", label);
		}
		return result;
	}

	/**
	 * Linear search; an id not in tabIds gives -1.
	 */
	private int tabIndexOf(int tab) {
		for (int i = 0; i < tabIds.length; i++) {
			if (tabIds[i] == tab)
				return i;
		}
		return -1;
	}

	/**
	 * Creates a title label once per attribute and reuses it from the static titleCache.
	 */
	public static Widget titleFor(ResultType a) {
		Widget result = (Widget) titleCache.get(a);
		if (result == null) {
			result = OptionFactory.createLabel(labelKeyFor(a));
			titleCache.put(a, result);
		}
		return result;
	}

	/**
	 * Returns the translated text for "inspector." plus the attribute's label key.
	 */
	public static String labelKeyFor(ResultType a) {
		return Messages.translateKey("inspector." + AttributeNames.labelKey(a));
	}

	/**
	 * Only marks the tab as stale; inspect rebuilds after the whole object tree has been added.
	 */
	public void attributeAdded(ResultType a) {
		if (a.getTab() == tabGroup.getValue()) {
			needsRebuild = true;
		}
		if (log.isDebugEnabled())
			log.debug("New Attribute in Tab " + a.getTab() + "; showing "
					+ tabGroup.getValue());
	}

	/**
	 * fillCaches fills all three caches at once, so whichever of valueFor, labelFor or guiFor
	 * comes first builds the editor and the others only read it.
	 */
	private Widget valueFor(ResultType a) {
		if (fieldCache.get(a) == null) {
			fillCaches(a);
		}
		return (Widget) fieldCache.get(a);
	}

	/**
	 * One builder is reused for every attribute, so its editor, value and label components have to
	 * be read right after buildEditor and before the next attribute is built. The attribute's tab
	 * must be one of tabIds.
	 */
	private void fillCaches(ResultType a) {
		InspectorTab tab = tabs[tabIndexOf(a.getTab())];
		a.buildEditor(builder, labelKeyFor(a));
		applyAttribute(builder.getEditor(), tab, a);
		fieldCache.put(a, builder.getValueComponent());
		labelCache.put(a, builder.getLabelComponent());
		guiCache.put(a, builder.getEditor());
	}

	private Widget labelFor(ResultType a) {
		if (labelCache.get(a) == null) {
			fillCaches(a);
		}
		return (Widget) labelCache.get(a);
	}

	private ScriptOwner guiFor(ResultType a) {
		if (guiCache.get(a) == null) {
			fillCaches(a);
		}
		return (ScriptOwner) guiCache.get(a);
	}

	public abstract void applyAttribute(ScriptOwner gui, InspectorTab tab,
			ResultType type);

	public void attributeRemoved(ResultType a) {
		if (a.getTab() == tabGroup.getValue()) {
			needsRebuild = true;
		}
		if (log.isDebugEnabled())
			log.debug("Lost Attribute " + a.getTab() + "; curtab "
					+ tabGroup.getValue());
	}

	/**
	 * Null is ignored. Attributes whose tab is not in tabIds are skipped. Each recursive call for
	 * a child also rebuilds or refreshes as needed.
	 */
	public void inspect(AttributedObject a) {
		if (log.isDebugEnabled())
			log.debug("inspect " + a);
		if (a == null)
			return;
		a.addListener(attrListener);
		Vector attributes = a.getAttributes();
		for (int i = 0; i < attributes.size(); i++) {
			ResultType s = (ResultType) attributes.elementAt(i);
			int ti = tabIndexOf(s.getTab());
			if (ti != -1)
				tabs[ti].add(s, a);
		}
		AttributedObject[] kids = a.getChildren();
		if (log.isDebugEnabled())
			log.debug("inspect children of " + a);
		for (int i = 0; i < kids.length; i++) {
			inspect(kids[i]);
		}
		if (needsRebuild)
			rebuild();
		refreshValues();
	}

	/**
	 * Mirrors inspect: removes the listener and the attributes, then walks the children.
	 */
	public void uninspect(AttributedObject a) {
		if (a == null)
			return;
		a.removeListener(attrListener);
		Vector attributes = a.getAttributes();
		for (int i = 0; i < attributes.size(); i++) {
			ResultType s = (ResultType) attributes.elementAt(i);
			int ti = tabIndexOf(s.getTab());
			if (ti != -1)
				tabs[ti].remove(s, a);
		}
		AttributedObject[] kids = a.getChildren();
		for (int i = 0; i < kids.length; i++) {
			uninspect(kids[i]);
		}
		if (needsRebuild)
			rebuild();
		refreshValues();
	}

	/**
	 * rebuild runs at once and so must be called on the task thread; showing the window is
	 * deferred through runLater.
	 */
	public void open() {
		Messages.addListener(localeListener);
		rebuild();
		TaskQueue.runLater(new Runnable() {
			public void run() {
				window.show();
			}
		});
	}

	public void close() {
		Messages.removeListener(localeListener);
		window.setVisible(false);
	}

	/**
	 * For each attribute of the shown tab, guiFor builds the editor if none is cached, and the tab
	 * supplies the value to show.
	 */
	public void refreshValues() {
		TaskQueue.checkThread();
		InspectorTab tab = tabs[tabIndexOf(tabGroup.getValue())];
		Iterator it = tab.attributes();
		while (it.hasNext()) {
			ResultType att = (ResultType) it.next();
			ScriptOwner editor = guiFor(att);
			Object o = tab.getValue(att);
			editor.setValue(o);
			if (log.isDebugEnabled())
				log.debug("setting GUI of att " + att + " to " + o
						+ " in " + editor);
		}
		// force layout update and resize
		TaskQueue.runLater(new Runnable() {
			public void run() {
				window.invalidate();
				window.validate();
				window.pack();
			}
		});
	}

	/**
	 * Like hasFlag, but reads an int setting and returns def when none is set.
	 */
	public static int getIntFlag(ResultType r, String flag, int def) {
		return Settings.getInt("inspector." + AttributeNames.nameOf(r.getId())
				+ "." + flag, def);
	}

	/**
	 * Moves the shared header and content panels into a new dialog. The window field points to the
	 * new dialog only after the deferred task has shown it and hidden the old one.
	 */
	public void openWindow(Frame parent) {
		final ToolDialog w = OptionFactory.createDialog((Frame) Application.getMainFrame(),
				"inspector");
		w.setTitle(Messages.translateKey("inspector."
				+ AttributeNames.tabName(tabGroup.getValue())));
		w.setPanelLayout(new BorderLayout());

		w.addComponent(BorderLayout.NORTH, headerPanel);
		w.addComponent(BorderLayout.CENTER, contentPanel);

		w.setResizable(false);
		w.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				close();
			}
		});
		TaskQueue.runLater(new Runnable() {
			public void run() {
				w.pack();
				w.setVisible(true);
				window.setVisible(false);
				window = w;
			}
		});
	}

	/**
	 * One tab button per tab, bound to tabGroup with that tab's id. Every sixth button, at
	 * positions 5, 11 and so on, ends a row, so each row holds six buttons.
	 */
	private void buildHeader() {
		headerPanel = OptionFactory.createPanel();
		headerPanel.setLayout(new RowLayout(0));
		for (int i = 0; i < tabs.length; ++i) {
			TabButton tab = OptionFactory.createTabButton(tabGroup, tabIds[i]);
			if (i % 6 == 5) {
				headerPanel.addCell("cn", tab);
			} else {
				headerPanel.addCell("c", tab);
			}
		}
	}

	/**
	 * These getters hand out the live static maps, not copies.
	 */
	public static HashMap getTitleCache() {
		return titleCache;
	}

	public static HashMap getFieldCache() {
		return fieldCache;
	}

	public static HashMap getLabelCache() {
		return labelCache;
	}
	
	public static HashMap getGuiCache() {
		return guiCache;
	}

}
