/*
 * Provides a push button drawn either from three images (normal, hover, pressed) or, without
 * images, as a gray beveled box with a text label. Mouse presses, drags and releases move the
 * transient pushed flag and fire action events only on a release inside the button; setPressed
 * controls a separate latched state that also shows the pressed look. Focus and hover flags only
 * change painting, and a popup trigger opens a menu built lazily from MenuAction entries whose
 * items schedule commands on the dispatcher's job queue.
 */
package app.construction;

import org.apache.log4j.Logger;

import de.telnetec.ports.Dispatcher;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.JComponent;

public
class ImageButton extends JComponent
    implements MouseListener, ButtonItem, MouseMotionListener, FocusListener,
    KeyListener {
    // vars

    private static final Logger log =
        Logger.getLogger
        ("de.telnetec.toolkit.awtimpl.ImageButton");
    /**
     * Only normalImage decides image mode; the other two images are chosen in paint from the
     * pushed, latched and hovered flags.
     */
    private Image pressedImage, normalImage, hoverImage;
    public Color pressedColor=new Color(152,152,152),
						normalColor=new Color(192,192,192);
    /**
     * Shared size record: image setters and setLabel overwrite it, and getPreferredSize hands out
     * this same object.
     */
    public Dimension size=new Dimension();
    private final Vector actionListeners=new Vector();
    private String actionCommand;
    public String label;
    private String altLabel=null;
    private Font font;
    public boolean latched=false;
    public boolean pushed=false;
    private boolean hovered=false;
    private boolean mouseDown=false;
    public boolean focused=false;
    private int labelX,labelY;
    /**
     * Recorded from the first mouseEntered event and kept afterwards.
     */
    private Window window;
    /**
     * Multiplies every image's pixel size in updateSize, read once when the button is created.
     */
    private double imageScale=
        Settings.getDouble
        ("cinderella.imagebutton.scale",1.0);
    /**
     * Black with alpha 100 of 255, drawn over the whole button so a disabled button looks dimmed.
     */
    public static final Color disabledOverlay=new Color(0,0,0,100);

    // constructors
    public ImageButton() {
	this.font=FontTheme.defaultFont;;
	addMouseListener(this);
	addMouseMotionListener(this);
	addFocusListener(this);
	addKeyListener(this);
    }

    /**
     * A null or empty image path makes a text button; otherwise the label is ignored and no
     * actionCommand is set.
     */
    public ImageButton(String label,String img) {
	this();
	if((img==null) ||
	   (img.equals(""))) {
	    setLabel(label);
	} else {
	    loadImages(img);
	}
    }

    public String getLabel() {
	return label;
    }
    

    public void loadImages(String p) {
	setNormalImage(UiSupport.loadNormalImage(p));
	setPressedImage(UiSupport.loadPressedImage(p));
	setHoverImage(UiSupport.loadHoverImage(p));
    }

    public void paint(Graphics g) {
	int w=size.width,h=size.height;
	if (normalImage!=null) {
	    // Pressed image wins whenever latched or pushed; otherwise hover decides between hover and
	    // normal image.
	    g.drawImage(!latched && !pushed ? 
			(hovered ? hoverImage : normalImage) : 
			pressedImage,0,0,w,h,this);
	} else {
	    g.setFont(font);
	    if (!latched && !pushed) {
		g.setColor(normalColor);
	    } else {
		g.setColor(pressedColor);
	    }
	    g.fillRect(0,0,w,h);
	    g.setColor(Color.lightGray);
	    
	    // The double bevel is skipped only for an unlabeled button that is neither latched nor
	    // pushed.
	    if ((label!=null) ||
		latched ||
		pushed) {
		g.draw3DRect(0,             0,
			     w-1,h-1,
			     false);
		g.draw3DRect(1,1,
			     w-3,h-3,true);
	    }
	    if (label!=null) {
		g.setColor(Color.black);
		g.drawString(label,labelX,labelY);
	    }
	}
	if (!isEnabled()) {
	    g.setColor(disabledOverlay);
	    g.fillRect(0,0,w,h);
	}

	// if component has focus draw indicator
	if (focused) {
	    g.setColor(Color.white);
	    // Focus frame is inset 2 pixels, so a 54-wide button gets a frame 50 wide starting at x=2.
	    g.drawRect(2,2,size.width-2*2,size.height-2*2);
	}
    }

    public void update(Graphics g) {
	paint(g);
    }

    public void setPressedImage(Image i) {
	pressedImage=i;
	updateSize(i);
    }

    public void setHoverImage(Image i) {
	hoverImage=i;
	updateSize(i);
    }
    
    public void setNormalImage(Image i) {
	normalImage=i;
	updateSize(i);
    }
    
    private void updateSize(Image i) {
	if (i==null) return;
	// Size follows the last non-null image set; a 32x32 image with scale 1.5 gives 48x48.
	size.width=(int)(i.getWidth(this)*imageScale);
	size.height=(int)(i.getHeight(this)*imageScale);
	setSize(size);
    }

    public void mousePressed(MouseEvent e) {
	// A second press before a release first finishes the earlier one, which can fire the action if
	// it ends inside.
	if (mouseDown) mouseReleased(e);
	if (!isEnabled()) {
	    log.warn("pressed while not enabled");
	    return;
	};
	requestFocus();
	
	// A popup trigger leaves mouseDown false, so the following drag and release events are
	// ignored.
	if (e.isPopupTrigger()) {
	    showPopupMenu(e);
	    return;
	}
	
	if (!mouseDown) 
	    {
		mouseDown=true;
		pushed=true;
		repaint();
	    }
    }

    public void mouseDragged(MouseEvent e) {
	if (!isEnabled()) {
	    log.warn("dragged while not enabled");
	    return;
	};
	// A drag with no recorded press, as after a popup trigger, does nothing.
	if (!mouseDown) return;
	
	if (e.isPopupTrigger()) {
	    showPopupMenu(e);
	    return;
	}

	// pushed tracks whether the pointer is inside; it flips and repaints only when that changes,
	// not on every move.
	if (pushed!=contains(e.getPoint())) {
	    pushed=!pushed;
	    repaint();
	}
    }

    public void mouseReleased(MouseEvent e) {
	if (!isEnabled()) {
	    log.warn("released while not enabled");
	    return;
	};
	// A release with no recorded press, as after a popup trigger, does nothing.
	if (!mouseDown) return;
	mouseDown=false;

	// The action fires only when the release lands inside the bounds; pushed ends false either
	// way.
	pushed=contains(e.getPoint());
	if (pushed) {
	    pushed=false;
	    fireActionPerformed(e);
	}
	repaint();
    }

    private void press() {
	// Repaints only on a real change: not yet latched, or latched with a leftover pushed flag.
	if (!latched || pushed) {
	    latched=true;
	    pushed=false;
	    repaint();
	}
    }
    
    private void release() {
	if (latched || pushed) {
	    latched=false;
	    pushed=false;
	    repaint();
	}
    }

    public void setPressed(boolean b) {
	if (b) {
	    press();
	} else {
	    release();
	}
    }

    // make component work in layout managers

    public Dimension getPreferredSize() {
	return size;
    }
    
    public void setLabel(String s) {
	label=s;
	FontMetrics fm=FontTheme.metrics;
	// Seven pixels of padding on each side; a label 40 pixels wide gives a width of 54, baseline
	// at 7 plus ascent.
	size.width=14+fm.stringWidth(s);
        size.height=14+FontTheme.ascent+FontTheme.descent;

	labelX=7;
	labelY=7+FontTheme.ascent;
	
	// Only the first label becomes the default command; later labels or setActionCommand calls are
	// not overridden.
	if (actionCommand==null) actionCommand=label;
    }

    public void setActionCommand(String s) {
	actionCommand=s;
    }

    public void addActionListener(ActionListener l) {
	actionListeners.addElement(l);
    }

    private void fireActionPerformed(MouseEvent cause) {
	Vector actionListenersCopy;
	// Copying under the list's lock lets listeners add listeners during dispatch without changing
	// this loop.
	synchronized(actionListeners) {
	    actionListenersCopy=(Vector)(actionListeners.clone());
	}
	for (int i=0; i<actionListenersCopy.size(); i++) {
	    // Each listener gets its own event carrying the action command and the mouse event's
	    // modifier keys.
	    ActionEvent ae=new ActionEvent(this,
					   ActionEvent.ACTION_PERFORMED,
					   actionCommand,
					   cause.getModifiers());
	    ((ActionListener)actionListenersCopy.elementAt(i)).
		actionPerformed(ae);
	}
    }

    public void setEnabled(boolean e) {
	super.setEnabled(e);
	repaint();
    }

    public void mouseEntered(MouseEvent e) {
	if (window==null) window=AwtSupport.windowOf(e);
	hovered=true;
	repaint();
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
	hovered=false;
	repaint();
    }

    public void mouseMoved(MouseEvent e) {
    }


    ////////////////////////////////////////////////////////////
    // FocusListener implementation
    ////////////////////////////////////////////////////////////

    public boolean isFocusTraversable() {
	return true;
    }

    public void focusGained(FocusEvent e) {
	focused=true;
	repaint();
    }

    public void focusLost(FocusEvent e) {
	focused=false;
	repaint();
    }
    
    ////////////////////////////////////////////////////////////
    // KeyListener implementation
    ////////////////////////////////////////////////////////////
    
    public void keyPressed(KeyEvent e) {
	if (e.getKeyCode()==KeyEvent.VK_SPACE) {
	}
    }
    
    public void keyReleased(KeyEvent e) {
	if (e.getKeyCode()==KeyEvent.VK_SPACE) {
	}
    }
    
    public void keyTyped(KeyEvent e) {
    }

    // popup menus

    private MenuAction[] menuItems;
    private PopupMenu popupMenu;

    public void setMenuItems(MenuAction[] m) {
	menuItems=m;
    }

    private void buildPopupMenu() {
	// Built once: with no items there is no menu, and setMenuItems after the first build does not
	// change it.
	if (menuItems==null) return;
	popupMenu=new PopupMenu();
	for (int i=0; i<menuItems.length; i++) {
	    final MenuAction entry=menuItems[i];
	    MenuItem item=
		new MenuItem(Messages.translateKey(entry.getName()));
	    item.addActionListener
		(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			    log.debug("item "+entry.getName()+" actionPerformed");
			    // A chosen item does not run directly; it schedules a command for the entry on the
			    // job queue.
			    Dispatcher.jobQueue.schedule
				(Commands.create(entry,null,false,null));
			}});
	    popupMenu.add(item);
	}
    }

    private void showPopupMenu(MouseEvent e) {
	if (popupMenu==null) buildPopupMenu();
	if (popupMenu==null) return; // no menu
	// The menu is attached to the root component on each call; showing it is deferred through
	// TaskQueue at the click position relative to the button.
	UiSupport.getRootComponent().add(popupMenu);

	final MouseEvent event=e;
	Runnable runner=new Runnable() {
		public void run() {
		    log.debug("runner.run: show");
		    popupMenu.show(ImageButton.this,
				   event.getX(),
				   event.getY());
		}};
	TaskQueue.runLater(runner);
    }

    public boolean hasImage() {
	return normalImage!=null;
    }
}
