/*
 * Checks the Swing window that LayoutPractice.main opens by finding its visible frame, searching
 * its component tree for the label, button and radio buttons, and painting the content pane's
 * centre component into an off-screen image to read pixel colours. Each test gets a fresh window
 * in setup, which is disposed afterwards. Button clicks go through the event queue while the test
 * thread polls for the dialog they open.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Drives the window that main() opens; needs a display (xvfb-run on a machine without one).
public class LayoutPracticeTest {
    private LayoutPractice frame;

    @Before
    public void startAsMain() throws Exception {
        LayoutPractice.main(new String[0]);
        SwingUtilities.invokeAndWait(() -> { }); // Runs after main's invokeLater
        // Frames disposed by earlier tests stay in getFrames but are no longer visible, so only
        // this test's window is kept.
        for (Frame each : Frame.getFrames()) {
            if (each instanceof LayoutPractice && each.isVisible()) frame = (LayoutPractice) each;
        }
        assertNotNull("main() shows no LayoutPractice frame", frame);
    }

    @After
    public void close() throws Exception {
        // Disposing on the event thread keeps later tests from finding this frame as visible.
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    @Test
    public void startsWithZeroClicksAndRedYellowCircles() throws Exception {
        assertEquals("Layout Practice", frame.getTitle());
        assertEquals("Button clicks = 0", label().getText());
        assertTrue(radio("circle").isSelected());

        // The pixel coordinates assume the 400 by 400 size that paintDrawPanel forces.
        BufferedImage image = paintDrawPanel();
        assertEquals(Color.BLACK, pixel(image, 5, 200)); // Margin
        assertEquals(Color.RED, pixel(image, 30, 200)); // Outermost ring
        assertEquals(Color.YELLOW, pixel(image, 200, 200)); // Centre
    }

    @Test
    public void buttonCountsClicksInLabelAndDialog() throws Exception {
        JButton button = all(frame, JButton.class).get(0);
        for (int clicks = 1; clicks <= 2; clicks++) {
            // invokeAndWait here would block the test thread until the dialog closed, and the
            // dialog is only closed by this thread.
            SwingUtilities.invokeLater(button::doClick); // The dialog blocks the handler
            JDialog dialog = waitForDialog("Button Count");
            // The option pane is nested inside the dialog's content, so it is found by the
            // recursive search.
            JOptionPane pane = all(dialog, JOptionPane.class).get(0);
            assertEquals("You have clicked " + clicks + " times.", pane.getMessage());
            assertEquals(JOptionPane.INFORMATION_MESSAGE, pane.getMessageType());
            SwingUtilities.invokeAndWait(dialog::dispose);
        }
        // Read only after both dialogs are disposed, when each handler has returned.
        assertEquals("Button clicks = 2", label().getText());
    }

    @Test
    public void shapeChoiceRedrawsTheCorner() throws Exception {
        // Near the outer corner only the rectangle reaches; the round rectangle's arc leaves it out.
        assertEquals(Color.RED, cornerAfterChoosing("rectangle"));
        assertEquals(Color.BLACK, cornerAfterChoosing("round rectangle"));
        assertEquals(Color.BLACK, cornerAfterChoosing("circle"));
    }

    private Color cornerAfterChoosing(String shape) throws Exception {
        // invokeAndWait makes the selection and its handler finish before the panel is painted.
        SwingUtilities.invokeAndWait(radio(shape)::doClick);
        return pixel(paintDrawPanel(), 21, 21);
    }

    private BufferedImage paintDrawPanel() throws Exception {
        // Throws ClassCastException if the content pane does not use BorderLayout.
        BorderLayout layout = (BorderLayout) frame.getContentPane().getLayout();
        Component drawPanel = layout.getLayoutComponent(BorderLayout.CENTER);
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> {
            // Setting the size ignores the real window size, so painting covers the full 400 by
            // 400 image; all of it runs on the event thread.
            drawPanel.setSize(400, 400);
            Graphics graphics = image.getGraphics();
            drawPanel.paint(graphics);
            graphics.dispose();
        });
        return image;
    }

    private static Color pixel(BufferedImage image, int x, int y) {
        // TYPE_INT_RGB pixels are fully opaque, so they compare equal to constants such as
        // Color.RED.
        return new Color(image.getRGB(x, y));
    }

    private JLabel label() {
        // The first JLabel in depth-first order, where a parent comes before its children.
        return all(frame, JLabel.class).get(0);
    }

    private JRadioButton radio(String text) {
        for (JRadioButton radio : all(frame, JRadioButton.class)) {
            if (radio.getText().equals(text)) return radio;
        }
        throw new AssertionError("no radio button " + text);
    }

    private static JDialog waitForDialog(String title) throws InterruptedException {
        // Up to 100 polls 50 ms apart, about five seconds, before the test fails.
        for (int tries = 0; tries < 100; tries++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isVisible()
                        && title.equals(((JDialog) window).getTitle())) return (JDialog) window;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog " + title);
    }

    private static <T> List<T> all(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : root.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            // Every Swing component is a Container, so the search also descends into buttons and
            // labels.
            if (child instanceof Container) found.addAll(all((Container) child, type));
        }
        return found;
    }
}
