package core;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.ImageIcon;

import presentation.Images;

/** Provide access to various cursor types. */
public class Cursors {
  // Singleton
  private static Cursors instance = null;
  /** @return the shared Cursors object */
  public static synchronized Cursors getInstance() {
    // Built lazily on first use; synchronized so two threads cannot create two instances. Building
    // it loads images through Images, so the first call needs those images available.
    if (instance == null) {
      instance = new Cursors();
    }
    return instance;
  }

  /**
   * Determine the center coordinate of the image to use as the Cursor's hot spot.
   * @param imageIcon  the ImageIcon whose "centerpoint" is to be computed
   * @return a Point of the image's center
   */
  private static Point getCenterOfImageIcon(ImageIcon imageIcon) {
    // Integer halves: a 32x32 icon gives hot spot (16,16), and a 33-pixel width also gives 16.
    return new Point(imageIcon.getIconWidth()/2, imageIcon.getIconHeight()/2);
  }

  private Toolkit toolkit;

  // Standard cursors
  private final Cursor defaultCursor;
  private final Cursor waitCursor;
  // Custom cursors
  private final Cursor validMoveCursor;
  private final Cursor validTargetAllyCursor;
  private final Cursor validTargetEnemyCursor;
  private final Cursor validTargetNeutralCursor;
  private final Cursor targetExceptionCursor;

  /** Construct the Cursors object. */
  private Cursors() {
    // get common objects used to create cursors
    toolkit = Toolkit.getDefaultToolkit();
    String name;
    ImageIcon imageIcon;
    Point hotSpot;
    // create the Cursor objects
    defaultCursor = Cursor.getDefaultCursor();
    // Standard cursors come from AWT and need no images.
    waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    name = "Valid Move";
    imageIcon = Images.getInstance().getCursorValidMove();
    // Every custom cursor clicks at the center of its image rather than its top-left corner.
    hotSpot = getCenterOfImageIcon(imageIcon);
    // The toolkit may scale the image to the platform's cursor size.
    validMoveCursor = toolkit.createCustomCursor(imageIcon.getImage(), hotSpot, name);

    name = "Valid Target Ally";
    imageIcon = Images.getInstance().getCursorValidTargetAlly();
    hotSpot = getCenterOfImageIcon(imageIcon);
    validTargetAllyCursor = toolkit.createCustomCursor(imageIcon.getImage(), hotSpot, name);

    name = "Valid Target Enemy";
    imageIcon = Images.getInstance().getCursorValidTargetEnemy();
    hotSpot = getCenterOfImageIcon(imageIcon);
    validTargetEnemyCursor = toolkit.createCustomCursor(imageIcon.getImage(), hotSpot, name);

    name = "Valid Target Neutral";
    imageIcon = Images.getInstance().getCursorValidTargetNeutral();
    hotSpot = getCenterOfImageIcon(imageIcon);
    validTargetNeutralCursor = toolkit.createCustomCursor(imageIcon.getImage(), hotSpot, name);

    name = "Target Exception";
    imageIcon = Images.getInstance().getCursorTargetException();
    hotSpot = getCenterOfImageIcon(imageIcon);
    targetExceptionCursor = toolkit.createCustomCursor(imageIcon.getImage(), hotSpot, name);
  }

  public Cursor getDefaultCursor() {
    return defaultCursor;
  }
  public Cursor getWaitCursor() {
    return waitCursor;
  }
  public Cursor getValidMoveCursor() {
    return validMoveCursor;
  }
  public Cursor getValidTargetAllyCursor() {
    return validTargetAllyCursor;
  }
  public Cursor getValidTargetEnemyCursor() {
    return validTargetEnemyCursor;
  }
  public Cursor getValidTargetNeutralCursor() {
    return validTargetNeutralCursor;
  }
  public Cursor getTargetExceptionCursor() {
    return targetExceptionCursor;
  }

}
