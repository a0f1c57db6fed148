/* Stand-in IDE: an icon known by its resource path (painted blank; the stand-in prints the path). */
package standin;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public record PathIcon(String path) implements Icon {
    @Override public void paintIcon(Component c, Graphics g, int x, int y) {}
    @Override public int getIconWidth() { return 16; }
    @Override public int getIconHeight() { return 16; }
    @Override public String toString() { return path; }
}
